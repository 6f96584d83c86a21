/*
 * Holds the start-picture response as a status code and one Detail with an image address, a link
 * address and an int version. The fields have getters only, so Detail stays null until a response
 * fills it.
 */
package com.brabevik.student.model;

/** Response of ApiService.getSplashInfo: the school's start picture. */
public class SplashInfo extends BaseModel {

    private int code;
    private Detail data;

    public int getCode() {
        return code;
    }

    public Detail getData() {
        return data;
    }

    public static class Detail {

        private String img;
        private String url;
        private int version;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public int getVersion() {
            return version;
        }
    }
}
