/*
 * Holds an appointment-list response: a code, a message and a list of DataBean entries. Each entry
 * carries two lists, per-session detail records and per-course summaries. The nested list getters
 * create and keep an empty ArrayList when their field is null, so callers can iterate or add
 * without null checks. The top-level getData returns null when no list was set. Hours and dates
 * are kept as strings, and statuses and week as ints.
 */
package com.brabevik.student.model;

import java.util.ArrayList;
import java.util.List;

public class AppointmentListItem extends BaseModel {

    private int code;
    private String msg;
    /**
     * The only list in this file without lazy creation.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns null when no list was set, unlike the nested getters below. Check it before
     * iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private List<AppointmentCourseDetailVosBean> appointmentCourseDetailVos;
        private List<AppointmentCourseVoBean> appointmentCourseVo;

        public List<AppointmentCourseDetailVosBean> getAppointmentCourseDetailVos() {
            // The new list is stored in the field, so every later call returns the same instance,
            // and adding to it changes this bean.
            if (appointmentCourseDetailVos == null) {
                appointmentCourseDetailVos = new ArrayList<>();
            }
            return appointmentCourseDetailVos;
        }

        public void setAppointmentCourseDetailVos(List<AppointmentCourseDetailVosBean> appointmentCourseDetailVos) {
            this.appointmentCourseDetailVos = appointmentCourseDetailVos;
        }

        /**
         * Reads the same field that setAppointmentCourseVo writes. On the first call it creates an
         * empty list when that field is null.
         */
        public List<AppointmentCourseVoBean> getAppointmentCourseVos() {
            if (appointmentCourseVo == null) {
                appointmentCourseVo = new ArrayList<>();
            }
            return appointmentCourseVo;
        }
        public void setAppointmentCourseVo(List<AppointmentCourseVoBean> appointmentCourseVo) {
            this.appointmentCourseVo = appointmentCourseVo;
        }

        /**
         * Per-course summary. The hour amounts are strings, so any arithmetic on them needs
         * parsing first.
         */
        public static class AppointmentCourseVoBean {
            private String appointmentHour;
            private String cancelHour;
            /**
             * A long that is 0 when never set, so 0 cannot be told apart from a missing id.
             */
            private long courseId;
            private String expirationdate;
            private String courseName;
            private String remainHour;
            private String consumeHour;
            private String className;
            /**
             * The raw int is returned unchanged. No status values are defined or checked here.
             */
            private int courseStatus;

            public String getAppointmentHour() {
                return appointmentHour;
            }

            public void setAppointmentHour(String appointmentHour) {
                this.appointmentHour = appointmentHour;
            }

            public String getCancelHour() {
                return cancelHour;
            }

            public void setCancelHour(String cancelHour) {
                this.cancelHour = cancelHour;
            }

            public long getCourseId() {
                return courseId;
            }

            public void setCourseId(long courseId) {
                this.courseId = courseId;
            }

            public String getExpirationdate() {
                return expirationdate;
            }

            public void setExpirationdate(String expirationdate) {
                this.expirationdate = expirationdate;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getRemainHour() {
                return remainHour;
            }

            public void setRemainHour(String remainHour) {
                this.remainHour = remainHour;
            }

            public String getConsumeHour() {
                return consumeHour;
            }

            public void setConsumeHour(String consumeHour) {
                this.consumeHour = consumeHour;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public int getCourseStatus() {
                return courseStatus;
            }

            public void setCourseStatus(int courseStatus) {
                this.courseStatus = courseStatus;
            }
        }

        /**
         * One scheduled session, identified by appointmentCourseId and courseTimeDetailId. Its
         * fields are declared in among the accessors but are ordinary private fields.
         */
        public static class AppointmentCourseDetailVosBean {

            private long appointmentCourseId;
            private String courseName;

            /**
             * Returns the stored int, which is 0 when never set.
             */
            public int getIsSubstitute() {
                return isSubstitute;
            }

            public void setIsSubstitute(int isSubstitute) {
                this.isSubstitute = isSubstitute;
            }

            /** 是否是老师替补 */
            private int isSubstitute;
            /**
             * A second long id, held separately from appointmentCourseId. Neither setter checks
             * the other.
             */
            private long courseTimeDetailId;

            public long getCourseTimeDetailId() {
                return courseTimeDetailId;
            }

            public void setCourseTimeDetailId(long courseTimeDetailId) {
                this.courseTimeDetailId = courseTimeDetailId;
            }

            public long getAppointmentCourseId() {
                return appointmentCourseId;
            }

            public void setAppointmentCourseId(long appointmentCourseId) {
                this.appointmentCourseId = appointmentCourseId;
            }

            /**
             * schoolTime, schoolDate and schoolDay are three independent strings. Nothing parses
             * them or checks that they agree.
             */
            private String schoolTime;
            /**
             * No range check, so any int passes through unchanged.
             */
            private int week;
            private String className;

            private String schoolDate;
            private String teacherName;
            private String classRoomName;
            /**
             * A plain int, 0 when unset. Its values are not interpreted in this class.
             */
            private int courseDetailStatus;

            public String getSchoolTime() {
                return schoolTime;
            }

            public void setSchoolTime(String schoolTime) {
                this.schoolTime = schoolTime;
            }

            public int getWeek() {
                return week;
            }

            public void setWeek(int week) {
                this.week = week;
            }

            public String getSchoolDate() {
                return schoolDate;
            }

            public void setSchoolDate(String schoolDate) {
                this.schoolDate = schoolDate;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getClassRoomName() {
                return classRoomName;
            }

            public void setClassRoomName(String classRoomName) {
                this.classRoomName = classRoomName;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public int getCourseDetailStatus() {
                return courseDetailStatus;
            }

            public void setCourseDetailStatus(int courseDetailStatus) {
                this.courseDetailStatus = courseDetailStatus;
            }

            private String schoolDay;

            public String getSchoolDay() {
                return schoolDay;
            }

            public void setSchoolDay(String schoolDay) {
                this.schoolDay = schoolDay;
            }
        }
    }
}
