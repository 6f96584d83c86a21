/*
 * Lists past bookings as a status code plus a list of DataBean entries. Each entry has the class,
 * room, teacher and the date, day and time of the lesson. All six entry fields are text and read
 * as null when absent.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getHistoryAppointmentList: lessons booked before. */
public class HistoryAppointmentList extends BaseModel {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String className;
        private String classRoomName;
        private String teacherName;
        /**
         * Date, day and time arrive as three separate strings, so showing one full moment means
         * joining them, and sorting needs parsing.
         */
        private String schoolDate;
        private String schoolDay;
        private String schoolTime;

        public String getClassName() {
            return className;
        }

        public String getClassRoomName() {
            return classRoomName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getSchoolDate() {
            return schoolDate;
        }

        public String getSchoolDay() {
            return schoolDay;
        }

        public String getSchoolTime() {
            return schoolTime;
        }
    }
}
