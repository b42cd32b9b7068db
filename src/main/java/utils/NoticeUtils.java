/*
 * Posts a system notification that opens the given activity, with string extras, when tapped. It
 * also reports whether notifications are enabled for the app. On Android O and later, a
 * high-importance channel is created and set on the builder before the notification is built.
 */
package utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.android.R;

import java.util.Map;

public class NoticeUtils {
    /**
     * 通知提醒
     */
    public static void SendNotification(Context context, String title, String text, Class wantToJump, Map<String, String> contentMap) {
        //获取消息管理器的实例
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder mBuilder = new Notification.Builder(context);

        //点击通知时跳转的intent
        Intent resultIntent = new Intent(context, wantToJump);
        // Each map entry becomes a string extra on the intent; a null or empty map adds none.
        if (contentMap != null && !contentMap.isEmpty()) {
            for (Map.Entry<String, String> entry : contentMap.entrySet()) {
                resultIntent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        // With request code 1001 and FLAG_UPDATE_CURRENT, a later call reuses the same pending
        // intent and replaces its extras.
        mBuilder.setContentIntent(PendingIntent.getActivity(context, 1001, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(text);
        mBuilder.setAutoCancel(true);
        // Vibration timings in milliseconds: wait 0, vibrate 100, pause 200, vibrate 300.
        long[] pattern = {0, 100, 200, 300};
        mBuilder.setVibrate(pattern);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //只在Android O之上需要渠道
            NotificationChannel notificationChannel = new NotificationChannel("zhyh_notice", "云海学悦", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(notificationChannel);
            // The builder's channel id must match the channel created just above.
            mBuilder.setChannelId("zhyh_notice");
        }

        Notification notification = mBuilder.build();
        // A fixed id of 1001 means each new notification replaces the previous one instead of
        // stacking.
        manager.notify(1001, notification);
    }

    public static boolean havePermission(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
    
}
