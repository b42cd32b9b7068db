/*
 * Describes a teacher: names, type, organisation, department, sex, the year teaching began,
 * Putonghua level, two teaching-mode flags, speciality and head image. All of them are read-only.
 */
package bean;

/**
 * 老师
 */
public class TeacherListBean {

    /**
     * The outer class declares no members; each teacher is a DataBean.
     */
    public static class DataBean {
        private String realName;
        private String nickName;
        private String teacherType;
        private String organization;
        private String dept;
        private String sex;
        // 开始任教年份
        private String tyear;
        private String putonghuaLevel;
        /**
         * Boxed Boolean, so this flag and onlineTeaching read null when never set. Unboxing either
         * into a boolean would then throw NullPointerException.
         */
        private Boolean offlineTeaching;
        private Boolean onlineTeaching;
        private String speciality;
        private String headImg;

        public String getRealName() {
            return realName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getTeacherType() {
            return teacherType;
        }

        public String getOrganization() {
            return organization;
        }

        public String getDept() {
            return dept;
        }

        public String getSex() {
            return sex;
        }

        public String getTyear() {
            return tyear;
        }

        public String getPutonghuaLevel() {
            return putonghuaLevel;
        }

        public Boolean isOfflineTeaching() {
            return offlineTeaching;
        }

        public Boolean isOnlineTeaching() {
            return onlineTeaching;
        }

        public String getSpeciality() {
            return speciality;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
