/*
 * Stand-in for Android-PickerView's OnOptionsSelectListener: the positions chosen in the three
 * columns when the picker's 确定 is pressed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
