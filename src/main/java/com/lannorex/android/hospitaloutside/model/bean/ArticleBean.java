/*
 * Holds one article's title, author, content, time, module name and link, all read through
 * getters.
 */
package com.lannorex.android.hospitaloutside.model.bean;

import com.lannorex.android.hospitaloutside.R;

public class ArticleBean {
    public String title;
    public String author;
    public String content;
    /**
     * Kept as the text received; nothing here parses or checks its format.
     */
    public String datetime;
    public String moduleName;
    public String url;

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

    /**
     * Background of the module tag; the server sends no colour, so every module shares one.
     */
    public int getModuleColorId() {
        return R.drawable.shape_text_bg_blue;
    }
}
