/*
 * Polls for unread private messages every five seconds while started, using a Message helper over
 * the local database created in onCreate. Each start command takes the user id from the intent
 * extra "uid" and restarts the loop. Pending runs are removed first, so repeated starts do not
 * stack two loops. The task reposts itself on a main-looper handler, and onDestroy removes it to
 * end polling.
 */
package service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import utils.Message;
import utils.SqlLite;

/**
 * 登录后在后台定时拉取未读私聊消息，存入本地数据库
 */
public class ReceiveMessageService extends Service {
    // 拉取间隔
    private static final long INTERVAL = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Message message;

    private final Runnable fetchTask = new Runnable() {
        @Override
        public void run() {
            message.getMyUnreiveMessage();
            handler.postDelayed(this, INTERVAL);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        SqlLite sqlLite = new SqlLite(this);
        sqlLite.initLocalDataBase();
        message = new Message(sqlLite);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        message.setUid(intent.getStringExtra("uid"));
        handler.removeCallbacks(fetchTask);
        handler.post(fetchTask);
        // 被系统回收后重启时重新带上 uid
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(fetchTask);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
