/*
 * Holds the detail of one course: an int code and a DataBean with names, registration and expiry
 * values, progress fields, a reserve count, a show status and image strings. Neither class here
 * declares Serializable itself, unlike MyCourseDetailItem. All fields are only read through
 * getters.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getSCourseDetailInfo: one school course with its hours. */
public class MySCourseDetailItem extends BaseModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String subjectName;
        private String schoolName;
        /**
         * registerTime is a boxed Long and can be null, so check it before unboxing;
         * expirationDate is a primitive and reads 0 when absent.
         */
        private Long registerTime;
        private long expirationDate;
        private String expired;
        private String finish;
        private String total;
        private String remian;
        private int reserve;
        /**
         * percent is a double here, while finish, total and remian stay text and need parsing for
         * any arithmetic.
         */
        private double percent;
        private int showStatus;
        /**
         * imgs is a list of plain strings and is null when absent.
         */
        private List<String> imgs;

        public String getName() {
            return name;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public Long getRegisterTime() {
            return registerTime;
        }

        public long getExpirationDate() {
            return expirationDate;
        }

        public String getExpired() {
            return expired;
        }

        public String getFinish() {
            return finish;
        }

        public String getTotal() {
            return total;
        }

        public String getRemian() {
            return remian;
        }

        public int getReserve() {
            return reserve;
        }

        public double getPercent() {
            return percent;
        }

        public int getShowStatus() {
            return showStatus;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
