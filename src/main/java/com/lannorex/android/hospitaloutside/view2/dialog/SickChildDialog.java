/*
 * Picks how many sons and daughters, each on a wheel of ten labels where the index equals the
 * count. showDialog stores the start counts as arguments, and onViewCreated preselects them.
 * Finish reports both wheel indexes to the listener before closing, while cancel only closes.
 */
package com.lannorex.android.hospitaloutside.view2.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.contrarywind.view.WheelView;
import com.shawbe.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.hospitaloutside.R;

import app.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选子女个数：儿子、女儿各一个滚轮 (0-9)。
 */
public class SickChildDialog extends ModuleDialog {

    public OnChildNumListener listener;

    public static SickChildDialog getInstance(Context ctx, FragmentManager fm, Bundle b) {
        String tag = SickChildDialog.class.getName();
        Fragment fragment = fm.findFragmentByTag(tag);
        // An existing dialog is returned as is, keeping the counts it was first given.
        if (fragment != null) return (SickChildDialog) fragment;
        SickChildDialog dialog = (SickChildDialog) fm.getFragmentFactory().instantiate(ctx.getClassLoader(), tag);
        dialog.setArguments(b);
        dialog.setStyle(STYLE_NO_TITLE, 0);
        dialog.setSingleInstance(true);
        return dialog;
    }

    public static void showDialog(Context ctx, FragmentManager fm, boolean resumed, int sons, int daughters, OnChildNumListener listener) {
        Bundle b = new Bundle();
        b.putInt("sons", sons);
        b.putInt("daughters", daughters);
        SickChildDialog dialog = getInstance(ctx, fm, b);
        // Set on every call, even when the dialog is reused.
        dialog.listener = listener;
        dialog.display(fm, SickChildDialog.class.getName(), resumed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_sick_child, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must be present, since requireArguments throws when none were set.
        WheelView wheelSons = initWheel(view.findViewById(R.id.wheel_sons), "子", requireArguments().getInt("sons"));
        WheelView wheelDaughters = initWheel(view.findViewById(R.id.wheel_daughters), "女", requireArguments().getInt("daughters"));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissDialog(isResumed()));
        view.findViewById(R.id.tv_finish).setOnClickListener(v -> {
            // The indexes are the counts themselves, so index 2 means two.
            if (listener != null) listener.onSelected(wheelSons.getCurrentItem(), wheelDaughters.getCurrentItem());
            dismissDialog(isResumed());
        });
    }

    public static WheelView initWheel(WheelView wheel, String unit, int count) {
        List<String> items = new ArrayList<>();
        // Labels run from 0 to 9 with the unit after the number, so the largest count that can be
        // picked is 9.
        for (int i = 0; i < 10; i++) {
            items.add(i + unit);
        }
        wheel.setAdapter(new ListAdapter(items));
        // count is used directly as the index; for example, 3 selects the fourth label, 3 with the
        // unit.
        wheel.setCurrentItem(count);
        return wheel;
    }

    public interface OnChildNumListener {
        void onSelected(int sons, int daughters);
    }
}
