/*
 * A plain bean filled through its setters before the bind request is sent. The getters return what
 * was set, and any field never set stays 0 or null.
 */
package com.brabevik.student.model;

/** One entry of the bind request that ChooseIdentityActivity sends: a student and the parent's relationship to it. */
public class BindStudentItem {

    /**
     * A long, like studentId in BindStudentList.DataBean, so an id read from that list can be
     * copied in without narrowing.
     */
    private long studentId;
    private int type;
    private int bindStatus;
    private long parentId;
    private String relationship;

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }
}
