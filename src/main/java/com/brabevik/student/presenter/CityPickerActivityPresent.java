/*
 * Presenter bound to CityPickerActivity through BasePresent; getHotCityList takes no input and has
 * an empty body.
 */
package com.brabevik.student.presenter;

import com.brabevik.student.activity.CityPickerActivity;
import com.brabevik.student.base.BasePresent;

public class CityPickerActivityPresent extends BasePresent<CityPickerActivity> {

    public void getHotCityList(){
    }

}
