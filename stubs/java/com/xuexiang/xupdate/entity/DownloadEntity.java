package com.xuexiang.xupdate.entity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for XUpdate's DownloadEntity: where the apk comes from and the MD5 it must have.
 */
public class DownloadEntity {
    private final String downloadUrl;
    private final String md5;

    public DownloadEntity(String downloadUrl, String md5) {
        this.downloadUrl = downloadUrl;
        this.md5 = md5;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }


    /**
     * True when the file exists and its MD5 (hex, any case) equals md5. Without an md5 nothing
     * can be checked, so the file is not valid.
     */
    public boolean isApkFileValid(File apkFile) {
        if (apkFile == null || !apkFile.isFile() || md5 == null || md5.isEmpty()) {
            return false;
        }
        try (InputStream in = new FileInputStream(apkFile)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equalsIgnoreCase(md5);
        } catch (IOException | NoSuchAlgorithmException e) {
            return false;
        }
    }
}
