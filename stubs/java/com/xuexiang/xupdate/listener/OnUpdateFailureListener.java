package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

/**
 * Stand-in for XUpdate's OnUpdateFailureListener: told when a version check or update fails
 * (code 2004 when there is no newer version).
 */
public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
