/*
 * Carries a points response: an int code and a DataBean that pairs a rule name with a stock of
 * points. Both classes have getters only. An absent data object comes back as null and an absent
 * point count as 0.
 */
package com.brabevik.student.model;

/** Response of ApiService.integral_detail: the user's points. */
public class IntegralBean extends BaseModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String ruleName;
        private int stockPoints;

        public String getRuleName() {
            return ruleName;
        }

        public int getStockPoints() {
            return stockPoints;
        }
    }
}
