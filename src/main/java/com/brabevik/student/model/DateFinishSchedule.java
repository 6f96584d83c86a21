/*
 * Reports the outcome of checking off an item: code and msg give the result, and data gives the
 * figures. The response and its DataBean both implement Serializable, so the object can be passed
 * whole through Java serialization.
 */
package com.brabevik.student.model;

import java.io.Serializable;

/** Response of ApiService.finishSchedule: the summary shown when a plan or lesson is checked off. */
public class DateFinishSchedule extends BaseModel implements Serializable {

    private int code;
    /**
     * Unlike most sibling responses, the top level also carries msg text beside code; it reads
     * null when absent.
     */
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

        private String name;
        private int time;
        private int minute;
        private int score;
        /**
         * finish and total are separate ints. Any ratio of them is worked out by the caller, who
         * must guard against a total of 0.
         */
        private int finish;
        private int total;

        public String getName() {
            return name;
        }

        public int getTime() {
            return time;
        }

        public int getMinute() {
            return minute;
        }

        public int getScore() {
            return score;
        }

        public int getFinish() {
            return finish;
        }

        public int getTotal() {
            return total;
        }
    }
}
