/*
 * Carries nearby course offers as a status code plus a flat list of DataBean entries, one per
 * offer. Every field is private and has only a getter, so values stay null or 0 unless assigned
 * from outside, and callers can only read them.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getCourseList: courses on offer near the user. */
public class CourseListItem extends BaseModel {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private long id;
        private String comboTitle;
        private String comboLogo;
        private String organName;
        /**
         * Both prices and the distance are kept as text. Any arithmetic or sorting needs the
         * caller to parse them first and to handle null or non-numeric text.
         */
        private String shopPrice;
        private String groupPrice;
        private String distance;
        private String ifArtstep;

        public long getId() {
            return id;
        }

        public String getComboTitle() {
            return comboTitle;
        }

        public String getComboLogo() {
            return comboLogo;
        }

        public String getOrganName() {
            return organName;
        }

        public String getShopPrice() {
            return shopPrice;
        }

        public String getGroupPrice() {
            return groupPrice;
        }

        public String getDistance() {
            return distance;
        }

        public String getIfArtstep() {
            return ifArtstep;
        }
    }
}
