package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's Response: the HTTP status (-1 when no answer came) and the body text
 * (null when there is none).
 */
public class Response<T> {
    private final int code;
    private final T body;

    public Response(int code, T body) {
        this.code = code;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public T body() {
        return body;
    }
}
