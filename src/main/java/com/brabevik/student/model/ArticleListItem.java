/*
 * Gson fills this bean by field name from JSON nested three levels deep: data holds the subject
 * groups in articleSubjectVos, and each group has a name and its articles in newsInfoVos. Any
 * level left out of the JSON is null, so a reader walking down from data checks each step.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getArticleList: articles grouped by subject. */
public class ArticleListItem extends BaseModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ArticleSubjectVosBean> articleSubjectVos;

        public List<ArticleSubjectVosBean> getArticleSubjectVos() {
            return articleSubjectVos;
        }

        public static class ArticleSubjectVosBean {

            /**
             * Gson keeps the JSON array order, so groups and their articles appear in the order
             * the server sent them.
             */
            private String articleSubjectName;
            private List<NewsInfoVosBean> newsInfoVos;

            public String getArticleSubjectName() {
                return articleSubjectName;
            }

            public List<NewsInfoVosBean> getNewsInfoVos() {
                return newsInfoVos;
            }

            public static class NewsInfoVosBean {

                /**
                 * Each article carries a long id and image and label lists that may be null.
                 */
                private long id;
                private String title;
                private String remark;
                private List<String> imgUrls;
                private List<String> label;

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
            }
        }
    }
}
