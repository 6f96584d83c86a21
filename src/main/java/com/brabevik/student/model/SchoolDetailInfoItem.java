/*
 * Carries a school page response: an int code and a DataBean that pairs one SchoolFindVoBean with
 * a list of CourseFindVosBean entries. The outer class and every nested class declare
 * Serializable, so the whole response can be passed on as one serialized object. SchoolListItem
 * holds similar school and course fields in its own types, which do not declare Serializable.
 * Values therefore move between the two only by copying. Getters only return the stored fields.
 */
package com.brabevik.student.model;

import java.io.Serializable;
import java.util.List;

/** Response of ApiService.getSchoolDetailInfo: a school and its courses. */
public class SchoolDetailInfoItem extends BaseModel implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * schoolFindVo and courseFindVos are null when absent, and nothing here ties the courses
         * to the school's organId.
         */
        private SchoolFindVoBean schoolFindVo;
        private List<CourseFindVosBean> courseFindVos;

        public SchoolFindVoBean getSchoolFindVo() {
            return schoolFindVo;
        }

        public List<CourseFindVosBean> getCourseFindVos() {
            return courseFindVos;
        }

        public static class SchoolFindVoBean implements Serializable {

            private String organId;
            private String organName;
            private String organLogo;
            private String organAdd;
            private String organTel;
            private String organGrade;
            /**
             * Latitude and longitude are doubles that read 0.0 when absent, so an absent position
             * looks like a real coordinate.
             */
            private double organLat;
            private double organLon;
            private String bizType;
            /**
             * ifCollect is an int flag that is 0 when absent, while the organ fields beside it are
             * text.
             */
            private int ifCollect;

            public String getOrganId() {
                return organId;
            }

            public String getOrganName() {
                return organName;
            }

            public String getOrganLogo() {
                return organLogo;
            }

            public String getOrganAdd() {
                return organAdd;
            }

            public String getOrganTel() {
                return organTel;
            }

            public String getOrganGrade() {
                return organGrade;
            }

            public double getOrganLat() {
                return organLat;
            }

            public double getOrganLon() {
                return organLon;
            }

            public String getBizType() {
                return bizType;
            }

            public int getIfCollect() {
                return ifCollect;
            }
        }

        public static class CourseFindVosBean implements Serializable {

            private long id;
            private String comboTitle;
            private String comboLogo;
            /**
             * The prices and soldNum are Strings, so any comparison or sum needs parsing first,
             * and each is null when absent.
             */
            private String shopPrice;
            private String groupPrice;
            private String soldNum;
            /**
             * ifArtstep is text, not a boolean, so test it as a String.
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

            public String getShopPrice() {
                return shopPrice;
            }

            public String getGroupPrice() {
                return groupPrice;
            }

            public String getSoldNum() {
                return soldNum;
            }

            public String getIfArtstep() {
                return ifArtstep;
            }
        }
    }
}
