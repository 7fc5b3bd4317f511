/*
 * Shows the list of check records, with a start date, an end date and a check-type picker above
 * it. The views are bound in onViewCreated and unbound in onDestroyView. onActivityCreated, which
 * comes after onViewCreated, builds the adapter and fills it with generated sample records. The
 * date pickers write the chosen year and month into the tapped label, and the type picker passes
 * its choice to the adapter's filter and shows it in txvOption.
 */
package com.lannorex.android.hospitaloutside.view.health.check;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.shawbe.androidx.basicframe.act.ModuleFragment;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.CheckRecord;
import com.lannorex.android.hospitaloutside.view.dialog.option.OptionDialog;
import com.lannorex.android.hospitaloutside.view.wheel.YMTimerDialog;

import java.util.ArrayList;
import java.util.List;

public class FrgCheckRecord extends ModuleFragment {
  @BindView(R.id.txv_dateStart)
  public TextView txvDateStart;
  @BindView(R.id.txv_dateEnd)
  public TextView txvDateEnd;
  @BindView(R.id.view_option)
  public View viewOption;
  @BindView(R.id.recyclerview)
  public RecyclerView recyclerView;
  @BindView(R.id.txv_option)
  public TextView txvOption;


  public CheckRecordAdapter adapter;

  /**
   * Set in onViewCreated and released in onDestroyView, so each created view is bound once and
   * unbound once.
   */
  private Unbinder unbinder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.frgpage_medicinerecord1, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // recyclerView is already bound here, because onViewCreated runs before onActivityCreated.
    initRecyclerView();
  }

  public final void initRecyclerView() {
    adapter = new CheckRecordAdapter();
    recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
    recyclerView.setAdapter(adapter);

    // 模拟数据
    loadSampleRecords();
  }

  public final void loadSampleRecords() {

    List<CheckRecord> checks = new ArrayList<>();
    // Builds ten records; i % 3 == 0 marks i = 0, 3, 6 and 9 as "门诊", so four are outpatient and
    // six are inpatient. The date comes from i, e.g. i = 5 gives "2020-05-29 09:09:1".
    for (int i = 0; i < 10; i++) {
      CheckRecord check = new CheckRecord();
      check.setCheckName("乙肝办法接到警方破案" + i);
      check.setDateTime("2020-0" + i + "-29 09:09:1");
      check.setDeptType((i % 3) == 0 ? "门诊" : "住院");
      check.setHospitalName("示例诊疗中心");
      checks.add(check);
    }

    // Fills both the full and displayed lists, which triggers a full redraw.
    adapter.setItems(checks);
  }

  @OnClick(R.id.txv_dateStart)
  public void selectStatDate(View view) {
    // The chosen value is written into the tapped view itself, cast to TextView, with the month
    // zero-padded: 2021 and 7 give "2021年07月".
    YMTimerDialog.show(getHostContext(), getFragmentManager(), view, new YMTimerDialog.OnDateSelectListener() {
      @Override
      public void onDateSelected(View view, int year, int month) {

        StringBuilder date = new StringBuilder();
        date.append(year)
            .append("年");
        if (month < 10) {
          date.append(0);
        }
        date.append(month)
            .append("月");

        ((TextView) view).setText(date.toString());
      }
    }, isResumed());
  }

  @OnClick(R.id.txv_dateEnd)
  public void selectEndDate(View view) {
    // Same formatting as the start date, written into the end-date label.
    YMTimerDialog.show(getHostContext(), getFragmentManager(), view, new YMTimerDialog.OnDateSelectListener() {
      @Override
      public void onDateSelected(View view, int year, int month) {

        StringBuilder date = new StringBuilder();
        date.append(year)
            .append("年");
        if (month < 10) {
          date.append(0);
        }
        date.append(month)
            .append("月");

        ((TextView) view).setText(date.toString());
      }
    }, isResumed());
  }

  // 检查类型
  @OnClick(R.id.view_option)
  public void optionCheckType(View view) {
    // "全部" matches the adapter filter's show-all case; the other two are matched exactly against
    // each record's department type.
    List<String> optionStr = new ArrayList<>();
    optionStr.add("全部");
    optionStr.add("住院");
    optionStr.add("门诊");

    OptionDialog.show(getHostContext(), getFragmentManager(), isResumed(), optionStr,
        new OptionDialog.OptionDialogListener() {
          @Override
          public void onOptionSelected(OptionDialog dialog, String text) {

            // Filtering finishes asynchronously, so the list may update after the label below has
            // already changed.
            adapter.getFilter().filter(text);

            // 更改显示
            txvOption.setText(text);

            // 取消 弹窗
            dialog.dismissDialog(isResumed());
          }
        }, view);
  }

}
