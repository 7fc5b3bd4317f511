package com.lannorex.android.hospitaloutside.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.shawbe.androidx.basicframe.act.ModuleActivity;

import common.base.android.core.manager.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of the app's screens: each is kept in AppManager while alive, and a screen that declares
 * @Subscribe methods is registered with EventBus from onCreate to onDestroy.
 */
public class ActBase extends ModuleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        if (hasSubscribers()) EventBus.getDefault().register(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        autoRefresh();
    }

    @Override
    protected void onPause() {
        onPagePause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        onExitPage();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    // Only the screen's own classes count: EventBus throws for a class with no subscriber methods.
    private boolean hasSubscribers() {
        for (Class<?> c = getClass(); c != ActBase.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) return true;
            }
        }
        return false;
    }

    /** Called once after onCreate, to load the page's first data. */
    public void autoRefresh() {
    }

    /** Called when the page leaves the front (onPause). */
    public void onPagePause() {
    }

    /** Called once when the page is destroyed. */
    public void onExitPage() {
    }

    /** The extras this screen was opened with, or null. */
    public Bundle getBundle() {
        return getIntent().getExtras();
    }

    public void hideSoftInput() {
        View view = getCurrentFocus();
        if (view == null) view = getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
