/*
 * Holds an int code and a list of DataBean entries, each pairing a date with an hour value, both
 * as text. The list is null when absent, and nothing here parses or sorts its entries.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getRecordMouth: lesson hours per month. */
public class RecordMouthItem extends BaseModel {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String date;
        private String hour;

        public String getDate() {
            return date;
        }

        public String getHour() {
            return hour;
        }
    }
}
