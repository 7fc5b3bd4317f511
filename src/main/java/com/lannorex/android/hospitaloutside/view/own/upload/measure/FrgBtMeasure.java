/*
 * Inflates the temperature measurement layout. It extends ModuleFragment directly, so it handles
 * no readings and gives no upload description.
 */
package com.lannorex.android.hospitaloutside.view.own.upload.measure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shawbe.androidx.basicframe.act.ModuleFragment;
import com.lannorex.android.hospitaloutside.R;

public class FrgBtMeasure extends ModuleFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_temperature_measure, container, false);
    }
}
