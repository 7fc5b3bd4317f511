package com.lannorex.android.hospitaloutside.model.bean.hk;

import com.lannorex.android.hospitaloutside.R;

/**
 * Health-knowledge article; curStar = starred by the user.
 */
public class HKDetail {
    public String title;
    public String author;
    public String content;
    public String datetime;
    public String moduleName;
    public String url;
    public boolean curStar;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCurStar() {
        return curStar;
    }

    /**
     * Background of the module tag; the server sends no colour, so every module shares one.
     */
    public int getModuleColorId() {
        return R.drawable.shape_text_bg_blue;
    }
}
