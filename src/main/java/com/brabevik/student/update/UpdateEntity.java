package com.brabevik.student.update;

import com.brabevik.student.model.BaseModel;

/**
 * Response of ApiService.getVersion: the newest published version of the app.
 */
public class UpdateEntity extends BaseModel {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Compared with the installed versionCode.
         */
        private int versionCode;
        private String versionName;
        /**
         * What is new, shown in the update dialog.
         */
        private String content;
        /**
         * The APK's address.
         */
        private String downloadUrl;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getContent() {
            return content;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
