/*
 * Holds a listing response: an int code and a DataBean with two separate lists, SchoolListBean
 * schools and CourseListBean courses. Unlike the types in SchoolDetailInfoItem, these do not
 * declare Serializable. Each entry also carries a distance string instead of coordinates. Getters
 * only return stored fields, and nothing here sorts or filters by distance.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getSchoolList (recommended): schools and courses near the user. */
public class SchoolListItem extends BaseModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each list is null when absent; the two lists are independent and may differ in length.
         */
        private List<SchoolListBean> schoolList;
        private List<CourseListBean> courseList;

        public List<SchoolListBean> getSchoolList() {
            return schoolList;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public static class SchoolListBean {

            private String organId;
            private String organName;
            private String organLogo;
            private String organGrade;
            private String organPrice;
            /**
             * distance and organPrice are text as received, so ordering by them needs parsing; no
             * unit is applied here.
             */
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

        public static class CourseListBean {

            /**
             * id is a long while the school's organId is a String, so the two kinds of id cannot
             * be compared directly.
             */
            private long id;
            private String comboTitle;
            private String comboLogo;
            private String organName;
            private String shopPrice;
            private String groupPrice;
            private String distance;
            /**
             * ifArtstep is a String flag that is null when absent, so test it as text rather than
             * as a boolean.
             */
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
}
