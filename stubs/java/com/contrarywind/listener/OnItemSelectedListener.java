// Stand-in for the Android-PickerView library (com.contrarywind.listener.OnItemSelectedListener) in this project, written from the app's calls.
package com.contrarywind.listener;

/**
 * Told which item a {@link com.contrarywind.view.WheelView} settled on after the user scrolled it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
