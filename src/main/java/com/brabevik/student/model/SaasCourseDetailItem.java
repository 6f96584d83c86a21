/*
 * Holds one lesson's detail: an int code and a DataBean with an id, name, date and times, the
 * class, teacher, school and room names, a reserve count, a deal status and a leave value. Getters
 * only return the stored fields; nothing parses the date or times.
 */
package com.brabevik.student.model;

/** Response of ApiService.getSaasCourseDetail: one lesson of a school course. */
public class SaasCourseDetailItem extends BaseModel {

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
         * courseDate and the times are text, unlike ScheduleListItem, which keeps its times as
         * longs.
         */
        private String courseDate;
        private String startTime;
        private String endTime;
        private String className;
        private String teacherName;
        private String schoolName;
        private String roomName;
        /**
         * reserve and dealStatus are ints that read 0 when absent.
         */
        private int reserve;
        private int dealStatus;
        /**
         * isLeave is a String, not a boolean, so test it as text; it is null when absent.
         */
        private String isLeave;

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

        public String getRoomName() {
            return roomName;
        }

        public int getReserve() {
            return reserve;
        }

        public int getDealStatus() {
            return dealStatus;
        }

        public String getIsLeave() {
            return isLeave;
        }
    }
}
