/*
 * Picks a year and a month on two wheels, where each wheel index maps to a number by a fixed
 * offset. onViewCreated finds the wheels and wires cancel and finish, then calls
 * initWheels(startCalendar()). Subclasses override these two methods and confirm to add wheels and
 * change the start date. The static helpers create at most one dialog per class, tagged by its
 * class name.
 */
package com.lannorex.android.hospitaloutside.view.wheel;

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
import java.util.Calendar;
import java.util.List;

/**
 * 选年月的对话框，从当前年月开始；年份范围今年 +-100。
 */
public class YMTimerDialog extends ModuleDialog {

    public WheelView wheelYear;
    public WheelView wheelMonth;
    /** 回调时带回的视图 */
    public View anchorView;
    public OnDateSelectListener listener;
    /**
     * The year at wheel index 0; getYear adds the current index to it.
     */
    public int startYear;

    public static Fragment getInstance(Context ctx, FragmentManager fm, Class<?> cls, Bundle b) {
        // An existing dialog under this tag is returned as it is, so b only applies to a newly
        // made one.
        Fragment fragment = fm.findFragmentByTag(cls.getName());
        if (fragment != null) return fragment;
        ModuleDialog dialog = (ModuleDialog) fm.getFragmentFactory().instantiate(ctx.getClassLoader(), cls.getName());
        dialog.setArguments(b);
        dialog.setStyle(STYLE_NO_TITLE, 0);
        dialog.setSingleInstance(true);
        return dialog;
    }

    public static void show(Context ctx, FragmentManager fm, View anchorView, OnDateSelectListener listener, boolean resumed) {
        // Passes no arguments, and this class's startCalendar ignores them anyway, so the dialog
        // starts at the current year and month.
        YMTimerDialog dialog = (YMTimerDialog) getInstance(ctx, fm, YMTimerDialog.class, null);
        dialog.anchorView = anchorView;
        dialog.listener = listener;
        dialog.display(fm, YMTimerDialog.class.getName(), resumed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_ym, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wheelYear = view.findViewById(R.id.wheel_year);
        wheelMonth = view.findViewById(R.id.wheel_month);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissDialog(isResumed()));
        view.findViewById(R.id.tv_finish).setOnClickListener(v -> {
            // confirm runs before dismissal, so the wheels are read while the view still exists.
            confirm();
            dismissDialog(isResumed());
        });
        // Called after the wheels are found, and YMDTimerDialog sets up its day wheel through this
        // call.
        initWheels(startCalendar());
    }

    public Calendar startCalendar() {
        return Calendar.getInstance();
    }

    public void initWheels(Calendar calendar) {
        // For year Y the wheel lists Y−100 to Y+100, 201 entries, and index 100 is Y itself.
        startYear = calendar.get(Calendar.YEAR) - 100;
        wheelYear.setAdapter(new ListAdapter(labels(startYear, 201, "年")));
        wheelYear.setCurrentItem(100);
        wheelMonth.setAdapter(new ListAdapter(labels(1, 12, "月")));
        // Calendar.MONTH is 0-based like the wheel index, so it is used directly; getMonth adds
        // one back.
        wheelMonth.setCurrentItem(calendar.get(Calendar.MONTH));
    }

    /** count 个连续数字加单位，如 "03月" */
    public static List<String> labels(int from, int count, String unit) {
        List<String> items = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            // Numbers under 10 get a leading zero, so labels(1, 12, unit) gives 01 to 12, each
            // followed by the unit.
            items.add((i < 10 ? "0" : "") + i + unit);
        }
        return items;
    }

    public int getYear() {
        return startYear + wheelYear.getCurrentItem();
    }

    public int getMonth() {
        return wheelMonth.getCurrentItem() + 1;
    }

    public void confirm() {
        // Sends the year and a 1-based month; for example, index 2 gives month 3.
        if (listener != null) listener.onDateSelected(anchorView, getYear(), getMonth());
    }

    public interface OnDateSelectListener {
        void onDateSelected(View anchorView, int year, int month);
    }
}
