// Stand-in for Android-PickerView's IPickerViewData (not served by any registry): the text a picker row shows.
package com.contrarywind.interfaces;

/**
 * Data shown as one row of a picker wheel.
 */
public interface IPickerViewData {

    String getPickerViewText();
}
