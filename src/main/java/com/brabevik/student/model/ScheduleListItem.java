/*
 * Holds a day's schedule response: an int code and a DataBean with two separate lists, CourseBean
 * lessons and ScheduleBean plans. The two types share id, name, start, end and score fields but
 * are distinct. Callers must handle the lists apart, since nothing here merges or sorts them.
 * Getters only return the stored fields.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getScheduleList: a day's lessons and plans. */
public class ScheduleListItem extends BaseModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Either list is null when absent, so check it before iterating.
         */
        private List<CourseBean> course;
        private List<ScheduleBean> schedule;

        public List<CourseBean> getCourse() {
            return course;
        }

        public List<ScheduleBean> getSchedule() {
            return schedule;
        }

        public static class CourseBean {

            private long id;
            private int type;
            private String name;
            /**
             * Start and end are longs, unlike the text times of other responses, and nothing
             * checks that the end follows the start.
             */
            private long startTime;
            private long endTime;
            /**
             * score is a boxed Integer and may be null when absent, so unboxing it without a check
             * throws a NullPointerException.
             */
            private Integer score;

            public long getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public Integer getScore() {
                return score;
            }
        }

        public static class ScheduleBean {

            private long id;
            private String name;
            private String icon;
            private long startTime;
            private long endTime;
            /**
             * complete is an int that is 0 when absent, while score stays a nullable Integer.
             */
            private int complete;
            private Integer score;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public int getComplete() {
                return complete;
            }

            public Integer getScore() {
                return score;
            }
        }
    }
}
