/*
 * Shows one sign-up record. initData reads the record id from the launching intent and posts it to
 * the sign-up details endpoint. When the reply's code is "0", it fills four text views from the
 * first entry of the returned data list.
 */
package activity;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.xueyue.xueyue.R;

import config.ApiConfig;

import entity.JsonEntity;

import utils.JsonParser;
import utils.StringUtils;

public class SignUpDetails extends BaseActivity {

    @BindView(R.id.tb_signup_details)
    QMUITopBar tbSignupDetails;
    @BindView(R.id.tv_signupdetails_parent)
    TextView tvSignupdetailsParent;
    @BindView(R.id.tv_signupdetails_name)
    TextView tvSignupdetailsName;
    @BindView(R.id.tv_signupdetails_content)
    TextView tvSignupdetailsContent;
    @BindView(R.id.tv_signupdetails_price)
    TextView tvSignupdetailsPrice;
    @BindView(R.id.cl_plan)
    ConstraintLayout clPlan;

    /**
     * Comes from the "id" extra, which SignUpListAty fills from the tapped row; it is null if the
     * extra is missing.
     */
    private String id;

    @Override
    public void initUI() {
        setContentView(R.layout.aty_signup_details);
    }

    @Override
    public void initData() {
        tbSignupDetails.setTitle("报名详情");
        id = getIntent().getStringExtra("id");
        getSignupDetails();
    }

    @Override
    public void addListeners() {
        tbSignupDetails.addLeftImageButton(R.mipmap.back, R.id.back).setOnClickListener(v -> finish());
    }

    private void getSignupDetails() {
        OkGo.<String>post("http://api.example:50129" + ApiConfig.getInstance().SIGNUP_DETAILS)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonEntity entity = JsonParser.parseJSONObject(JsonEntity.class, response.body());
                        // Any other code leaves the labels as the layout set them. There is no
                        // onError override, so a failed request also leaves them unchanged.
                        if (entity.getCode().equals("0")) {
                            // Only element 0 of the data list is read; each label is a fixed
                            // prefix followed by the field's value.
                            tvSignupdetailsParent.setText("报名人：" + entity.getDataList().get(0).get("parentName"));
                            tvSignupdetailsName.setText("课程名称：" + entity.getDataList().get(0).get("guidanceSchemeName"));
                            // Course content goes through StringUtils.delHTMLTag first, while the
                            // other fields are shown as received.
                            tvSignupdetailsContent.setText("课程内容：" + StringUtils.delHTMLTag(entity.getDataList().get(0).get("courseContent")));
                            tvSignupdetailsPrice.setText("课程价格：" + entity.getDataList().get(0).get("coursePrice"));
                        }
                    }
                });
    }

}
