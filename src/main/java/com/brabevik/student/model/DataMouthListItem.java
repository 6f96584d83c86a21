/*
 * Models one month of study statistics in the same three layers as the all-time response:
 * DataBeanX pairs StatistsBean totals with a list of ListBean days, and each day lists DataBean
 * entries. Getters return the stored values unchanged, so absent objects read as null and absent
 * numbers as 0.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getMonthStudyList: a month's study totals and the study done per day. */
public class DataMouthListItem extends BaseModel {

    private int code;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * statists and list are filled independently; check each for null before use.
         */
        private StatistsBean statists;
        private List<ListBean> list;

        public StatistsBean getStatists() {
            return statists;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class StatistsBean {

            private int taskCnt;
            private int courseCnt;
            private int minute;
            private int subject;

            public int getTaskCnt() {
                return taskCnt;
            }

            public int getCourseCnt() {
                return courseCnt;
            }

            public int getMinute() {
                return minute;
            }

            public int getSubject() {
                return subject;
            }
        }

        public static class ListBean {

            /**
             * date is held as a long, so formatting it as a day is up to the caller.
             */
            private long date;
            private int taskCnt;
            private int minute;
            /**
             * Returned as the stored list, so edits made by a caller change this response.
             */
            private List<DataBean> data;

            public long getDate() {
                return date;
            }

            public int getTaskCnt() {
                return taskCnt;
            }

            public int getMinute() {
                return minute;
            }

            public List<DataBean> getData() {
                return data;
            }

            /**
             * Unlike the per-day entry of DataAllListItem, each entry here carries a type string
             * beside its count and minutes, which lets a day be split by kind.
             */
            public static class DataBean {

                private String type;
                private int cnt;
                private int minute;

                public String getType() {
                    return type;
                }

                public int getCnt() {
                    return cnt;
                }

                public int getMinute() {
                    return minute;
                }
            }
        }
    }
}
