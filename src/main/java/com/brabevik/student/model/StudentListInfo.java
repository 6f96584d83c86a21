/*
 * Holds the bound-students response as a status code and a list of DataBean entries. Only
 * chooseStatus can change after the object is filled; every other field is read-only.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getStudentList: the students bound to the parent. */
public class StudentListInfo extends BaseModel {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String studentId;
        private String name;
        private String number;
        private String src;
        private String type;
        /**
         * This is the only field with a setter, so a choice can be marked on the existing entries
         * in place. No value range is enforced.
         */
        private int chooseStatus;

        public String getStudentId() {
            return studentId;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getSrc() {
            return src;
        }

        public String getType() {
            return type;
        }

        public int getChooseStatus() {
            return chooseStatus;
        }

        public void setChooseStatus(int chooseStatus) {
            this.chooseStatus = chooseStatus;
        }
    }
}
