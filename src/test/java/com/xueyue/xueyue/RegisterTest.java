/*
 * Exercises RegisterAty's form checks and a successful sign-up against the backend. The first test
 * fills the fields one by one and presses register after each step. Each toast proves the order
 * the checks run in: phone, password and name present, then password length, matching passwords,
 * phone format and name length. The second test submits a complete form with a phone number
 * already in use.
 */
package com.xueyue.xueyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import activity.RegisterAty;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTestCase {

    @Test
    public void checksRunInOrderThenTheNewParentLogsIn() {
        RegisterAty register = openRegister();
        check(register, "请输入手机号码！");
        type(register, R.id.et_register_username, "12345");
        check(register, "请输入密码！");
        type(register, R.id.et_register_password, "123");
        check(register, "请输入姓名！");
        type(register, R.id.et_register_realname, "欧阳家长的全名");
        check(register, "密码至少6位！");
        type(register, R.id.et_register_password, "123456");
        type(register, R.id.et_register_password2, "654321");
        check(register, "两次输入的密码不一致！");
        type(register, R.id.et_register_password2, "123456");
        // 12345 is refused only once every earlier check passes.
        check(register, "请输入正确的手机号码！");
        type(register, R.id.et_register_username, "13700000001");
        // The seven-character 欧阳家长的全名 passed the emptiness check but is too long; the
        // four-character 欧阳家长 is accepted.
        check(register, "姓名过长！");
        type(register, R.id.et_register_realname, "欧阳家长");
        click(register, R.id.bt_register_register);
        waitForToast("注册成功");
        assertTrue(register.isFinishing());

        // The new account must then be able to log in.
        login("13700000001", "123456");
    }

    @Test
    public void registeredPhoneIsRefused() {
        RegisterAty register = openRegister();
        type(register, R.id.et_register_username, PARENT);
        type(register, R.id.et_register_password, "123456");
        type(register, R.id.et_register_password2, "123456");
        type(register, R.id.et_register_realname, "张三");
        click(register, R.id.bt_register_register);
        waitForToast("该手机号已注册");
    }

    /**
     * Reads the latest toast right after the click, so each check must toast before click returns.
     */
    private static void check(RegisterAty register, String toast) {
        click(register, R.id.bt_register_register);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
