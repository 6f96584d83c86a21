/*
 * Holds a collected-course list response: a code, a message and a list of DataBean items with
 * names, contact fields, prices and counts. getData creates and stores an empty list when none is
 * set, so callers always get a non-null list they can iterate or add to.
 */
package com.brabevik.student.model;

import java.util.ArrayList;
import java.util.List;

public class CollectionCourseListItem extends BaseModel {

    private int code;
    private String msg;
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
        // This also applies after setData(null): the next getData call stores and returns a fresh
        // empty list.
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private long id;
        private String comboTitle;
        private String organTel;
        private String organGrade;
        private String organAdd;
        private String organName;
        private long organId;
        private int soldNum;
        /**
         * groupPrice is a double but shopPrice is a float. Mixing them promotes the float to
         * double, so for example 0.1f reads as 0.10000000149011612 when compared with a double
         * 0.1.
         */
        private double groupPrice;
        private float shopPrice;
        private String comboLogo;
        /**
         * Stored as text, so sorting by distance needs parsing first.
         */
        private String distance;
        /**
         * Typed as Object, so it holds whatever type was set. Check its type with instanceof
         * before treating it as a number.
         */
        private Object commentNumber;
        /**
         * Kept as a String rather than a boolean. No values are interpreted here.
         */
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

        public String getOrganTel() {
            return organTel;
        }

        public void setOrganTel(String organTel) {
            this.organTel = organTel;
        }

        public String getOrganGrade() {
            return organGrade;
        }

        public void setOrganGrade(String organGrade) {
            this.organGrade = organGrade;
        }

        public String getOrganAdd() {
            return organAdd;
        }

        public void setOrganAdd(String organAdd) {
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

        public double getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(double groupPrice) {
            this.groupPrice = groupPrice;
        }

        public float getShopPrice() {
            return shopPrice;
        }

        public void setShopPrice(float shopPrice) {
            this.shopPrice = shopPrice;
        }

        public String getComboLogo() {
            return comboLogo;
        }

        public void setComboLogo(String comboLogo) {
            this.comboLogo = comboLogo;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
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
