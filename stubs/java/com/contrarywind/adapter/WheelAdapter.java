// Stand-in for the Android-PickerView library (com.contrarywind.adapter.WheelAdapter) in this project, written from the app's calls.
package com.contrarywind.adapter;

/**
 * The items a {@link com.contrarywind.view.WheelView} shows.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    /** Position of {@code o}, -1 when absent. */
    int indexOf(T o);
}
