/*
 * Gson fills this bean by field name with a list of subject entries. Unlike the other response
 * beans, DataBean has setters for id, name and isSelect, so the app can also build or change
 * entries itself.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getChooseCourseList: the subjects a course or plan can be filed under. */
public class ChooseCourseListItem extends BaseModel {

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
        private String iconSelect;
        /**
         * isSelect can be changed after parsing through setIsSelect; icon and iconSelect are two
         * separate strings, read as given.
         */
        private int isSelect;
        /**
         * stuId is a String while the ids here are longs; Gson reads a JSON number into it as
         * text.
         */
        private String stuId;
        private int type;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public String getIconSelect() {
            return iconSelect;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        public String getStuId() {
            return stuId;
        }

        public int getType() {
            return type;
        }
    }
}
