package com.brabevik.student.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.brabevik.student.R;

import java.util.ArrayList;

/**
 * Grid cells of the city picker's hot cities, one city name each.
 */
public class CYBChangeCityGridViewAdapter extends ArrayAdapter<String> {

    public CYBChangeCityGridViewAdapter(Context context, ArrayList<String> cities) {
        super(context, R.layout.simple_list_item, cities);
    }
}
