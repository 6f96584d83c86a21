/*
 * Carries a login response: a status code and message, then a DataBean with the user's identity,
 * session strings, a new-user flag and two student lists. The outer class and its nested types all
 * declare Serializable. The whole result can then be kept or passed as one serialized object,
 * provided every list element type is serializable too. Values are only read through getters;
 * nothing here checks them or derives anything from them.
 */
package com.brabevik.student.model;

import java.io.Serializable;
import java.util.List;

/** Response of ApiService.login and noPasswordLogin: the session and the user's students. */
public class LoginItem extends BaseModel implements Serializable {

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

    public static class DataBean implements Serializable {

        /**
         * userId is a long, unlike the String ids in StudentDetailBean; it reads 0 when absent.
         */
        private long userId;
        private String userName;
        private String uuid;
        private String token;
        private String pic;
        /**
         * ifNewUser is an int flag that is 0 when absent; this class gives none of its values a
         * meaning.
         */
        private int ifNewUser;
        private List<StudentDetailBean> studentDetail;
        /**
         * This list reuses the element type of BindStudentList instead of a nested type, so its
         * shape follows that class and changes with it.
         */
        private List<BindStudentList.DataBean> studentBinds;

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

        public int getIfNewUser() {
            return ifNewUser;
        }

        public List<StudentDetailBean> getStudentDetail() {
            return studentDetail;
        }

        public List<BindStudentList.DataBean> getStudentBinds() {
            return studentBinds;
        }

        public static class StudentDetailBean implements Serializable {

            private String studentId;
            private String name;
            private String src;
            private String type;
            private String schoolId;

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

            public String getSchoolId() {
                return schoolId;
            }
        }
    }
}
