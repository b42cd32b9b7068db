/*
 * Shows the logged-in user's name, sex icon and head picture on the "me" page, and sends each row
 * tap to its activity. ButterKnife binds the views into the fields, and the layout comes from
 * inflaterRootView. The profile is read from preferences through Utils on every resume, so changes
 * saved on other pages show on return. initData must therefore run before the first resume. The
 * toolbar gets a message action, and logout clears the login flag, stops the background message
 * service and returns to the login screen.
 */
package fragment;

import activity.AccountAty;
import activity.ChangePasswordAty;
import activity.InfoAty;
import activity.LoginAty;
import activity.MessageAty;
import activity.SignUpListAty;
import activity.StudentAty;
import activity.StudyReport;
import activity.SumarizeAty;
import activity.TeachRepAty;
import activity.WiFiAty;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseFragment;

import bean.LoginBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.xueyue.xueyue.R;

import service.ReceiveMessageService;

import utils.ImageLoader;
import utils.SPUtils;
import utils.Utils;

/**
 * 我的
 */
public class Myfgt extends BaseFragment {
    @BindView(R.id.tb_my_tb)
    Toolbar tbMyTb;
    @BindView(R.id.civ_my_header)
    QMUIRadiusImageView civMyHeader;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.iv_my_sex)
    ImageView ivMySex;
    @BindView(R.id.cl_my_topbg)
    ConstraintLayout clMyTopbg;
    @BindView(R.id.cl_my_record)
    ConstraintLayout clMyRecord;
    @BindView(R.id.cl_my_summarize)
    ConstraintLayout clMySummarize;
    @BindView(R.id.cl_my_report)
    ConstraintLayout clMyReport;
    @BindView(R.id.cl_my_info)
    ConstraintLayout clMyInfo;
    @BindView(R.id.cl_my_student)
    ConstraintLayout clMyStudent;
    @BindView(R.id.cl_my_password)
    ConstraintLayout clMyPassword;
    @BindView(R.id.cl_my_wifi)
    ConstraintLayout clMyWifi;
    @BindView(R.id.cl_my_recharge)
    ConstraintLayout clMyRecharge;
    @BindView(R.id.bt_logout)
    QMUIRoundButton btLogout;
    /**
     * Shared Utils singleton, set up in initData and read by showProfile.
     */
    private Utils utils;

    @Override
    public int inflaterRootView() {
        return R.layout.fgt_my;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {
        // init must come before getUserProfile, because every profile read goes through the
        // SPUtils that init stores.
        utils = Utils.getIntance();
        utils.init(getContext());
    }

    @Override
    public void addListeners() {
        // Adds an item titled 消息 that always shows as an action; the listener below opens
        // MessageAty without checking which item was tapped.
        tbMyTb.getMenu().add("消息").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        tbMyTb.setOnMenuItemClickListener(item -> {
            open(MessageAty.class);
            return true;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从个人信息页回来时头像、性别可能已改
        showProfile();
    }

    private void showProfile() {
        LoginBean.DataBean profile = utils.getUserProfile();
        tvMyName.setText(profile.getRealName());
        // Sex "1" shows the female icon; any other value, null included, shows the male icon.
        ivMySex.setImageResource("1".equals(profile.getSex()) ? R.mipmap.ic_sex_female : R.mipmap.ic_sex_male);
        // A null URL from getMyPicUrl selects the bundled default header instead of a network
        // load.
        String url = ImageLoader.getMyPicUrl(profile.getHeadImg());
        if (url == null) {
            civMyHeader.setImageResource(R.mipmap.default_header);
        } else {
            ImageLoader.show(getContext(), url, civMyHeader);
        }
    }

    @OnClick({R.id.cl_my_topbg, R.id.cl_my_info, R.id.cl_my_student, R.id.cl_my_password, R.id.cl_my_wifi,
            R.id.cl_my_recharge, R.id.cl_my_summarize, R.id.cl_my_report, R.id.cl_my_signup, R.id.cl_my_record,
            R.id.bt_logout})
    public void onViewClicked(View view) {
        // The header background and the info row both open the profile page; every other listed id
        // maps to one screen or to logout.
        switch (view.getId()) {
            case R.id.cl_my_topbg:
            case R.id.cl_my_info:
                open(InfoAty.class);
                break;
            case R.id.cl_my_student:
                open(StudentAty.class);
                break;
            case R.id.cl_my_password:
                open(ChangePasswordAty.class);
                break;
            case R.id.cl_my_wifi:
                open(WiFiAty.class);
                break;
            case R.id.cl_my_recharge:
                open(AccountAty.class);
                break;
            case R.id.cl_my_summarize:
                open(SumarizeAty.class);
                break;
            case R.id.cl_my_report:
                open(StudyReport.class);
                break;
            case R.id.cl_my_signup:
                open(SignUpListAty.class);
                break;
            case R.id.cl_my_record:
                open(TeachRepAty.class);
                break;
            case R.id.bt_logout:
                logout();
                break;
        }
    }

    private void open(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    // 退出登录：清除登录状态，停止收消息，回到登录页
    private void logout() {
        // Only the isLogin flag is reset; the stored profile keys stay in preferences.
        SPUtils.getIntance(getContext()).putBoolean("isLogin", false);
        // Stopping the service runs its onDestroy, which removes the pending fetch task, so
        // polling for unread messages ends.
        getActivity().stopService(new Intent(getActivity(), ReceiveMessageService.class));
        open(LoginAty.class);
        // The host activity finishes after LoginAty is started, so back does not lead to this page
        // again.
        getActivity().finish();
    }
}
