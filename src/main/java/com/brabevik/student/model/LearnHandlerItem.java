package com.brabevik.student.model;

/** Response of ApiService.doLearnHandler (like, share and similar actions on a record). */
public class LearnHandlerItem extends BaseModel {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
