package com.brabevik.student.model;

/** Response of ApiService.getIncreaseOfEfficiency: the change in study efficiency. */
public class IncreaseItem extends BaseModel {

    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
