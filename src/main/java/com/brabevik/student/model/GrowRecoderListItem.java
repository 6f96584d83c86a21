/*
 * Lists growth points grouped by day: each DataBean gives a day's createTime, weekday and total,
 * and detailVos lists the single entries of that day with their time, memo and int score. Getters
 * return fields as stored, so absent values read as null or 0.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getGrowRecordList: growth points earned, grouped by day. */
public class GrowRecoderListItem extends BaseModel {

    /**
     * code is a String here, not an int as in most sibling responses, so compare it with equals.
     */
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String createTime;
        private String weekDay;
        /**
         * totalScore is text while each entry's score is an int. Checking or recomputing a day's
         * total against its entries therefore needs parsing first.
         */
        private String totalScore;
        private List<DetailVosBean> detailVos;

        public String getCreateTime() {
            return createTime;
        }

        public String getWeekDay() {
            return weekDay;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public List<DetailVosBean> getDetailVos() {
            return detailVos;
        }

        public static class DetailVosBean {

            private String detailTime;
            private String memo;
            private int score;

            public String getDetailTime() {
                return detailTime;
            }

            public String getMemo() {
                return memo;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
