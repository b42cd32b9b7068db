/*
 * Shows a training scheme and pays for it either from the account balance or through the Alipay
 * SDK. The scheme id comes from the launching intent's "registrationSchemeId" extra and is read
 * again for every request. initData loads the scheme details into the text views, and the pay
 * button picks a path from the checked radio button. The rb_signup_wechat choice gets an order id,
 * then order info, runs PayTask.payV2 on a worker thread and reports back through mHandler. The
 * balance choice gets an order id and pays it with one more request.
 */
package activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import base.BaseActivity;

import bean.AliBean;
import bean.PayResult;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.xueyue.xueyue.R;

import config.ApiConfig;

import entity.JsonEntity;

import java.util.Map;

import utils.JsonParser;

public class SignUpAty extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_signup_title)
    TextView tvSignupTitle;
    @BindView(R.id.tv_signup_age)
    TextView tvSignupAge;
    @BindView(R.id.tv_signup_days)
    TextView tvSignupDays;
    @BindView(R.id.tv_signup_time)
    TextView tvSignupTime;
    @BindView(R.id.tv_signup_selecttime)
    TextView tvSelectTime;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_signup_price)
    TextView tvSignupPrice;
    @BindView(R.id.rg_signup)
    RadioGroup rgSignup;
    @BindView(R.id.spinner_signup)
    AppCompatSpinner spinnerSignup;
    @BindView(R.id.bt_signup_pay)
    QMUIRoundButton btSignupPay;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.rb_signup_balance)
    RadioButton rbSignupBalance;
    @BindView(R.id.rb_signup_wechat)
    RadioButton rbSignupWechat;

    @Override
    public void initUI() {
        setContentView(R.layout.aty_signup);
    }

    @Override
    public void initData() {
        // Loads the scheme once when data is set up; the same extra is read again for each pay
        // request below.
        getScheme(getIntent().getStringExtra("registrationSchemeId"));
    }

    @Override
    public void addListeners() {

    }

    private void getScheme(String id) {
        OkGo.<String>post("http://server.example:50129" + ApiConfig.getInstance().SCHEME)
                .params("registrationSchemeId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonEntity jsonEntity = JsonParser.parseJSONObject(JsonEntity.class, response.body());
                        // A data value that reads as the text "null" leaves the views with their
                        // layout text; otherwise the first entry of the data list supplies all
                        // four values.
                        if (!jsonEntity.getData().equals("null")) {
                            // Only entry 0 of getDataList is read, and each value follows a fixed
                            // label, so trainingDays 30 shows as "培训时长：30天".
                            tvSignupAge.setText("适合年龄：" + jsonEntity.getDataList().get(0).get("suitAge"));
                            tvSignupDays.setText("培训时长：" + jsonEntity.getDataList().get(0).get("trainingDays") + "天");
                            // trainingTime is shown with no label.
                            tvSelectTime.setText(jsonEntity.getDataList().get(0).get("trainingTime"));
                            tvSignupPrice.setText("培训费用：￥" + jsonEntity.getDataList().get(0).get("coursePrice") + "元");

                        }
                    }
                });
    }

    @OnClick({R.id.back, R.id.bt_signup_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_signup_pay:
                // The checked id picks the route; with nothing checked the id is -1, which matches
                // neither case, so the click does nothing.
                switch (rgSignup.getCheckedRadioButtonId()) {
                    // This option starts the order flow that ends in PayTask, the same route
                    // RechargeAty uses.
                    case R.id.rb_signup_wechat:
                        getOrder();
                        break;
                    case R.id.rb_signup_balance:
                        getBalanceOrder();
                        break;
                }
                break;
        }
    }

    private void getOrder() {
        // Asks for an order id for this scheme; aliPay runs only when the code is "0" and data is
        // not the text "null".
        OkGo.<String>post("http://server.example:50129" + ApiConfig.getInstance().SIGN_UP)
                .params("registrationSchemeId", getIntent().getStringExtra("registrationSchemeId"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonEntity jsonEntity = JsonParser.parseJSONObject(JsonEntity.class, response.body());
                        if (jsonEntity.getCode().equals("0") && !jsonEntity.getData().equals("null")) {
                            // Brackets around the id are removed, so "[88]" is passed as "88".
                            aliPay(jsonEntity.getData().replace("[", "").replace("]", ""));
                        }
                    }
                });
    }

    private void getBalanceOrder() {
        // Same order-id request as getOrder, sent to the balance endpoint, and its result goes to
        // payBalance instead of aliPay.
        OkGo.<String>post("http://server.example:50129" + ApiConfig.getInstance().BALANCE_PAY_ORDER)
                .params("registrationSchemeId", getIntent().getStringExtra("registrationSchemeId"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonEntity jsonEntity = JsonParser.parseJSONObject(JsonEntity.class, response.body());
                        if (jsonEntity.getCode().equals("0") && !jsonEntity.getData().equals("null")) {
                            payBalance(jsonEntity.getData().replace("[", "").replace("]", ""));
                        }
                    }
                });
    }

    private void payBalance(String orderid) {
        // Pays the order from the balance by sending both the scheme id and the order id. The
        // screen stays open after either outcome, unlike the payV2 path, which closes on success.
        OkGo.<String>post("http://server.example:50129" + ApiConfig.getInstance().PAY_BALANCE)
                .params("registrationSchemeId", getIntent().getStringExtra("registrationSchemeId"))
                .params("orderId", orderid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonEntity jsonEntity = JsonParser.parseJSONObject(JsonEntity.class, response.body());
                        if (jsonEntity.getCode().equals("0")) {
                            Toast.makeText(SignUpAty.this, "支付成功！", Toast.LENGTH_SHORT).show();
                        } else {
                            // Any code other than "0" shows the server's message text.
                            Toast.makeText(SignUpAty.this, jsonEntity.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Built on the main thread as the activity is constructed, so results posted from the pay
     * thread are handled where the UI may be changed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // finish only schedules the close, so the toast after it still shows.
                        finish();
                        Toast.makeText(SignUpAty.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // Status "6001" gets the cancel text; every other status, null
                            // included, gets the failure text.
                            Toast.makeText(SignUpAty.this, "取消支付", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SignUpAty.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Value that marks pay-result messages in msg.what; mHandler ignores any other value.
     */
    private static final int SDK_PAY_FLAG = 1;

    private void aliPay(String orderId) {
        // Sends just the order id, with no price, to the sign-up order-info endpoint.
        OkGo.<String>post("http://server.example:50129" + ApiConfig.getInstance().ALI_ORDER_INFO_SIGNUP)
                .params("orderId", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // payV2 waits for the payment to finish, so it runs on a fresh thread and
                        // hands its result map to mHandler.
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(SignUpAty.this);
                                // The response body is parsed straight into AliBean, and its info
                                // string is what payV2 receives.
                                AliBean bean = new Gson().fromJson(response.body(), AliBean.class);
                                Map<String, String> result = alipay.payV2(bean.getInfo(), true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // sendMessage queues the result on the main thread's message loop.
                                mHandler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                    }
                });
    }
}
