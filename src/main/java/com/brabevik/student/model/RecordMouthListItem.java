package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getRecordMonthList: a month's attendance totals and lessons. */
public class RecordMouthListItem extends BaseModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private StatistsBean statists;
        private List<ListBean> list;

        public StatistsBean getStatists() {
            return statists;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class StatistsBean {

            private String hour;
            private String finish;
            private String leav;
            private String absence;

            public String getHour() {
                return hour;
            }

            public String getFinish() {
                return finish;
            }

            public String getLeav() {
                return leav;
            }

            public String getAbsence() {
                return absence;
            }
        }

        public static class ListBean {

            private String date;
            private int week;
            private String startTime;
            private String endTime;
            private String hour;
            private String className;
            private String teacherName;

            public String getDate() {
                return date;
            }

            public int getWeek() {
                return week;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getHour() {
                return hour;
            }

            public String getClassName() {
                return className;
            }

            public String getTeacherName() {
                return teacherName;
            }
        }
    }
}
