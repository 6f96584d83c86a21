/*
 * Models a response whose payload is a list of entries, each pairing one organisation summary with
 * a list of that organisation's courses. The outer getData and each entry's getCourseFindVos
 * create and store an empty list on first access when none was set, so code can walk organisations
 * and then their courses without null checks. schoolFindVo gets no such default and may be null.
 * The summary keeps every value as text except the comment count, while the course record mixes
 * long ids, text prices and several Object fields, so values must be converted or type-checked
 * before any arithmetic.
 */
package com.brabevik.student.model;

import java.util.ArrayList;
import java.util.List;

public class FindSchoolLikeList extends BaseModel {

    private int code;
    private String msg;
    /**
     * The list of organisation entries; it can be replaced wholesale through setData.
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

    public List<DataBean> getData() {

        // A null list, whether never set or set to null, becomes a new stored empty ArrayList, so
        // the returned list is the one held here.
        if (this.data == null) {
            this.data = new ArrayList<DataBean>();
        }

        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One list entry: an organisation summary plus the courses listed with it.
     */
    public static class DataBean {
        /**
         * Not created on demand, so this getter returns null when nothing was set.
         */
        private SchoolFindVoBean schoolFindVo;
        private List<CourseFindVosBean> courseFindVos;

        public SchoolFindVoBean getSchoolFindVo() {
            return schoolFindVo;
        }

        public void setSchoolFindVo(SchoolFindVoBean schoolFindVo) {
            this.schoolFindVo = schoolFindVo;
        }

        public List<CourseFindVosBean> getCourseFindVos() {

            // Each entry creates its own list, so adding a course to one entry never touches
            // another.
            if (this.courseFindVos == null) {

                this.courseFindVos = new ArrayList<CourseFindVosBean>();

            }

            return courseFindVos;
        }

        public void setCourseFindVos(List<CourseFindVosBean> courseFindVos) {
            this.courseFindVos = courseFindVos;
        }

        public static class SchoolFindVoBean {

            /**
             * The ids here are Strings, while the course record below stores id and organId as
             * long. Matching a course to its organisation means converting one side, e.g.
             * String.valueOf(12L) gives "12".
             */
            private String id;
            private String cityName;
            private String organName;
            private String organId;
            private String type;
            private String bizType;
            private String organGrade;
            /**
             * The price is text, so ordering it as a String puts "100" before "99"; parse it
             * before sorting or summing.
             */
            private String organPrice;
            private String organAdd;
            private String organTel;
            private String organArea;
            private String organLogo;
            private String distance;
            /**
             * The only numeric field in this bean; it defaults to 0 when unset.
             */
            private int commentNumber;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public String getOrganId() {
                return organId;
            }

            public void setOrganId(String organId) {
                this.organId = organId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getBizType() {
                return bizType;
            }

            public void setBizType(String bizType) {
                this.bizType = bizType;
            }

            public String getOrganGrade() {
                return organGrade;
            }

            public void setOrganGrade(String organGrade) {
                this.organGrade = organGrade;
            }

            public String getOrganPrice() {
                return organPrice;
            }

            public void setOrganPrice(String organPrice) {
                this.organPrice = organPrice;
            }

            public String getOrganAdd() {
                return organAdd;
            }

            public void setOrganAdd(String organAdd) {
                this.organAdd = organAdd;
            }

            public String getOrganTel() {
                return organTel;
            }

            public void setOrganTel(String organTel) {
                this.organTel = organTel;
            }

            public String getOrganArea() {
                return organArea;
            }

            public void setOrganArea(String organArea) {
                this.organArea = organArea;
            }

            public String getOrganLogo() {
                return organLogo;
            }

            public void setOrganLogo(String organLogo) {
                this.organLogo = organLogo;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public int getCommentNumber() {
                return commentNumber;
            }

            public void setCommentNumber(int commentNumber) {
                this.commentNumber = commentNumber;
            }
        }

        /**
         * A course record. Its ids are long and its prices text, and organTel, organGrade,
         * organAdd, distance and commentNumber are typed Object.
         */
        public static class CourseFindVosBean {

            private long id;
            private String organName;
            private long organId;
            private String comboTitle;
            /**
             * Both prices are Strings here, unlike the int and double prices in the course detail
             * model, so moving values between the two needs parsing.
             */
            private String shopPrice;
            private String groupPrice;
            /**
             * An Object field can hold any value type; turning it into text with String.valueOf
             * gives "null" when it is null.
             */
            private Object organTel;
            private Object organGrade;
            private Object organAdd;
            private String comboLogo;
            private Object distance;
            private Object commentNumber;
            /**
             * soldNum defaults to 0 when unset.
             */
            private int soldNum;
            private String ifArtstep;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getComboTitle() {
                return comboTitle;
            }

            public void setComboTitle(String comboTitle) {
                this.comboTitle = comboTitle;
            }

            public Object getOrganTel() {
                return organTel;
            }

            public void setOrganTel(Object organTel) {
                this.organTel = organTel;
            }

            public Object getOrganGrade() {
                return organGrade;
            }

            public void setOrganGrade(Object organGrade) {
                this.organGrade = organGrade;
            }

            public Object getOrganAdd() {
                return organAdd;
            }

            public void setOrganAdd(Object organAdd) {
                this.organAdd = organAdd;
            }

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public long getOrganId() {
                return organId;
            }

            public void setOrganId(long organId) {
                this.organId = organId;
            }

            public int getSoldNum() {
                return soldNum;
            }

            public void setSoldNum(int soldNum) {
                this.soldNum = soldNum;
            }

            public String getGroupPrice() {
                return groupPrice;
            }

            public void setGroupPrice(String groupPrice) {
                this.groupPrice = groupPrice;
            }

            public String getShopPrice() {
                return shopPrice;
            }

            public void setShopPrice(String shopPrice) {
                this.shopPrice = shopPrice;
            }

            public String getComboLogo() {
                return comboLogo;
            }

            public void setComboLogo(String comboLogo) {
                this.comboLogo = comboLogo;
            }

            public Object getDistance() {
                return distance;
            }

            public void setDistance(Object distance) {
                this.distance = distance;
            }

            public Object getCommentNumber() {
                return commentNumber;
            }

            public void setCommentNumber(Object commentNumber) {
                this.commentNumber = commentNumber;
            }

            public String getIfArtstep() {
                return ifArtstep;
            }

            public void setIfArtstep(String ifArtstep) {
                this.ifArtstep = ifArtstep;
            }
        }
    }
}
