/*
 * Gson fills this bean from the appointment list JSON by field name, with one DataBean per
 * bookable lesson; fields absent from the JSON keep 0 or null.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getAppointmentList: the lessons that can still be booked. */
public class AppointmentListFragmentItem extends BaseModel {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A long, so ids past int range parse; the other DataBean fields are display text, plus
         * week as a plain int.
         */
        private long courseTimeDetailId;
        private String className;
        private String classRoomName;
        private String schoolTime;
        private String teacherName;
        private int week;

        public long getCourseTimeDetailId() {
            return courseTimeDetailId;
        }

        public String getClassName() {
            return className;
        }

        public String getClassRoomName() {
            return classRoomName;
        }

        public String getSchoolTime() {
            return schoolTime;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public int getWeek() {
            return week;
        }
    }
}
