package com.xuexiang.xupdate.proxy;

import java.io.File;
import java.util.Map;

/**
 * Stand-in for XUpdate's IUpdateHttpService: the network the app lends to the update check.
 * Callbacks may come on any thread.
 */
public interface IUpdateHttpService {

    /**
     * POSTs params as a form to url; the answer text goes to callBack.
     */
    void asyncPost(String url, Map<String, Object> params, Callback callBack);

    /**
     * Downloads url into path/fileName.
     */
    void download(String url, String path, String fileName, DownloadCallback callback);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable error);
    }

    interface DownloadCallback {
        void onSuccess(File file);

        void onError(Throwable error);
    }
}
