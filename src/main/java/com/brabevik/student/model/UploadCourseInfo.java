/*
 * Collects the fields of a course being created or edited and sends them as one request body. It
 * is Serializable together with CourseRuleBean, so the object can travel in an Intent or Bundle.
 * Most fields are write-only; only name, the date range, alarmMinute and courseRule can be read
 * back.
 */
package com.brabevik.student.model;

import java.io.Serializable;
import java.util.List;

/** Request body of a self-made course (ApiService.uploadCourseInfo), filled in over the edit screens. */
public class UploadCourseInfo implements Serializable {

    /**
     * Primitive fields cannot be null, so an id, count or time that was never set reads as 0.
     */
    private long id;
    private long stuId;
    private long subjectId;
    private String name;
    private String className;
    private String teacherName;
    private String schoolName;
    /**
     * registerTime, startDate and endDate are longs, and nothing here checks that startDate comes
     * before endDate.
     */
    private long registerTime;
    private long startDate;
    private long endDate;
    private int courseCnt;
    private int castCnt;
    private int alarmMinute;
    private int isRepeat;
    private List<CourseRuleBean> courseRule;

    public void setId(long id) {
        this.id = id;
    }

    public void setStuId(long stuId) {
        this.stuId = stuId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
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

    public void setCourseCnt(int courseCnt) {
        this.courseCnt = courseCnt;
    }

    public void setCastCnt(int castCnt) {
        this.castCnt = castCnt;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public void setIsRepeat(int isRepeat) {
        this.isRepeat = isRepeat;
    }

    public List<CourseRuleBean> getCourseRule() {
        return courseRule;
    }

    /**
     * The caller's list is stored itself, so later changes to that list show up in this object.
     */
    public void setCourseRule(List<CourseRuleBean> courseRule) {
        this.courseRule = courseRule;
    }

    /**
     * week is an int and startTime and endTime are strings, and none of them is validated here.
     * The class must stay Serializable, because Java serialization of the outer object throws
     * NotSerializableException for any element of a non-empty courseRule that is not.
     */
    public static class CourseRuleBean implements Serializable {

        private int week;
        private String startTime;
        private String endTime;

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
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
    }
}
