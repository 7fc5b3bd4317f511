package com.lannorex.android.hospitaloutside.view2.web;

import android.os.Bundle;
import android.text.TextUtils;

import app.hospital.presenter.NewsPresenter;

/**
 * Article page (path 79 "?educationId=…") opened with "url", "title" and, when logged in, "token".
 * Opened from an education message ("messageId"), it marks that message read.
 */
public class ActWebArt extends ActWebView {

    public NewsPresenter readHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getBundle();
        String messageId = bundle == null ? null : bundle.getString("messageId");
        if (!TextUtils.isEmpty(messageId)) {
            readHelper = new NewsPresenter(this);
            readHelper.markNewsRead(messageId);
        }
    }

    @Override
    public void onDestroy() {
        if (readHelper != null) readHelper.dispose();
        super.onDestroy();
    }
}
