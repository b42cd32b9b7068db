/*
 * Holds a contact list. Each DataBean carries the contact's id, nickname and head image as
 * strings, with getters only.
 */
package bean;

import java.util.List;

/**
 * 联系人
 */
public class ContactListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String headImg;
        private String contactid;
        private String nickname;

        public String getHeadImg() {
            return headImg;
        }

        public String getContactid() {
            return contactid;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
