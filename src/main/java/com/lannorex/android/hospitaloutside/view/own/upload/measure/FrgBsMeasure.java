/*
 * Inflates the blood sugar measurement layout. It extends ModuleFragment directly, so it handles
 * no readings and gives no upload description.
 */
package com.lannorex.android.hospitaloutside.view.own.upload.measure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shawbe.androidx.basicframe.act.ModuleFragment;
import com.lannorex.android.hospitaloutside.R;

public class FrgBsMeasure extends ModuleFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_blood_sugar_measure, container, false);
    }
}
