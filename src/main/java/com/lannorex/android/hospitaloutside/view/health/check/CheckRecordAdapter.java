/*
 * Shows check records in a RecyclerView and narrows them by department type. items holds the full
 * list and filteredItems holds what is displayed. setItems refills both, and the Filter reads
 * items and then swaps filteredItems through setFilteredItems. When binding, each row shows a
 * year-month header only where its month differs from the row displayed above it.
 */
package com.lannorex.android.hospitaloutside.view.health.check;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.CheckRecord;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/*
 * 检查记录 Adapter
 * */
public class CheckRecordAdapter extends RecyclerView.Adapter<CheckRecordAdapter.ViewHolder>
    implements Filterable {

  /**
   * The full unfiltered list; reads and writes are synchronized on the adapter because
   * performFiltering runs on the Filter's worker thread.
   */
  public List<CheckRecord> items = new ArrayList<>();

  /**
   * The displayed list; position and item count both come from here.
   */
  public List<CheckRecord> filteredItems = new ArrayList<>();

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txv_date_ym)
    public TextView txvDateYM;
    @BindView(R.id.view_bg)
    public View viewBg;

    @BindView(R.id.txv_checktype)
    public TextView txvCheckType;
    @BindView(R.id.txv_checkname)
    public TextView txvCheckName;
    @BindView(R.id.txv_hospitalName)
    public TextView txvHospitalName;
    @BindView(R.id.txv_datetime)
    public TextView txvDatetime;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.view_bg)
    public void clickCheck(View view) {
    }
  }

  public void setItems(List<CheckRecord> items) {
    // Lock shared with performFiltering, so a filter pass never iterates items while it is being
    // refilled.
    synchronized (this) {
      this.items.clear();
      if (items != null) {
        this.items.addAll(items);
      }
    }

    // Passing null empties the displayed list as well.
    setFilteredItems(items);
  }

  public void setFilteredItems(List<CheckRecord> items) {
    filteredItems.clear();
    if (items != null) {
      filteredItems.addAll(items);
    }

    // Redraws every row, because the header visibility of each row depends on its neighbour.
    notifyDataSetChanged();
  }

  @Override
  public Filter getFilter() {
    return filter;
  }

  public Filter filter = new Filter() {
    @Override
    public FilterResults performFiltering(CharSequence constraint) {
      FilterResults filterResults = new FilterResults();

      // Returns with values left null, which publishResults reads as "show everything".
      if (TextUtils.isEmpty(constraint) || TextUtils.equals("全部", constraint)) {
        // constraint为空或者为全部表示查询所有
        return filterResults;
      }

      List<CheckRecord> resultCollection = new ArrayList<>();
      synchronized (CheckRecordAdapter.this) {
        for (CheckRecord item : items) {
          // Exact string match, so a constraint such as "住院" keeps only records whose department
          // type is exactly that.
          if (!TextUtils.equals(constraint, item.getDeptType())) {
            continue;
          }

          resultCollection.add(item);
        }
      }

      filterResults.values = resultCollection;
      return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
      Object items = filterResults.values;

      // A null value means empty or "全部", so the full items list is shown again.
      if (items == null) {
        // constraint为空或者为全部，表示返回所有数据
        setFilteredItems(CheckRecordAdapter.this.items);
      } else {
        // 否则，查询出指定数据
        // noinspection unchecked
        setFilteredItems((List<CheckRecord>) items);
      }
    }
  };

  /**
   * Indexes the filtered list, so positions refer to rows as displayed.
   */
  public CheckRecord getItem(int position) {
    return filteredItems.get(position);
  }

  @Override
  public int getItemCount() {
    return filteredItems.size();
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    CheckRecord item = getItem(position);
    if (item == null)
      return;

    holder.txvCheckName.setText(item.getCheckName());
    holder.txvCheckType.setText(item.getDeptType());
    // Only "住院" gets the blue badge; every other type, including null, gets orange.
    holder.txvCheckType.setBackgroundResource(
        TextUtils.equals("住院", item.getDeptType()) ? R.drawable.shape_text_bg_blue
            : R.drawable.shape_text_bg_orange);

    holder.txvHospitalName.setText(item.getHospitalName());
    Calendar calendar = DateFormatUtils.parseCalendar(item.getDateTime());
    holder.txvDatetime.setText(DateFormatUtils.formatCalendar(calendar, 7));

    // 显示 年份
    if (shouldShowYearMonth(holder.txvDateYM, calendar, position)) {
      holder.txvDateYM.setVisibility(View.VISIBLE);
    } else {
      holder.txvDateYM.setVisibility(View.GONE);
    }
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
        R.layout.item_medicinerecord1, parent, false));
  }

  /*
   * 是否 显示 年份
   * @return true 显示
   * 第一条，第一个月的显示
   * 从当前一条记录的年份开始，每相隔一个月，需要各自显示
   * */
  public final boolean shouldShowYearMonth(TextView txvDateYM, Calendar calendar, int position) {

    // A date that cannot be parsed shows no header.
    if (calendar == null)
      return false;

    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH) + 1;

    // 显示当前时间
    StringBuilder dateStr = new StringBuilder().append(year).append("年");
    // Zero-pads the month: year 2020, month 3 gives "2020年03月".
    if (month < 10) dateStr.append(0);
    dateStr.append(month).append("月");

    txvDateYM.setText(dateStr.toString());

    // The first row always opens with a header.
    if (position == 0)
      return true;

    // Compares with the previous row in the filtered list, so headers follow what is actually
    // displayed.
    CheckRecord preRecord = getItem(position - 1);

    calendar = DateFormatUtils.parseCalendar(preRecord.getDateTime());
    // If the previous row's date cannot be parsed, no header is shown.
    if (calendar == null)
      return false;

    int preYear = calendar.get(Calendar.YEAR);
    int preMonth = calendar.get(Calendar.MONTH) + 1;

    // Example: previous 2020-03 and current 2020-03 gives false; current 2020-04, or 2021-03,
    // gives true.
    return year != preYear || month != preMonth;
  }
}
