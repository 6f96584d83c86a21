/*
 * Carries the read-only view of a plan: data gives them, target and the start and end times, all
 * as text. Unlike DateDetailItem it has no id, tag, dates or alarm, and it is not Serializable.
 */
package com.brabevik.student.model;

/** Response of ApiService.getScheduleDetail: one study plan as DateDetailActivity shows it. */
public class DatePlanDetailItem extends BaseModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String them;
        private String target;
        private String startTime;
        private String endTime;

        public String getThem() {
            return them;
        }

        public String getTarget() {
            return target;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
