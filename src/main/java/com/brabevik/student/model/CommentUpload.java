/*
 * Holds one comment about a task, linking a task, a teacher and a student by numeric id, with a
 * list of label entries from the nested bean. Values go in through plain setters. Only the
 * label-list getter does extra work: it creates an empty list on demand, so callers can add labels
 * without a null check.
 */
package com.brabevik.student.model;

import java.util.ArrayList;
import java.util.List;

public class CommentUpload {

    private long taskId;
    private long teacherId;
    private long studentId;
    /**
     * A numeric value held as an int, while the free text is kept apart in comentInfo.
     */
    private int comment;
    private String comentInfo;
    private int anonymous;
    private List<CommentTeacherLabelsBean> commentTeacherLabels;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public String getComentInfo() {
        return comentInfo;
    }

    public void setComentInfo(String comentInfo) {
        this.comentInfo = comentInfo;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public List<CommentTeacherLabelsBean> getCommentTeacherLabels() {

        // A null list, whether never set or cleared through the setter, is replaced by a new empty
        // ArrayList and stored, so adds made through the returned list stay in this object.
        if (this.commentTeacherLabels == null) {

            this.commentTeacherLabels = new ArrayList<CommentTeacherLabelsBean>();
        }
        return commentTeacherLabels;
    }

    public void setCommentTeacherLabels(List<CommentTeacherLabelsBean> commentTeacherLabels) {
        this.commentTeacherLabels = commentTeacherLabels;
    }

    /**
     * One label attached to the comment: its display text plus a long id, which defaults to 0 when
     * unset.
     */
    public static class CommentTeacherLabelsBean {
        private String commentLabel;

        private long commentLabelId;

        public String getCommentLabel() {
            return commentLabel;
        }

        public void setCommentLabel(String commentLabel) {
            this.commentLabel = commentLabel;
        }

        public long getCommentLabelId() {
            return commentLabelId;
        }

        public void setCommentLabelId(long commentLabelId) {
            this.commentLabelId = commentLabelId;
        }
    }
}
