/*
 * Holds the parent's detailed profile: an int code, a message and a single DataBean with id,
 * extendid, names, sex, birthday, occupation, education, address and head image. All DataBean
 * fields are strings.
 */
package bean;

/**
 * 家长详细信息
 */
public class UserInfoBean {
    /**
     * An int, so it reads 0 unless set.
     */
    private int code;
    private String msg;
    /**
     * A single object here, unlike LoginBean, whose data is a list.
     */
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

    /**
     * Every field has both a getter and a setter, so the profile can be changed in place after it
     * is filled.
     */
    public static class DataBean {
        private String id;
        private String extendid;
        private String realName;
        /**
         * Coded as text. LoginBean notes 0 for male and 1 for female on its own sex field.
         */
        private String sex;
        private String userName;
        private String birthday;
        private String occupation;
        private String education;
        private String addr;
        private String headImg;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getExtendid() {
            return extendid;
        }

        public void setExtendid(String extendid) {
            this.extendid = extendid;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
