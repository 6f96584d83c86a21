/*
 * Collects the data for submitting a student's homework: student and task ids, task text, view
 * text and picture fields, and a list of picture sources. Every id and size is held as a String,
 * so callers convert numbers themselves. The source list is created empty on first read, so
 * pictures can be appended directly.
 */
package com.brabevik.student.model;

import java.util.ArrayList;
import java.util.List;

public class UploadHomeWorkItem extends BaseModel {
    private String studentId;
    private String taskDetail;
    private String taskId;
    private String view;
    private String viewPicture;
    private String viewSize;

    private List<String> srcList;

    /**
     * The explicit empty constructor matches the implicit default one and keeps a no-argument
     * constructor in place even if other constructors are declared.
     */
    public UploadHomeWorkItem() {

    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getTaskDetail() {
        return taskDetail;
    }

    public void setTaskDetail(String taskDetail) {
        this.taskDetail = taskDetail;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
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

    public String getViewSize() {
        return viewSize;
    }

    public void setViewSize(String viewSize) {
        this.viewSize = viewSize;
    }


    public List<String> getSrcList() {
        // A null list, whether never set or set to null, is replaced by a stored empty ArrayList,
        // so appends through the returned list stay in this object.
        if (this.srcList == null) {
            this.srcList = new ArrayList<String>();
        }
        return srcList;
    }

    public void setSrcList(List<String> srcList) {
        this.srcList = srcList;
    }
}
