/*
 * Carries one page of schools as a status code plus a list of DataBean entries, one per school.
 * Every entry field is a String, numeric-looking ones included, and reads as null when absent.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getSchoolList and getChooseSchoolList: a page of schools. */
public class FindSchoolListItem extends BaseModel {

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
         * organId is text rather than a number, so compare it with equals, not ==.
         */
        private String organId;
        private String organName;
        private String organLogo;
        /**
         * Grade, price and distance come as text. Sorting or arithmetic on them needs parsing and
         * a plan for null or non-numeric values.
         */
        private String organGrade;
        private String organPrice;
        private String distance;
        private String bizType;

        public String getOrganId() {
            return organId;
        }

        public String getOrganName() {
            return organName;
        }

        public String getOrganLogo() {
            return organLogo;
        }

        public String getOrganGrade() {
            return organGrade;
        }

        public String getOrganPrice() {
            return organPrice;
        }

        public String getDistance() {
            return distance;
        }

        public String getBizType() {
            return bizType;
        }
    }
}
