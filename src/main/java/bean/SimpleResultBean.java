package bean;

/**
 * 只有 code 和 msg 的返回
 */
public class SimpleResultBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
