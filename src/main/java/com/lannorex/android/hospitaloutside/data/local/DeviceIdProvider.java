/*
 * Keeps the access token, the logged-in user as Gson JSON, and a per-install device id in one
 * private SharedPreferences file. The static methods open the file on each call. Only getId uses
 * the instance's preferences, which close releases.
 */
package com.lannorex.android.hospitaloutside.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lannorex.android.hospitaloutside.model.bean.login.UserInfo;

import java.util.UUID;

/**
 * The stored login (access token, user) and this install's device id, in one SharedPreferences file.
 */
public class DeviceIdProvider {
    private static final String PREFS = "device_id_provider";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * Set in the constructor and cleared by close, so getId must be called before close.
     */
    private SharedPreferences prefs;

    public DeviceIdProvider(Context context) {
        prefs = prefs(context);
    }

    public static DeviceIdProvider getDevice(Context context) {
        return new DeviceIdProvider(context);
    }

    /** The device id, made once per install. */
    public String getId() {
        // An empty default means the id is generated on the first call and read back on later
        // calls.
        String id = prefs.getString(KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(id)) {
            // A random UUID with its four dashes removed, which leaves 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    public void close() {
        prefs = null;
    }

    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, "");
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * True when the token is missing or saved as an empty string.
     */
    public static boolean isNotLogin(Context context) {
        return TextUtils.isEmpty(getToken(context));
    }

    /** The logged-in user, or null. */
    public static UserInfo getUserInfo(Context context) {
        String json = prefs(context).getString(KEY_USER, "");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfo.class);
    }

    /** A null user clears the stored one. */
    public static void saveUser(Context context, UserInfo user) {
        // A null user is stored as "", which getUserInfo reads back as null.
        prefs(context).edit().putString(KEY_USER, user == null ? "" : new Gson().toJson(user)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
