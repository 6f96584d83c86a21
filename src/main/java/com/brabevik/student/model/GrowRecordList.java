/*
 * Carries the teachers' growth records as a status code plus a list of DataBean entries, one per
 * record. Each entry holds the teacher, school, content, photos, a view text with its picture, and
 * an update time. Fields have getters only, so they stay null or 0 unless filled from outside the
 * class.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getGrowthRecordList: the teachers' growth records of the student. */
public class GrowRecordList extends BaseModel {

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
        private long teacherId;
        private String teacherName;
        private String teacherPhoto;
        private String schoolName;
        private String content;
        /**
         * photo holds several picture addresses as a list, while viewPhoto is a single string.
         * Check photo for null and for emptiness before indexing into it.
         */
        private List<String> photo;
        private String view;
        private String viewPhoto;
        /**
         * updateTime is a long number, not text, so the caller chooses how to format it.
         */
        private long updateTime;

        public long getId() {
            return id;
        }

        public long getTeacherId() {
            return teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherPhoto() {
            return teacherPhoto;
        }

        public String getSchoolName() {
            return schoolName;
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

        public static class StudentGrowCommentsBean {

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
