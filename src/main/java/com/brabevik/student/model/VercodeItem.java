/*
 * Holds a verification-code reply as an int status code and a message, plus a DataBean whose own
 * code is a String. The two codes are separate fields and must not be confused.
 */
package com.brabevik.student.model;

/** Response of the verification-code calls (ApiService.getVercode, getEmailVercode, ...). */
public class VercodeItem extends BaseModel {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String code;

        public String getCode() {
            return code;
        }
    }
}
