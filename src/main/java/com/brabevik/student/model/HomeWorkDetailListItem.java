/*
 * Carries a teacher's homework comment: data gives comment and commentInfo text plus a list of
 * label entries, each holding only an int labelGrade. Absent text reads as null and an absent
 * grade as 0.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getHomeWorkDetailList: the teacher's comment on one homework. */
public class HomeWorkDetailListItem extends BaseModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String comment;
        private String commentInfo;
        /**
         * This may be null or empty, so check it before iterating.
         */
        private List<CommentTaskLabelsBean> commentTaskLabels;

        public String getComment() {
            return comment;
        }

        public String getCommentInfo() {
            return commentInfo;
        }

        public List<CommentTaskLabelsBean> getCommentTaskLabels() {
            return commentTaskLabels;
        }

        public static class CommentTaskLabelsBean {

            private int labelGrade;

            public int getLabelGrade() {
                return labelGrade;
            }
        }
    }
}
