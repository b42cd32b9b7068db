package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for OkGo's PostRequest: collects params and posts them through one shared OkHttp
 * client, as a form, or as multipart when a File is among them. The call runs on OkHttp's
 * threads and the callback on the main thread. T only carries the type written at
 * OkGo.&lt;String&gt;post; the answer is always text.
 */
public class PostRequest<T> {

    /** 所有主机名都指向同一个后台，所以 cookie 只按名字保存，登录的会话跟随之后的每个请求。 */
    private static final Map<String, Cookie> COOKIES = new LinkedHashMap<>();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    synchronized (COOKIES) {
                        for (Cookie cookie : cookies) {
                            if (cookie.expiresAt() < System.currentTimeMillis()) {
                                COOKIES.remove(cookie.name());
                            } else {
                                COOKIES.put(cookie.name(), cookie);
                            }
                        }
                    }
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    synchronized (COOKIES) {
                        return new ArrayList<>(COOKIES.values());
                    }
                }
            })
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    /** A null value is left out of the body. */
    public PostRequest<T> params(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public PostRequest<T> params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public PostRequest<T> params(String key, File file) {
        files.put(key, file);
        return this;
    }

    public void execute(StringCallback callback) {
        CLIENT.newCall(new Request.Builder().url(url).post(body()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, -1, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    deliver(callback, r.code(), r.body().string());
                } catch (IOException e) {
                    deliver(callback, -1, null);
                }
            }
        });
    }

    private RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            // Every file is sent as application/octet-stream, where OkGo itself picks the part's
            // content type by guessing it from the file name.
            multipart.addFormDataPart(e.getKey(), e.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
        }
        return multipart.build();
    }

    private static void deliver(StringCallback callback, int code, String body) {
        if (callback == null) {
            return;
        }
        MAIN.post(() -> {
            Response<String> response = new Response<>(code, body);
            if (code >= 200 && code < 300) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
        });
    }
}
