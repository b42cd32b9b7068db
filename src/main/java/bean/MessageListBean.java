/*
 * Holds unread private messages with the response code. Each entry gives its id, sender, text and
 * add time as strings.
 */
package bean;

import java.util.List;

/**
 * 未读私聊消息
 */
public class MessageListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * Only the sender is recorded; the entry has no receiver field.
         */
        private String fromUser;
        private String message;
        private String addTime;

        public String getId() {
            return id;
        }

        public String getFromUser() {
            return fromUser;
        }

        public String getMessage() {
            return message;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}
