package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

/**
 * Stand-in for OkGo's entry point: only post(url), the one call the app makes. The request does
 * real HTTP through OkHttp (see PostRequest).
 */
public class OkGo {

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
