package com.brabevik.student.model;

/** Response of ApiService.getCourseInfo (one subject); the caller only checks that data is present. */
public class CourseInfoItem extends BaseModel {

    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
