/*
 * Holds a medal response: a code, then a DataBean with a medal count and a list of medal entries.
 * Each entry has a sequence number, a name, a file name and a type, all exposed only through
 * getters.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getMedalList: the medals of one kind and how many were earned. */
public class MedalListItem extends BaseModel {

    /**
     * code is a String here, unlike the int codes of most sibling responses, so compare it as
     * text.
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
         * The medal count is kept as text, so it must be parsed before any arithmetic, and it is
         * null when absent.
         */
        private String medalCount;
        private List<VosBean> vos;

        public String getMedalCount() {
            return medalCount;
        }

        public List<VosBean> getVos() {
            return vos;
        }

        public static class VosBean {

            private int seqNo;
            private String medalName;
            private String fileName;
            private int type;

            public int getSeqNo() {
                return seqNo;
            }

            public String getMedalName() {
                return medalName;
            }

            public String getFileName() {
                return fileName;
            }

            public int getType() {
                return type;
            }
        }
    }
}
