package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.xuexiang.xupdate.entity.DownloadEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnInstallListener;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.logs.ILogger;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for XUpdate (com.xuexiang.xupdate.XUpdate), the app update checker.
 * XUpdate.get()...init(app) keeps the global settings (params, listeners, the app's
 * IUpdateHttpService); newBuild(context).updateUrl(url).updateParser(parser).update() runs one check:
 * POST the params to url, parse the answer; no newer version → failure listener with 2004;
 * a newer one → ask the user (更新/取消), download the apk into the cache dir and hand it to the
 * OnInstallListener. Listeners are called on the main thread.
 * Only POST is done and any network is used: isGet/isWifiOnly/supportSilentInstall are accepted
 * and have no effect here.
 */
public class XUpdate {
    private static final String TAG = "XUpdate";
    private static final XUpdate INSTANCE = new XUpdate();

    private Application context;
    private boolean debug;
    private boolean autoMode;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private OnUpdateFailureListener failureListener;
    private OnInstallListener installListener;
    private IUpdateHttpService httpService;
    private ILogger logger;

    public static XUpdate get() {
        return INSTANCE;
    }

    /**
     * The application given to init (null before it).
     */
    public static Context getContext() {
        // Before init this returns the null field, where the library throws an initialization
        // error if init has not been called.
        return INSTANCE.context;
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    /** 开启后每一步都写到 ILogger */
    public XUpdate debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public XUpdate isWifiOnly(boolean wifiOnly) {
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        return this;
    }

    /** 自动模式：有新版本时不询问，直接下载 */
    public XUpdate isAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
        return this;
    }

    /** 每次版本检查都带上的参数 */
    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    public XUpdate setOnInstallListener(OnInstallListener listener) {
        this.installListener = listener;
        return this;
    }

    public XUpdate supportSilentInstall(boolean silent) {
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        this.httpService = service;
        return this;
    }

    public void init(Application application) {
        this.context = application;
    }

    public void setILogger(ILogger logger) {
        this.logger = logger;
    }

    void fail(int code, String msg) {
        log("更新失败 " + code + ": " + msg);
        if (failureListener != null) {
            failureListener.onFailure(new UpdateError(code, msg));
        }
    }

    private void log(String msg) {
        if (debug && logger != null) {
            logger.log(Log.DEBUG, TAG, msg, null);
        }
    }

    private static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * One version check, made by XUpdate.newBuild(context).
     */
    public static class Builder {
        private final Context context;
        private String updateUrl;
        private IUpdateParser parser;
        private boolean autoMode = INSTANCE.autoMode;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String url) {
            this.updateUrl = url;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder isAutoMode(boolean autoMode) {
            this.autoMode = autoMode;
            return this;
        }

        public void update() {
            INSTANCE.log("检查更新 " + updateUrl + " " + INSTANCE.params);
            INSTANCE.httpService.asyncPost(updateUrl, new LinkedHashMap<>(INSTANCE.params), new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(String result) {
                    runOnMain(() -> onAnswer(result));
                }

                @Override
                public void onError(Throwable error) {
                    runOnMain(() -> INSTANCE.fail(UpdateError.CHECK_NET_REQUEST, "版本检查请求失败: " + error));
                }
            });
        }

        private void onAnswer(String result) {
            INSTANCE.log("版本检查应答 " + result);
            UpdateEntity entity;
            try {
                entity = parser.parseJson(result);
            } catch (Exception e) {
                INSTANCE.fail(UpdateError.CHECK_PARSE, "版本信息解析失败: " + e);
                return;
            }
            if (entity == null || !entity.isHasUpdate()) {
                INSTANCE.fail(UpdateError.CHECK_NO_NEW_VERSION, "没有新版本");
                return;
            }
            if (autoMode) {
                download(entity);
            } else if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                // The prompt is a plain AlertDialog rather than the library's own update dialog,
                // and a finishing activity gets no prompt and no failure callback at all.
                new AlertDialog.Builder(context)
                        .setTitle("发现新版本 " + entity.getVersionName())
                        .setMessage(entity.getUpdateContent())
                        .setPositiveButton("更新", (dialog, which) -> download(entity))
                        .setNegativeButton("取消", null)
                        .show();
            }
        }

        private void download(UpdateEntity entity) {
            DownloadEntity downloadEntity = entity.getDownloadEntity();
            String fileName = "update_" + entity.getVersionName() + ".apk";
            INSTANCE.log("下载 " + downloadEntity.getDownloadUrl());
            INSTANCE.httpService.download(downloadEntity.getDownloadUrl(), context.getCacheDir().getAbsolutePath(), fileName,
                    new IUpdateHttpService.DownloadCallback() {
                        @Override
                        public void onSuccess(File file) {
                            runOnMain(() -> install(file, downloadEntity));
                        }

                        @Override
                        public void onError(Throwable error) {
                            runOnMain(() -> INSTANCE.fail(UpdateError.DOWNLOAD_FAILED, "下载失败: " + error));
                        }
                    });
        }

        private void install(File file, DownloadEntity downloadEntity) {
            OnInstallListener listener = INSTANCE.installListener;
            // With no OnInstallListener set, the downloaded apk is left in the cache dir and
            // nothing installs it, where the library falls back to its own default installer.
            if (listener != null && listener.onInstallApk(context, file, downloadEntity)) {
                listener.onInstallApkSuccess();
            }
        }
    }
}
