/*
 * Holds endpoint paths as final fields of one lazily created instance. Each path is appended to a
 * server base address, as ObserveAty does with INTERACT_ROOM. VIDEO_HOST is the only full address:
 * it comes from the xy.video system property, with a fixed default when that is unset.
 */
package config;

/**
 * 接口地址，拼在服务器地址之后
 */
public class ApiConfig {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ApiConfig instance;

    /**
     * These are instance fields, not static ones, so they are read through getInstance(), for
     * example ApiConfig.getInstance().LOGIN.
     */
    public final String LOGIN = "/xy/userApp/login";
    public final String REGISTER = "/xy/userApp/registerParent";
    public final String MODIFY_PASSWORD = "/xy/userApp/modifyPwd";
    public final String UPLOAD_HEADER = "/xy/userApp/uploadHeadImg";
    public final String MACHINE = "/xy/equitment/getMyEquitments";
    public final String ACCOUNT = "/xy/balance/getMyBalance";
    public final String RECHARGE = "/xy/balance/recharge";
    public final String ALI_ORDER_INFO = "/xy/alipay/getRechargeOrderInfo";
    public final String ALI_ORDER_INFO_SIGNUP = "/xy/alipay/getSignUpOrderInfo";
    public final String SUGGESTION = "/xy/suggestion/getMySuggestions";
    public final String SCHEME = "/xy/scheme/getScheme";
    public final String SIGN_UP = "/xy/signUp/createOrder";
    public final String BALANCE_PAY_ORDER = "/xy/signUp/createBalanceOrder";
    public final String PAY_BALANCE = "/xy/signUp/payByBalance";
    public final String SIGNUP_LIST = "/xy/signUp/getMySignUps";
    public final String SIGNUP_DETAILS = "/xy/signUp/getSignUpDetails";
    public final String MESSAGE_LIST = "/xy/message/getMyMessages";
    public final String MESSAGE_DETAILS = "/xy/message/getMessageDetails";
    public final String REPLY_MESSAGE = "/xy/message/replyMessage";
    public final String SUMARIZE = "/xy/courseSummarize/getMySummarizes";
    public final String STUDY_REPORT_NEW = "/xy/studyReport/getNewReports";
    public final String STUDY_REPORT_DETAILS = "/xy/studyReport/getReportDetails";
    public final String STUDY_MONTH = "/xy/studyReport/getMonthReports";
    public final String STUDY_MONTH_LIST = "/xy/studyReport/getMyMonths";
    public final String VIDEO_LIST = "/xy/video/getMyVideos";
    public final String INTERACT_ROOM = "/xy/interactRoom/getByEquitment";
    public final String VERSION_CHECK = "/xy/appVersion/getNewest";
    /** 教学回放的 HLS 服务器，-Dxy.video= 可改指别处 */
    public final String VIDEO_HOST = System.getProperty("xy.video", "http://203.0.113.10:50131");

    public static ApiConfig getInstance() {
        if (instance == null) {
            instance = new ApiConfig();
        }
        return instance;
    }
}
