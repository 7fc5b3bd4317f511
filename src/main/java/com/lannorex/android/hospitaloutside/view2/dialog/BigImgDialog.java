/*
 * Shows one picture in a full-screen viewer. show packs a url string and a Uri into the arguments,
 * and onViewCreated loads whichever is present with Glide into a black dialog that fills the
 * window. A tap on the image closes it, and at most one instance exists, found again by its
 * class-name tag.
 */
package com.lannorex.android.hospitaloutside.view2.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.shawbe.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.hospitaloutside.R;

/**
 * 全屏看一张大图：网络地址/本地路径 (url) 或 Uri，点击关闭。
 */
public class BigImgDialog extends ModuleDialog {

    public static BigImgDialog getInstance(Context ctx, FragmentManager fm, Bundle b) {
        String tag = BigImgDialog.class.getName();
        Fragment fragment = fm.findFragmentByTag(tag);
        // A dialog already under this tag is returned as is, keeping its own arguments rather than
        // b.
        if (fragment != null) return (BigImgDialog) fragment;
        BigImgDialog dialog = (BigImgDialog) fm.getFragmentFactory().instantiate(ctx.getClassLoader(), tag);
        dialog.setArguments(b);
        dialog.setStyle(STYLE_NO_TITLE, 0);
        dialog.setSingleInstance(true);
        return dialog;
    }

    public static void show(Context ctx, FragmentManager fm, String url, Uri uri, boolean resumed) {
        Bundle b = new Bundle();
        // Both values are stored; the view prefers the url when it is not null.
        b.putString("url", url);
        b.putParcelable("uri", uri);
        getInstance(ctx, fm, b).display(fm, BigImgDialog.class.getName(), resumed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_big_img, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView imvBig = view.findViewById(R.id.imv_big);
        Bundle b = requireArguments();
        // The url wins when set, so the Uri is used only when url is null.
        Object src = b.getString("url") != null ? b.getString("url") : b.getParcelable("uri");
        // Glide.with(this) ties the load to the fragment's lifecycle.
        Glide.with(this).load(src).into(imvBig);
        imvBig.setOnClickListener(v -> dismissDialog(isResumed()));
    }

    @Override
    public void setupWindow(Window window) {
        super.setupWindow(window);
        // Stretches the window over the full screen, with black behind the image.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }
}
