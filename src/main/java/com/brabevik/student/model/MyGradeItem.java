/*
 * Holds a grade response: a String code and a DataBean with a name, a total score, an explanation
 * text and a list of ScoreConfigBean entries. Each entry pairs a level name with a score. Nothing
 * sorts the list or matches totalScore against it.
 */
package com.brabevik.student.model;

import java.util.List;

/** Response of ApiService.getMyGrade: the growth value and the level thresholds. */
public class MyGradeItem extends BaseModel {

    /**
     * code is text here, so compare it as a String, not as an int.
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

        private String name;
        private int totalScore;
        private String explain;
        private List<ScoreConfigBean> scoreConfig;

        public String getName() {
            return name;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public String getExplain() {
            return explain;
        }

        public List<ScoreConfigBean> getScoreConfig() {
            return scoreConfig;
        }

        /**
         * score is a primitive, so a level entry without a score reads as 0.
         */
        public static class ScoreConfigBean {

            private String levelName;
            private int score;

            public String getLevelName() {
                return levelName;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
