package com.brabevik.student.model;

/** Response of ApiService.getAllStudyTime: today's study time and the maximum it is shown against. */
public class DataAllItem extends BaseModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String today;
        private String max;

        public String getToday() {
            return today;
        }

        public String getMax() {
            return max;
        }
    }
}
