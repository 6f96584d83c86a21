/*
 * Carries study minutes per month as a status code plus a list of DataBean entries, each pairing a
 * date string with an int minute count that reads 0 when absent.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getMonthStudyTime: study minutes per month. */
public class DataMouthStudentItem extends BaseModel {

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
        private int minute;

        public String getDate() {
            return date;
        }

        public int getMinute() {
            return minute;
        }
    }
}
