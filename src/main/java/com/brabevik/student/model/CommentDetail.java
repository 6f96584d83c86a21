/*
 * Gson fills this bean by field name; the labels attached to the comment arrive as a list of
 * objects holding one string each.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getCommentTeacherDetail: the comment the student gave a teacher for one lesson. */
public class CommentDetail extends BaseModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so a fractional JSON value such as 4.5 fails to parse; CommentList reads its
         * comment as a float instead.
         */
        private int comment;
        private String commentInfo;
        private List<CommentTeacherLabelsBean> commentTeacherLabels;

        public int getComment() {
            return comment;
        }

        public String getCommentInfo() {
            return commentInfo;
        }

        public List<CommentTeacherLabelsBean> getCommentTeacherLabels() {
            return commentTeacherLabels;
        }

        public static class CommentTeacherLabelsBean {

            private String commentLabel;

            public String getCommentLabel() {
                return commentLabel;
            }
        }
    }
}
