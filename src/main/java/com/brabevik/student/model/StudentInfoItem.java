/*
 * Wraps the student-profile response in a status code and one DataBean, which groups a
 * StudentInfoBean, a SchoolInfoBean and two lists, one of CoursesBean and one of CertificatesBean.
 * Every nested type is static and read-only: nothing here sets a field, so each value stays null
 * or 0 until the object is filled from a response. The getters hand back the stored objects and
 * lists themselves, so a change made through a returned list is seen by every later reader.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getStudentInfo: a student's profile, school, courses and certificates. */
public class StudentInfoItem extends BaseModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private StudentInfoBean studentInfo;
        private SchoolInfoBean schoolInfo;
        /**
         * Nothing gives these lists a default, so a caller must handle null as well as empty.
         */
        private List<CoursesBean> courses;
        private List<CertificatesBean> certificates;

        public StudentInfoBean getStudentInfo() {
            return studentInfo;
        }

        public SchoolInfoBean getSchoolInfo() {
            return schoolInfo;
        }

        public List<CoursesBean> getCourses() {
            return courses;
        }

        public List<CertificatesBean> getCertificates() {
            return certificates;
        }

        public static class StudentInfoBean {

            private String name;
            private String imge;
            private int sex;
            private int age;
            /**
             * birthday is a long and age a separate int; nothing here derives one from the other,
             * so the two can disagree.
             */
            private long birthday;
            private String number;

            public String getName() {
                return name;
            }

            public String getImge() {
                return imge;
            }

            public int getSex() {
                return sex;
            }

            public int getAge() {
                return age;
            }

            public long getBirthday() {
                return birthday;
            }

            public String getNumber() {
                return number;
            }
        }

        public static class SchoolInfoBean {

            private String schoolName;

            public String getSchoolName() {
                return schoolName;
            }
        }

        public static class CoursesBean {

            /**
             * id is a long, while the student ids in StudentListInfo and WxLoginItem are strings.
             */
            private long id;
            private int type;
            private String name;
            private int status;
            private int courseHour;
            /**
             * finishHour is stored beside courseHour with no check that it stays within it. Any
             * progress figure is left to the reader, for example 6 of 20 hours.
             */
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

        public static class CertificatesBean {

            private String certificateName;
            private String certificateNumber;
            /**
             * Like courses, images has no default and may be null.
             */
            private List<String> images;

            public String getCertificateName() {
                return certificateName;
            }

            public String getCertificateNumber() {
                return certificateNumber;
            }

            public List<String> getImages() {
                return images;
            }
        }
    }
}
