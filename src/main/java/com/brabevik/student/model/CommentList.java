/*
 * Gson fills this bean by field name, one DataBean per lesson with the teacher's comment, score
 * and labels. The outer response is not Serializable, but DataBean and its label bean are, so a
 * single lesson entry can be put into an Intent or Bundle on its own.
 */
package com.brabevik.student.model;

import java.io.Serializable;
import java.util.List;

/** Response of ApiService.getCommentList: lessons with the teacher's comment on the student. */
public class CommentList extends BaseModel {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private long taskId;
        private long teacherId;
        private long studentId;
        /**
         * commentDetailId is a String while the other ids are longs; Gson reads a JSON number into
         * it as text.
         */
        private String commentDetailId;
        private String className;
        private String courseTime;
        private String teacherName;
        private String teacherUrl;
        /**
         * A float, so a fractional score such as 4.5 parses here, unlike the int comment in
         * CommentDetail.
         */
        private float comment;
        private String commentInfo;
        private int status;
        private List<CommentStudentLabelsBean> commentStudentLabels;

        public long getTaskId() {
            return taskId;
        }

        public long getTeacherId() {
            return teacherId;
        }

        public long getStudentId() {
            return studentId;
        }

        public String getCommentDetailId() {
            return commentDetailId;
        }

        public String getClassName() {
            return className;
        }

        public String getCourseTime() {
            return courseTime;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherUrl() {
            return teacherUrl;
        }

        public float getComment() {
            return comment;
        }

        public String getCommentInfo() {
            return commentInfo;
        }

        public int getStatus() {
            return status;
        }

        public List<CommentStudentLabelsBean> getCommentStudentLabels() {
            return commentStudentLabels;
        }

        /**
         * Must stay Serializable because its list is a field of the Serializable DataBean;
         * otherwise serializing a DataBean that has labels fails with NotSerializableException.
         */
        public static class CommentStudentLabelsBean implements Serializable {

            private String commentLabel;

            public String getCommentLabel() {
                return commentLabel;
            }
        }
    }
}
