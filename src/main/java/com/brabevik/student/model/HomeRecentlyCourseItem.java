/*
 * Lists upcoming lessons as a status code plus a list of DataBean entries. Each entry has an id, a
 * type, a name, an avatar, the class, the teacher, start and end times and a week. Getters return
 * fields as stored, so absent text reads as null and absent numbers as 0.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getRecentlyCourseList: the coming lessons. */
public class HomeRecentlyCourseItem extends BaseModel {

    private int code;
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
        private String avatar;
        private String className;
        private String teacherName;
        /**
         * startTime and endTime are long numbers whose unit is not stated in this class, so
         * formatting them depends on what the caller assumes.
         */
        private long startTime;
        private long endTime;
        /**
         * week is an int that reads 0 when absent. Mapping it to a weekday name is not part of
         * this class.
         */
        private int week;

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getClassName() {
            return className;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getWeek() {
            return week;
        }
    }
}
