/*
 * Unlike XUpdate's, not a Throwable, with codes here instead of nested ERROR.
 */
package com.xuexiang.xupdate.entity;

/**
 * Stand-in for XUpdate's UpdateError: an error code and its detail text.
 */
public class UpdateError {
    /** 版本检查请求失败 */
    public static final int CHECK_NET_REQUEST = 2000;
    /** 没有新版本 */
    public static final int CHECK_NO_NEW_VERSION = 2004;
    /** 版本检查应答解析失败 */
    public static final int CHECK_PARSE = 2006;
    /** 下载失败 */
    public static final int DOWNLOAD_FAILED = 4000;

    private final int code;
    private final String detailMsg;

    public UpdateError(int code, String detailMsg) {
        this.code = code;
        this.detailMsg = detailMsg;
    }

    public int getCode() {
        return code;
    }

    public String getDetailMsg() {
        return detailMsg;
    }

    @Override
    public String toString() {
        return "UpdateError{" + code + ", " + detailMsg + "}";
    }
}
