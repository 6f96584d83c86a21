/*
 * Models a homework response: a status code, a message and a list of task detail records. Each
 * record has task text and pictures, the student's view text and pictures, and a nested comment
 * with graded labels. Every class here implements Serializable, so an instance can go through Java
 * serialization as one object graph. Each list getter creates and stores an empty ArrayList when
 * its field is null; commentTaskVo gets no such default.
 */
package com.brabevik.student.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable covers this class's own fields; if BaseModel is not Serializable, Java skips its
 * fields and needs an accessible no-arg BaseModel constructor when reading the object back.
 */
public class HomeWorkDetail extends BaseModel implements Serializable {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {

        if (this.data == null) {
            this.data = new ArrayList<DataBean>();
        }

        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Nested classes implement Serializable too, since a non-serializable object reachable from a
     * serialized field makes writeObject throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String taskDetail;
        private long taskDetailId;
        private String finishTime;
        private int commentStatus;
        /**
         * The comment is a String here, while commentInfo below is an Object; CommentTaskVoBean
         * has its own comment and commentInfo Strings.
         */
        private String comment;

        private String commentTime;
        private String view;
        private String viewPicture;
        private List<String> stuPicList;
        /**
         * An Object field serializes only if its runtime value does, such as a String or a boxed
         * number; null always passes.
         */
        private Object viewSize;
        private String shareUrl;
        private List<String> taskPicList;
        private CommentTaskVoBean commentTaskVo;
        /**
         * Same rule as viewSize: the value stored here must be serializable for the record to
         * serialize.
         */
        private Object commentInfo;

        public String getTaskDetail() {
            return taskDetail;
        }

        public void setTaskDetail(String taskDetail) {
            this.taskDetail = taskDetail;
        }

        public long getTaskDetailId() {
            return taskDetailId;
        }

        public void setTaskDetailId(long taskDetailId) {
            this.taskDetailId = taskDetailId;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public int getCommentStatus() {
            return commentStatus;
        }

        public void setCommentStatus(int commentStatus) {
            this.commentStatus = commentStatus;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public Object getCommentInfo() {
            return commentInfo;
        }

        public void setCommentInfo(Object commentInfo) {
            this.commentInfo = commentInfo;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public String getView() {
            return view;
        }

        public void setView(String view) {
            this.view = view;
        }

        public String getViewPicture() {
            return viewPicture;
        }

        public void setViewPicture(String viewPicture) {
            this.viewPicture = viewPicture;
        }

        public Object getViewSize() {
            return viewSize;
        }

        public void setViewSize(Object viewSize) {
            this.viewSize = viewSize;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public CommentTaskVoBean getCommentTaskVo() {
            return commentTaskVo;
        }

        public void setCommentTaskVo(CommentTaskVoBean commentTaskVo) {
            this.commentTaskVo = commentTaskVo;
        }


        /**
         * The ArrayList created here is serializable, so an empty list survives a serialization
         * round trip.
         */
        public List<String> getTaskPicList() {

            if (this.taskPicList == null) {
                this.taskPicList = new ArrayList<String>();
            }

            return taskPicList;
        }

        public void setTaskPicList(List<String> taskPicList) {
            this.taskPicList = taskPicList;
        }

        public List<String> getStuPicList() {

            if (this.stuPicList == null) {
                this.stuPicList = new ArrayList<String>();
            }

            return stuPicList;
        }

        public void setStuPicList(List<String> stuPicList) {
            this.stuPicList = stuPicList;
        }

        /**
         * The comment attached to a record: text, extra info and a list of graded labels, all
         * serializable.
         */
        public static class CommentTaskVoBean implements Serializable {

            private String comment;
            private List<CommentTaskLabelsBean> commentTaskLabels;

            private String commentInfo;

            public String getCommentInfo() {
                return commentInfo;
            }

            public void setCommentInfo(String commentInfo) {
                this.commentInfo = commentInfo;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public List<CommentTaskLabelsBean> getCommentTaskLabels() {

                if (this.commentTaskLabels == null) {
                    this.commentTaskLabels = new ArrayList<CommentTaskLabelsBean>();
                }

                return commentTaskLabels;
            }

            public void setCommentTaskLabels(List<CommentTaskLabelsBean> commentTaskLabels) {
                this.commentTaskLabels = commentTaskLabels;
            }

            public static class CommentTaskLabelsBean implements Serializable {

                private String commentLabel;
                /**
                 * The label id is an int here, while the label bean in CommentUpload uses a long.
                 */
                private int commentLabelId;
                /**
                 * The grade defaults to 0 when unset; no range is enforced.
                 */
                private int labelGrade;

                public String getCommentLabel() {
                    return commentLabel;
                }

                public void setCommentLabel(String commentLabel) {
                    this.commentLabel = commentLabel;
                }

                public int getCommentLabelId() {
                    return commentLabelId;
                }

                public void setCommentLabelId(int commentLabelId) {
                    this.commentLabelId = commentLabelId;
                }

                public int getLabelGrade() {
                    return labelGrade;
                }

                public void setLabelGrade(int labelGrade) {
                    this.labelGrade = labelGrade;
                }
            }
        }
    }
}
