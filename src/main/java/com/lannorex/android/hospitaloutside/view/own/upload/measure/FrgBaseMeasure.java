/*
 * Gives every ReadingCallback method an empty body and getDescription a null result, so
 * measurement fragments override only the callbacks they use.
 */
package com.lannorex.android.hospitaloutside.view.own.upload.measure;

import com.shawbe.androidx.basicframe.act.ModuleFragment;

import app.callback.reading.ReadingCallback;

public class FrgBaseMeasure extends ModuleFragment implements ReadingCallback {
    @Override
    public void onValue(int val) {

    }

    @Override
    public void onResult(Integer code, String msg) {

    }

    @Override
    public void onData(Object data) {

    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void onMeasureStart() {

    }

    @Override
    public void onMeasureStop() {

    }
}
