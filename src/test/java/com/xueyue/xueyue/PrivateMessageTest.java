/*
 * Drives the private-message feature end to end against the backend at api.example. A parent logs
 * in, and the ReceiveMessageService that LoginAty starts polls for unread messages and stores them
 * in SqlLite. MainActivity's 私信 tab then lists each contact from that store, and
 * MineMessageDetailAty shows and sends the chat with one contact. Every test reaches the database
 * through receive(), which opens the db field, so database checks must come after it. Other
 * senders are played two ways: by utils.Message given uid 101, and by raw HttpURLConnection posts
 * under 李老师's own session cookie.
 */
package com.xueyue.xueyue;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import activity.LoginAty;
import activity.MainActivity;
import activity.MineMessageDetailAty;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import service.ReceiveMessageService;
import utils.Message;
import utils.SqlLite;

/** Private messages: the service fetching unread ones, the contact rows and the chat with one contact. */
public class PrivateMessageTest extends AppTestCase {
    /**
     * Expected chat() rendering of the two messages 王老师 sent before the test. Rows are joined by "
     * | ", and each row gives side, name, message and time. "left" marks the contact's side, and
     * the 18:00 message comes before the 18:01 one.
     */
    private static final String CHAT = "left 王老师 小明家长您好，明晚的课改到 19:00 开始。 2026-12-15 18:00:00"
            + " | left 王老师 请提前准备好草稿纸和直尺。 2026-12-15 18:01:00";
    /**
     * Opened by receive() only after the service has started, so it is null until then.
     */
    private SqlLite db;

    @Test
    public void serviceStoresEachUnreadMessageOnceAndTheBackendMarksThemReceived() {
        // Leaves two unread messages from 101 stored.
        receive();
        // A third message from 101 to user 1 reaches the backend after the service has already
        // fetched the first two.
        asTeacher().sendMessage("101", "1", "明天见");
        settle();
        // Logging in again lets LoginAty start the service a second time, so a repeated start must
        // not store the earlier two again.
        waitUntil(submitLogin(PARENT, PASSWORD)::isFinishing);
        // The service polls on the main looper's clock, so each six-second advance runs one round.
        // The second round checks that nothing already fetched is stored again.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            settle();
        }
        // each stored once, the new one last
        assertEquals(3, db.getContactUnReadNum("1", "101"));
        assertEquals("明天见", db.showLastMessage("1", "101"));
        // A one-element array lets the anonymous callback hand the body back, and waitUntil polls
        // it from the test.
        String[] unread = {null};
        OkGo.<String>post("http://api.example:50129/xy/contact/getMyUnreiveMessage").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                unread[0] = response.body();
            }
        });
        waitUntil(() -> unread[0] != null);
        // An empty data list means the backend holds nothing unreceived any more. Passing the body
        // as the message shows it if the assertion fails.
        assertTrue(unread[0], unread[0].contains("\"data\":[]"));
    }

    /**
     * Native graphics, so the loaded heads carry real pixels for centre() to read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void contactsTabShowsEachContactsLastMessageAndBadgeAndOpensTheChat() throws IOException {
        MainActivity main = receive();
        // 李老师's message is stored after MainActivity is open, so the tab must pick up rows stored
        // later.
        liSends("下周一的课照常上。");
        ListView list = contacts(main);
        View wang = list.getChildAt(0);
        View li = list.getChildAt(1);
        // contact() gives name, last message, badge text and the visibility int. VISIBLE is 0, so
        // two unread messages read as "… 2 0".
        assertEquals("王老师 请提前准备好草稿纸和直尺。 2 " + View.VISIBLE, contact(wang));
        // stored after MainActivity opened, shown on switching to the tab
        waitUntil(() -> ("李老师 下周一的课照常上。 1 " + View.VISIBLE).equals(contact(li)));
        // Heads load asynchronously and centre() gives 0 until a drawable is set, so both colours
        // are polled. Each contact has a different head colour.
        waitUntil(() -> centre(wang) == Color.rgb(0xeb, 0xf4, 0xfc) && centre(li) == Color.rgb(0xfc, 0xee, 0xf0));
        click(wang);
        // peek leaves the intent in Robolectric's queue of started activities instead of removing
        // it.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        // The chat opens for me (1) and contact 101, with his name and head path passed as extras.
        assertEquals("1 101 王老师 upload/head/teacher_101.png", intent.getStringExtra("myId") + " " + intent.getStringExtra("userId")
                + " " + intent.getStringExtra("userName") + " " + intent.getStringExtra("headImg"));
        next(main, MineMessageDetailAty.class);
        comeBack(main);
        // After returning, the row is polled until the badge reads 0 and is INVISIBLE (4). This
        // shows that opening the chat marked 王老师's messages read.
        waitUntil(() -> ("王老师 请提前准备好草稿纸和直尺。 0 " + View.INVISIBLE).equals(contact(list.getChildAt(0))));
    }

    @Test
    public void chatShowsTheContactsMessagesOldestFirstAndMarksThemRead() {
        // openChat opens the first row, which the contacts test shows to be 王老师.
        MineMessageDetailAty detail = openChat();
        assertEquals("王老师", text(detail, R.id.tv_title));
        assertEquals(CHAT, chat(detail));
        // Showing the chat set every stored message from 101 to read.
        assertEquals(0, db.getContactUnReadNum("1", "101"));
    }

    @Test
    public void sendingNeedsTextThenStoresShowsAndDeliversTheMessage() {
        MineMessageDetailAty detail = openChat();
        // Sending with an empty field only toasts; the list stays as it was.
        click(detail, R.id.bt_send);
        waitForToast("请输入内容！");
        assertEquals(CHAT, chat(detail));
        type(detail, R.id.et_message, "好的，谢谢王老师。");
        click(detail, R.id.bt_send);
        assertEquals("", text(detail, R.id.et_message));
        // The new row sits on the right under 我. Its time is the send time, so only the leading 20
        // of the year is checked.
        assertTrue(chat(detail).startsWith(CHAT + " | right 我 好的，谢谢王老师。 20"));
        assertEquals("好的，谢谢王老师。", db.showLastMessage("1", "101"));
        settle();
        // The teacher's Message fetches his unread messages into the same SqlLite. The reply
        // appears under the reversed pair, 101 and 1, only if the backend delivered it.
        asTeacher().getMyUnreiveMessage();
        waitUntil(() -> "好的，谢谢王老师。".equals(db.showLastMessage("101", "1")));
    }

    /** Logs in and runs the service LoginAty starts until it stored the two unread messages, then opens MainActivity. */
    private MainActivity receive() {
        LoginAty login = submitLogin(PARENT, PASSWORD);
        waitUntil(login::isFinishing);
        // The intent LoginAty used to start the service. Robolectric records started services
        // without running them, so the test builds and starts it by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(ReceiveMessageService.class, intent).create().startCommand(0, 1);
        db = new SqlLite(RuntimeEnvironment.getApplication());
        // Two unread messages from 101 are what the backend holds for the parent before any test
        // sends more.
        waitUntil(() -> db.getContactUnReadNum("1", "101") == 2);
        settle();
        return next(login, MainActivity.class);
    }

    /** utils.Message as the contact 101: the app refuses him, the backend opens his session. */
    private Message asTeacher() {
        submitLogin("13900000000", PASSWORD);
        waitForToast("登录账号信息有误！");
        // Shares the test's db, so whatever it stores is visible to the assertions; receive() must
        // have run first.
        Message message = new Message(db);
        message.setUid("101");
        return message;
    }

    /** 李老师 (102) sends the parent a message from his own session, and the service's next round stores it. */
    private void liSends(String text) throws IOException {
        settle();
        // post() only opens the connection, and reading the header sends the request. The
        // Set-Cookie value carries 102's session into the send call.
        String cookie = post("userApp/login?userName=13900000001&pwd=654321", null).getHeaderField("Set-Cookie");
        // Parameters travel in the query string, so the text is URL-encoded.
        HttpURLConnection send = post("contact/sendMessage?fromUser=102&toUser=1&message=" + URLEncoder.encode(text, UTF_8), cookie);
        try (InputStream in = send.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), UTF_8).contains("\"code\":0"));
        }
        // Advancing the main looper six seconds lets the service run its next polling round.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitUntil(() -> db.getContactUnReadNum("1", "102") == 1);
    }

    private static HttpURLConnection post(String path, String cookie) throws IOException {
        // No body is ever written; each request carries everything in its query.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://api.example:50129/xy/" + path).openConnection();
        connection.setRequestMethod("POST");
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        return connection;
    }

    /** The contact list on MainActivity's 私信 tab, once it shows both contacts. */
    private static ListView contacts(MainActivity main) {
        // Child 0 of the CommonTabLayout holds the tab views, and index 3 is the 私信 tab.
        click(((ViewGroup) ((CommonTabLayout) main.findViewById(R.id.ctl_main)).getChildAt(0)).getChildAt(3));
        ViewPager pager = main.findViewById(R.id.vp_main);
        // The ListView is the root view of the fragment at page 3.
        ListView list = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
        // Rows are added after the tab shows, so the wait is for both contacts.
        waitUntil(() -> list.getChildCount() == 2);
        return list;
    }

    private MineMessageDetailAty openChat() {
        MainActivity main = receive();
        click(contacts(main).getChildAt(0));
        return next(main, MineMessageDetailAty.class);
    }

    private static String contact(View row) {
        TextView badge = row.findViewById(R.id.messnum);
        // Visibility appears as its int, e.g. 0 for VISIBLE and 4 for INVISIBLE.
        return text(row, R.id.tv_name) + " " + text(row, R.id.tv_content) + " " + badge.getText() + " " + badge.getVisibility();
    }

    /** The centre of the head (48 px, the placeholder 32). */
    private static int centre(View row) {
        Drawable head = ((ImageView) row.findViewById(R.id.iv_ico)).getDrawable();
        // 0 stands for no head yet. The point (24, 24) is the middle of the 48 px head and still
        // lies inside the 32 px placeholder.
        return head == null ? 0 : ((BitmapDrawable) head).getBitmap().getPixel(24, 24);
    }

    /** The chat's rows: side, name, message and time. */
    private static String chat(MineMessageDetailAty detail) {
        ListView list = detail.findViewById(R.id.lv_message);
        String rows = "";
        for (int i = 0; i < list.getCount(); i++) {
            // getView with no recycled view builds every row, including rows that are off screen.
            View row = list.getAdapter().getView(i, null, list);
            // A row whose first child is an ImageView (the contact's head) is the other side's
            // message and reads "left"; any other row reads "right".
            rows += (i == 0 ? "" : " | ") + (((ViewGroup) row).getChildAt(0) instanceof ImageView ? "left " : "right ")
                    + text(row, R.id.tv_nickname) + " " + text(row, R.id.tv_message) + " " + text(row, R.id.tv_date);
        }
        return rows;
    }
}
