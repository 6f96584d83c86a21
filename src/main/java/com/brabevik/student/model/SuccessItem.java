package com.brabevik.student.model;

/** The plain answer of the calls that only report success: code, message and an optional text value. */
public class SuccessItem extends BaseModel {

    private int code;
    private String msg;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
