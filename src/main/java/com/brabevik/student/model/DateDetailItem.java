/*
 * Gives the edit screen every value of one plan: id, them, target, tag, a date range, a time range
 * and alarm minutes. Both the response and its DataBean implement Serializable, so the whole
 * object can be written out with Java serialization. Neither declares a serialVersionUID, so Java
 * derives one from the class structure, and adding or removing fields changes it.
 */
package com.brabevik.student.model;

import java.io.Serializable;

/** Response of ApiService.getScheduleEditDetail: a study plan as the edit screen fills it in. */
public class DateDetailItem extends BaseModel implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * This must stay Serializable because it is a field of the Serializable outer class. If data
     * held an object that is not serializable, serializing the outer object would throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String them;
        private String target;
        private int tagId;
        private String tagName;
        /**
         * Dates are long numbers while startTime and endTime are text. The day and the time of day
         * therefore come in different forms, and the caller must combine them.
         */
        private long startDate;
        private long endDate;
        private String startTime;
        private String endTime;
        private int alarmMinute;

        public String getId() {
            return id;
        }

        public String getThem() {
            return them;
        }

        public String getTarget() {
            return target;
        }

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public long getStartDate() {
            return startDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getAlarmMinute() {
            return alarmMinute;
        }
    }
}
