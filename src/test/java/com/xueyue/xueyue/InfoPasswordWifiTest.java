/*
 * Tests the parent's profile screen, head picture upload, password change and the WiFi QR code
 * screens, each driven through the app's own views from a logged-in MainActivity. Profile edits
 * and the new head are checked by reopening screens, which reload from the backend, and by
 * fetching the stored picture again. The password tests log in again afterwards to prove which
 * password the backend keeps. The QR test reads the generated bitmap's pixels and decodes them to
 * the expected network string.
 */
package com.xueyue.xueyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import activity.ChangePasswordAty;
import activity.InfoAty;
import activity.LoginAty;
import activity.MainActivity;
import activity.WiFiAty;
import activity.WifiActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.ImageLoader;
import utils.SPUtils;

/**
 * Native graphics makes the bitmaps hold real pixels, which the centre-colour checks and the QR
 * decoding read.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InfoPasswordWifiTest extends AppTestCase {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    /**
     * Waits for a non-empty name, because the fields fill only after the profile request answers.
     */
    private static InfoAty openInfo(MainActivity main) {
        click(main, R.id.cl_my_info);
        InfoAty info = next(main, InfoAty.class);
        waitUntil(() -> !text(info, R.id.tv_info_name).isEmpty());
        return info;
    }

    @Test
    public void infoShowsTheProfileAndKeepsTheEdits() {
        MainActivity main = login(PARENT, PASSWORD);
        InfoAty info = openInfo(main);
        assertEquals("张家长", text(info, R.id.tv_info_name));
        assertEquals(PARENT, text(info, R.id.tv_info_tel));
        assertEquals("1985-03-12", text(info, R.id.tv_info_birth));
        assertEquals("女", text(info, R.id.tv_info_sex));
        assertEquals("会计", text(info, R.id.tv_info_job));
        assertFalse(info.findViewById(R.id.tv_info_address).isEnabled());
        click(info, R.id.tv_info_edit);
        assertEquals("保存", text(info, R.id.tv_info_edit));
        for (int id : new int[]{R.id.tv_info_address, R.id.tv_info_sex, R.id.tv_info_birth, R.id.tv_info_job, R.id.tv_info_education}) {
            assertTrue(info.findViewById(id).isEnabled());
        }
        // The name stays disabled in edit mode while address, sex, birth, job and education become
        // editable.
        assertFalse(info.findViewById(R.id.tv_info_name).isEnabled());
        click(info, R.id.tv_info_sex);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "男");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("男", text(info, R.id.tv_info_sex));
        click(info, R.id.tv_info_birth);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 2 is March, so the picker opens on the month of the shown birth date rather
        // than on today's.
        assertEquals(2, date.getDatePicker().getMonth());
        date.updateDate(1986, 4, 7);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1986-05-07", text(info, R.id.tv_info_birth));
        type(info, R.id.tv_info_address, "上海市徐汇区");
        type(info, R.id.tv_info_job, "教师");
        type(info, R.id.tv_info_education, "硕士");
        click(info, R.id.tv_info_edit);
        waitForToast("修改成功");
        assertEquals("编辑", text(info, R.id.tv_info_edit));
        assertFalse(info.findViewById(R.id.tv_info_sex).isEnabled());

        InfoAty again = openInfo(main);
        assertEquals("男", text(again, R.id.tv_info_sex));
        assertEquals("1986-05-07", text(again, R.id.tv_info_birth));
        assertEquals("上海市徐汇区", text(again, R.id.tv_info_address));
        assertEquals("教师", text(again, R.id.tv_info_job));
        assertEquals("硕士", text(again, R.id.tv_info_education));

        // closed before the profile comes: the late answer fills nothing
        Robolectric.buildActivity(InfoAty.class).create().destroy();
        settle();
    }

    @Test
    public void pickedHeadIsUploadedAndShownOnMyPage() throws Exception {
        LoginAty login = submitLogin(PARENT, PASSWORD);
        waitUntil(login::isFinishing);
        // Keeps the MainActivity controller so that its My page can be paused and resumed later to
        // reload the header.
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        InfoAty info = openInfo(controller.get());
        click(info, R.id.civ_info_header);
        // Clicking the header starts a content picker for a result; receiveResult then hands back
        // a file URI as if the user had picked the written image.
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File png = new File(info.getFilesDir(), "head.png");
        Files.write(png.toPath(), PNG);
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitForToast("修改成功");
        waitUntil(() -> showsRed(info.findViewById(R.id.civ_info_header)));
        String headImg = SPUtils.getIntance(info).getString("headImg", null);
        // The upload stores the server path of the new head in SPUtils; the prefix ties it to the
        // logged-in parent.
        assertTrue(headImg, headImg.startsWith("upload/head/1_"));

        // Pausing and resuming MainActivity makes its page read the stored head again.
        controller.pause().resume();
        ImageView header = controller.get().findViewById(R.id.civ_my_header);
        String url = ImageLoader.getMyPicUrl(headImg);
        assertEquals("http://api.example:50129/xy/showPic?url=" + headImg, url);
        try (InputStream in = new URL(url).openStream()) {
            // Comparing Base64 strings checks the downloaded bytes against the uploaded ones with
            // a readable failure message.
            assertEquals(Base64.getEncoder().encodeToString(PNG), Base64.getEncoder().encodeToString(in.readAllBytes()));
        }
        waitUntil(() -> showsRed(header));
    }

    /**
     * Anything that is not a BitmapDrawable, such as a placeholder, counts as false, so waitUntil
     * keeps polling until the loaded picture is set.
     */
    private static boolean showsRed(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable && centre(((BitmapDrawable) view.getDrawable()).getBitmap()) == Color.RED;
    }

    @Test
    public void passwordChecksEmptyMismatchAndLength() {
        MainActivity main = login(PARENT, PASSWORD);
        click(main, R.id.cl_my_password);
        ChangePasswordAty aty = next(main, ChangePasswordAty.class);
        type(aty, R.id.et_password_oldpassword, PASSWORD);
        type(aty, R.id.et_password_newpassword, "abc");
        click(aty, R.id.bt_password_confirm);
        // The confirmation is still empty here; the next steps add a mismatch and then a matching
        // but three-character password, so each toast comes from the next check in the order the
        // screen applies them.
        assertEquals("请输入您要修改的密码！", ShadowToast.getTextOfLatestToast());
        type(aty, R.id.et_password_confirmpassword, "abd");
        click(aty, R.id.bt_password_confirm);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(aty, R.id.et_password_confirmpassword, "abc");
        click(aty, R.id.bt_password_confirm);
        assertEquals("密码至少6位！", ShadowToast.getTextOfLatestToast());
        click(aty, R.id.back);
        assertTrue(aty.isFinishing());
    }

    /**
     * Logs in with the seeded password and submits the change, leaving the backend's answer for
     * the caller to wait on.
     */
    private static void changePassword(String old, String password) {
        MainActivity main = login(PARENT, PASSWORD);
        click(main, R.id.cl_my_password);
        ChangePasswordAty aty = next(main, ChangePasswordAty.class);
        type(aty, R.id.et_password_oldpassword, old);
        type(aty, R.id.et_password_newpassword, password);
        type(aty, R.id.et_password_confirmpassword, password);
        click(aty, R.id.bt_password_confirm);
    }

    @Test
    public void wrongOldPasswordShowsTheBackendsMessage() {
        changePassword("000000", "abcdef");
        waitForToast("原密码错误");
        // The refused change leaves the original password working.
        login(PARENT, PASSWORD);
    }

    @Test
    public void changedPasswordLogsInAndTheOldNoLonger() {
        changePassword(PASSWORD, "abcdef");
        waitForToast("修改成功");
        submitLogin(PARENT, PASSWORD);
        // After the change the old password gets the backend's login error, and only the new one
        // opens MainActivity.
        waitForToast("用户名或密码错误");
        login(PARENT, "abcdef");
    }

    @Test
    public void wifiQrCodeDecodesToTheNetwork() throws Exception {
        MainActivity main = login(PARENT, PASSWORD);
        click(main, R.id.cl_my_wifi);
        WiFiAty wifi = next(main, WiFiAty.class);
        type(wifi, R.id.et_wifi_name, "家里的WiFi");
        type(wifi, R.id.et_wifi_password, "pass1234");
        click(wifi, R.id.bt_wifi_generate);
        WifiActivity qr = next(wifi, WifiActivity.class);
        // The network string passed in the intent extra and encoded in the QR code, with WPA, the
        // typed name and the password.
        String expected = "WIFI:T:WPA;S:家里的WiFi;P:pass1234;;";
        assertEquals(expected, qr.getIntent().getStringExtra("ssidString"));
        Bitmap bitmap = ((BitmapDrawable) qr.findViewById(R.id.iv_wifi).getBackground()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int centre = centre(bitmap);
        // A centre pixel that is neither black nor white shows a logo drawn over the code, which
        // the decoder must still read past.
        assertTrue("no logo drawn", centre != Color.BLACK && centre != Color.WHITE);
        // The ARGB pixels feed ZXing's luminance source and hybrid binarizer, so the decoded text
        // proves the drawn code matches the extra.
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        assertEquals(expected, new QRCodeReader().decode(binary).getText());
        click(qr, R.id.bt_back);
        assertTrue(qr.isFinishing());
    }

    @Test
    public void wifiWithoutNameClosesAtOnceAndBackCloses() {
        MainActivity main = login(PARENT, PASSWORD);
        click(main, R.id.cl_my_wifi);
        WiFiAty wifi = next(main, WiFiAty.class);
        type(wifi, R.id.et_wifi_password, "pass1234");
        click(wifi, R.id.bt_wifi_generate);
        WifiActivity qr = next(wifi, WifiActivity.class);
        // Without a name no extra is passed, and the QR screen finishes as soon as it opens.
        assertNull(qr.getIntent().getStringExtra("ssidString"));
        assertTrue(qr.isFinishing());
        click(wifi, R.id.back);
        assertTrue(wifi.isFinishing());
    }
}
