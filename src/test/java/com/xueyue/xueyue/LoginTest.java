package com.xueyue.xueyue;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.LoginAty;
import activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {

    @Test
    public void launcherIsLoginAndChecksEmptyFields() {
        LoginAty login = launch().get();
        click(login, R.id.bt_login_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_username, PARENT);
        click(login, R.id.bt_login_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seededParentLogsInToMain() {
        LoginAty login = launch().get();
        type(login, R.id.et_login_username, PARENT);
        type(login, R.id.et_login_password, PASSWORD);
        click(login, R.id.bt_login_login);
        waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
