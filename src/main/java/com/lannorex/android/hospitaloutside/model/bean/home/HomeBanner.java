/*
 * The id and thumbnail address of one home-page banner, read through getters.
 */
package com.lannorex.android.hospitaloutside.model.bean.home;

public class HomeBanner {
    public String id;
    public String thumbnail;

    public String getId() {
        return id;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
