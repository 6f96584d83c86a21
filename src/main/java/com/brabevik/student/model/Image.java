package com.brabevik.student.model;

/** Response of ApiService.uploadImage: where the uploaded file was stored. */
public class Image extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String path;

        public String getPath() {
            return path;
        }
    }
}
