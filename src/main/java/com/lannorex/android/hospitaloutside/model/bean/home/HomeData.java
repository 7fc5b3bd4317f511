/*
 * Bundles the two lists the home screen receives, banners and notices. The setters store the list
 * reference they are given and the getters return that same reference, so changes made through one
 * holder show up in the other. Either list is null until set.
 */
package com.lannorex.android.hospitaloutside.model.bean.home;

import java.util.List;

public class HomeData {
    public List<HomeBanner> bannerList;
    public List<HomeNotice> noticeList;

    public List<HomeBanner> getBannerList() {
        return bannerList;
    }

    public List<HomeNotice> getNoticeList() {
        return noticeList;
    }

    public void setBannerList(List<HomeBanner> bannerList) {
        this.bannerList = bannerList;
    }

    public void setNoticeList(List<HomeNotice> noticeList) {
        this.noticeList = noticeList;
    }
}
