package com.lannorex.android.hospitaloutside.basis.litepal;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * Health-knowledge search history, one row per search text.
 */
public class LitePalHkHis extends LitePalSupport {
    @Column(unique = true, defaultValue = "unknown")
    public String question;
    public String recordTime;

    public String getQuestion() {
        return question;
    }
}
