/*
 * Gathers the home page figures in one DataBean: the same four study totals as the StatistsBean of
 * the study-list responses, plus the school's name, address, phone and URL. All fields are read
 * through getters and default to null or 0.
 */
package com.brabevik.student.model;

/** Response of ApiService.getHomePageStastic: the student's study totals and school. */
public class HomePageStasticItem extends BaseModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int taskCnt;
        private int courseCnt;
        private int minute;
        private int subject;
        private String schoolName;
        private String schoolAddress;
        /**
         * The school contact fields are text and may each be null on its own, so check each one
         * before use.
         */
        private String schoolPhone;
        private String schoolUrl;

        public int getTaskCnt() {
            return taskCnt;
        }

        public int getCourseCnt() {
            return courseCnt;
        }

        public int getMinute() {
            return minute;
        }

        public int getSubject() {
            return subject;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getSchoolAddress() {
            return schoolAddress;
        }

        public String getSchoolPhone() {
            return schoolPhone;
        }

        public String getSchoolUrl() {
            return schoolUrl;
        }
    }
}
