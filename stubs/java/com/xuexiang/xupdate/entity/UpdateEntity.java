/*
 * Holds version-check fields; getDownloadEntity makes a new DownloadEntity per call, where XUpdate
 * returns its one held entity.
 */
package com.xuexiang.xupdate.entity;

/**
 * Stand-in for XUpdate's UpdateEntity: what the parser found in the version check answer.
 */
public class UpdateEntity {
    private boolean hasUpdate;
    private String versionName;
    private String updateContent;
    private String downloadUrl;
    private String md5;

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public UpdateEntity setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public UpdateEntity setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public UpdateEntity setMd5(String md5) {
        this.md5 = md5;
        return this;
    }

    public DownloadEntity getDownloadEntity() {
        return new DownloadEntity(downloadUrl, md5);
    }
}
