/*
 * Holds a course-list response: an int code and a list of DataBean entries. Each entry describes
 * one course with an id, a type, names, a status and two hour values. Fields are read only through
 * getters, and nothing is computed here.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getMineCourseList: all the student's courses. */
public class MineMyCourseItem extends BaseModel {

    private int code;
    /**
     * data is a list rather than a single object, and it is null, not empty, when never filled.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private long id;
        private int type;
        private String name;
        private String className;
        private String schoolName;
        private int status;
        /**
         * Both hour values are Strings, so any numeric use needs parsing first, and either may be
         * null.
         */
        private String courseHour;
        private String finishHour;

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getClassName() {
            return className;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public int getStatus() {
            return status;
        }

        public String getCourseHour() {
            return courseHour;
        }

        public String getFinishHour() {
            return finishHour;
        }
    }
}
