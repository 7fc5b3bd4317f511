/*
 * LitePal model that stores one history record: a question, the department id and name, and a
 * record time, each kept as a text column and reached through the public fields or plain
 * accessors.
 */
package com.lannorex.android.hospitaloutside.basis.litepal;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class LitePalAdvHis extends LitePalSupport {
    /**
     * The question column carries a unique constraint, so no two stored rows can share a question;
     * the column's default is unknown.
     */
    @Column(unique = true, defaultValue = "unknown")
    public String question;
    public String deptId;
    public String deptName;
    public String recordTime;

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getQuestion() {
        return question;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }
}
