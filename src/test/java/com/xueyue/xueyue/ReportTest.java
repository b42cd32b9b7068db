/*
 * Tests the parent's my-page entries against the backend. It covers the class-summary list and one
 * summary, and study reports with their details. It also covers the month toggle, which switches
 * the same RecyclerView between reports and months, and recorded lessons that open full-screen
 * video. open() logs in, taps an entry on MainActivity and waits for a first page of 10 rows.
 * texts() flattens a row or screen into its shown strings in layout order for the assertions to
 * compare, and loadMoreEnded() reads the paging state.
 */
package com.xueyue.xueyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import activity.MainActivity;
import activity.StudyMonthAty;
import activity.StudyReport;
import activity.StudyReportDetailsAty;
import activity.SumarizeAty;
import activity.SumarizeDetailsAty;
import activity.TeachRepAty;
import activity.TeachVideoAty;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import config.ApiConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVideoView;

/** Class summaries, study reports and month reports, recorded lessons: the my page's entries. */
public class ReportTest extends AppTestCase {
    /**
     * Placeholder the report screens show for a field the teacher left empty, both in lists and in
     * details.
     */
    private static final String UNWRITTEN = "老师暂未编辑";

    /**
     * Native graphics, so decoded and loaded bitmaps carry real pixels to compare.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void summariesShowTeacherTimeSubjectAndHeadAndPage() throws Exception {
        SumarizeAty summaries = open(R.id.cl_my_summarize, SumarizeAty.class, R.id.rv_sumarize);
        RecyclerView list = summaries.findViewById(R.id.rv_sumarize);
        // the newest is by 赵敏, who has no head: the default teacher picture
        assertEquals(List.of("赵敏 -> 张小明", "2026-11-23 18:30~2026-11-23 20:00", "辅导科目", "英语"), texts(list.getChildAt(0)));
        assertEquals("王丽 -> 张小明", texts(list.getChildAt(1)).get(0));
        // Decoded from the app's own resource, so the comparison does not rest on a fixed colour
        // value.
        Bitmap teacher = BitmapFactory.decodeResource(summaries.getResources(), R.mipmap.default_teacher);
        assertEquals(centre(teacher), centre(head(list.getChildAt(0), R.id.civ_sumarize_header)));
        // 王丽 has a head of her own, so her row must show something other than the default picture.
        assertNotEquals(centre(teacher), centre(head(list.getChildAt(1), R.id.civ_sumarize_header)));
        pullDownAndUp(summaries.findViewById(R.id.swipe_sumarize), list);
        // The back button sits inside the toolbar tb_sumarize, hence the nested lookup.
        click(summaries.findViewById(R.id.tb_sumarize).findViewById(R.id.back));
        assertTrue(summaries.isFinishing());
    }

    @Test
    public void summaryShowsAllAnswersUnderTheirLabels() {
        SumarizeAty summaries = open(R.id.cl_my_summarize, SumarizeAty.class, R.id.rv_sumarize);
        // Opens the newest summary, 赵敏's.
        click(((RecyclerView) summaries.findViewById(R.id.rv_sumarize)).getChildAt(0));
        SumarizeDetailsAty details = next(summaries, SumarizeDetailsAty.class);
        // texts() walks the whole content view, so the order is the layout's: header, time, then
        // each label followed by its answer.
        assertEquals(List.of("课堂总结", "课堂总结详情", "总结时间：2026-11-23 20:10:00",
                "设备使用情况", "设备使用正常", "辅导科目", "英语", "主要学习内容", "讲解单词听写，完成课堂练习",
                "学生自我评价", "基本掌握", "是否清楚作业", "清楚当天作业", "学习状态", "积极", "学习效果", "优秀",
                "坐姿情况", "端正", "书写情况", "书写工整", "互动情况", "较少互动", "作业完成情况", "按时完成",
                "问题解决情况", "错题已订正", "整体情况", "优秀", "表现好的方面", "能主动总结解题方法",
                "需要改进的方面", "多开口朗读", "总体评价", "非常棒"), texts(details.findViewById(android.R.id.content)));
    }

    @Test
    public void studyReportsListPageAndOpenTheirFields() throws Exception {
        StudyReport reports = open(R.id.cl_my_report, StudyReport.class, R.id.rv_studyreport_rv);
        RecyclerView list = reports.findViewById(R.id.rv_studyreport_rv);
        assertEquals(List.of("张小红 11月学习报告", "2026-11-20 21:00:00", "查看"), texts(list.getChildAt(0)));
        // The fourth report has no title and shows UNWRITTEN in its place.
        assertEquals(List.of(UNWRITTEN, "2026-10-15 21:00:00", "查看"), texts(row(list, 3)));
        click(row(list, 3).findViewById(R.id.bt_studyrep_adt_check));
        StudyReportDetailsAty details = next(reports, StudyReportDetailsAty.class);
        // Details load after the screen opens, so the title is polled before the rest is read.
        waitUntil(() -> text(details, R.id.tv_studydetails_title).equals(UNWRITTEN));
        // Every empty field shows UNWRITTEN under its label, the leave reason included.
        assertEquals(List.of("学习报告详情", UNWRITTEN, "报告时间：2026-10-15 21:00:00",
                "请假原因", UNWRITTEN, "设备使用情况", "每天按时上线", "主要学习内容", "英语听说训练",
                "作业完成情况", "全部完成", "辅导中的问题", UNWRITTEN, "已解决的问题", UNWRITTEN, "学习状态", "认真",
                "学习效率", "较高", "互动情况", UNWRITTEN, "总体评价", UNWRITTEN), texts(details.findViewById(android.R.id.content)));
        pullDownAndUp(reports.findViewById(R.id.swipe_studyreport), list);
    }

    @Test
    public void monthsListOpensAMonthsReportsPagedUntilAnEmptyPageAndSwitchBack() throws Exception {
        StudyReport reports = open(R.id.cl_my_report, StudyReport.class, R.id.rv_studyreport_rv);
        // The month toggle reuses rv_studyreport_rv on the same screen, so months replace reports
        // in the same view.
        click(reports, R.id.tv_studyreport_month);
        RecyclerView months = reports.findViewById(R.id.rv_studyreport_rv);
        waitUntil(() -> months.getAdapter().getItemCount() == 6);
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            dates.add(texts(row(months, i)).get(1));
        }
        // Newest month first, and months are not zero-padded (2026-9).
        assertEquals(List.of("2026-11", "2026-10", "2026-9", "2026-8", "2026-7", "2026-6"), dates);
        assertEquals(List.of("2026年6月学习月报", "2026-6", "查看"), texts(row(months, 5)));
        click(row(months, 5).findViewById(R.id.bt_studyrep_adt_check));
        StudyMonthAty month = next(reports, StudyMonthAty.class);
        RecyclerView list = month.findViewById(R.id.rv_studyreport_rv);
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("2026年6月学习月报", text(month, R.id.tv_studymonth_title));
        assertEquals(List.of("张小红 6月学习报告", "2026-06-20 21:00:00", "查看"), texts(list.getChildAt(0)));
        assertEquals("张小明 6月学习报告", texts(list.getChildAt(1)).get(0));
        // Two reports arrived, but paging ends only when a further page comes back empty.
        assertFalse(loadMoreEnded(list));
        // Asks for the next page; the empty answer ends paging and leaves the 2 rows.
        pull(month.findViewById(R.id.swipe_studyreport), false);
        waitUntil(() -> loadMoreEnded(list));
        assertEquals(2, list.getAdapter().getItemCount());
        failedRefresh(month.findViewById(R.id.swipe_studyreport), list, 2);
        click(reports, R.id.tv_studyreport_month);
        // Toggling again switches back to the report list's first page of 10.
        waitUntil(() -> months.getAdapter().getItemCount() == 10);
        assertEquals("张小红 11月学习报告", texts(row(months, 0)).get(0));
    }

    @Test
    public void lessonsListPageAndPlayFullScreen() throws Exception {
        TeachRepAty lessons = open(R.id.cl_my_record, TeachRepAty.class, R.id.rv_teachrep_rv);
        RecyclerView list = lessons.findViewById(R.id.rv_teachrep_rv);
        assertEquals(List.of("李强", "英语：单词听写", "2026-11-12 20:30:00"), texts(list.getChildAt(0)));
        // Only waits for the teacher's head bitmap to load; its pixels are not checked.
        head(list.getChildAt(0), R.id.civ_adt_teachrep_header);
        pullDownAndUp(lessons.findViewById(R.id.swipe_teachrep), list);
        click(list.getChildAt(0));
        TeachVideoAty video = next(lessons, TeachVideoAty.class);
        ViewGroup player = video.findViewById(R.id.fastvideo_player);
        // The player's first child is a VideoView, whose shadow records the URI and play state.
        ShadowVideoView shown = shadowOf((VideoView) player.getChildAt(0));
        // The URI is VIDEO_HOST plus the HLS master playlist path of the lesson's file.
        assertEquals(ApiConfig.getInstance().VIDEO_HOST + "/hls/lesson_20261112_12.mp4/master.m3u8", shown.getVideoURIString());
        assertEquals(ShadowVideoView.START, shown.getCurrentVideoState());
        assertEquals("英语：单词听写", ((TextView) player.getChildAt(1)).getText().toString());
        // Playback is full screen and follows the sensor in landscape.
        assertTrue((video.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, video.getRequestedOrientation());
        // The first back only stops playback and keeps the screen open; the second back finishes
        // it.
        video.onBackPressed();
        assertEquals(ShadowVideoView.STOP, shown.getCurrentVideoState());
        assertFalse(video.isFinishing());
        video.onBackPressed();
        assertTrue(video.isFinishing());
    }

    /** Opens a my page entry and waits for the list's first page. */
    private static <T extends Activity> T open(int entry, Class<T> type, int list) {
        MainActivity main = login(PARENT, PASSWORD);
        click(main, entry);
        T screen = next(main, type);
        // Waits on the adapter's count rather than laid-out children, so rows need not be on
        // screen yet.
        waitUntil(() -> ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount() == 10);
        return screen;
    }

    private static Bitmap head(View row, int id) {
        ImageView view = row.findViewById(id);
        // The image loads asynchronously, so the bitmap is read only once a BitmapDrawable is set.
        waitUntil(() -> view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static boolean loadMoreEnded(RecyclerView list) {
        try {
            // BaseQuickAdapter keeps its end-of-paging flag in the private field loadMoreEnd,
            // which is read by reflection.
            java.lang.reflect.Field field = BaseQuickAdapter.class.getDeclaredField("loadMoreEnd");
            field.setAccessible(true);
            return field.getBoolean(list.getAdapter());
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    /** The texts a view shows, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Buttons extend TextView, so labels such as 查看 are collected too; each text is trimmed.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        // Depth-first with each parent before its children and no visibility check, so hidden
        // views count as well.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
