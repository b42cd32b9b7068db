/*
 * Lets the user enter a recharge amount and pays it through the Alipay SDK in two server round
 * trips. A click on the recharge button posts the amount to get an order id. A second post with
 * that id and the amount returns the order info string. PayTask.payV2 then runs that string on a
 * worker thread. The result map comes back to the main thread through mHandler, tagged with
 * SDK_PAY_FLAG, where resultStatus picks the toast and only success closes the screen; an input
 * filter limits the amount to two decimals.
 */
package activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.xueyue.xueyue.R;

import config.ApiConfig;

import entity.JsonEntity;

import java.util.Map;

import utils.JsonParser;

public class RechargeAty extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tb_recharge_tb)
    Toolbar tbRechargeTb;
    @BindView(R.id.tv_recharge_money)
    EditText tvRechargeMoney;
    @BindView(R.id.cl_recharge_cl)
    ConstraintLayout clRechargeCl;
    @BindView(R.id.bt_recharge_recharge)
    Button btRechargeRecharge;

    @Override
    public void initUI() {
        setContentView(R.layout.aty_recharge);
    }

    @Override
    public void initData() {

    }

    @Override
    public void addListeners() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so tvRechargeMoney must already be bound by then or this
        // throws; setFilters replaces any filters the layout put on the field.
        tvRechargeMoney.setFilters(new InputFilter[]{new InputMoney(tvRechargeMoney)});
    }

    /**
     * Input filter for the amount field: returning null keeps the typed text unchanged, returning
     * an empty string drops it.
     */
    private class InputMoney implements InputFilter {
        private EditText input;

        public InputMoney(EditText input) {
            this.input = input;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            // 如果首字满足为"."，则前面自动填"0"
            if (source.toString().equals(".") && dstart == 0 && dend == 0) {
                // The field is rewritten as "0", the typed dot, then the old text.
                input.setText("0" + source + dest);
                // Index 2 is just past the inserted "0.", so the next digits land after the dot.
                input.setSelection(2);
            }
            // 小数点后已有两位时，不再接受小数部分的输入
            if (dest.toString().indexOf(".") != -1
                    && dest.length() - dest.toString().indexOf(".") > 2
                    && dest.length() - dstart < 3) {
                // Worked case: dest "12.34" has its dot at 2 and length 5, so 5 - 2 = 3 > 2;
                // typing at dstart 3, 4 or 5 gives 5 - dstart below 3 and is dropped, while typing
                // at dstart 2 or less, in front of the dot, is still let through.
                return "";
            }
            return null;
        }
    }

    @OnClick({R.id.back, R.id.bt_recharge_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_recharge_recharge:
                // Only an empty field is stopped here; any other text, such as a lone "0.", is
                // sent as typed.
                if (TextUtils.isEmpty(tvRechargeMoney.getText().toString())) {
                    Toast.makeText(this, "请输入充值金额！", Toast.LENGTH_SHORT).show();
                    return;
                }
                getOrder();
                break;
        }
    }

    private void getOrder() {
        // First request posts the typed amount as price; only a code of "0" goes on, and any other
        // code ends with no message to the user.
        OkGo.<String>post("http://server.example:50129" + ApiConfig.getInstance().RECHARGE)
                .params("price", tvRechargeMoney.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonEntity jsonEntity = JsonParser.parseJSONObject(JsonEntity.class, response.body());
                        if (jsonEntity.getCode().equals("0")) {
                            // Brackets are stripped from data to form the order id, so "[123]"
                            // becomes "123".
                            aliPay(jsonEntity.getData().replace("[", "").replace("]", ""));
                        }
                    }
                });
    }

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * uses the main Looper and handleMessage may change the UI.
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
                        Toast.makeText(RechargeAty.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only this status closes the screen; other outcomes leave the amount in
                        // place for another try.
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // Status "6001" gets the cancel text; any other status, null included,
                            // falls to the failure text.
                            Toast.makeText(RechargeAty.this, "取消支付", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(RechargeAty.this, "支付失败", Toast.LENGTH_SHORT).show();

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
     * Tag for payment-result messages; the pay thread sets it as msg.what and mHandler ignores any
     * other value.
     */
    private static final int SDK_PAY_FLAG = 1;

    private void aliPay(String no) {
        // Second request sends the order id with the amount read again from the field, so an edit
        // made while the first request was pending goes into this one.
        OkGo.<String>post("http://server.example:50129" + ApiConfig.getInstance().ALI_ORDER_INFO)
                .params("orderId", no)
                .params("price", tvRechargeMoney.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // payV2 waits for the payment to finish, so it runs on a new thread
                        // instead of in this callback.
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(RechargeAty.this);
                                AliBean bean = new Gson().fromJson(response.body(), AliBean.class);

                                Log.e("info", bean.getInfo());
                                // The info string from the response body is the only input payV2
                                // gets; the returned map is what PayResult reads resultStatus
                                // from.
                                Map<String, String> result = alipay.payV2(bean.getInfo(), true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // Handing the map to mHandler moves the toast and finish back onto
                                // the main thread.
                                mHandler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });
    }
}
