package com.xuexiang.xupdate.listener;

import android.content.Context;

import com.xuexiang.xupdate.entity.DownloadEntity;

import java.io.File;

/**
 * Stand-in for XUpdate's OnInstallListener: gets the downloaded apk to install it.
 */
public interface OnInstallListener {
    /**
     * @return true when the install was started; then onInstallApkSuccess follows
     */
    boolean onInstallApk(Context context, File apkFile, DownloadEntity downloadEntity);

    void onInstallApkSuccess();
}
