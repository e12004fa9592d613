/*
 * Stand-in for Android-PickerView's item interface (com.contrarywind.interfaces): the text an
 * item shows in the options picker.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
