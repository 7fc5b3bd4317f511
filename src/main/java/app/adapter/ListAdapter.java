/*
 * Feeds a string list to a wheel picker, one item per position.
 */
package app.adapter;

import java.util.List;

public class ListAdapter<T> implements com.contrarywind.adapter.WheelAdapter {

    public List<String> items;

    public ListAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Indexes outside 0..size-1 yield an empty string instead of throwing.
        return (i >= 0 && i < items.size()) ? items.get(i) : "";
    }


}
