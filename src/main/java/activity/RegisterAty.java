/*
 * Validates a registration form and posts it to the server. A click on the register button runs
 * the checks in a fixed order, and each failing check shows a toast and stops. Only when all
 * checks pass does register send the phone number, password and name. A server code of "0" closes
 * the screen; any other code shows the server's message.
 */
package activity;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.xueyue.xueyue.R;

import config.ApiConfig;

import entity.JsonEntity;

import java.util.regex.Pattern;

import utils.JsonParser;

public class RegisterAty extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.et_register_username)
    EditText etRegisterUsername;
    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.et_register_realname)
    EditText etRegisterRealname;
    @BindView(R.id.cl_register_cl)
    ConstraintLayout clRegisterCl;
    @BindView(R.id.bt_register_register)
    QMUIRoundButton btRegisterRegister;
    @BindView(R.id.et_register_password2)
    EditText etRegisterPassword2;

    @Override
    public void initUI() {
        setContentView(R.layout.aty_register);

    }

    @Override
    public void initData() {


    }

    @Override
    public void addListeners() {

    }

    @OnClick({R.id.back, R.id.bt_register_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_register_register:
                // Checks run top to bottom and stop at the first failure, so an empty name is
                // reported before a short password, and the phone format is checked only after the
                // passwords match.
                if (TextUtils.isEmpty(etRegisterUsername.getText().toString())) {
                    Toast.makeText(this, "请输入手机号码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etRegisterPassword.getText().toString())) {
                    Toast.makeText(this, "请输入密码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etRegisterRealname.getText().toString())) {
                    Toast.makeText(this, "请输入姓名！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Length counts characters: five fail here and six pass.
                if (etRegisterPassword.getText().length() < 6) {
                    Toast.makeText(this, "密码至少6位！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The repeat field is only compared here and is never sent to the server.
                if (!etRegisterPassword.getText().toString().equals(etRegisterPassword2.getText().toString())) {
                    Toast.makeText(this, "两次输入的密码不一致！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isPhoneNumber(etRegisterUsername.getText().toString())) {
                    Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Up to six characters are accepted; a seventh gets the too-long toast.
                if (etRegisterRealname.getText().length() > 6) {
                    Toast.makeText(this, "姓名过长！", Toast.LENGTH_SHORT).show();
                    return;
                }
                register();
                break;
        }
    }


    private void register() {
        // userName carries the phone number checked above; pwd and realName carry the other two
        // texts as typed.
        OkGo.<String>post("http://server.example:50129" + ApiConfig.getInstance().REGISTER)
                .params("userName", etRegisterUsername.getText().toString())
                .params("pwd", etRegisterPassword.getText().toString())
                .params("realName", etRegisterRealname.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonEntity jsonEntity = JsonParser.parseJSONObject(JsonEntity.class, response.body());
                        // Code "0" is success and closes the screen; otherwise getMsg is shown and
                        // the form stays filled for another try.
                        if (jsonEntity.getCode().equals("0")) {
                            Toast.makeText(RegisterAty.this, "注册成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(RegisterAty.this, jsonEntity.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Pattern.matches needs the whole string to match: a 1, two digits, then eight more, eleven
     * digits in all. "13812345678" passes, while the ten-digit "1381234567" and "23812345678"
     * fail.
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        String phoneRegex = "(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}";
        return Pattern.matches(phoneRegex, phoneNumber);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Set on each resume rather than once, so the phone field offers the numeric keyboard
        // whenever the screen comes back.
        etRegisterUsername.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
