/*
 * Carries the detail of one course: an int code and a DataBean with names, dates, counts, an alarm
 * offset, progress values and a list of RulesBean time slots. Each slot pairs a week number with a
 * start and an end time. The outer class and both nested classes declare Serializable, so the
 * detail can be handed on as one serialized object. Nothing here computes or checks values;
 * getters return fields as stored.
 */
package com.brabevik.student.model;

import java.io.Serializable;
import java.util.List;

/** Response of ApiService.getCourseDetailInfo: one self-made course with its weekly times. */
public class MyCourseDetailItem extends BaseModel implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private long id;
        private String name;
        private String subjectId;
        private String subjectName;
        private String className;
        private String teacherName;
        private String schoolName;
        private String registerTime;
        /**
         * startDate and endDate are longs while registerTime is a String, so the two kinds of date
         * need different handling; the longs read 0 when absent.
         */
        private long startDate;
        private long endDate;
        /**
         * courseCnt, castCnt, alarmMinute and repeat are primitives that default to 0, and nothing
         * here checks how they relate.
         */
        private int courseCnt;
        private int castCnt;
        private int alarmMinute;
        private int repeat;
        /**
         * percent, finish, total and remian are all text, so any numeric comparison needs parsing,
         * and each is null when absent. MySCourseDetailItem keeps its percent as a double instead.
         */
        private String percent;
        private String finish;
        private String total;
        private String remian;
        private int showStatus;
        /**
         * rules is null when absent; each RulesBean entry is one time slot.
         */
        private List<RulesBean> rules;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getClassName() {
            return className;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public long getStartDate() {
            return startDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public int getCourseCnt() {
            return courseCnt;
        }

        public int getCastCnt() {
            return castCnt;
        }

        public int getAlarmMinute() {
            return alarmMinute;
        }

        public int getRepeat() {
            return repeat;
        }

        public String getPercent() {
            return percent;
        }

        public String getFinish() {
            return finish;
        }

        public String getTotal() {
            return total;
        }

        public String getRemian() {
            return remian;
        }

        public int getShowStatus() {
            return showStatus;
        }

        public List<RulesBean> getRules() {
            return rules;
        }

        public static class RulesBean implements Serializable {

            private int week;
            /**
             * Times are stored as text exactly as received; no format is enforced here.
             */
            private String startTime;
            private String endTime;

            public int getWeek() {
                return week;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
