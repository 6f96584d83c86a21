/*
 * Holds a response of comment labels grouped into five lists, named one through five, inside a
 * single DataBean, along with a code and a message. Each group getter creates and stores an empty
 * list when its field is null, so all five groups can be iterated without null checks. getData
 * itself returns null if no DataBean was set. The five element classes have the same two fields
 * but are separate types, so labels from different groups cannot share one list type without
 * copying.
 */
package com.brabevik.student.model;

import java.util.ArrayList;
import java.util.List;

public class CommentTeacherDialog extends BaseModel {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns null when unset, so check it before calling the group getters.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Declaration order has no effect. Each group is reached only through its own getter.
         */
        private List<OneBean> one;
        private List<TwoBean> two;
        private List<FiveBean> five;
        private List<FourBean> four;
        private List<ThreeBean> three;

        /**
         * The lazily created list is kept in the field, so later calls return the same instance,
         * and additions stay on this bean. The four getters below follow the same rule.
         */
        public List<OneBean> getOne() {
            if (one == null) {
                one = new ArrayList<>();
            }
            return one;
        }

        public void setOne(List<OneBean> one) {
            this.one = one;
        }

        public List<TwoBean> getTwo() {
            if (two == null) {
                two = new ArrayList<>();
            }
            return two;
        }

        public void setTwo(List<TwoBean> two) {
            this.two = two;
        }

        public List<FiveBean> getFive() {
            if (five == null) {
                five = new ArrayList<>();
            }
            return five;
        }

        public void setFive(List<FiveBean> five) {
            this.five = five;
        }

        public List<FourBean> getFour() {
            if (four == null) {
                four = new ArrayList<>();
            }
            return four;
        }

        public void setFour(List<FourBean> four) {
            this.four = four;
        }

        public List<ThreeBean> getThree() {
            if (three == null) {
                three = new ArrayList<>();
            }
            return three;
        }

        public void setThree(List<ThreeBean> three) {
            this.three = three;
        }


        /**
         * A label id and its text. The id is a long and is 0 when unset.
         */
        public static class OneBean {

            private long commentLabelId;
            private String commentLabel;

            public long getCommentLabelId() {
                return commentLabelId;
            }

            public void setCommentLabelId(long commentLabelId) {
                this.commentLabelId = commentLabelId;
            }

            public String getCommentLabel() {
                return commentLabel;
            }

            public void setCommentLabel(String commentLabel) {
                this.commentLabel = commentLabel;
            }
        }

        /**
         * Same fields as OneBean but not related to it, so a List<TwoBean> cannot be passed where
         * a List<OneBean> is expected.
         */
        public static class TwoBean {
            private long commentLabelId;
            private String commentLabel;

            public long getCommentLabelId() {
                return commentLabelId;
            }

            public void setCommentLabelId(long commentLabelId) {
                this.commentLabelId = commentLabelId;
            }

            public String getCommentLabel() {
                return commentLabel;
            }

            public void setCommentLabel(String commentLabel) {
                this.commentLabel = commentLabel;
            }
        }

        /**
         * Same two fields as the other groups. It is used only by the five list.
         */
        public static class FiveBean {
            private long commentLabelId;
            private String commentLabel;

            public long getCommentLabelId() {
                return commentLabelId;
            }

            public void setCommentLabelId(long commentLabelId) {
                this.commentLabelId = commentLabelId;
            }

            public String getCommentLabel() {
                return commentLabel;
            }

            public void setCommentLabel(String commentLabel) {
                this.commentLabel = commentLabel;
            }
        }

        /**
         * Same two fields as the other groups. It is used only by the four list.
         */
        public static class FourBean {
            private long commentLabelId;
            private String commentLabel;

            public long getCommentLabelId() {
                return commentLabelId;
            }

            public void setCommentLabelId(long commentLabelId) {
                this.commentLabelId = commentLabelId;
            }

            public String getCommentLabel() {
                return commentLabel;
            }

            public void setCommentLabel(String commentLabel) {
                this.commentLabel = commentLabel;
            }
        }

        /**
         * Same two fields as the other groups. It is used only by the three list.
         */
        public static class ThreeBean {

            private long commentLabelId;
            private String commentLabel;

            public long getCommentLabelId() {
                return commentLabelId;
            }

            public void setCommentLabelId(long commentLabelId) {
                this.commentLabelId = commentLabelId;
            }

            public String getCommentLabel() {
                return commentLabel;
            }

            public void setCommentLabel(String commentLabel) {
                this.commentLabel = commentLabel;
            }
        }

    }
}
