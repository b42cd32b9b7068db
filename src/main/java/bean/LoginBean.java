/*
 * Holds the login response: an int code, a message and a data list whose DataBean entries describe
 * the signed-in user. Because data is a list, a caller reading the profile must index into it and
 * handle a null or empty list.
 */
package bean;

import java.util.List;

/**
 * 登录返回，data 里是登录人的资料
 */
public class LoginBean {
    /**
     * An int, so it reads 0 unless set.
     */
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every field is a String, including the coded roleAppId and sex. Only roleAppId has no
     * setter.
     */
    public static class DataBean {
        /**
         * Text here, whereas App keeps the parent id as an int, so storing it there requires
         * parsing.
         */
        private String id;
        private String roleAppId; // 2 家长
        private String realName;
        private String nickName;
        private String sex; // 0 男 1 女
        private String birthday;
        private String addr;
        private String phone;
        private String headImg;
        private String userName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRoleAppId() {
            return roleAppId;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
