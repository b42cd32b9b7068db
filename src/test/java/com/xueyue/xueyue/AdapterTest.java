/*
 * Robolectric tests that bind the consult, teacher, chat, summary and teach-video adapters into a
 * RecyclerView, shown as the content of a bare AppCompatActivity, and check what each row shows.
 * Items are built from lenient JSON with Gson. Rows are fetched and read with row, text and
 * waitUntil, which come from AppTestCase. rebind imitates recycling by binding another position
 * into a row already laid out. This lets the tests check that a row carries nothing over from its
 * previous item, and that answers reach the item bound last.
 */
package com.xueyue.xueyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import adapter.ChatAdapter;
import adapter.ConsultAdapter;
import adapter.SumarizeAdapter;
import adapter.TeachVideoAdapter;
import adapter.TeacherAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bean.AnswerBean;
import bean.ConsultBean;
import bean.TeachVideoBean;
import bean.TeacherListBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The adapters no screen uses, each in a list of a plain activity. */
public class AdapterTest extends AppTestCase {
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh activity; host
     * replaces its content view each time.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void consultAnswersLandAtTheRowsPosition() throws Exception {
        // One answer per question, indexed like the items, so answers.get(i) shows what row i
        // wrote.
        List<AnswerBean> answers = List.of(new AnswerBean(), new AnswerBean(), new AnswerBean(), new AnswerBean());
        // The questions are of types 3, 4, 3 and 4; the layout test below shows that 3 is single
        // choice with a text box and 4 is multiple choice with a text box.
        RecyclerView list = host(new ConsultAdapter(beans("[{topicType:3,topicA:'1小时',topicB:'2小时',topicC:'',topicD:'',"
                + "topicE:''},{topicType:4,topicA:'语文',topicB:'数学',topicC:'英语',topicD:'',topicE:''},{topicType:3,"
                + "topicA:'是',topicB:'否',topicC:'不确定',topicD:'',topicE:''},{topicType:4,topicA:'跑步',topicB:'游泳',"
                + "topicC:'跳绳',topicD:'篮球',topicE:''}]", ConsultBean.DataBean[].class), answers));
        View single = row(list, 0);
        // Picking the second radio button stores "B"; nothing has been typed yet, so qaOption is
        // still null and prints as "null".
        assertEquals("B|null", answer(single, R.id.rb_consult_rb2, null, answers.get(0)));
        // Typing into a single-choice row's box resets the stored option to "", and the next check
        // shows the radio group is unchecked too.
        assertEquals("|3小时", answer(single, 0, "3小时", answers.get(0)));
        assertEquals(-1, ((RadioGroup) single.findViewById(R.id.rg_consult_rg)).getCheckedRadioButtonId());
        // Clicking A stores "A", and the following setText("") leaves the earlier text 3小时 in the
        // answer.
        assertEquals("A|3小时", answer(single, R.id.rb_consult_rb1, "", answers.get(0)));
        View multi = row(list, 1);
        answer(multi, R.id.cb_consult_option1, null, answers.get(1));
        // Checking A and then C stores "AC".
        assertEquals("AC|null", answer(multi, R.id.cb_consult_option3, null, answers.get(1)));
        // Clicking A again unchecks it and leaves "C"; typing in a multiple-choice row keeps the
        // checked options.
        assertEquals("C|美术", answer(multi, R.id.cb_consult_option1, "美术", answers.get(1)));

        // recycled for the next question of their type: its options show, nothing is checked yet
        View single2 = rebind(list, 0, 2);
        // Row 0's view now shows item 2, whose third option is not blank.
        assertTrue(shown(single2, R.id.rb_consult_rb3));
        assertEquals(-1, ((RadioGroup) single2.findViewById(R.id.rg_consult_rg)).getCheckedRadioButtonId());
        // Row 1's view now shows item 3; its box and checkboxes are emptied without writing into
        // item 1's answer, as the last assertion confirms.
        View multi2 = rebind(list, 1, 3);
        assertTrue(shown(multi2, R.id.fl4));
        assertEquals("", text(multi2, R.id.et_consult_et));
        assertFalse(((CheckBox) multi2.findViewById(R.id.cb_consult_option3)).isChecked());
        answer(multi2, R.id.cb_consult_option1, null, answers.get(3));
        // Checking A and then unchecking it for item 3 leaves an empty option string rather than
        // null.
        assertEquals("|null", answer(multi2, R.id.cb_consult_option1, null, answers.get(3)));
        // Item 1's answer is unchanged after its row was reused for item 3.
        assertEquals("C|美术", answers.get(1).getSelectOptions() + "|" + answers.get(1).getQaOption());
    }

    @Test
    public void consultRowsAreLaidOutByTypeAndHideBlankOptions() {
        // Five items, one for each topicType from 0 to 4; each has option C as a single space and
        // option E empty.
        List<String> rows = new ArrayList<>();
        for (int type = 0; type < 5; type++) {
            rows.add("{topicType:" + type + ",topicTitle:'题" + type + "',topicQa:'补充',topicA:'甲',topicB:'乙',topicC:' ',"
                    + "topicD:'丁',topicE:''}");
        }
        // One shared AnswerBean serves every row, since this test checks only layout.
        RecyclerView list = host(new ConsultAdapter(beans(rows.toString(), ConsultBean.DataBean[].class),
                Collections.nCopies(5, new AnswerBean())));
        for (int type = 0; type < 5; type++) {
            View row = row(list, type);
            // Types 0 and 3 use the single-choice layout; types 1, 2 and 4 use the multiple-choice
            // one.
            boolean single = type == 0 || type == 3;
            assertEquals("题" + type, text(row, single ? R.id.tv_consultsingle_quest : R.id.tv_consultmulti_quest));
            assertEquals("A、甲", text(row, single ? R.id.rb_consult_rb1 : R.id.cb_consult_option1));
            assertEquals("D、丁", text(row, single ? R.id.rb_consult_rb4 : R.id.cb_consult_option4));
            // Options C and E are hidden for every type. The extra-question label shows from type
            // 3 and the text box from type 2, so type 2 gets a box with no label.
            assertEquals(List.of(false, false, type > 2, type > 1), List.of(shown(row, single ? R.id.rb_consult_rb3 : R.id.fl3),
                    shown(row, single ? R.id.rb_consult_rb5 : R.id.fl5), shown(row, R.id.tv_consultinput_quest),
                    shown(row, R.id.et_consult_et)));
            if (!single) {
                // Multiple-choice-layout rows are captioned 问答 for type 2 and 多选 for types 1 and
                // 4.
                assertEquals(type == 2 ? "问答" : "多选", text(row, R.id.tv_consultdes_mul));
            }
        }
        // The extra-question label shows the item's topicQa.
        assertEquals("补充", text(row(list, 3), R.id.tv_consultinput_quest));
    }

    @Test
    public void teacherRowShowsTheProfileAndLoadsTheHead() throws Exception {
        List<Object> models = new ArrayList<>();
        // A global listener records each load's model and returns false, so Glide still handles
        // the result itself, error drawable included.
        Glide.init(activity, new GlideBuilder().addGlobalRequestListener(new RequestListener<Object>() {
            public boolean onLoadFailed(GlideException e, Object model, Target<Object> t, boolean first) {
                return !models.add(model);
            }

            public boolean onResourceReady(Object r, Object model, Target<Object> t, DataSource s, boolean first) {
                return !models.add(model);
            }
        }));
        // Item 0 fills every field and has a head path that fails to load; item 1 has no nickname,
        // tyear or head.
        RecyclerView list = host(new TeacherAdapter(activity, beans("[{realName:'王丽',nickName:'丽丽',teacherType:'专职',"
                + "organization:'学悦',dept:'数学组',sex:'1',tyear:'2010',putonghuaLevel:'二甲',offlineTeaching:true,"
                + "onlineTeaching:false,speciality:'奥数',headImg:'head/none.png'},{realName:'赵敏',sex:'1',"
                + "offlineTeaching:true,onlineTeaching:true}]", TeacherListBean.DataBean[].class)));
        View row = row(list, 0);
        // tyear is shown as the current year minus the given year, followed by 年.
        int years = Calendar.getInstance().get(Calendar.YEAR) - 2010;
        // The name shows as realName（nickName）, sex "1" as 女, and the teaching flags as 有 for true
        // and 无 for false.
        assertEquals(List.of("王丽（丽丽）", "专职", "学悦", "数学组", "女", years + "年", "二甲", "有", "无", "奥数"), texts(row,
                R.id.tv_teacher_name, R.id.tv_teacher_type, R.id.tv_teacher_organization, R.id.tv_teacher_dept,
                R.id.tv_teacher_sex, R.id.tv_teacher_tyear, R.id.tv_teacher_putonghuaLevel,
                R.id.tv_teacher_offlineTeaching, R.id.tv_teacher_onlineTeaching, R.id.tv_teacher_speciality));
        // Waits because Glide completes the request off the calling thread.
        waitUntil(() -> !models.isEmpty());
        // The head path is requested through the picture server's showPic URL, with the path as
        // its url parameter.
        assertEquals(List.of("http://pics.example:50129/xy/showPic?url=/head/none.png"), models);
        assertEquals(R.mipmap.male_teacher01, head(row)); // the error picture
        assertEquals("", text(rebind(list, 0, 1), R.id.tv_teacher_tyear)); // recycled for one without tyear
        // Tears Glide down so the recording listener does not reach later tests.
        Glide.tearDown();
    }

    @Test
    public void teacherWithoutNicknameOrHeadShowsTheNameAndADefaultForTheSex() {
        // Item 0 has an empty nickname, sex "0" and tyear "88"; item 1 has sex "1" and no head
        // path.
        RecyclerView list = host(new TeacherAdapter(activity, beans("[{realName:'李强',nickName:'',sex:'0',tyear:'88',"
                + "offlineTeaching:false,onlineTeaching:true},{realName:'赵敏',sex:'1',offlineTeaching:true,"
                + "onlineTeaching:true}]", TeacherListBean.DataBean[].class)));
        View male = row(list, 0);
        // An empty nickname drops the brackets, sex "0" shows 男, and tyear "88" shows as empty
        // text.
        assertEquals(List.of("李强", "男", ""), texts(male, R.id.tv_teacher_name, R.id.tv_teacher_sex, R.id.tv_teacher_tyear));
        // Without a head path the row gets one of three bundled pictures for its sex, so the test
        // accepts any of the three.
        assertTrue(List.of(R.mipmap.male_teacher01, R.mipmap.male_teacher02, R.mipmap.male_teacher03).contains(head(male)));
        assertTrue(List.of(R.mipmap.female_teacher01, R.mipmap.female_teacher02, R.mipmap.female_teacher03)
                .contains(head(row(list, 1))));
    }

    @Test
    public void recycledChatAndSummaryRowsKeepNothingOfTheirLastItem() throws Exception {
        ChatAdapter chat = new ChatAdapter(activity);
        RecyclerView chats = host(chat);
        // Items with source "0" and "1" sit on opposite sides of the chat; the row laid out for
        // item 0 is then rebound to item 1.
        chat.setNewData(new ArrayList<>(List.of(Map.of("message", "老师好", "source", "0"), Map.of("message", "好", "source", "1"))));
        // getRules is indexed by verb, and 0 means the rule is not set.
        int[] rules = ((RelativeLayout.LayoutParams) rebind(chats, 0, 1).findViewById(R.id.tv_chat_content).getLayoutParams()).getRules();
        // After the rebind, the content sits left of the receiver's head, with no RIGHT_OF rule
        // left over.
        assertEquals(List.of(0, R.id.civ_chat_reciever), List.of(rules[RelativeLayout.RIGHT_OF], rules[RelativeLayout.LEFT_OF]));

        RecyclerView summaries = host(new SumarizeAdapter(activity, new ArrayList<>(List.of(Map.of("startTime",
                "2026-11-23 18:30", "endTime", "2026-11-23 20:00"), Map.of("startTime", "待定")))));
        // Start and end times are joined with "~".
        assertEquals("2026-11-23 18:30~2026-11-23 20:00", text(row(summaries, 0), R.id.tv_sumarize_subtitle));
        // An item without endTime, bound into the row used for item 0, shows an empty subtitle
        // instead of the old text.
        assertEquals("", text(rebind(summaries, 0, 1), R.id.tv_sumarize_subtitle));
    }

    @Test
    public void teachVideoRowsShowTheReplayRowAsInflated() {
        // Both beans leave every field unset.
        RecyclerView list = host(new TeachVideoAdapter(List.of(new TeachVideoBean(), new TeachVideoBean())));
        for (int i = 0; i < 2; i++) {
            View row = row(list, i);
            assertEquals(List.of("", "", ""),
                    texts(row, R.id.tv_adt_teachrep_name, R.id.tv_adt_teachrep_content, R.id.tv_adt_teachrep_date));
            // The header keeps no drawable because the bind sets none for an unset bean.
            assertNull(((ImageView) row.findViewById(R.id.civ_adt_teachrep_header)).getDrawable());
        }
    }

    /**
     * Setting the list as the activity's content lets its rows be measured and laid out, so row
     * can find them.
     */
    private RecyclerView host(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        return list;
    }

    /** Binds the item at the position to the row laid out for another, as the recycler does with a pooled row. */
    @SuppressWarnings("unchecked")
    private static View rebind(RecyclerView list, int from, int position) throws ReflectiveOperationException {
        // The holder of the row that currently shows position "from".
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row(list, from));
        // Clearing the private mBindingAdapter through reflection lets bindViewHolder bind a
        // holder that is already attached, as with a pooled one.
        Field bound = RecyclerView.ViewHolder.class.getDeclaredField("mBindingAdapter");
        bound.setAccessible(true);
        bound.set(holder, null);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static <T> List<T> beans(String json, Class<T[]> type) {
        // Gson parses leniently, which allows unquoted keys and single quotes here; the ArrayList
        // copy gives the adapters a resizable list.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, type)));
    }

    /** Clicks the option (if any), types the text (if any); the answer's options|text. */
    private static String answer(View row, int option, String text, AnswerBean answer) {
        // Option 0 means there is nothing to click, and a null text means nothing is typed.
        if (option != 0) {
            row.findViewById(option).performClick();
        }
        if (text != null) {
            ((EditText) row.findViewById(R.id.et_consult_et)).setText(text);
        }
        // Null fields print as "null", and the assertions rely on that.
        return answer.getSelectOptions() + "|" + answer.getQaOption();
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static List<String> texts(View row, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(text(row, id));
        }
        return texts;
    }

    private static int head(View row) {
        // Robolectric's shadow reports the resource id the drawable was created from, so heads are
        // compared as mipmap ids.
        return shadowOf(((ImageView) row.findViewById(R.id.civ_teacher_header)).getDrawable()).getCreatedFromResId();
    }
}
