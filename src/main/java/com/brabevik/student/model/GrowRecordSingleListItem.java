/*
 * Carries one growth record and its comments: data holds the record's teacher, content, photos and
 * update time, and studentGrowCommentVos lists each comment as a reviewer name and its text.
 * Unlike GrowRecordList, data is one object rather than a list, and it has no school or teacherId.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getCommentList(studentGrowId): one growth record with its comments. */
public class GrowRecordSingleListItem extends BaseModel {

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
        private String teacherName;
        private String teacherPhoto;
        private String content;
        /**
         * Returned as the stored list. It is null when absent, so check it before reading its
         * size.
         */
        private List<String> photo;
        private String view;
        private String viewPhoto;
        /**
         * updateTime is a long number rather than text, so formatting it is left to the caller.
         */
        private long updateTime;
        /**
         * This may be null or empty when there are no comments; handling both cases before
         * iterating avoids a NullPointerException.
         */
        private List<StudentGrowCommentVosBean> studentGrowCommentVos;

        public long getId() {
            return id;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherPhoto() {
            return teacherPhoto;
        }

        public String getContent() {
            return content;
        }

        public List<String> getPhoto() {
            return photo;
        }

        public String getView() {
            return view;
        }

        public String getViewPhoto() {
            return viewPhoto;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public List<StudentGrowCommentVosBean> getStudentGrowCommentVos() {
            return studentGrowCommentVos;
        }

        public static class StudentGrowCommentVosBean {

            private String reviewerName;
            private String commentContent;

            public String getReviewerName() {
                return reviewerName;
            }

            public String getCommentContent() {
                return commentContent;
            }
        }
    }
}
