/*
 * Posts three kinds of notification: a plain one, one with the standard progress bar, and one
 * drawn from a custom RemoteViews layout. Their click and dismiss actions come back as broadcasts
 * to a receiver that each constructor registers on the given context. Each build method posts at
 * once under the given id, attaches click and delete PendingIntents tagged with that id and a type
 * constant, and stores the NotificationManager it used. The progress builders return the Builder,
 * so a caller can change the progress and post again under the same id. The custom builder also
 * keeps its RemoteViews for getRemoteViews.
 */
package com.android.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.R;

import java.io.File;

/**
 * 通知
 */
public class NotificationUtils {

    /**
     * Sent as the NOTIFICATION_TYPE extra so the receiving side can tell which builder posted the
     * notification: 1 plain, 2 standard progress bar, 3 custom layout.
     */
    public static final int NOTIFICATION_TYPE_NORMAL = 1; //通知类型
    public static final int NOTIFICATION_TYPE_PROGRESS_BAR_DEFAULT = 2; //默认进度条类型
    public static final int NOTIFICATION_TYPE_PROGRESS_BAR_DEFINE = 3; //自定义进度条类型

    /**
     * Action strings shared by the PendingIntents and the constructors' IntentFilter, so the
     * intents posted here reach the registered receiver.
     */
    public static final String ACTION_NOTIFICATION_CLICK = "ACTION_NOTIFICATION_CLICK";
    public static final String ACTION_NOTIFICATION_DELETE = "ACTION_NOTIFICATION_DELETE";

    /**
     * Extra keys carried by both the click and the delete intent of every notification.
     */
    public static final String NOTIFICATION_TYPE = "NOTIFICATION_TYPE";
    public static final String NOTIFICATION_ID = "NOTIFICATION_ID";

    private Context context;

    private RemoteViews remoteViews;

    /**
     * Folder name passed, together with the sound file name, to App.openFileFromAssets.
     */
    public final String MUSIC_FOLDER = "NotificationMusic";

    private NotificationReceiver receiver;

    private NotificationManager mNotificationManager;

    /**
     * Forwards the listener to the receiver; both constructors create the receiver, so after
     * construction the call always reaches it.
     */
    public void setOnNotificationListener(OnNotificationListener onNotificationListener) {
        if (null != receiver) {
            receiver.setOnNotificationListener(onNotificationListener);
        }
    }

    /**
     * 生成随机的通知ID
     * 生成范围：1~99
     */
    public int createRandomNotificationId() {
        // Math.random lies in [0, 1), so the product lies in [0, 99) and the cast truncates to
        // 1..99; for example 0.5 gives 49.5 + 1 = 50.5, returned as 50. Two calls can return the
        // same id, and posting under it replaces the earlier notification.
        return (int) ((Math.random() * 99) + 1);
    }

    /**
     * 创建普通通知
     */
    public Notification buildNotification(int notifyId, String tickerText, int iconId, String contentTitle,
           String contentInfo, String soundFile, boolean isVibrate, boolean isVoice) {
    	
        Log.i(getClass().getSimpleName(), "createNotification");

        // The same resource id serves as the small icon and, decoded to a Bitmap, as the large
        // icon.
        Bitmap btm = BitmapFactory.decodeResource(context.getResources(), iconId);//获取图标

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).
                setSmallIcon(iconId).
                setContentTitle(contentTitle).
                setContentText(contentInfo);//设置标题和内容

        mBuilder.setLargeIcon(btm); //设置图标
        mBuilder.setTicker(tickerText);//设置提示文本
        mBuilder.setNumber(0);
        mBuilder.setWhen(System.currentTimeMillis());//设置通知的时间


        // Defaults by flag: vibrate only gives DEFAULT_VIBRATE; sound only gives DEFAULT_SOUND and
        // both give DEFAULT_ALL, the last two only without a soundFile. With both flags and a
        // soundFile no default is set, and only the custom sound below applies. With neither flag
        // no default is set.
        if (true == isVibrate && false == isVoice) {
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        }

        if (false == isVibrate && true == isVoice && null == soundFile) {
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        }

        if (true == isVibrate && true == isVoice && null == soundFile) {
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
        }

        // A non-null soundFile is used even when isVoice is false; it is resolved through
        // App.openFileFromAssets, and its absolute path becomes the sound Uri.
        if (null != soundFile) {
            File soundPath = App.openFileFromAssets(soundFile, MUSIC_FOLDER);
            mBuilder.setSound(Uri.parse(soundPath.getAbsolutePath()));
        }

        mBuilder.setAutoCancel(true);//设置这个标志当用户单击面板就可以让通知将自动取消

        /****跳转****/
        Intent deleteIntent = new Intent(ACTION_NOTIFICATION_DELETE);
        deleteIntent.putExtra(NOTIFICATION_ID, notifyId);
        deleteIntent.putExtra(NOTIFICATION_TYPE, NOTIFICATION_TYPE_NORMAL);
        // The delete and click intents share notifyId as request code but differ in action, so
        // they map to separate PendingIntents. With flags 0, an existing matching PendingIntent is
        // reused with its old extras, so an id reused after another builder keeps that builder's
        // NOTIFICATION_TYPE.
        PendingIntent pendingDeleteIntent = PendingIntent.getBroadcast(context.getApplicationContext(), notifyId, deleteIntent, 0);
        mBuilder.setDeleteIntent(pendingDeleteIntent);

        Intent clickIntent = new Intent();
        clickIntent.setAction(ACTION_NOTIFICATION_CLICK);
        clickIntent.putExtra(NOTIFICATION_ID, notifyId);
        clickIntent.putExtra(NOTIFICATION_TYPE, NOTIFICATION_TYPE_NORMAL);
        PendingIntent pi = PendingIntent.getBroadcast(context.getApplicationContext(), notifyId, clickIntent, 0);
        mBuilder.setContentIntent(pi);
        /****End 跳转****/


        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts under notifyId, replacing any notification with that id; the returned Notification
        // is a separate object built again from the same builder.
        mNotificationManager.notify(notifyId, mBuilder.build());

        return mBuilder.build();

    }

    /**
     * 创建有进度条样式的通知 - 默认样式
     */
    public NotificationCompat.Builder buildDefaultUpdateNotification(int notifyId, String tickerText, int iconId, String contentTitle,
                                              int progress, String contentInfo, String soundFile, boolean isVibrate, boolean isVoice) {

        // An iconId of 0 is treated as no icon: neither icon is set and an error is logged.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        if (0 != iconId) {
            Bitmap btm = BitmapFactory.decodeResource(context.getResources(), iconId);//获取图标
            mBuilder.setLargeIcon(btm); //设置图标
            mBuilder.setSmallIcon(iconId);
        } else {
            Log.e(getClass().getSimpleName(), " buildDefaultUpdateNotification ico is null!");
        }
        mBuilder.setTicker(tickerText);//设置提示文本
        mBuilder.setContentTitle(contentTitle);//设置标题
        // A determinate bar with maximum 100, so progress is read as a percentage from 0 to 100.
        mBuilder.setProgress(100, progress, false);

        mBuilder.setContentInfo(contentInfo);//在通知栏内容区右下角添加备注信息.此外它还显示在通知的右侧
        mBuilder.setNumber(0);
        mBuilder.setWhen(System.currentTimeMillis());//设置通知的时间

        if (true == isVibrate && false == isVoice) {
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        }

        if (false == isVibrate && true == isVoice && null == soundFile) {
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        }

        if (true == isVibrate && true == isVoice && null == soundFile) {
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
        }

        if (null != soundFile) {
            File soundPath = App.openFileFromAssets(soundFile, MUSIC_FOLDER);
            mBuilder.setSound(Uri.parse(soundPath.getAbsolutePath()));
        }

        mBuilder.setAutoCancel(true);//设置这个标志当用户单击面板就可以让通知将自动取消

        /****跳转****/
        Intent clickIntent = new Intent();
        clickIntent.setAction(ACTION_NOTIFICATION_CLICK);
        clickIntent.putExtra(NOTIFICATION_ID, notifyId);
        clickIntent.putExtra(NOTIFICATION_TYPE, NOTIFICATION_TYPE_PROGRESS_BAR_DEFAULT);
        // The request code is notifyId, so each notification has its own PendingIntent.
        // FLAG_UPDATE_CURRENT overwrites the extras when the same notifyId is posted again.
        PendingIntent pi = PendingIntent.getBroadcast(context.getApplicationContext(), notifyId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pi);

        Intent deleteIntent = new Intent(ACTION_NOTIFICATION_DELETE);
        deleteIntent.putExtra(NOTIFICATION_ID, notifyId);
        deleteIntent.putExtra(NOTIFICATION_TYPE, NOTIFICATION_TYPE_PROGRESS_BAR_DEFAULT);
        PendingIntent pendingDeleteIntent = PendingIntent.getBroadcast(context.getApplicationContext(), notifyId, deleteIntent, 0);
        mBuilder.setDeleteIntent(pendingDeleteIntent);
        /****跳转****/

        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(notifyId, mBuilder.build());

        // Returns the builder rather than a Notification, so the caller can call setProgress and
        // post again through getNotificationManager with the same notifyId to move the bar in
        // place.
        return mBuilder;

    }

    /**
     * 创建有进度条样式的通知 - 自定义样式
     */
    public NotificationCompat.Builder buildUpdateNotification(int notifyId, String tickerText, int iconId, String contentTitle,
                                              int progress, String contentInfo, String soundFile, boolean isVibrate, boolean isVoice) {


        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        if (0 != iconId) {
            Bitmap btm = BitmapFactory.decodeResource(context.getResources(), iconId);//获取图标
            mBuilder.setLargeIcon(btm); //设置图标
            mBuilder.setSmallIcon(iconId);
        } else {
            Log.e(getClass().getSimpleName(), " buildUpdateNotification ico is null!");
        }

        // Stored in the field so a caller can change the bar or texts through getRemoteViews and
        // repost; each call replaces the previous instance.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.android_update_notification);
        remoteViews.setImageViewResource(R.id.elvenImgvIcon, iconId);
        remoteViews.setTextViewText(R.id.elvenTvTitle, contentTitle);
        // Same 0..100 scale as the standard progress bar.
        remoteViews.setProgressBar(R.id.elvenProgressbar, 100, progress, false);
        remoteViews.setTextViewText(R.id.elvenTvContent, contentInfo);

        mBuilder.setContent(remoteViews);
        mBuilder.setTicker(tickerText);//设置提示文本
        mBuilder.setNumber(0);
        mBuilder.setWhen(System.currentTimeMillis());//设置通知的时间
        mBuilder.setAutoCancel(true);

        if (true == isVibrate && false == isVoice) {
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        }

        if (false == isVibrate && true == isVoice && null == soundFile) {
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        }

        if (true == isVibrate && true == isVoice && null == soundFile) {
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
        }

        if (null != soundFile) {
            File soundPath = App.openFileFromAssets(soundFile, MUSIC_FOLDER);
            mBuilder.setSound(Uri.parse(soundPath.getAbsolutePath()));
        }

        /****跳转****/
        Intent clickIntent = new Intent();
        clickIntent.setAction(ACTION_NOTIFICATION_CLICK);
        clickIntent.putExtra(NOTIFICATION_ID, notifyId);
        clickIntent.putExtra(NOTIFICATION_TYPE, NOTIFICATION_TYPE_PROGRESS_BAR_DEFINE);
        PendingIntent pi = PendingIntent.getBroadcast(context.getApplicationContext(), notifyId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pi);

        Intent deleteIntent = new Intent(ACTION_NOTIFICATION_DELETE);
        deleteIntent.putExtra(NOTIFICATION_ID, notifyId);
        deleteIntent.putExtra(NOTIFICATION_TYPE, NOTIFICATION_TYPE_PROGRESS_BAR_DEFINE);
        // FLAG_ONE_SHOT lets this delete PendingIntent be sent only once.
        PendingIntent pendingDeleteIntent = PendingIntent.getBroadcast(context.getApplicationContext(), notifyId, deleteIntent, PendingIntent.FLAG_ONE_SHOT);
        mBuilder.setDeleteIntent(pendingDeleteIntent);
        /****跳转****/

        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(notifyId, mBuilder.build());

        return mBuilder;

    }

    /**
     * 在Activity上下文中，创建 {@link NotificationUtils},用于接收通知
     */
    public NotificationUtils(Context context) {
        unregisterNotificationReceiver(context);

        this.context = context;

        // The receiver is given this instance, and the filter below routes both actions to it.
        receiver = new NotificationReceiver(this);

        IntentFilter updateIntentFilter = new IntentFilter();
        updateIntentFilter.addAction(ACTION_NOTIFICATION_CLICK);
        updateIntentFilter.addAction(ACTION_NOTIFICATION_DELETE);

        // Registered on the given context, so that same context must later be passed to
        // unregisterNotificationReceiver; Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered on that context.
        context.registerReceiver(receiver, updateIntentFilter);
    }

    /**
     * 在Activity上下文中，创建 {@link NotificationUtils},用于接收通知
     */
    public NotificationUtils(Context context, Object callBack) {
        unregisterNotificationReceiver(context);

        this.context = context;

        // Same setup as the one-argument constructor, except that callBack is also handed to the
        // receiver.
        receiver = new NotificationReceiver(this, callBack);

        IntentFilter updateIntentFilter = new IntentFilter();
        updateIntentFilter.addAction(ACTION_NOTIFICATION_CLICK);
        updateIntentFilter.addAction(ACTION_NOTIFICATION_DELETE);

        context.registerReceiver(receiver, updateIntentFilter);
    }

    public void unregisterNotificationReceiver(Context context) {
        if (null != receiver) {
            context.unregisterReceiver(receiver);
        }
    }

    public RemoteViews getRemoteViews() {
        return remoteViews;
    }

    /**
     * Null until one of the build methods or a clear method has run on this instance.
     */
    public NotificationManager getNotificationManager() {
        return mNotificationManager;
    }

    /**
     * 移除通知
     */
    public void clearNotification(int notificationId) {
        Log.i(getClass().getSimpleName(), "clear notification by id");
        // Fetched lazily so clearing works even before this instance has built any notification.
        if (null == mNotificationManager) {
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        mNotificationManager.cancel(notificationId);
    }

    /**
     * 移除所有通知
     */
    public void clearAllNotification() {
        Log.i(getClass().getSimpleName(), "clear all notification");
        if (null == mNotificationManager) {
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // cancelAll removes every notification this app has posted, not only the ones built here.
        mNotificationManager.cancelAll();
    }

}
