package com.xuexiang.xupdate;

/**
 * Stand-in for XUpdate's _XUpdate: lets app code report an update error to the failure listener
 * set on XUpdate.
 */
public final class _XUpdate {

    private _XUpdate() {
    }

    public static void onUpdateError(int code, String msg) {
        XUpdate.get().fail(code, msg);
    }
}
