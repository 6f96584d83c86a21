package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getTags: the push tags of the user. */
public class Tags extends BaseModel {

    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
