/*
 * Shows the user agreement title and text from string resources in the shared act_use_text layout.
 */
package com.lannorex.android.hospitaloutside.view2.web;

import android.os.Bundle;
import android.widget.TextView;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;

/**
 * 用户协议: a static text page.
 */
public class ActUseAgreement extends ActBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_use_text);
        // The back icon acts like the system back key.
        findViewById(R.id.imv_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.txv_title)).setText(R.string.use_agreement_title);
        ((TextView) findViewById(R.id.txv_content)).setText(R.string.use_agreement_text);
    }
}
