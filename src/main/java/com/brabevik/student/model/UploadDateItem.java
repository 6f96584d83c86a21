/*
 * Collects a study plan's fields for one request body. Getters exist for the text, dates, times
 * and tag, while the alarm and repeat settings are write-only. Unlike UploadCourseInfo it does not
 * implement Serializable, so it cannot be passed as a Serializable extra.
 */
package com.brabevik.student.model;

/** Request body of a study plan (ApiService.uploadDatePlan). */
public class UploadDateItem {

    /**
     * id is a String, unlike the long id of UploadCourseInfo, so it can also be left null.
     */
    private String id;
    private long stuId;
    private String them;
    private String target;
    private long tagId;
    private long startDate;
    private long endDate;
    /**
     * startTime and endTime are free strings next to the long startDate and endDate; none of them
     * is parsed or range-checked here.
     */
    private String startTime;
    private String endTime;
    private int alarmMinute;
    private int periodType;
    private int intervalType;
    private int intervalLen;
    /**
     * weeks is a single String rather than a list, so how its days are joined is up to whoever
     * calls setWeeks.
     */
    private String weeks;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStuId(long stuId) {
        this.stuId = stuId;
    }

    public String getThem() {
        return them;
    }

    public void setThem(String them) {
        this.them = them;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public void setIntervalType(int intervalType) {
        this.intervalType = intervalType;
    }

    public void setIntervalLen(int intervalLen) {
        this.intervalLen = intervalLen;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }
}
