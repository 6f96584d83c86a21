/*
 * Stores banner pictures as a flat list of DataBean entries, each pairing imgUrl with linkUrl,
 * instead of the nested groups used by FindSchoolLoopItem.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getLoopList: the banner pictures of the article finder. */
public class FindYzLoopItem extends BaseModel {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String imgUrl;
        private String linkUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
