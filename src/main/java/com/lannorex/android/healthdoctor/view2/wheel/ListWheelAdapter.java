/*
 * Serves the wrapped list by index to a wheel, keeping the list itself rather than a copy.
 */
package com.lannorex.android.healthdoctor.view2.wheel;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * The items of a list, shown by a WheelView.
 */
public class ListWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public ListWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        // An out-of-range index gives null instead of throwing: with 3 items, index 3 or -1 yields
        // null.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int indexOf(T o) {
        return items.indexOf(o);
    }
}
