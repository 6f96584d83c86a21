/*
 * Holds a homework response as read-only data: an int status code, then a DataBean with three
 * counters and a list of task entries for each lesson. Nothing here computes the counters or
 * checks them against each other or against the list length. The fields are private and never
 * assigned in these classes, so they are filled only from outside, and each getter returns its
 * field unchanged.
 */
package com.brabevik.student.model;

import java.io.Serializable;
import java.util.List;

/** Response of ApiService.getHomeWorkList: the homework counts and the homework of each lesson. */
public class HomeWorkList extends BaseModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int sum;
        private int complete;
        private int unfinished;
        private List<CourseTaskVosBean> courseTaskVos;

        public int getSum() {
            return sum;
        }

        public int getComplete() {
            return complete;
        }

        public int getUnfinished() {
            return unfinished;
        }

        public List<CourseTaskVosBean> getCourseTaskVos() {
            return courseTaskVos;
        }

        /**
         * Only this innermost type declares Serializable. DataBean does not, so a single task
         * entry can go through Java serialization on its own but the holder of the list cannot.
         */
        public static class CourseTaskVosBean implements Serializable {

            private String taskId;
            private String courseName;
            private String classTime;
            private String week;
            private String takeInfo;
            /**
             * status is a primitive, so it reads 0 when the response leaves it out; no value is
             * given a meaning here.
             */
            private int status;

            public String getTaskId() {
                return taskId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getClassTime() {
                return classTime;
            }

            public String getWeek() {
                return week;
            }

            public String getTakeInfo() {
                return takeInfo;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
