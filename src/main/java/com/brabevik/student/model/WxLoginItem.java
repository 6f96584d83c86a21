/*
 * Holds the WeChat sign-in reply as a status code, a message and one DataBean with the user's id,
 * name, uuid, token, picture address and a list of StudentDetailBean entries. Every field is
 * read-only and keeps its default null or 0 until a response fills it.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.doWXLogin: the session of a WeChat sign-in. */
public class WxLoginItem extends BaseModel {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * userId is a long, while the student ids below are strings.
         */
        private long userId;
        private String userName;
        private String uuid;
        private String token;
        private String pic;
        /**
         * studentDetail has no default and may be null. Each entry carries studentId and type as
         * strings, the same shapes as in StudentListInfo.DataBean.
         */
        private List<StudentDetailBean> studentDetail;

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUuid() {
            return uuid;
        }

        public String getToken() {
            return token;
        }

        public String getPic() {
            return pic;
        }

        public List<StudentDetailBean> getStudentDetail() {
            return studentDetail;
        }

        public static class StudentDetailBean {

            private String studentId;
            private String name;
            private String src;
            private String type;

            public String getStudentId() {
                return studentId;
            }

            public String getName() {
                return name;
            }

            public String getSrc() {
                return src;
            }

            public String getType() {
                return type;
            }
        }
    }
}
