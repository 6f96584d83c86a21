/*
 * Gson fills this response bean through the ApiService that RetrofitManager builds, matching JSON
 * keys to field names; a key missing from the JSON leaves its field at 0 or null.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getAllCommentListInfo: the users' comments on a school, one page. */
public class AllCommentListItem extends BaseModel {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String comContent;
        /**
         * A double, so fractional grades parse exactly as sent.
         */
        private double comGrade;
        private List<String> comPics;
        /**
         * Kept as a long, so values beyond int range parse.
         */
        private long comTimes;
        private String comUser;
        private String comUservia;

        public String getComContent() {
            return comContent;
        }

        public double getComGrade() {
            return comGrade;
        }

        public List<String> getComPics() {
            return comPics;
        }

        public long getComTimes() {
            return comTimes;
        }

        public String getComUser() {
            return comUser;
        }

        public String getComUservia() {
            return comUservia;
        }
    }
}
