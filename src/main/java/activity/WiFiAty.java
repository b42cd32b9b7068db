/*
 * Collects a WiFi name and password and opens WifiActivity with them packed into the common WiFi
 * QR text format. ButterKnife, called from BaseActivity, binds the views and both click handlers,
 * so initData and addListeners have nothing to do.
 */
package activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.xueyue.xueyue.R;

/**
 * 输入 WiFi 名称和密码，生成给学生机扫描的二维码
 */
public class WiFiAty extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.et_wifi_name)
    EditText et_wifi_name;
    @BindView(R.id.et_wifi_password)
    EditText et_wifi_password;

    @Override
    public void initUI() {
        setContentView(R.layout.aty_wifi);
    }

    @Override
    public void initData() {

    }

    @Override
    public void addListeners() {

    }

    @OnClick({R.id.back, R.id.bt_wifi_generate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_wifi_generate:
                String name = et_wifi_name.getText().toString();
                Intent intent = new Intent(this, WifiActivity.class);
                // 没有名称时不带 ssidString，WifiActivity 会直接关闭
                if (!TextUtils.isEmpty(name)) {
                    // For example, name Home and password 1234 give WIFI:T:WPA;S:Home;P:1234;;.
                    // The security type is always WPA, and an empty password gives P:;.
                    intent.putExtra("ssidString", "WIFI:T:WPA;S:" + name + ";P:" + et_wifi_password.getText().toString() + ";;");
                }
                startActivity(intent);
                break;
        }
    }
}
