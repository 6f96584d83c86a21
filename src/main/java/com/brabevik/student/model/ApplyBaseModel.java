/*
 * Holds the server's code, message and data for an account request, filled by Gson from the JSON
 * by field name.
 */
package com.brabevik.student.model;

/** Response of ApiService.doApplyAccount (the account request form). */
public class ApplyBaseModel extends BaseModel {

    private int code;
    private String message;
    private ApplyCountModel data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ApplyCountModel getData() {
        return data;
    }
}
