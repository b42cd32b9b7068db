/*
 * Lets the user change their password. On confirm, three checks run in order: all fields are
 * filled, the new password equals its confirmation, and the new password has at least 6
 * characters. Only when all pass does changePassWord post the old, new and confirmation values
 * with roleAppId 2 to the modify-password endpoint. A response code of "0" shows a success toast
 * and any other code shows the server's msg. The screen stays open after success; back closes it.
 */
package activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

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

import utils.JsonParser;

public class ChangePasswordAty extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tb_password_tb)
    Toolbar tbPasswordTb;
    @BindView(R.id.et_password_oldpassword)
    EditText etPasswordOldpassword;
    @BindView(R.id.et_password_newpassword)
    EditText etPasswordNewpassword;
    @BindView(R.id.et_password_confirmpassword)
    EditText etPasswordConfirmpassword;
    @BindView(R.id.bt_password_confirm)
    QMUIRoundButton btPasswordConfirm;

    @Override
    public void initUI() {
        setContentView(R.layout.aty_password);
    }

    @Override
    public void initData() {

    }

    @Override
    public void addListeners() {

    }

    @OnClick({R.id.back, R.id.bt_password_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_password_confirm:
                // TextUtils.isEmpty counts null and zero-length text as empty, so a password of
                // only spaces passes this check.
                if (TextUtils.isEmpty(etPasswordConfirmpassword.getText()) || TextUtils.isEmpty(etPasswordNewpassword.getText()) || TextUtils.isEmpty(etPasswordOldpassword.getText())) {
                    Toast.makeText(this, "请输入您要修改的密码！", Toast.LENGTH_SHORT).show();
                } else if (!etPasswordNewpassword.getText().toString().equals(etPasswordConfirmpassword.getText().toString())) {
                    Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                } else if (etPasswordNewpassword.getText().length() < 6) {
                    Toast.makeText(this, "密码至少6位！", Toast.LENGTH_SHORT).show();
                } else {
                    changePassWord();
                }

                break;
        }
    }

    private void changePassWord() {
        // All three field values are read when the request is built, so edits made while it is in
        // flight are not sent.
        OkGo.<String>post("http://server.example:50129" + ApiConfig.getInstance().MODIFY_PASSWORD).params("roleAppId", 2).params("pwd", etPasswordOldpassword.getText().toString()).params("newPwd", etPasswordNewpassword.getText().toString()).params("confirmNewPwd", etPasswordConfirmpassword.getText().toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonEntity jsonEntity = JsonParser.parseJSONObject(JsonEntity.class, response.body());
                // The code is compared as the string "0". Only onSuccess is handled, so a failed
                // request shows no toast.
                if (jsonEntity.getCode().equals("0")) {
                    Toast.makeText(ChangePasswordAty.this, "修改成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChangePasswordAty.this, jsonEntity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
