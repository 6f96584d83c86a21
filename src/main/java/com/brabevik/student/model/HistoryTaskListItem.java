/*
 * Groups unfinished items by day: each DataBean pairs a date string with a list of ListBean
 * entries. Each entry carries an id, a type, a name, an icon, start and end times and a complete
 * flag. Getters return fields as stored.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getHistoryTaskList: the plans and lessons not yet checked off, grouped by day. */
public class HistoryTaskListItem extends BaseModel {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String date;
        private List<ListBean> list;

        public String getDate() {
            return date;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private long id;
            /**
             * type and complete are plain ints whose meanings are not defined in this class; both
             * read 0 when absent.
             */
            private int type;
            private String name;
            private String icon;
            /**
             * Start and end are long numbers while the group's date is text, so the two come in
             * different forms.
             */
            private long startTime;
            private long endTime;
            private int complete;

            public long getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public int getComplete() {
                return complete;
            }
        }
    }
}
