/*
 * Bundles the list of monitored members, each a VitalSigns, with a token string and a url string.
 * It stores them exactly as given and does not read or interpret either string.
 */
package com.lannorex.android.hospitaloutside.model.bean.home;

import java.util.List;

public class VItalMattress {
    public List<VitalSigns> memberList;
    public String token;
    public String url;

    public List<VitalSigns> getMemberList() {
        return memberList;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public void setMemberList(List<VitalSigns> memberList) {
        this.memberList = memberList;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
