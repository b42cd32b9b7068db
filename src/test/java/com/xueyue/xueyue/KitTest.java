/*
 * Drives the notification, preference-storage, chunked-log and permission-rationale helpers
 * directly on a bare AppCompatActivity built by Robolectric. The test class is itself the
 * notification listener and the permission request executor, so every callback appends a line to
 * the shared events list, and tests end by asserting that list's order. Posted notifications are
 * read back through the shadow of the activity's NotificationManager. Pending intents are fired
 * through send, which idles the main looper so the receiver's callback has run before the next
 * assertion.
 */
package com.xueyue.xueyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import activity.ChatAty;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.utils.DataStorage;
import com.android.utils.LogUtils;
import com.android.utils.NotificationUtils;
import com.android.utils.OnNotificationListener;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import utils.NoticeUtils;
import utils.RuntimeRationale;

/** The com.android kit's helpers and the utils no screen calls. */
public class KitTest extends AppTestCase implements OnNotificationListener, RequestExecutor {
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final NotificationManager manager = activity.getSystemService(NotificationManager.class);
    private final ShadowNotificationManager notices = shadowOf(manager);
    /**
     * Filled in arrival order by onClick, onDelete, execute and cancel; JUnit creates a new
     * instance for each test method, so each test starts with an empty list and its own activity.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void eachBuilderPostsAndTheListenerHearsClicksAndDeletes() throws Exception {
        NotificationUtils kit = new NotificationUtils(activity);
        kit.setOnNotificationListener(this);
        // A plain notification with id 5; only its title is checked, read back from the
        // notification's extras.
        kit.buildNotification(5, "", R.mipmap.ic_launcher, "标题", "", null, false, false);
        assertEquals("标题", notices.getNotification(5).extras.getString(Notification.EXTRA_TITLE));
        // Firing the delete intent reaches onDelete with type 1, so "delete 5 1" is the first
        // event.
        send(notices.getNotification(5).deleteIntent);
        kit.buildNotification(8, "", R.mipmap.ic_launcher, "第二条", "", null, false, false);
        // A click on a plain notification also reports type 1, so the type tells which builder
        // posted it: 1 plain, 2 default update, 3 custom update (see the list at the end).
        send(notices.getNotification(8).contentIntent);

        kit.buildDefaultUpdateNotification(6, "", R.mipmap.ic_launcher, "更新", 40, "40%", null, false, false);
        assertEquals(40, notices.getNotification(6).extras.getInt(Notification.EXTRA_PROGRESS));
        send(notices.getNotification(6).contentIntent);
        // Clicking the default update notification also removes it from the manager, so the lookup
        // for id 6 now returns null.
        assertNull(notices.getNotification(6));

        kit.unregisterNotificationReceiver(activity);
        // This instance takes the listener through its constructor, unlike kit, whose receiver has
        // just been unregistered.
        NotificationUtils custom = new NotificationUtils(activity, this);
        custom.buildUpdateNotification(7, "", R.mipmap.ic_launcher, "更新", 70, "70%", null, false, false);
        assertEquals(manager, custom.getNotificationManager());
        // The custom update notification carries a RemoteViews layout; applying it inflates real
        // views, so the title, text and progress the builder set can be read from the library's
        // ids.
        View view = notices.getNotification(7).contentView.apply(activity.getApplicationContext(),
                new FrameLayout(activity));
        assertEquals("更新", text(view, com.android.R.id.elvenTvTitle));
        assertEquals("70%", text(view, com.android.R.id.elvenTvContent));
        assertEquals(70, ((ProgressBar) view.findViewById(com.android.R.id.elvenProgressbar)).getProgress());
        send(notices.getNotification(7).contentIntent);
        // Trace: delete of 5 and click of 8 (both type 1), click of 6 (type 2), click of 7 (type
        // 3); nothing else fired a callback.
        assertEquals(List.of("delete 5 1", "click 8 1", "click 6 2", "click 7 3"), events);
    }

    @Test
    public void vibrateAndVoiceChooseTheDefaults() {
        NotificationUtils kit = new NotificationUtils(activity);
        int[] expected = {0, Notification.DEFAULT_VIBRATE, Notification.DEFAULT_SOUND, Notification.DEFAULT_ALL};
        // The loop index encodes both flags: odd i turns on the first boolean (vibrate), i > 1 the
        // second (voice); so 0 → no defaults, 1 → vibrate, 2 → sound, 3 → both, which equals
        // DEFAULT_ALL.
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i],
                    kit.buildNotification(i, "", R.mipmap.ic_launcher, "", "", null, i % 2 == 1, i > 1).defaults);
        }
    }

    @Test
    public void noticeOpensTheScreenWithTheMap() {
        // The notice is posted under the fixed id 1001 on the channel "zhyh_notice", which the
        // helper creates with the app's name; the map's entries become extras of the intent that
        // targets the class passed in.
        NoticeUtils.SendNotification(activity, "新消息", "你好", ChatAty.class, Map.of("userId", "7"));
        Notification notice = notices.getNotification(1001);
        assertEquals("zhyh_notice", notice.getChannelId());
        assertEquals("云海学悦", manager.getNotificationChannel("zhyh_notice").getName());
        Intent intent = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(ChatAty.class.getName(), intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("userId"));

        assertTrue(NoticeUtils.havePermission(activity));
        // havePermission follows the manager's enabled flag: true by default under Robolectric,
        // false once the shadow turns notifications off.
        notices.setNotificationsEnabled(false);
        assertFalse(NoticeUtils.havePermission(activity));
    }

    @Test
    public void storageMergesAndClearsOnlyTheGeneralFile() {
        // Clearing the static instance makes getInstance build a new one from this test's context
        // instead of reusing one left by an earlier test.
        DataStorage.dataKit = null;
        DataStorage.getInstance(activity.getApplicationContext());
        DataStorage storage = DataStorage.getInstance(null); // keeps the first context
        storage.setInfo(Map.of("name", "张三"));
        // setInfo merges rather than replaces: "name" is overwritten and "phone" added, leaving
        // two entries.
        storage.setInfo(Map.of("name", "李四", "phone", "138"));
        storage.setCookie(Map.of("session", "abc"));
        storage.setString("s", "x");
        storage.setInt("i", 3);
        storage.setLong("l", 9L);
        storage.setFloat("f", 1.5f);
        storage.setBoolean("b", true);
        assertEquals(Map.of("name", "李四", "phone", "138"), storage.getInfo());
        assertEquals(Map.of("session", "abc"), storage.getCookie());
        // The last item shows getBoolean with a long default reading back the long stored under
        // "l", so it yields 9L.
        assertEquals(List.of("x", 3, 9L, 1.5f, true, 9L), List.of(storage.getString("s", null),
                storage.getInt("i", 0), storage.getLong("l", 0), storage.getFloat("f", 0),
                storage.getBoolean("b", false), storage.getBoolean("l", 0L)));

        // clear empties only the general values: "b" falls back to false, while info (2 entries)
        // and cookie (1 entry) survive, 2 + 1 = 3.
        storage.clear();
        assertFalse(storage.getBoolean("b", false));
        assertEquals(3, storage.getInfo().size() + storage.getCookie().size());
    }

    @Test
    public void longLogsGoOutInChunks() {
        String text = "a".repeat(4000) + "b".repeat(4000) + "c".repeat(1000);
        // A 9000-character message is split into 4000-character chunks, each logged under the tag
        // plus its start offset: kit0, kit4000 and kit8000 (the last 1000 characters); nothing
        // goes under the bare tag.
        LogUtils.e("kit", text);
        // Exactly 4000 characters still fits one chunk, so it is logged whole under its own tag.
        LogUtils.i("plain", text.substring(0, 4000));
        assertEquals(text, log("kit0") + log("kit4000") + log("kit8000"));
        assertTrue(ShadowLog.getLogsForTag("kit").isEmpty());
        assertEquals(text.substring(0, 4000), log("plain"));
    }

    @Test
    public void rationaleGoesOnOrCancels() {
        assertEquals(List.of("Camera"), Permission.transformText(activity, Permission.CAMERA));
        // The rationale is shown twice: the first pass presses the settings button, which calls
        // execute; the second presses cancel. The dialog is not cancelable, so only these buttons
        // close it.
        for (String button : new String[] {"设置", "取消"}) {
            new RuntimeRationale().showRationale(activity, List.of(Permission.CAMERA), this);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertFalse(shadowOf(dialog).isCancelable());
            clickText(dialog.getWindow().getDecorView(), button);
        }
        assertEquals(List.of("execute", "cancel"), events);
    }

    /**
     * Notification callbacks: id is the notification id, type the number its builder tagged it
     * with.
     */
    public void onClick(int id, int type) {
        events.add("click " + id + " " + type);
    }

    public void onDelete(int id, int type) {
        events.add("delete " + id + " " + type);
    }

    /**
     * Executor callbacks that the rationale dialog's two buttons call.
     */
    public void execute() {
        events.add("execute");
    }

    public void cancel() {
        events.add("cancel");
    }

    private static String log(String tag) {
        // First message logged under the tag; an empty log for that tag throws
        // IndexOutOfBoundsException.
        return ShadowLog.getLogsForTag(tag).get(0).msg;
    }

    /**
     * Fires the pending intent, then idles so the broadcast has been delivered before returning.
     */
    private static void send(PendingIntent intent) throws Exception {
        intent.send();
        idle();
    }
}
