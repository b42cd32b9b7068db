/*
 * Models a reply that carries a status code, a message, a count and one nested DataBean describing
 * a room. The room data holds stream URLs with on/off flags, times kept as strings, numeric ids,
 * camera settings and four per-role tokens. All fields are private, and every accessor only stores
 * or returns a value unchanged, with no checks or conversions. Under JavaBeans naming, the
 * accessor names (with the is prefix for booleans) define the property names, so renaming an
 * accessor changes that name.
 */
package bean;

public class InteractRoomBean {

    /**
     * Primitive fields such as code and count start at 0 when never set, so an unset value reads
     * the same as an explicit 0.
     */
    private int code;
    private String msg;
    private int count;
    /**
     * Stays null until setData runs, so a chained call such as getData().getId() throws
     * NullPointerException before then.
     */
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so a DataBean can be created and filled on its own without an enclosing
     * InteractRoomBean instance.
     */
    public static class DataBean {

        private String v1Url;
        /**
         * Any int is accepted, and no allowed set of status values is enforced here.
         */
        private int roomStatus;
        /**
         * The three times are plain strings with no parsing, so their format is whatever the
         * setter was given. Ordering or comparing them is left to the caller.
         */
        private String startTime;
        private String addTime;
        private String endTime;
        /**
         * Boolean flags default to false, so a flag that was never set reads as off.
         */
        private boolean v1On;
        private String teacherUrl;
        private String v2Url;
        private boolean taOn;
        private String saUrl;
        private String channel;
        private int id;
        private boolean v2On;
        /**
         * Stored as a raw int with no range check, like studentCameraRotation at the end of the
         * class.
         */
        private int studentCamera;
        private int teacherid;
        private boolean saOn;
        private int equitmentid;

        /**
         * Each role has its own token field, and setting one never changes another.
         */
        private String tokenStudent; //学生token
        private String tokenTeacher; //授课老师token
        private String tokenParent;    //辅导老师token
        private String tokenRecord;    //录制账号token

        public String getTokenStudent() {
            return tokenStudent;
        }

        public void setTokenStudent(String tokenStudent) {
            this.tokenStudent = tokenStudent;
        }

        public String getTokenTeacher() {
            return tokenTeacher;
        }

        public void setTokenTeacher(String tokenTeacher) {
            this.tokenTeacher = tokenTeacher;
        }

        public String getTokenParent() {
            return tokenParent;
        }

        public void setTokenParent(String tokenParent) {
            this.tokenParent = tokenParent;
        }

        public String getTokenRecord() {
            return tokenRecord;
        }

        public void setTokenRecord(String tokenRecord) {
            this.tokenRecord = tokenRecord;
        }

        /**
         * The setter replaces the count rather than adding to it, so any counting has to read, add
         * and write back in the caller.
         */
        private int interactAction ;  //互动图片点击次数


        public int getInteractAction() {
            return interactAction;
        }

        public void setInteractAction(int interactAction) {
            this.interactAction = interactAction;
        }

        /**
         * Declared after several accessors, which is legal because field position in the class
         * body has no effect on behaviour.
         */
        private boolean studentOnline;
        private boolean teacherOnline;

        public boolean isTeacherOnline() {
            return teacherOnline;
        }

        public void setTeacherOnline(boolean teacherOnline) {
            this.teacherOnline = teacherOnline;
        }

        public boolean isStudentOnline() {
            return studentOnline;
        }

        public void setStudentOnline(boolean studentOnline) {
            this.studentOnline = studentOnline;
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public int getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(int teacherid) {
            this.teacherid = teacherid;
        }

        public int getEquitmentid() {
            return equitmentid;
        }

        public void setEquitmentid(int equitmentid) {
            this.equitmentid = equitmentid;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getTeacherUrl() {
            return teacherUrl;
        }

        public void setTeacherUrl(String teacherUrl) {
            this.teacherUrl = teacherUrl;
        }

        public String getV1Url() {
            return v1Url;
        }

        public void setV1Url(String v1Url) {
            this.v1Url = v1Url;
        }

        public String getV2Url() {
            return v2Url;
        }

        public void setV2Url(String v2Url) {
            this.v2Url = v2Url;
        }

        public String getSaUrl() {
            return saUrl;
        }

        public void setSaUrl(String saUrl) {
            this.saUrl = saUrl;
        }

        public int getRoomStatus() {
            return roomStatus;
        }

        public void setRoomStatus(int roomStatus) {
            this.roomStatus = roomStatus;
        }

        public boolean isV1On() {
            return v1On;
        }

        public void setV1On(boolean v1On) {
            this.v1On = v1On;
        }

        public boolean isV2On() {
            return v2On;
        }

        public void setV2On(boolean v2On) {
            this.v2On = v2On;
        }

        public boolean isTaOn() {
            return taOn;
        }

        public void setTaOn(boolean taOn) {
            this.taOn = taOn;
        }

        public boolean isSaOn() {
            return saOn;
        }

        public void setSaOn(boolean saOn) {
            this.saOn = saOn;
        }

        /**
         * Kept as a string, unlike the int id, so the two cannot be swapped without conversion.
         */
        private String sid;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getStudentCamera() {
            return studentCamera;
        }

        public void setStudentCamera(int studentCamera) {
            this.studentCamera = studentCamera;
        }

        /**
         * Returns a field declared further down, which Java allows because fields belong to the
         * whole class.
         */
        public int getStudentCameraRotation() {
            return studentCameraRotation;
        }

        public void setStudentCameraRotation(int studentCameraRotation) {
            this.studentCameraRotation = studentCameraRotation;
        }

        /**
         * Defaults to 0 when never set, and any int is accepted with no restriction to particular
         * angles.
         */
        private int studentCameraRotation;
    }
}
