/*
 * Holds one questionnaire question: its type code, title, topicQa and option texts A to E, all
 * read-only.
 */
package bean;

/**
 * 问卷题目
 */
public class ConsultBean {

    /**
     * The outer class declares no members; each question is a DataBean.
     */
    public static class DataBean {
        // 0 单选 1 多选 2 问答 3 单选带输入 4 多选带输入
        private int topicType;
        private String topicTitle;
        private String topicQa;
        private String topicA;
        private String topicB;
        private String topicC;
        private String topicD;
        private String topicE;

        public int getTopicType() {
            return topicType;
        }

        public String getTopicTitle() {
            return topicTitle;
        }

        public String getTopicQa() {
            return topicQa;
        }

        public String getTopicA() {
            return topicA;
        }

        public String getTopicB() {
            return topicB;
        }

        public String getTopicC() {
            return topicC;
        }

        public String getTopicD() {
            return topicD;
        }

        public String getTopicE() {
            return topicE;
        }
    }
}
