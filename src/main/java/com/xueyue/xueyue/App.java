/*
 * Application class that passes its context to com.android.utils.App at startup and holds the
 * logged-in parent's id in memory.
 */
package com.xueyue.xueyue;

import android.app.Application;

/**
 * 应用入口，保存登录家长的 id
 */
public class App extends Application {
    /**
     * Starts at 0 and is lost when the process ends. ObserveAty passes it as its channel uid.
     */
    private int parentId;

    @Override
    public void onCreate() {
        super.onCreate();
        // com.android 工具包的静态方法要用到应用的 Context
        com.android.utils.App.init(this);
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
