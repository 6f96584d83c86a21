package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getMonthView: the days of a month that have plans. */
public class MouthViewItem extends BaseModel {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private long date;

        public long getDate() {
            return date;
        }
    }
}
