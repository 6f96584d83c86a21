/*
 * Holds an int code and a DataBean with finish and total as text. Any arithmetic with them must
 * parse both first, and either may be null when absent.
 */
package com.brabevik.student.model;

/** Response of ApiService.getRecordAll: the hours done of a course's total. */
public class RecordAllItem extends BaseModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String finish;
        private String total;

        public String getFinish() {
            return finish;
        }

        public String getTotal() {
            return total;
        }
    }
}
