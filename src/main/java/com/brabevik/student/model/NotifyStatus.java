package com.brabevik.student.model;

/** Response of ApiService.queryJPushStatus: whether push notices are on. */
public class NotifyStatus extends BaseModel {

    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
