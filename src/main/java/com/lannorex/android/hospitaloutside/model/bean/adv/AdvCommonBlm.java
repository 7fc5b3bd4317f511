/*
 * Holds a common question with its answer text and the id and name of the department it
 * recommends.
 */
package com.lannorex.android.hospitaloutside.model.bean.adv;

/**
 * Common problem with its recommended department.
 */
public class AdvCommonBlm {
    public String id;
    public String question;
    public String content;
    /**
     * deptId and deptName come as a pair; this class does not check that they match.
     */
    public String deptId;
    public String deptName;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getContent() {
        return content;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }
}
