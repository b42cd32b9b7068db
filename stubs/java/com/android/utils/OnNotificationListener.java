package com.android.utils;

/**
 * Stand-in for the com.android kit's OnNotificationListener: told when a notification posted by
 * NotificationUtils is clicked or swiped away.
 *
 * type is NotificationUtils.NOTIFICATION_TYPE_NORMAL / _PROGRESS_BAR_DEFAULT / _PROGRESS_BAR_DEFINE.
 */
public interface OnNotificationListener {
    void onClick(int notificationId, int type);

    void onDelete(int notificationId, int type);
}
