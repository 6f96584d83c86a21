/*
 * Models a response made of a status code, a message and one course detail record, on top of
 * whatever BaseModel adds. The nested DataBean holds the record: title, logo and two prices, the
 * organisation's id, name, phone, address and grade, and the distance, sales count and comment
 * count. getData does no lazy creation, so it returns null when no record was set.
 */
package com.brabevik.student.model;

public class FindCourseDetailItem extends BaseModel {

    private int code;
    private String msg;
    /**
     * A single object, not a list; unlike the list getters in the other models, its getter creates
     * nothing when it is null.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Primitive fields default to 0 when never set, so a zero id, price or sales count looks
         * the same as a missing one.
         */
        private long id;
        private String comboLogo;

        /**
         * An int flag whose values get no meaning in the shown code.
         */
        private int ifCollect;


        private String comboTitle;
        /**
         * shopPrice is an int and groupPrice a double; comparing them widens the int, so 199
         * against 149.5 compares 199.0 with 149.5.
         */
        private int shopPrice;
        private double groupPrice;
        private String organTel;
        private String organName;
        private String organAdd;
        private String organGrade;
        /**
         * Distance is stored as text, so any numeric use needs parsing by the caller.
         */
        private String distance;


        private long organId;
        private int soldNum;
        /**
         * Typed as Object, so any value type can be stored; check the runtime type before treating
         * it as a number.
         */
        private Object commentNumber;
        /**
         * Held as a String, while ifCollect above is an int.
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

        public int getShopPrice() {
            return shopPrice;
        }

        public void setShopPrice(int shopPrice) {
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

        public int getIfCollect() {
            return ifCollect;
        }

        public void setIfCollect(int ifCollect) {
            this.ifCollect = ifCollect;
        }

        public String getIfArtstep() {
            return ifArtstep;
        }

        public void setIfArtstep(String ifArtstep) {
            this.ifArtstep = ifArtstep;
        }
    }
}
