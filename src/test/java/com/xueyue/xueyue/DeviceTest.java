/*
 * Tests the device list, binding a device, joining a device's video room and the student details
 * screen, each against the shared backend reset before every test. Each test logs in through the
 * real login screen, then drives the app's own views and dialogs. It waits on adapter data or
 * toasts, since the app's HTTP answers arrive asynchronously. Two seeded accounts cover a parent
 * with two bound devices and one with none.
 */
package com.xueyue.xueyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import activity.AddMachineAty;
import activity.MainActivity;
import activity.ObserveAty;
import activity.StudentAty;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.agora.rtc.RtcEngine;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.PrivateTextureHelper;

public class DeviceTest extends AppTestCase {
    /** A seeded parent with no device and an incomplete profile. */
    static final String NEW_PARENT = "13700000000";

    @Test
    public void listShowsTheDevicesAndReloadsOnPull() throws Exception {
        MainActivity main = login(PARENT, PASSWORD);
        RecyclerView list = main.findViewById(R.id.rv_observe);
        // Polls until the first load has filled the adapter, because the list is fetched only
        // after MainActivity opens.
        waitUntil(() -> devices(list) == 2);
        View first = row(list, 0);
        assertEquals("866123045678901", text(first, R.id.tv_observe_machineno));
        assertEquals("2026-02-20 09:00:00", text(first, R.id.tv_observe_installtime));
        assertEquals("张小明", text(first, R.id.tv_observe_name));
        assertEquals("启用", text(first, R.id.tv_observe_status));
        assertEquals("男", text(first, R.id.tv_observe_sex));
        assertEquals("女", text(row(list, 1), R.id.tv_observe_sex));

        // a device bound elsewhere shows after a pull down
        boolean[] bound = {false};
        // Binds a third device straight through OkGo, which shares the session cookie login() set
        // up, so the backend sees the same parent; the app's list does not change until it is
        // pulled.
        OkGo.<String>post("http://server.example:50129/xy/equitment/save").params("equitmentSn", "866000000000003")
                .params("studentName", "张小刚").params("studentSex", "0").execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        bound[0] = true;
                    }
                });
        waitUntil(() -> bound[0]);
        pull(main.findViewById(R.id.swipe_observe), true);
        waitUntil(() -> devices(list) == 3);
        // a pull that fails ends, so the next one reloads: the fresh backend has the seeded two
        whileDown(() -> pull(main.findViewById(R.id.swipe_observe), true));
        pull(main.findViewById(R.id.swipe_observe), true);
        waitUntil(() -> devices(list) == 2);
    }

    @Test
    public void addingADeviceChecksEachFieldAndShowsIt() {
        MainActivity main = login(NEW_PARENT, PASSWORD);
        RecyclerView list = main.findViewById(R.id.rv_observe);
        click(main, R.id.tv_add_machine);
        AddMachineAty add = next(main, AddMachineAty.class);
        // Each check clicks add with one more field filled, so every toast names the first field
        // still missing, and the order of these checks must follow the form's validation order.
        check(add, "请填入IMEI");
        type(add, R.id.et_register_imei, "866000000000009");
        check(add, "请填入学生姓名");
        type(add, R.id.et_register_student_name, "李小白");
        check(add, "请填入学生性别");
        click(add, R.id.et_register_student_sex);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女");
        assertEquals("女", text(add, R.id.et_register_student_sex));
        check(add, "请填入学生出生日期");
        click(add, R.id.et_register_student_birth);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month index 4 is shown as 05 in the field.
        picker.updateDate(2016, 4, 3);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2016-05-03", text(add, R.id.et_register_student_birth));
        check(add, "请填入学生就读学校");
        type(add, R.id.et_register_student_school, "朝阳小学");
        type(add, R.id.et_register_student_tyear, "22");
        // A two-digit entry year is rejected even though every other field is filled; the
        // four-digit value below passes.
        check(add, "请填入正确的学生入学年份");
        type(add, R.id.et_register_student_tyear, "2022");
        click(add, R.id.bt_machine_add);
        waitForToast("注册成功，请重启学生机");
        assertTrue(add.isFinishing());
        // The list on MainActivity fills only after the add screen reports success, so the wait is
        // on adapter data rather than on the toast.
        waitUntil(() -> devices(list) == 1);
        assertEquals("李小白", text(row(list, 0), R.id.tv_observe_name));

        // A second add screen built directly, with sex and birth typed as text instead of picked
        // through dialogs, reuses the same IMEI so the backend refuses the second binding.
        AddMachineAty again = Robolectric.buildActivity(AddMachineAty.class).setup().get();
        type(again, R.id.et_register_imei, "866000000000009");
        type(again, R.id.et_register_student_name, "李小黑");
        type(again, R.id.et_register_student_sex, "男");
        type(again, R.id.et_register_student_birth, "2016-05-03");
        type(again, R.id.et_register_student_school, "朝阳小学");
        type(again, R.id.et_register_student_tyear, "2022");
        click(again, R.id.bt_machine_add);
        waitForToast("该设备已被绑定");
    }

    @Test
    public void observingJoinsTheDevicesRoom() {
        MainActivity main = login(PARENT, PASSWORD);
        RecyclerView list = main.findViewById(R.id.rv_observe);
        waitUntil(() -> devices(list) == 2);
        click(row(list, 0).findViewById(R.id.bt_observe_observe));
        ObserveAty observe = next(main, ObserveAty.class);
        assertTrue(text(observe, R.id.tv_observe_student).startsWith("张小明"));
        // RtcEngine is created and the remote renderer for uid 1 set only after the room lookup
        // answers, so both are polled before the channel and token are read.
        waitUntil(() -> RtcEngine.getInstance() != null && RtcEngine.getInstance().getRemoteVideoRenderer(1) != null);
        assertEquals("xy_room_1", RtcEngine.getInstance().getChannel());
        assertEquals("parent-token-room-1", RtcEngine.getInstance().getToken());
        assertTrue(RtcEngine.getInstance().getRemoteVideoRenderer(1) instanceof PrivateTextureHelper);

        // The second seeded device has no room, so its observe screen shows a toast instead of
        // joining.
        click(row(list, 1).findViewById(R.id.bt_observe_observe));
        next(main, ObserveAty.class);
        waitForToast("该设备暂无互动房间");
    }

    @Test
    public void studentDetailsAreEditedAndKept() throws Exception {
        MainActivity main = login(PARENT, PASSWORD);
        click(main, R.id.cl_my_student);
        StudentAty student = next(main, StudentAty.class);
        waitUntil(() -> "张小明".equals(text(student, R.id.et_info_name)));
        assertEquals("海淀实验小学", text(student, R.id.et_info_school));
        // While not editing, the entry-year field shows a grade computed from the year; in edit
        // mode it shows the raw year again.
        assertEquals(grade(2021), text(student, R.id.et_info_tyear));
        assertFalse(student.findViewById(R.id.et_info_school).isEnabled());
        click(student, R.id.tv_info_edit);
        assertTrue(student.findViewById(R.id.et_info_school).isEnabled());
        assertEquals("2021", text(student, R.id.et_info_tyear));

        // Saving with an empty school is refused: the toast shows and the button label stays 保存,
        // so the screen remains in edit mode.
        type(student, R.id.et_info_school, "");
        click(student, R.id.tv_info_edit);
        assertEquals("请填入学生就读学校", ShadowToast.getTextOfLatestToast());
        assertEquals("保存", text(student, R.id.tv_info_edit));
        type(student, R.id.et_info_school, "海淀二小");
        type(student, R.id.et_info_tyear, "2020");
        click(student, R.id.tv_info_edit);
        waitForToast("修改成功");
        assertEquals(grade(2020), text(student, R.id.et_info_tyear));
        click(student, R.id.tv_info_edit);
        assertEquals("2020", text(student, R.id.et_info_tyear));

        click(main, R.id.cl_my_student);
        StudentAty reopened = next(main, StudentAty.class);
        waitUntil(() -> "海淀二小".equals(text(reopened, R.id.et_info_school)));

        // 编辑 does nothing while the student could not be read
        whileDown(() -> {
            // Built directly while the backend is down, so its student request fails; settle()
            // lets that failure be handled before the click.
            StudentAty unread = Robolectric.buildActivity(StudentAty.class).setup().get();
            settle();
            click(unread, R.id.tv_info_edit);
            assertEquals("编辑", text(unread, R.id.tv_info_edit));
        });
    }

    @Test
    public void studentScreenClosesWithoutADevice() {
        MainActivity main = login(NEW_PARENT, PASSWORD);
        click(main, R.id.cl_my_student);
        StudentAty student = next(main, StudentAty.class);
        waitForToast("您还未绑定学生设备");
        assertTrue(student.isFinishing());
    }

    /**
     * Counts the adapter's data rather than laid-out rows, so it reflects what has loaded even for
     * rows not yet drawn.
     */
    private static int devices(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Current year minus entry year, plus one from September on (the month index is zero-based,
     * hence the +1). With the current year four after entry, this gives 5年级 in September or later
     * and 4年级 in August or earlier.
     */
    private static String grade(int year) {
        Calendar now = Calendar.getInstance();
        return (now.get(Calendar.YEAR) - year + (now.get(Calendar.MONTH) + 1 > 8 ? 1 : 0)) + "年级";
    }

    private static void check(AddMachineAty add, String toast) {
        click(add, R.id.bt_machine_add);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
