package com.brabevik.student.model;

/** Response of ApiService.getUndealcount: how many tasks are still to do. */
public class NeedDoItem extends BaseModel {

    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
