/*
 * Covers the paying flows for the seeded parent: the advice tab's newest suggestion and its
 * sign-up button, the sign-up screen with its two ways to pay, balance payments and their effect
 * on the account and records, the recharge amount field, and the sign-up records with their
 * details. Without a shadow the external pay step ends with the cancel toast; one test installs
 * ShadowPayTask through @Config and sets its static resultStatus to choose the outcome. openSignUp
 * and open are the shared ways in: each clicks on the main screen and returns the activity that
 * click started, via next.
 */
package com.xueyue.xueyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import activity.AccountAty;
import activity.MainActivity;
import activity.RechargeAty;
import activity.SignUpAty;
import activity.SignUpDetails;
import activity.SignUpListAty;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends AppTestCase {

    @Test
    public void adviceShowsTheNewestSuggestionAndOpensSignUp() {
        MainActivity main = login(PARENT, PASSWORD);
        RecyclerView list = main.findViewById(R.id.rv_suggest);
        // The price line turns visible only once the suggestion has loaded, so it marks the list
        // as ready.
        waitUntil(() -> main.findViewById(R.id.tv_suggest_price).getVisibility() == View.VISIBLE);
        View row = row(list, 0);
        assertEquals("建议时间：2026-11-20 17:30:00", text(row, R.id.tv_suggest_date));
        assertEquals("小明五年级，数学成绩中等偏上，应用题失分较多。", text(row, R.id.tv_adt_suggest_content));
        assertEquals("建议参加数学思维提升课程，每周三次，重点训练审题和画图解题。", text(row, R.id.tv_adt_suggest_content5));
        assertEquals("专享特惠价：1999元         时长：30天", text(main, R.id.tv_suggest_price));
        SignUpAty signUp = openSignUp(main);
        // The suggestion's scheme id reaches the sign-up screen as the "registrationSchemeId"
        // extra.
        assertEquals("1", signUp.getIntent().getStringExtra("registrationSchemeId"));
    }

    @Test
    public void adviceRefusesAnIncompleteProfileAndShowsNothingWithoutSuggestion() {
        MainActivity main = login(DeviceTest.NEW_PARENT, PASSWORD);
        RecyclerView list = main.findViewById(R.id.rv_suggest);
        waitUntil(() -> main.findViewById(R.id.tv_suggest_price).getVisibility() == View.VISIBLE);
        // This account has a suggestion, but pressing its button is refused with the
        // complete-your-profile toast and opens nothing.
        click(row(list, 0).findViewById(R.id.bt_suggest_appointment));
        assertEquals("请先完善个人信息！", ShadowToast.getTextOfLatestToast());

        // A freshly registered parent has no suggestion, so the list's empty view is shown instead
        // of rows.
        registerParent("13700000002");
        MainActivity other = login("13700000002", PASSWORD);
        RecyclerView empty = other.findViewById(R.id.rv_suggest);
        settle();
        row(empty, 0);
        assertTrue(((BaseQuickAdapter<?, ?>) empty.getAdapter()).getEmptyView().isShown());
    }

    @Test
    public void signUpShowsTheSchemeAndAlipayEndsUnpaid() {
        SignUpAty signUp = openSignUp(login(PARENT, PASSWORD));
        // The scheme's price shows only after it loads from the backend.
        waitUntil(() -> text(signUp, R.id.tv_signup_price).equals("培训费用：￥1999元"));
        assertEquals("适合年龄：8-12岁", text(signUp, R.id.tv_signup_age));
        assertEquals("培训时长：30天", text(signUp, R.id.tv_signup_days));
        assertEquals("每周一、三、五 18:30-20:00", text(signUp, R.id.tv_signup_selecttime));
        click(signUp, R.id.bt_signup_pay);
        waitForToast("取消支付");
    }

    @Test
    @Config(shadows = ShadowPayTask.class)
    public void alipayResultDecidesTheOutcome() {
        MainActivity main = login(PARENT, PASSWORD);
        SignUpAty signUp = openSignUp(main);
        // Status "4000" ends with the failure toast and leaves the screen open; "9000" ends with
        // the success toast and finishes it.
        ShadowPayTask.resultStatus = "4000";
        click(signUp, R.id.bt_signup_pay);
        waitForToast("支付失败");
        ShadowPayTask.resultStatus = "9000";
        click(signUp, R.id.bt_signup_pay);
        waitForToast("支付成功");
        assertTrue(signUp.isFinishing());
    }

    @Test
    public void balancePaySignsUpOnce() {
        MainActivity main = login(PARENT, PASSWORD);
        SignUpAty signUp = openSignUp(main);
        ((RadioButton) signUp.findViewById(R.id.rb_signup_balance)).setChecked(true);
        click(signUp, R.id.bt_signup_pay);
        waitForToast("支付成功！");

        AccountAty account = open(main, R.id.cl_my_recharge, AccountAty.class);
        // Worked numbers: the seeded balance of 5000.00 minus the 1999 course fee gives 3001.00,
        // and the newest detail row is that deduction.
        waitUntil(() -> text(account, R.id.tv_account_balance).equals("3001.00"));
        TextView paid = row(account.findViewById(R.id.rv_account_rv), 0).findViewById(R.id.tv_adt_account_money);
        assertEquals("￥  - 1999.00", paid.getText().toString());

        SignUpListAty records = open(main, R.id.cl_my_signup, SignUpListAty.class);
        RecyclerView list = records.findViewById(R.id.rv_signuplist);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("小学数学思维提升方案", text(row(list, 0), R.id.tv_adt_signuplist_title));

        // After returning to main, the same suggestion's button refuses a second sign-up for the
        // scheme.
        comeBack(main);
        settle();
        click(row(main.findViewById(R.id.rv_suggest), 0).findViewById(R.id.bt_suggest_appointment));
        assertEquals("该方案已经报名，不能重复报名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void balancePayRefusesAShortBalance() {
        login(PARENT, PASSWORD);
        // Opened directly with the extra, bypassing the advice tab, for scheme "3".
        SignUpAty signUp = Robolectric.buildActivity(SignUpAty.class,
                new Intent().putExtra("registrationSchemeId", "3")).setup().get();
        ((RadioButton) signUp.findViewById(R.id.rb_signup_balance)).setChecked(true);
        click(signUp, R.id.bt_signup_pay);
        waitForToast("余额不足");
    }

    @Test
    public void accountShowsDetailsAndOpensRecharge() throws Exception {
        MainActivity main = login(PARENT, PASSWORD);
        AccountAty account = open(main, R.id.cl_my_recharge, AccountAty.class);
        RecyclerView list = account.findViewById(R.id.rv_account_rv);
        // The seeded account has five detail rows; money paid out shows a minus sign in one colour
        // (#007d65), money received a plus sign in another (#ed1941).
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("5000.00", text(account, R.id.tv_account_balance));
        TextView out = row(list, 0).findViewById(R.id.tv_adt_account_money);
        assertEquals("￥  - 220.00", out.getText().toString());
        assertEquals(Color.parseColor("#007d65"), out.getCurrentTextColor());
        TextView in = row(list, 1).findViewById(R.id.tv_adt_account_money);
        assertEquals("￥  + 3000.00", in.getText().toString());
        assertEquals(Color.parseColor("#ed1941"), in.getCurrentTextColor());

        click(account, R.id.tv_account_recharge);
        next(account, RechargeAty.class);
        comeBack(account);
        // Returning from recharge reloads the details, back to five rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        // coming back empties the list at once, so no stale row stays when the reload fails
        whileDown(() -> {
            comeBack(account);
            waitUntil(() -> list.getChildCount() == 0);
        });
    }

    @Test
    public void rechargeKeepsTwoDecimalsAndEndsUnpaid() {
        MainActivity main = login(PARENT, PASSWORD);
        AccountAty account = open(main, R.id.cl_my_recharge, AccountAty.class);
        click(account, R.id.tv_account_recharge);
        RechargeAty recharge = next(account, RechargeAty.class);
        click(recharge, R.id.bt_recharge_recharge);
        assertEquals("请输入充值金额！", ShadowToast.getTextOfLatestToast());
        EditText money = recharge.findViewById(R.id.tv_recharge_money);
        // A leading "." becomes "0."; appending 5, 0 and 5 then gives "0.50" because the third
        // decimal digit is dropped.
        money.getText().append(".");
        assertEquals("0.", money.getText().toString());
        for (String key : new String[]{"5", "0", "5"}) {
            money.getText().append(key);
        }
        assertEquals("0.50", money.getText().toString());
        click(recharge, R.id.bt_recharge_recharge);
        waitForToast("取消支付");
    }

    @Test
    public void signUpRecordsPageAndOpenTheirDetails() throws Exception {
        MainActivity main = login(PARENT, PASSWORD);
        SignUpListAty records = open(main, R.id.cl_my_signup, SignUpListAty.class);
        RecyclerView list = records.findViewById(R.id.rv_signuplist);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // The first record row is GONE, so the first visible record sits at row 1.
        assertEquals(View.GONE, row(list, 0).getVisibility());
        assertEquals("英语阅读强化方案", text(row(list, 1), R.id.tv_adt_signuplist_title));
        pullDownAndUp(records.findViewById(R.id.swipe_signuplist), list);

        click(row(list, 1));
        SignUpDetails details = next(records, SignUpDetails.class);
        waitUntil(() -> text(details, R.id.tv_signupdetails_price).equals("课程价格：1280"));
        assertEquals("报名人：张家长", text(details, R.id.tv_signupdetails_parent));
        assertEquals("课程名称：英语阅读强化方案", text(details, R.id.tv_signupdetails_name));
        // The content keeps its "课程内容：" prefix and shows with its HTML tags removed, so no "<"
        // remains.
        assertTrue(text(details, R.id.tv_signupdetails_content).startsWith("课程内容：") && !text(details, R.id.tv_signupdetails_content).contains("<"));
        // The back button finishes each screen it is on.
        click(details, R.id.back);
        assertTrue(details.isFinishing());
        click(records, R.id.back);
        assertTrue(records.isFinishing());
    }

    /**
     * Waits for the suggestion to load, presses its sign-up button and returns the SignUpAty it
     * starts.
     */
    private static SignUpAty openSignUp(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.rv_suggest);
        waitUntil(() -> main.findViewById(R.id.tv_suggest_price).getVisibility() == View.VISIBLE);
        click(row(list, 0).findViewById(R.id.bt_suggest_appointment));
        return next(main, SignUpAty.class);
    }

    /**
     * Clicks an entry row on the my page and returns the started screen typed as the given class.
     */
    private static <T extends android.app.Activity> T open(MainActivity main, int entry, Class<T> screen) {
        click(main, entry);
        return next(main, screen);
    }

}
