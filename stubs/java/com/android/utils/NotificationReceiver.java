package com.android.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the com.android kit's NotificationReceiver: gets the click and delete broadcasts of
 * NotificationUtils' notifications and tells the listener which notification (id and type). A
 * click also removes the notification.
 */
public class NotificationReceiver extends BroadcastReceiver {
    private final NotificationUtils notificationUtils;
    private OnNotificationListener listener;

    public NotificationReceiver(NotificationUtils notificationUtils) {
        this.notificationUtils = notificationUtils;
    }

    /**
     * @param callBack becomes the listener when it is an OnNotificationListener
     */
    public NotificationReceiver(NotificationUtils notificationUtils, Object callBack) {
        this(notificationUtils);
        if (callBack instanceof OnNotificationListener) {
            listener = (OnNotificationListener) callBack;
        }
    }

    public void setOnNotificationListener(OnNotificationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int id = intent.getIntExtra(NotificationUtils.NOTIFICATION_ID, -1);
        int type = intent.getIntExtra(NotificationUtils.NOTIFICATION_TYPE, NotificationUtils.NOTIFICATION_TYPE_NORMAL);
        if (NotificationUtils.ACTION_NOTIFICATION_CLICK.equals(intent.getAction())) {
            notificationUtils.clearNotification(id);
            if (listener != null) {
                listener.onClick(id, type);
            }
        } else if (NotificationUtils.ACTION_NOTIFICATION_DELETE.equals(intent.getAction()) && listener != null) {
            listener.onDelete(id, type);
        }
    }
}
