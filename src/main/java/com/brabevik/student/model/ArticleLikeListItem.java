/*
 * Gson fills this bean from the article list JSON by field name. The page of articles sits two
 * levels down, at data.info, so a caller must check data before reading info.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getArticleLikeList: a page of articles (search results, the article finder's list). */
public class ArticleLikeListItem extends BaseModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {

            private long id;
            private String title;
            private String remark;
            /**
             * imgUrls, label and bizType stay null when the JSON omits them, while an empty JSON
             * array gives an empty list rather than null.
             */
            private List<String> imgUrls;
            private List<String> label;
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

            public List<String> getLabel() {
                return label;
            }

            public List<Integer> getBizType() {
                return bizType;
            }
        }
    }
}
