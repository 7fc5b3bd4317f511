package com.lannorex.android.hospitaloutside.model.bean;

import com.lannorex.android.hospitaloutside.R;

/**
 * Starred health-knowledge item.
 */
public class CollectBox {
    public String id;
    public String title;
    public String type;
    public String moduleName;
    public String starTime;
    public String thumbnail;

    public String getId() {
        return id;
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

    public String getStarTime() {
        return starTime;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Background of the module tag; the server sends no colour, so every module shares one.
     */
    public int getModuleColorId() {
        return R.drawable.shape_text_bg_blue;
    }
}
