package com.brabevik.student.demo;

import com.brabevik.student.model.BaseModel;

/** Response of the demo screens' calls (ApiService.getData, getData1) and of other plain requests. */
public class DemoModel extends BaseModel {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
