package com.lannorex.android.hospitaloutside.model.bean.login;

/**
 * Login result; user is null for a phone not yet registered.
 */
public class LoginInfo {
    public String access_token;
    public UserInfo user;

    public String getAccess_token() {
        return access_token;
    }

    public UserInfo getUser() {
        return user;
    }
}
