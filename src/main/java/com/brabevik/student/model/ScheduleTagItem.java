/*
 * Holds an int code and a list of DataBean tags, each with a long id, a name and an icon string.
 * Getters return them unchanged, and the list is null when absent.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getScheduleList(stuId): the tags a plan can have. */
public class ScheduleTagItem extends BaseModel {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private long id;
        private String name;
        private String icon;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
