package com.brabevik.student.model;

/** Response of ApiService.uploadStudentInfo (binding students to the parent). */
public class BindStudentInfo extends BaseModel {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
