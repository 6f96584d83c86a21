/*
 * Describes the medal series in progress: data gives the reached level and the award date, and vos
 * lists the medals of the series, each with its seqNo. Fields are read only through getters and
 * default to null or 0 when unset.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getCurrentMedal: the medal series being earned and its current level. */
public class CurrentMedalItem extends BaseModel {

    /**
     * code is a String here, unlike the int code of most sibling responses, so it must be compared
     * with equals rather than ==.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * level is a plain int that reads 0 when absent. Nothing in this class ties it to a seqNo
         * in vos, so matching the two is left to the caller.
         */
        private int level;
        private String awardDate;
        private List<VosBean> vos;

        public int getLevel() {
            return level;
        }

        public String getAwardDate() {
            return awardDate;
        }

        public List<VosBean> getVos() {
            return vos;
        }

        public static class VosBean {

            private int seqNo;
            private String medalName;
            private String fileName;
            private String memo;

            public int getSeqNo() {
                return seqNo;
            }

            public String getMedalName() {
                return medalName;
            }

            public String getFileName() {
                return fileName;
            }

            public String getMemo() {
                return memo;
            }
        }
    }
}
