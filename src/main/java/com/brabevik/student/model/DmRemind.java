/*
 * Carries roll-call reminders as a status code plus a list of DataBean entries with title,
 * message, course, class and time text. The entry shape matches CourseRemind except that it has no
 * teacherName.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getDmRemindList: roll-call reminders. */
public class DmRemind extends BaseModel {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String msg;
        private String courseName;
        private String className;
        /**
         * dateTime is text, so any ordering by it is string ordering unless it is parsed.
         */
        private String dateTime;

        public String getTitle() {
            return title;
        }

        public String getMsg() {
            return msg;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getClassName() {
            return className;
        }

        public String getDateTime() {
            return dateTime;
        }
    }
}
