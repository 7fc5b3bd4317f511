/*
 * A dialog with five wheels for picking year, month, day, hour and minute. onCreate reads curTime
 * and datetimeType from the arguments. onActivityCreated parses them into a Calendar, falling back
 * to now, and fills each wheel with labels, selecting the parsed value. The wheel listeners parse
 * the chosen label back into the selected fields. A year or month change recomputes the month's
 * length and swaps the day wheel to one of four prebuilt lists with 28 to 31 entries. The finish
 * button reports the five numbers and the anchor view to TimeListener, while cancel only
 * dismisses. show and newInstance reuse a dialog already registered under the class-name tag.
 */
package com.lannorex.android.hospitaloutside.view.wheel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import project.shared.app.core.util.ScreenUtils;
import app.adapter.ListAdapter;
import com.shawbe.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.hospitaloutside.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选时间的对话框
 */
public class YMDHMTimerDialog extends ModuleDialog {

    /**
     * These fields are filled by ButterKnife.bind in onViewCreated, and the init methods run later
     * in onActivityCreated, so the wheels exist by then.
     */
    @BindView(R.id.view_top)
    public View viewTop;
    @BindView(R.id.wheel_year)
    public WheelView wheelYear;
    @BindView(R.id.wheel_month)
    public WheelView wheelMonth;
    @BindView(R.id.wheel_day)
    public WheelView wheelDay;
    @BindView(R.id.wheel_hour)
    public WheelView wheelHour;
    @BindView(R.id.wheel_minute)
    public WheelView wheelMinute;
    @BindView(R.id.view_bottom)
    public View viewBottom;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.view_divider)
    public View viewDivider;
    @BindView(R.id.tv_finish)
    public TextView tvFinish;

    /** 回调时带回的视图 */
    public View anchorView;

    /** 当前时间 */
    public String curTime;

    /** 日期格式 */
    public String datetimeType;

    /** 年月日时分 */
    public int selectedYear;
    /**
     * Month is kept 1-based (1 to 12), unlike Calendar.MONTH. The selected fields are the values
     * timerConfirm reports.
     */
    public int selectedMonth;
    public int selectedDay;
    public int selectedHour;
    public int selectedMinute;

    /** 今年+-100年 */
    public ArrayList<String> yearItems = new ArrayList<>();
    /**
     * Labels run from "01月" to "12月", and index i holds month i + 1.
     */
    public ArrayList<String> monthItems = new ArrayList<>();
    /**
     * Labels run from "00时" to "23时", so the index equals the hour.
     */
    public ArrayList<String> hourItems = new ArrayList<>();
    /**
     * Labels run from "00分" to "59分", so the index equals the minute.
     */
    public ArrayList<String> minuteItems = new ArrayList<>();

    /**
     * Index of the parsed day in the day lists, which is the day minus one; only initDays writes
     * it.
     */
    public int selectedDayIndex;

    /**
     * 选中年的监听
     */
    public OnItemSelectedListener yearListener = new OnItemSelectedListener() {
        // Also rebuilds the day list, because February's length depends on the year.
        @Override
        public void onItemSelected(int index) {
            try {
                String item = yearItems.get(index);
                // End index that drops the one-character 年 suffix, leaving only the digits to
                // parse.
                int yearStr = item.length() - 1;
                selectedYear = Integer.parseInt(item.substring(0, yearStr));
                refreshDays(selectedYear, selectedMonth);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 选中月的监听
     */
    public OnItemSelectedListener monthListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            try {
                String item = monthItems.get(index);
                int monthStr = item.length() - 1;
                // Skips a leading zero. "09月" becomes substring(1, 2), which is "9", giving 9, and
                // "12月" becomes substring(0, 2), which is "12", giving 12.
                int flag = item.startsWith("0") ? 1 : 0;
                selectedMonth = Integer.parseInt(item.substring(flag, monthStr));
                // The day list is checked against the newly chosen month and the current
                // selectedYear.
                refreshDays(selectedYear, selectedMonth);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /** 选中时间的监听 */
    public TimeListener listener;

    /** 不同天的数据源 */
    public ListAdapter adapter28;
    public ListAdapter adapter29;
    public ListAdapter adapter30;
    public ListAdapter adapter31;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_ymdhm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must finish before onActivityCreated, because every init method writes into the
        // bound wheels.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null result, such as when curTime cannot be parsed, falls back to the current time.
        Calendar calendar = DateFormatUtils.parseCalendar(curTime, datetimeType);
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // initYears and initMonths set selectedYear and selectedMonth, and initDays takes its
        // month length from the same calendar.
        initYears(calendar);
        initMonths(calendar);
        initDays(calendar);
        initHours(calendar);
        initMinutes(calendar);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, curTime and datetimeType stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            curTime = bundle.getString("curTime");
            datetimeType = bundle.getString("datetimeType");
        }
    }

    /**
     * 初始化年
     */
    public final void initYears(Calendar calendar) {
        // Builds 201 year labels, from year - 100 to year + 100 inclusive, so the parsed year
        // always lands at index 100.
        int selectIndex = 0;
        int year = calendar.get(Calendar.YEAR);
        int startYear = year - 100;
        int endYear = year + 100;

        yearItems.clear();
        for (; startYear <= endYear; startYear++) {
            if (startYear == year) {
                selectIndex = yearItems.size();
                selectedYear = startYear;
            }
            String time = startYear + "年";
            yearItems.add(time);
        }

        wheelYear.setAdapter(new ListAdapter(yearItems));
        wheelYear.setOnItemSelectedListener(yearListener);
        wheelYear.setCurrentItem(selectIndex);
    }

    /**
     * 初始化月
     */
    public final void initMonths(Calendar calendar) {
        int selectIndex = 0;
        // Calendar.MONTH is 0-based, so adding one matches the 1 to 12 labels.
        int month = calendar.get(Calendar.MONTH) + 1;
        monthItems.clear();
        for (int i = 1; i < 13; i++) {
            if (i == month) {
                selectIndex = monthItems.size();
                selectedMonth = i;
            }
            String temp = (i < 10 ? "0" : "") + i + "月";
            monthItems.add(temp);
        }

        wheelMonth.setAdapter(new ListAdapter(monthItems));
        wheelMonth.setOnItemSelectedListener(monthListener);
        wheelMonth.setCurrentItem(selectIndex);
    }

    /**
     * 初始化日
     */
    public final void initDays(Calendar calendar) {
        // Builds four day lists that share their first 28 labels. The parsed day's index is day -
        // 1; for example, day 31 gives index 30, which exists only in the 31-day list.
        int selectIndex = 0;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        final List<String> items31 = new ArrayList<>();
        final List<String> items30 = new ArrayList<>();
        final List<String> items29 = new ArrayList<>();
        final List<String> items28 = new ArrayList<>();
        for (int i = 1; i < 32; i++) {
            if (i == day) {
                selectIndex = items31.size();
                selectedDay = i;
                selectedDayIndex = selectIndex;
            }

            String data = (i < 10 ? "0" : "") + i + "日";
            // Days 1 to 28 go into all four lists, day 29 into three, day 30 into two, and day 31
            // only into items31.
            if (i < 29) {
                items28.add(data);
                items29.add(data);
                items30.add(data);
                items31.add(data);
            } else if (i < 30) {
                items29.add(data);
                items30.add(data);
                items31.add(data);
            } else if (i < 31) {
                items30.add(data);
                items31.add(data);
            } else {
                items31.add(data);
            }
        }

        adapter28 = new ListAdapter(items28);
        adapter29 = new ListAdapter(items29);
        adapter30 = new ListAdapter(items30);
        adapter31 = new ListAdapter(items31);
        // Shows the list whose length matches the parsed month and selects the parsed day in it.
        selectDayAdapter(maxDay, selectedDayIndex);

        wheelDay.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                try {
                    // Reads the label from the wheel's current adapter, because the day list can
                    // be swapped after this listener is set.
                    String item = (String) wheelDay.getAdapter().getItem(index);
                    int monthStr = item.length() - 1;
                    int flag = item.startsWith("0") ? 1 : 0;
                    selectedDay = Integer.parseInt(item.substring(flag, monthStr));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 按当月天数切换日的数据源
     */
    public final void selectDayAdapter(int maxDay, int selectIndex) {
        // Returns a null adapter when the wheel already shows the right list, or when maxDay is
        // not 28 to 31, so applyDayAdapter leaves the wheel and its position alone.
        WheelAdapter temp = null;
        if (maxDay == 28 && wheelDay.getAdapter() != adapter28) {
            temp = adapter28;
        } else if (maxDay == 29 && wheelDay.getAdapter() != adapter29) {
            temp = adapter29;
        } else if (maxDay == 30 && wheelDay.getAdapter() != adapter30) {
            temp = adapter30;
        } else if (maxDay == 31 && wheelDay.getAdapter() != adapter31) {
            temp = adapter31;
        }
        applyDayAdapter(temp, selectIndex);
    }

    /**
     * 天数变化后刷新
     */
    public final void refreshDays(int year, int month) {
        // Builds a first-of-month string such as "Y-02-01" for year Y and month 2; its actual
        // maximum DAY_OF_MONTH gives that month's length.
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        sb.append("-");
        if (month < 10) {
            sb.append(0);
        }
        sb.append(month);
        sb.append("-");
        sb.append("01");
        Calendar calendar = DateFormatUtils.parseCalendar(sb.toString());
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The current day index is carried over so that the same day stays selected when the new
        // month has room for it.
        int selectIndex = wheelDay.getCurrentItem();
        selectDayAdapter(maxDay, selectIndex);
    }

    /**
     * Does nothing for a null adapter. If the kept index does not fit the new list, the index
     * moves to its last entry and selectedDay is re-parsed from that label. For example, index 30
     * (day 31) moving to a 30-day month becomes index 29, "30日", so selectedDay is 30. When the
     * index fits, selectedDay already matches it.
     */
    public final void applyDayAdapter(WheelAdapter temp, int selectIndex) {
        if (temp != null) {
            int itemCount = temp.getItemsCount();
            if (selectIndex >= itemCount) {
                selectIndex = itemCount - 1;
                String item = (String) temp.getItem(selectIndex);
                int dayStr = item.length() - 1;
                int flag = item.startsWith("0") ? 1 : 0;
                selectedDay = Integer.parseInt(item.substring(flag, dayStr));
            }
            wheelDay.setAdapter(temp);
            wheelDay.setCurrentItem(selectIndex);
        }
    }

    /**
     * 初始化时
     */
    public final void initHours(Calendar calendar) {
        // The hour comes from HOUR_OF_DAY, so the wheel runs on a 24-hour clock.
        int selectIndex = 0;
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        hourItems.clear();
        for (int i = 0; i < 24; i++) {
            if (i == hour) {
                selectIndex = hourItems.size();
                selectedHour = i;
            }

            String temp = (i < 10 ? "0" : "") + i + "时";
            hourItems.add(temp);
        }

        wheelHour.setAdapter(new ListAdapter(hourItems));
        wheelHour.setCurrentItem(selectIndex);
        wheelHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Unlike the year and month listeners, a parse failure here is not caught.
                String item = hourItems.get(index);
                int monthStr = item.length() - 1;
                int flag = item.startsWith("0") ? 1 : 0;
                selectedHour = Integer.parseInt(item.substring(flag, monthStr));
            }
        });
    }

    /**
     * 初始化分
     */
    public final void initMinutes(Calendar calendar) {
        int selectIndex = 0;
        // The minute list has 60 labels, and the minute value is also its index.
        int minute = calendar.get(Calendar.MINUTE);
        minuteItems.clear();
        for (int i = 0; i < 60; i++) {
            if (i == minute) {
                selectIndex = minuteItems.size();
                selectedMinute = i;
            }

            String temp = (i < 10 ? "0" : "") + i + "分";
            minuteItems.add(temp);
        }

        wheelMinute.setAdapter(new ListAdapter(minuteItems));
        wheelMinute.setCurrentItem(selectIndex);
        wheelMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String item = minuteItems.get(index);
                int monthStr = item.length() - 1;
                int flag = item.startsWith("0") ? 1 : 0;
                selectedMinute = Integer.parseInt(item.substring(flag, monthStr));
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void timerCancel(View view) {
        // Closes without calling the listener; the dialog's resumed state is passed to
        // ModuleDialog.dismissDialog.
        dismissDialog(isResumed());
    }

    @OnClick(R.id.tv_finish)
    public void timerConfirm(View view) {
        // Reports the values last parsed from the wheels, including a month from 1 to 12 and an
        // hour from 0 to 23.
        if (listener != null) {
            listener.onTimeSelected(anchorView, selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute);
        }
        dismissDialog(isResumed());
    }

    public void setListener(TimeListener listener) {
        this.listener = listener;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * 显示时间选择对话框
     */
    public static void show(Context context, FragmentManager manager, Bundle data, View anchorView, TimeListener listener, boolean cancelable) {
        // The anchor view and listener are set on every call, even when newInstance returns a
        // dialog that already exists.
        YMDHMTimerDialog dialog = newInstance(context, manager, data);
        dialog.setAnchorView(anchorView);
        dialog.setListener(listener);
        dialog.display(manager, YMDHMTimerDialog.class.getName(), cancelable);
    }

    /**
     * Uses the class name as the tag, the same tag show passes to display. If a fragment is
     * already registered under it, that instance is returned unchanged and the new data bundle is
     * not applied. Otherwise the FragmentManager's FragmentFactory creates it.
     */
    public static YMDHMTimerDialog newInstance(Context context, FragmentManager fm, Bundle data) {
        String tag = YMDHMTimerDialog.class.getName();
        Fragment dialog = fm.findFragmentByTag(tag);

        if (dialog == null) {
            FragmentFactory factory = fm.getFragmentFactory();
            YMDHMTimerDialog timerDialog = (YMDHMTimerDialog) factory.instantiate(context.getClassLoader(), tag);
            timerDialog.setArguments(data);
            timerDialog.setStyle(STYLE_NO_TITLE, 0);
            // Starts as not cancelable; show then passes its own cancelable flag to display.
            timerDialog.setCancelable(false);
            return timerDialog;
        }

        return (YMDHMTimerDialog) dialog;
    }

    @Override
    public void setupWindow(Window window) {
        super.setupWindow(window);
        // The window takes 4/5 of screen[0] and 2/5 of screen[1]; for example, 1080 and 1920 give
        // a window 864 wide and 768 high.
        int[] screen = ScreenUtils.getScreenSize(getActivity());
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = 4 * screen[0] / 5;
        windowParams.height = 2 * screen[1] / 5;
        windowParams.gravity = Gravity.CENTER;
        windowParams.alpha = 1f;
        windowParams.dimAmount = 0.7f;
        window.setAttributes(windowParams);
        // A zero-color drawable is fully transparent, so only the layout's own background shows,
        // over the 0.7 dim.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Receives the anchorView given to show, together with the month from 1 to 12 and the hour
     * from 0 to 23.
     */
    public interface TimeListener {
        void onTimeSelected(View anchorView, int year, int month, int day, int hour, int minute);
    }
}
