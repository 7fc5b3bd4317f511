/*
 * The id and title of one home-page notice, read through getters.
 */
package com.lannorex.android.hospitaloutside.model.bean.home;

public class HomeNotice {
    public String id;
    public String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
