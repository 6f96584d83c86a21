/*
 * Gson fills this response by field name. Unlike most response beans here, it and its DataBean are
 * Serializable, so the list can be put into an Intent extra or Bundle.
 */
package com.brabevik.student.model;

import java.io.Serializable;
import java.util.List;

/** Response of ApiService.getInfo: the students that a phone number or email can bind. */
public class BindStudentList extends BaseModel implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Must stay Serializable, and so must any field type added to it, or serializing the list
     * fails with NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private long studentId;
        private String studentName;
        private String number;
        private String schoolName;
        private String url;
        private int type;
        private int bindStatus;

        public long getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getNumber() {
            return number;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }

        public int getBindStatus() {
            return bindStatus;
        }

        /**
         * bindStatus is the only DataBean field with a setter, so the app can change a student's
         * status after the response arrives; the other fields are read-only.
         */
        public void setBindStatus(int bindStatus) {
            this.bindStatus = bindStatus;
        }
    }
}
