// Stands in for the unpublished com.shawbe.androidx.basicframe library: the base activity.
package com.shawbe.androidx.basicframe.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ModuleActivity extends AppCompatActivity {

    private ProgressDialog loading;
    private boolean pageShown;

    @Override
    protected void onResume() {
        super.onResume();
        pageShown = true;
        onPageShow();
    }

    @Override
    protected void onPause() {
        pageShown = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    /** Called each time the page comes to the front (onResume). */
    public void onPageShow() {
    }

    /** True while the page is in front; dialogs are shown and dismissed state-safely with it. */
    public boolean getPageTag() {
        return pageShown;
    }

    public void openActivity(Class<?> cls, Bundle bundle, boolean finish) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
        if (finish) finish();
    }

    public void openActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void showLoading(String msg, boolean cancelable) {
        if (loading == null) loading = new ProgressDialog(this);
        loading.setMessage(msg);
        loading.setCancelable(cancelable);
        if (!loading.isShowing()) loading.show();
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing()) loading.dismiss();
    }
}
