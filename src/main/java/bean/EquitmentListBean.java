/*
 * Holds the parent's student devices: a response code and a list of DataBean rows. Each row mixes
 * device fields, such as serial number and status, with the student's profile and learning traits.
 * Every row field is a String, including coded ones such as sex and status. Comparisons are
 * therefore on text, for example "1" rather than 1.
 */
package bean;

import java.util.List;

/**
 * 我的学生设备
 */
public class EquitmentListBean {
    /**
     * An int, so it reads 0 unless set.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given list reference as it is.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * id, school and the five fields from traits to consciousness have getters only; every
         * other field here also has a setter.
         */
        private String id;
        private String addTime;
        private String audioPullstreamStatus;
        private String birthday;
        private String equitmentSn;
        private String equitmentStatus; // 1 启用
        /**
         * A String here, while App stores the parent id as an int.
         */
        private String parentId;
        private String studentSex; // 0 男 1 女
        private String studentName;
        private String school;
        private String tyear; // 入学年份
        private String traits;
        private String strongSubjects;
        private String weakSubjects;
        private String initiative;
        private String consciousness;

        public String getId() {
            return id;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getAudioPullstreamStatus() {
            return audioPullstreamStatus;
        }

        public void setAudioPullstreamStatus(String audioPullstreamStatus) {
            this.audioPullstreamStatus = audioPullstreamStatus;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getEquitmentSn() {
            return equitmentSn;
        }

        public void setEquitmentSn(String equitmentSn) {
            this.equitmentSn = equitmentSn;
        }

        public String getEquitmentStatus() {
            return equitmentStatus;
        }

        public void setEquitmentStatus(String equitmentStatus) {
            this.equitmentStatus = equitmentStatus;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getStudentSex() {
            return studentSex;
        }

        public void setStudentSex(String studentSex) {
            this.studentSex = studentSex;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getSchool() {
            return school;
        }

        public String getTyear() {
            return tyear;
        }

        public void setTyear(String tyear) {
            this.tyear = tyear;
        }

        public String getTraits() {
            return traits;
        }

        public String getStrongSubjects() {
            return strongSubjects;
        }

        public String getWeakSubjects() {
            return weakSubjects;
        }

        public String getInitiative() {
            return initiative;
        }

        public String getConsciousness() {
            return consciousness;
        }
    }
}
