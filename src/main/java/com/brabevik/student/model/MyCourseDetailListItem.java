/*
 * Holds a list response: an int code and DataBean entries, each naming a class and a teacher with
 * a registration date and a status. Getters only return the stored fields.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getMyCourseDetailList: the classes of a school course. */
public class MyCourseDetailListItem extends BaseModel {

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
        private String teacherName;
        /**
         * registerDate is a long here, while the other course responses keep their registration
         * time as text or as a boxed Long.
         */
        private long registerDate;
        private int status;

        public String getClassName() {
            return className;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public long getRegisterDate() {
            return registerDate;
        }

        public int getStatus() {
            return status;
        }
    }
}
