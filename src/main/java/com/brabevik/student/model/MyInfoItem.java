/*
 * Holds a profile response: an int code and a DataBean with avatar, name, phone, email and sex,
 * each returned unchanged by its getter.
 */
package com.brabevik.student.model;

/** Response of ApiService.getMyInfoInfo: the parent's own profile, as MyInfoActivity shows it. */
public class MyInfoItem extends BaseModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String avatar;
        private String name;
        private String phone;
        private String email;
        /**
         * sex is an int that defaults to 0 when absent; this class maps none of its values to a
         * meaning.
         */
        private int sex;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public int getSex() {
            return sex;
        }
    }
}
