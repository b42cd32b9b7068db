/*
 * Checks the main screen after the seeded parent logs in: the tab bar and the pager follow each
 * other in both directions, the my page shows the parent's name, sex icon and header and each
 * entry row starts its screen, and logout clears the login flag, stops the message service, starts
 * login and finishes. Each test begins with login(PARENT, PASSWORD) from AppTestCase, which
 * returns the MainActivity.
 */
package com.xueyue.xueyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import activity.AccountAty;
import activity.ChangePasswordAty;
import activity.InfoAty;
import activity.LoginAty;
import activity.MainActivity;
import activity.SignUpListAty;
import activity.StudentAty;
import activity.StudyReport;
import activity.SumarizeAty;
import activity.TeachRepAty;
import activity.WiFiAty;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;

import service.ReceiveMessageService;
import utils.SPUtils;

public class MainTest extends AppTestCase {

    @Test
    public void tabsAndPagerFollowEachOther() {
        MainActivity main = login(PARENT, PASSWORD);
        CommonTabLayout tabs = main.findViewById(R.id.ctl_main);
        ViewPager pager = main.findViewById(R.id.vp_main);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("建议", tabs.getTitleView(1).getText().toString());
        // the labels read on the light window: blue when selected, grey otherwise
        assertEquals(main.getColor(R.color.qmui_config_color_blue), tabs.getTitleView(0).getCurrentTextColor());
        assertEquals(main.getColor(R.color.qmui_config_color_gray_4), tabs.getTitleView(1).getCurrentTextColor());
        // The tab layout's first child holds the tab views; clicking its second child selects tab
        // 1, which moves the pager to page 1. The reverse direction is checked by moving the pager
        // to page 2.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(2, tabs.getCurrentTab());
    }

    @Test
    public void myPageShowsTheParentAndOpensEachEntry() {
        MainActivity main = login(PARENT, PASSWORD);
        assertEquals("张家长", text(main, R.id.tv_my_name));
        // Drawables are compared by the resource they were created from: the female icon for the
        // seeded parent and the default header image.
        assertEquals(R.mipmap.ic_sex_female, shadowOf(((ImageView) main.findViewById(R.id.iv_my_sex)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.default_header, shadowOf(((ImageView) main.findViewById(R.id.civ_my_header)).getDrawable()).getCreatedFromResId());
        // Paired with screens by index; both the top background and the info row open InfoAty.
        int[] entries = {R.id.cl_my_topbg, R.id.cl_my_info, R.id.cl_my_student, R.id.cl_my_password, R.id.cl_my_wifi,
                R.id.cl_my_recharge, R.id.cl_my_summarize, R.id.cl_my_report, R.id.cl_my_signup, R.id.cl_my_record};
        Class<?>[] screens = {InfoAty.class, InfoAty.class, StudentAty.class, ChangePasswordAty.class, WiFiAty.class,
                AccountAty.class, SumarizeAty.class, StudyReport.class, SignUpListAty.class, TeachRepAty.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            // getNextStartedActivity consumes the started intent, so each click is checked against
            // its own screen only.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logoutReturnsToLogin() {
        MainActivity main = login(PARENT, PASSWORD);
        click(main, R.id.bt_logout);
        // The default is true, so this passes only if logout actually wrote false, not if the key
        // is missing.
        assertFalse(SPUtils.getIntance(main).getBoolean("isLogin", true));
        Intent stopped = shadowOf(main.getApplication()).getNextStoppedService();
        assertEquals(ReceiveMessageService.class.getName(), stopped.getComponent().getClassName());
        assertEquals(LoginAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
