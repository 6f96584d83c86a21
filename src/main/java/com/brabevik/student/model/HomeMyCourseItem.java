/*
 * Lists the student's courses as a status code plus a list of DataBean entries with an id, a type,
 * a name, a status, hour counts and a student count. Every numeric field reads 0 when absent.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getMyCourseList: the student's courses with their progress. */
public class HomeMyCourseItem extends BaseModel {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private long id;
        private int type;
        private String name;
        private int status;
        /**
         * courseHour and finishHour are separate ints. If a caller divides them it must cast
         * first, because in Java the int division 3 / 12 gives 0 while 3.0 / 12 gives 0.25. A
         * courseHour of 0 must also be guarded.
         */
        private int courseHour;
        private int finishHour;
        private int recentDay;
        private int stuNum;

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public int getCourseHour() {
            return courseHour;
        }

        public int getFinishHour() {
            return finishHour;
        }

        public int getRecentDay() {
            return recentDay;
        }

        public int getStuNum() {
            return stuNum;
        }
    }
}
