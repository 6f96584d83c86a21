/*
 * Gson maps the article detail JSON onto this bean by field name; data is one object, not a list,
 * and stays null if the response has no data key.
 */
package com.brabevik.student.model;

/** Response of ApiService.getArtcleDetailInfo: one article with the reader's like and collect flags. */
public class ArtcleDetailInfoItem extends BaseModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private long id;
        private String title;
        private String remark;
        private String articleShareUrl;
        private int pageviews;
        private int likes;
        /**
         * ifLike and ifCollect are ints, so the server must send numbers for them; a JSON true or
         * false makes Gson throw JsonSyntaxException for the whole response.
         */
        private int ifLike;
        private int ifCollect;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getRemark() {
            return remark;
        }

        public String getArticleShareUrl() {
            return articleShareUrl;
        }

        public int getPageviews() {
            return pageviews;
        }

        public int getLikes() {
            return likes;
        }

        public int getIfLike() {
            return ifLike;
        }

        public int getIfCollect() {
            return ifCollect;
        }
    }
}
