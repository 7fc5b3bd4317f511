/*
 * Adds a day wheel to the year-month wheels, and its length follows the chosen month. The start
 * date comes from the curTime argument. The base onViewCreated calls startCalendar and initWheels,
 * both overridden here. confirm reports year, month and day through dateListener instead of the
 * year-month listener.
 */
package com.lannorex.android.hospitaloutside.view.wheel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.util.DateFormatUtils;

import app.adapter.ListAdapter;

import java.util.Calendar;

/**
 * 选年月日的对话框。参数 curTime (如 "2020-03-07") 为起始日期，没有或解析不了时从今天开始。
 */
public class YMDTimerDialog extends YMTimerDialog {

    public WheelView wheelDay;
    public OnDateSelectedListener dateListener;

    public static void showDialog(Context ctx, FragmentManager fm, Bundle b, View anchorView, OnDateSelectedListener listener, boolean resumed) {
        YMDTimerDialog dialog = (YMDTimerDialog) getInstance(ctx, fm, YMDTimerDialog.class, b);
        dialog.anchorView = anchorView;
        // Set on every call, also when getInstance returns an existing dialog, so the latest
        // listener gets the result.
        dialog.dateListener = listener;
        dialog.display(fm, YMDTimerDialog.class.getName(), resumed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_ymd, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        wheelDay = view.findViewById(R.id.wheel_day);
        // wheelDay must be found before super runs, because the base method calls initWheels,
        // which uses it.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Calendar startCalendar() {
        Calendar calendar = getArguments() == null ? null : DateFormatUtils.parseCalendar(getArguments().getString("curTime"));
        return calendar == null ? Calendar.getInstance() : calendar;
    }

    @Override
    public void initWheels(Calendar calendar) {
        super.initWheels(calendar);
        // Changing year or month resizes the day list, so a 31st picked in a long month cannot
        // stay selected after moving to a 30-day month.
        OnItemSelectedListener refresh = index -> refreshDays();
        wheelYear.setOnItemSelectedListener(refresh);
        wheelMonth.setOnItemSelectedListener(refresh);
        refreshDays();
        // Days are 1-based and wheel indexes 0-based, so the 7th is index 6.
        wheelDay.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    /** 按所选年月的天数换日的数据源，超出的日落到月末 */
    public void refreshDays() {
        Calendar month = Calendar.getInstance();
        // clear drops the current time and day, so set gives exactly the first of the chosen month
        // before its length is read.
        month.clear();
        month.set(getYear(), getMonth() - 1, 1);
        int maxDay = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Keeps the selected day inside the new month. For a February of 29 days, a chosen 31st
        // (index 30) becomes min(30, 28) = 28, the 29th.
        int index = Math.min(wheelDay.getCurrentItem(), maxDay - 1);
        wheelDay.setAdapter(new ListAdapter(labels(1, maxDay, "日")));
        wheelDay.setCurrentItem(index);
    }

    @Override
    public void confirm() {
        // The day wheel index plus one gives the day of the month.
        if (dateListener != null) dateListener.onDateSelected(anchorView, getYear(), getMonth(), wheelDay.getCurrentItem() + 1);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(View anchorView, int year, int month, int day);
    }
}
