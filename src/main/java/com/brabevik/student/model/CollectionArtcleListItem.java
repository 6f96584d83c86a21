/*
 * Gson fills this bean from the collected-article JSON by field name, one DataBean per article;
 * the data list is null if the response has no data key.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getCollectionArtcleList: the articles the user collected. */
public class CollectionArtcleListItem extends BaseModel {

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
        private String title;
        private String remark;
        private List<String> imgUrls;
        /**
         * A list of Integer, so a JSON null inside the array becomes a null element, which throws
         * NullPointerException if unboxed to int.
         */
        private List<Integer> bizType;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getRemark() {
            return remark;
        }

        public List<String> getImgUrls() {
            return imgUrls;
        }

        public List<Integer> getBizType() {
            return bizType;
        }
    }
}
