package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

/**
 * Stand-in for OkGo's StringCallback: the answer as text, delivered on the main thread.
 * onSuccess gets a 2xx answer; onError gets a failed call (code -1) or any other status.
 */
public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
        Log.w("OkGo", "request failed, code " + response.code() + ": " + response.body());
    }
}
