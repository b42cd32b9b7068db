/*
 * Exercises the login screen against the backend: empty-field checks, a seeded parent's successful
 * login and everything it stores and starts, refused logins, remembered credentials and the update
 * check with its download path. The shared helpers launch, login, submitLogin, type, click and the
 * wait methods come from AppTestCase, as does the backend field that one test stops to force a
 * network failure. onEvent collects posted String events only in the test that registers the
 * instance on EventBus.
 */
package com.xueyue.xueyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import activity.LoginAty;
import activity.MainActivity;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import service.ReceiveMessageService;
import utils.SPUtils;
import utils.Utils;

public class LoginTest extends AppTestCase {
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Test
    public void launcherIsLoginAndChecksEmptyFields() {
        // The account field is checked before the password: with both empty only the account toast
        // shows, and once an account is typed the password toast appears.
        LoginAty login = launch().get();
        click(login, R.id.bt_login_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_username, PARENT);
        click(login, R.id.bt_login_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seededParentLogsInToMain() {
        EventBus.getDefault().register(this);
        LoginAty login = submitLogin(PARENT, PASSWORD);
        // Login finishes the activity only after the server replies, so the test polls instead of
        // asserting at once.
        waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        SPUtils sp = SPUtils.getIntance(login);
        assertEquals(PARENT, sp.getString("account", null));
        assertEquals("", sp.getString("password", null)); // kept only when remembered
        assertTrue(sp.getBoolean("isLogin", false));
        // The seeded parent's id is stored as the string "1" in preferences and as the int 1 on
        // the App object.
        assertEquals("1", sp.getString("id", null));
        assertEquals(1, ((App) login.getApplication()).getParentId());
        assertEquals("张家长", Utils.getIntance().getUserProfile().getRealName());
        assertEquals(List.of(LoginAty.LOGIN_SUCCESS), events);
        // Login also starts ReceiveMessageService, passing the user id as the "uid" extra.
        Intent service = shadowOf(login.getApplication()).getNextStartedService();
        assertEquals(ReceiveMessageService.class.getName(), service.getComponent().getClassName());
        assertEquals("1", service.getStringExtra("uid"));
    }

    @Test
    public void refusedLoginsShowTheirReason() throws Exception {
        // Three refusals with different toasts: a wrong password, an unknown account, and a
        // stopped backend, which fails the request itself; the refused screen stays open.
        LoginAty wrong = submitLogin(PARENT, "654321");
        waitForToast("用户名或密码错误");
        assertFalse(wrong.isFinishing());
        submitLogin("13900000000", PASSWORD);
        waitForToast("登录账号信息有误！");
        backend.stop();
        submitLogin(PARENT, PASSWORD);
        waitForToast("网络异常，请求失败！");
    }

    @Test
    public void rememberedAccountFillsTheNextLaunch() {
        LoginAty first = launch().get();
        ((CheckBox) first.findViewById(R.id.cb_login)).setChecked(true);
        login(PARENT, PASSWORD);
        LoginAty second = launch().get();
        assertTrue(((CheckBox) second.findViewById(R.id.cb_login)).isChecked());
        assertEquals(PARENT, text(second, R.id.et_login_username));
        assertEquals(PASSWORD, text(second, R.id.et_login_password));
    }

    @Test
    public void updateCheckFindsNoNewerVersion() {
        launch();
        // With no newer version registered the update check only logs under this tag and shows
        // nothing.
        waitUntil(() -> ShadowLog.getLogsForTag("=== 学悦 ===").stream().anyMatch(l -> l.msg.equals("App暂无新版本")));
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() {
        // Registering version 1.0.1 without an MD5 makes the update dialog appear; accepting it
        // downloads the package and starts an ACTION_VIEW activity to install it.
        backend.addAppVersion("1.0.1", "修复若干问题", null);
        LoginAty login = launch().get();
        AlertDialog dialog = waitForDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(login).getNextStartedActivity().getAction());
    }

    @Test
    public void newerVersionWithWrongMd5IsRefused() {
        // A digest the downloaded file does not match: the update logs the MD5 error and starts no
        // activity.
        backend.addAppVersion("1.0.1", "修复若干问题", "0123456789abcdef0123456789abcdef");
        LoginAty login = launch().get();
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowLog.getLogsForTag("=== 学悦 ===").stream()
                .anyMatch(l -> l.msg.equals("App自动更新发生错误 -> apk文件MD5校验不通过！")));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    /**
     * Polls until the latest dialog is an AlertDialog, then returns it.
     */
    private static AlertDialog waitForDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
