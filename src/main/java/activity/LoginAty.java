/*
 * Runs the login screen and, on creation, sets up and starts an app update check. initData refills
 * the account and password from SPUtils when "remember" is saved, and the checkbox listener keeps
 * that flag current. A login click validates both fields, then login() posts them asynchronously
 * and shows a loading dialog. Each callback branch dismisses the dialog. On a successful role "2"
 * login the callback stores session values, posts LOGIN_SUCCESS, starts ReceiveMessageService and
 * MainActivity with the user id, and finishes this screen.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import base.AtyContainer;
import base.BaseActivity;

import bean.LoginBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.entity.DownloadEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnInstallListener;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.logs.ILogger;
import com.xueyue.xueyue.App;
import com.xueyue.xueyue.R;

import config.ApiConfig;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import service.ReceiveMessageService;

import utils.OKHttpUpdateHttpService;
import utils.SPUtils;
import utils.Utils;
import utils.XUpdateServiceParser;

public class LoginAty extends BaseActivity {
    /**
     * Log tag used by the update failure listener.
     */
    private static final String TAG = "=== 学悦 ===";
    /**
     * Posted as the EventBus event after a successful login; subscribers receive this exact
     * string.
     */
    public static final String LOGIN_SUCCESS = "LOGIN_SUCCESS";
    @BindView(R.id.tb_login_tb)
    Toolbar tbLoginTb;
    @BindView(R.id.et_login_username)
    EditText etLoginUsername;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.bt_login_login)
    Button btLoginLogin;
    @BindView(R.id.tv_login_reister)
    TextView tvLoginReister;
    private SPUtils spUtils;
    @BindView(R.id.cb_login)
    CheckBox cbLogin;
    private Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from update setup, such as a failed package lookup, is printed and
        // swallowed, so the login screen still opens.
        try {
            // 初始化更新组件
            checkUpdate();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initUI() {
        // isFirstOpen may call finish() when this is a relaunch on top of an existing task;
        // setContentView still runs afterwards.
        isFirstOpen();
        setContentView(R.layout.aty_login);
    }

    @Override
    public void initData() {
        spUtils = SPUtils.getIntance(this);
        utils = Utils.getIntance();
        utils.init(this);
        // The checkbox mirrors the saved "isRemember" flag, and only when that flag is true are
        // the saved account and password (default "") copied into the inputs.
        cbLogin.setChecked(spUtils.getBoolean("isRemember", false));
        if (spUtils.getBoolean("isRemember", false)) {
            etLoginUsername.setText(spUtils.getString("account", ""));
            etLoginPassword.setText(spUtils.getString("password", ""));
        }

    }

    @Override
    public void addListeners() {
        cbLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Persisted on every toggle, before and independent of any login attempt.
                spUtils.putBoolean("isRemember", b);
            }
        });
    }

    private void login() {
        // The username and password are read from the inputs when the request is built; the result
        // arrives later in one of the callbacks below.
        OkGo.<String>post("http://server.example:50129" + ApiConfig.getInstance().LOGIN)
                .params("userName", etLoginUsername.getText().toString())
                .params("pwd", etLoginPassword.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed into LoginBean; code 0 means success, and any other
                        // code shows the server's msg in a toast.
                        LoginBean loginBean = new Gson().fromJson(response.body(),LoginBean.class);
                        if (loginBean.getCode() == 0) {
                            // 判断登录人的角色
                            if(loginBean.getData().get(0).getRoleAppId().equals("2")){
                                spUtils.putString("account", etLoginUsername.getText().toString());
                                // 只有勾选记住密码时才保存密码
                                spUtils.putString("password", cbLogin.isChecked() ? etLoginPassword.getText().toString() : "");
                                spUtils.putBoolean("isLogin", true);
                                spUtils.putString("id", loginBean.getData().get(0).getId());
                                ((App)getApplication()).setParentId(Integer.parseInt(loginBean.getData().get(0).getId()));
                                utils.setUserProfile(loginBean.getData().get(0));
                                EventBus.getDefault().post(LOGIN_SUCCESS);
                                dismissQmUiLoadingDialog();
                                Intent intent = new Intent(LoginAty.this, ReceiveMessageService.class);
                                // The same user id goes under key "uid" both to the background
                                // message service and to MainActivity.
                                intent.putExtra("uid",loginBean.getData().get(0).getId());
                                startService(intent);
                                Intent i = new Intent(LoginAty.this, MainActivity.class);
                                i.putExtra("uid",loginBean.getData().get(0).getId());
                                startActivity(i);
                                // Finishing removes the login screen, so back from MainActivity
                                // does not return here.
                                finish();
                            }else{
                                Toast.makeText(LoginAty.this, "登录账号信息有误！", Toast.LENGTH_SHORT).show();
                                dismissQmUiLoadingDialog();
                            }
                        }else {
                            Toast.makeText(LoginAty.this, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                            dismissQmUiLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(LoginAty.this, "网络异常，请求失败！", Toast.LENGTH_SHORT).show();
                        // Dismissal here and in the success branches balances the dialog shown in
                        // onViewClicked on every completion path.
                        dismissQmUiLoadingDialog();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back on the login screen also closes every activity tracked by AtyContainer, not just
        // this one.
        AtyContainer.getInstance().finishAllActivity();
    }

    @OnClick({R.id.bt_login_login, R.id.tv_login_reister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login_login:
                // The username is checked before the password, so an empty username is reported
                // first and nothing is sent until both are non-empty.
                if (TextUtils.isEmpty(etLoginUsername.getText().toString())) {
                    Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etLoginPassword.getText().toString())) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    login();
                    // The request is queued before the dialog is shown; because the response is
                    // asynchronous, the callbacks dismiss the dialog later.
                    showQmUiLoadingDilog();
                }
                break;
            case R.id.tv_login_reister:
                startActivity(RegisterAty.class);
                break;
        }
    }

    private boolean isFirstOpen() {
        // Only a non-root instance is checked: if it was started by a launcher MAIN intent, the
        // app is already running, so this duplicate finishes and true is returned.
        if (!this.isTaskRoot()) {
            //判断该Activity是不是任务空间的源Activity，如果不是，说明app已经启动过
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * 初始化更新组件
     */
    private void checkUpdate() throws Exception {

        //获取app版本号
        String appVersionCode = this.getPackageManager().getPackageInfo(this.getPackageName(),0).versionName;
        // The package name is sent to the update server as the appKey parameter.
        String appKey = this.getApplication().getPackageName();

        // Global XUpdate configuration: debug logging, checks on any network, POST requests,
        // manual mode, with the version name and app key sent as parameters.
        XUpdate.get()
                .debug(true) //开启debug
                .isWifiOnly(false) // 所有网络下都可以检查版本
                .isGet(false)      // 使用POST请求检查版本
                .isAutoMode(false) // 非自动模式
                .param("versionCode", appVersionCode)
                .param("appKey", appKey)
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {
                    @Override
                    public void onFailure(UpdateError updateError) {
                        // Having no new version is logged apart from real failures, which log the
                        // error's detail message.
                        if (updateError.getCode() == UpdateError.CHECK_NO_NEW_VERSION){// 没有找到新版本
                            Log.d(TAG, "App暂无新版本");
                        } else {
                            Log.d(TAG, "App自动更新发生错误 -> " + updateError.getDetailMsg());
                        }
                    }
                })
                .setOnInstallListener(new OnInstallListener() {
                    @Override
                    public boolean onInstallApk(Context context, File apkFile, DownloadEntity downloadEntity) {
                        //自定义安装过程
                        if(downloadEntity.isApkFileValid(apkFile)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                            context.startActivity(intent);
                            //关闭进程处理
                            android.os.Process.killProcess(android.os.Process.myPid());
                            return true;
                        } else {
                            // An invalid file is reported as an update error, and returning false
                            // tells XUpdate the install was not handled.
                            _XUpdate.onUpdateError(5000, "apk文件MD5校验不通过！");
                            return false;
                        }

                    }
                    //成功安装后调用此接口
                    @Override
                    public void onInstallApkSuccess() {

                    }
                })
                //不支持静默安装
                .supportSilentInstall(false)
                //这个必须设置！实现网络请求功能。
                .setIUpdateHttpService(new OKHttpUpdateHttpService())
                //这个必须初始化
                .init(this.getApplication());

        XUpdate.get().setILogger(new ILogger() {
            @Override
            public void log(int level, String tag, String msg, Throwable t) {
                // Every XUpdate log line goes to Logcat at debug level, whatever its level, and
                // the throwable is not logged.
                Log.d(tag, msg);
            }
        });

        //设置检查更新参数
        XUpdate.newBuild(this.getContext())
                .updateUrl(XUpdateServiceParser.getVersionCheckUrl())
                .updateParser(new XUpdateServiceParser()) //按自定义方式解析
                .isAutoMode(false)
                .update();
    }

    @Override //判断设备是否横竖屏
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int ori = this.getResources().getConfiguration().orientation;     //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {       //横屏
        }
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
        }
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
        }
    }

}
