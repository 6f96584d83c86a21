/*
 * Gson fills this bean from the lesson JSON by field name; data is a single lesson and is null
 * when the response has none.
 */
package com.brabevik.student.model;

/** Response of ApiService.getCCourseDetail: one lesson of a self-made (custom) course. */
public class CCourseDetailItem extends BaseModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private long id;
        private String name;
        /**
         * The date and times are kept as the strings the server sends, with no parsing here, so
         * their format is whatever the JSON holds.
         */
        private String courseDate;
        private String startTime;
        private String endTime;
        private String className;
        private String teacherName;
        private String schoolName;
        /**
         * status and dealStatus are plain ints with no meaning attached in this class; a field
         * missing from the JSON reads as 0.
         */
        private int status;
        private int dealStatus;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCourseDate() {
            return courseDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getClassName() {
            return className;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public int getStatus() {
            return status;
        }

        public int getDealStatus() {
            return dealStatus;
        }
    }
}
