/*
 * Holds one health-education message with two ids, title, type, module, read time and thumbnail,
 * read through getters.
 */
package com.lannorex.android.hospitaloutside.model.bean.news;

/**
 * Health-education message; readTime empty = unread.
 */
public class NewsHK {
    public String id;
    /**
     * A separate field from id; this class does not link the two.
     */
    public String messageId;
    public String title;
    public String type;
    public String moduleName;
    public String readTime;
    public String thumbnail;

    public String getId() {
        return id;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getReadTime() {
        return readTime;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
