package com.brabevik.student.model;

/** Response of ApiService.getCommentScore: the student's average grade and the number of grades. */
public class CommentScoreItem extends BaseModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String average;
        private int count;

        public String getAverage() {
            return average;
        }

        public int getCount() {
            return count;
        }
    }
}
