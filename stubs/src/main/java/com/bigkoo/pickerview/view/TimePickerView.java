// Stand-in for Android-PickerView's TimePickerView (not served by any registry): only the type of a field the app never assigns.
package com.bigkoo.pickerview.view;

/**
 * The app declares a field of this type and never creates or uses one.
 */
public class TimePickerView {
}
