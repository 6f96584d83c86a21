/*
 * Holds the school-notice response as a status code and a list of DataBean entries. Nothing here
 * writes the fields, so each getter returns null or 0 until the object is filled from a response.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getSchoolRemindList: notices from the school. */
public class SchoolRemind extends BaseModel {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String name;
        private String summary;
        private String pic;
        private String src;
        /**
         * dateTime is kept as text; nothing here parses it or checks its format.
         */
        private String dateTime;

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getSummary() {
            return summary;
        }

        public String getPic() {
            return pic;
        }

        public String getSrc() {
            return src;
        }

        public String getDateTime() {
            return dateTime;
        }
    }
}
