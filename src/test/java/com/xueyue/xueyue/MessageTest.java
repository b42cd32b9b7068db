/*
 * Logs in as the seeded parent, opens the messages screen through the my page toolbar and checks
 * the conversation list, the chat with the first teacher, fetching older history at the top and
 * sending a reply. openMessages and openChat chain: the chat opens by clicking the first
 * conversation row, and each helper waits until its list has rows. conversation and message
 * flatten a row into one string, so a single assertion compares teacher, text and date, or text
 * and which side sent it.
 */
package com.xueyue.xueyue;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import activity.ChatAty;
import activity.MainActivity;
import activity.MessageAty;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Teachers' messages: the my page's 消息 action, the conversations and the chat with one teacher. */
public class MessageTest extends AppTestCase {
    /**
     * Newest message of the first conversation: it is both that conversation's preview and the
     * bottom row of its chat.
     */
    private static final String LAST = "昨晚睡得晚，今天会早点睡，谢谢提醒。";

    @Test
    public void messageActionListsEachTeachersLastMessage() throws Exception {
        MessageAty messages = openMessages();
        RecyclerView list = list(messages, R.id.rv_message_rv);
        assertEquals("王丽 " + LAST + " 2026-11-12 21:05:00", conversation(list.getChildAt(0)));
        assertEquals("李强 谢谢李老师，我们会继续坚持。 2026-11-05 21:00:00", conversation(list.getChildAt(1)));
        ImageView head = list.getChildAt(0).findViewById(R.id.civ_message_header);
        // The teacher's head image loads asynchronously, so the test waits for a drawable.
        waitUntil(() -> head.getDrawable() != null);
        pull(messages.findViewById(R.id.swipe_messgae), false);
        settle();
        assertEquals(2, list.getAdapter().getItemCount());
        failedRefresh(messages.findViewById(R.id.swipe_messgae), list, 2);
    }

    @Test
    public void chatShowsHistoryOldestFirstAndFetchesOlderAtTheTop() {
        ChatAty chat = openChat(openMessages());
        assertEquals("王丽", text(chat, R.id.tv_title));
        RecyclerView list = list(chat, R.id.rv_chat_rv);
        // History is oldest first and the chat opens at the end, so the newest message is the last
        // visible row, position 9, sent by the parent.
        assertEquals(9, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
        assertEquals(LAST + " parent", message(list, 9));
        assertEquals("今天课堂上有些走神，可能是没睡好。 teacher", message(list, 8));
        // Scrolling to the top fetches an older page, growing the list to 12; the second scroll
        // shows the row that is now oldest at position 0.
        list.scrollToPosition(0);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(0);
        idle();
        assertEquals("小明今天数学课表现很好，主动回答了问题。 teacher", message(list, 0));
        // one fetch at a time: page 2, then page 3, which is empty and ends the fetching
        settle();
        // A second scroll to the top asks for page 3, which comes back empty, so the log ends with
        // two fetches.
        list.scrollToPosition(0);
        idle();
        settle();
        assertEquals(2, ShadowLog.getLogsForTag("upfetch").size());
    }

    @Test
    public void replyNeedsTextAndShowsAtTheEndAndInTheList() {
        MessageAty messages = openMessages();
        ChatAty chat = openChat(messages);
        // An empty input is refused with a toast before anything is sent.
        click(chat, R.id.tv_chat_send);
        waitForToast("请输入内容！");
        type(chat, R.id.et_chat_et, "好的，明天见");
        click(chat, R.id.tv_chat_send);
        waitForToast("发送成功！");
        // After a successful send the input is cleared and the reply appears as the parent's
        // bottom row.
        assertEquals("", text(chat, R.id.et_chat_et));
        waitUntil(() -> "好的，明天见 parent".equals(message(list(chat, R.id.rv_chat_rv), 9)));
        // Refreshing the conversations makes the first teacher's preview start with the reply.
        pull(messages.findViewById(R.id.swipe_messgae), true);
        RecyclerView conversations = list(messages, R.id.rv_message_rv);
        waitUntil(() -> conversations.getChildCount() > 0 && conversation(conversations.getChildAt(0)).startsWith("王丽 好的，明天见 "));
    }

    private static MessageAty openMessages() {
        MainActivity main = login(PARENT, PASSWORD);
        // The action is found by its text within the my page toolbar.
        clickText(main.findViewById(R.id.tb_my_tb), "消息");
        MessageAty messages = next(main, MessageAty.class);
        waitUntil(() -> list(messages, R.id.rv_message_rv).getChildCount() == 2);
        return messages;
    }

    private static ChatAty openChat(MessageAty messages) {
        click(list(messages, R.id.rv_message_rv).getChildAt(0));
        ChatAty chat = next(messages, ChatAty.class);
        waitUntil(() -> list(chat, R.id.rv_chat_rv).getChildCount() > 0);
        idle();
        return chat;
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** A chat row's text and whose head it shows: the teacher's ("source" 0) or the parent's. */
    private static String message(RecyclerView list, int position) {
        // findViewByPosition returns null for rows not laid out, so message returns null and a
        // waitUntil caller keeps polling.
        View row = list.getLayoutManager().findViewByPosition(position);
        return row == null ? null : text(row, R.id.tv_chat_content)
                + (row.findViewById(R.id.civ_chat_sender).getVisibility() == View.VISIBLE ? " teacher" : " parent");
    }

    /** A conversation row: teacher, last message and date. */
    private static String conversation(View row) {
        return text(row, R.id.tv_message_teachername) + " " + text(row, R.id.tv_message_lastmessage) + " "
                + text(row, R.id.tv_message_date);
    }
}
