package com.lannorex.android.hospitaloutside.model.bean.hk;

import com.lannorex.android.hospitaloutside.R;

/**
 * Health-knowledge item; type "video" plays inline.
 */
public class HKData {
    public String id;
    public String title;
    public String author;
    public String moduleName;
    public String thumbnail;
    public String type;
    public String url;
    public Integer starNum;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getType() {
        return type;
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

    public String getStarText() {
        return String.valueOf(starNum == null ? 0 : starNum);
    }
}
