/*
 * Carries a profile-and-totals response: an int code and a DataBean with a course number and an
 * authority flag. It also holds a UserInfoBean with name, avatar and school id, and a StatistsBean
 * with task, course and minute counts. Every nested type declares Serializable, so the response
 * can be passed on as one serialized object. Getters only return the stored fields.
 */
package com.brabevik.student.model;

import java.io.Serializable;

/** Response of ApiService.getMyselfInfo and getMineInfo: the user, the student's study totals and course count. */
public class MySelfItem extends BaseModel implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * courseNum here and courseCnt in StatistsBean are separate fields, and nothing keeps them
         * equal.
         */
        private int courseNum;
        private int integerAuthority;
        private UserInfoBean userInfo;
        /**
         * userInfo and statists are nested objects that are null when absent, so check them before
         * reading their fields.
         */
        private StatistsBean statists;

        public int getCourseNum() {
            return courseNum;
        }

        public int getIntegerAuthority() {
            return integerAuthority;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public StatistsBean getStatists() {
            return statists;
        }

        public static class UserInfoBean implements Serializable {

            private String name;
            private String avatar;
            private String schoolId;

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getSchoolId() {
                return schoolId;
            }
        }

        public static class StatistsBean implements Serializable {

            private int taskCnt;
            private int courseCnt;
            /**
             * minute is an int that is 0 when absent; no unit conversion happens here.
             */
            private int minute;

            public int getTaskCnt() {
                return taskCnt;
            }

            public int getCourseCnt() {
                return courseCnt;
            }

            public int getMinute() {
                return minute;
            }
        }
    }
}
