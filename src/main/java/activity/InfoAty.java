/*
 * Shows and edits the user's profile as returned by the detail query. initData fetches the profile
 * into userData and fills the fields. The first press on the edit label unlocks the editable
 * fields; the second locks them and posts the shown values back. Picking a header image shows it
 * at once and uploads it, saving the returned path in userData and the preference store. Sex and
 * birthday are chosen in dialogs that change only the text, so they reach the server only through
 * the next save.
 */
package activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import bean.UserInfoBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.date.DateSelector;
import com.android.date.OnDateSelectListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.xueyue.xueyue.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import config.ApiConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import entity.JsonEntity;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import utils.Glide4Engine;
import utils.JsonParser;
import utils.SPUtils;
import utils.Utils;

public class InfoAty extends BaseActivity {

    /**
     * Request code that ties the image picker launched from the header to its result in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    @BindView(R.id.iv_info_bg)
    ImageView ivInfoBg;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.civ_info_header)
    CircleImageView civInfoHeader;
    @BindView(R.id.tv_info_sex)
    TextView tvInfoSex;
    @BindView(R.id.iv_info_sex)
    ImageView ivInfoSex;
    @BindView(R.id.cl_info_sex)
    ConstraintLayout clInfoSex;
    @BindView(R.id.tv_info_name)
    EditText tvInfoName;
    @BindView(R.id.iv_info_birth)
    ImageView ivInfoBirth;
    @BindView(R.id.cl_info_birth)
    ConstraintLayout clInfoBirth;
    @BindView(R.id.iv_info_tel)
    ImageView ivInfoTel;
    @BindView(R.id.tv_info_tel)
    EditText tvInfoTel;
    @BindView(R.id.cl_info_tel)
    ConstraintLayout clInfoTel;
    @BindView(R.id.iv_info_address)
    ImageView ivInfoAddress;
    @BindView(R.id.tv_info_address)
    EditText tvInfoAddress;
    @BindView(R.id.cl_info_address)
    ConstraintLayout clInfoAddress;
    @BindView(R.id.tv_info_edit)
    TextView tvInfoEdit;
    @BindView(R.id.tv_info_birth)
    TextView tvInfoBirth;
    @BindView(R.id.tv_info_job)
    EditText tvInfoJob;
    @BindView(R.id.tv_info_education)
    EditText tvInfoEducation;
    /**
     * Uris returned by the picker; only the first is used.
     */
    List<Uri> mSelected;
    /**
     * Starts empty and is filled in place by queryUserData. editInfo sends its id and extendid,
     * which are filled only once that query succeeds.
     */
    private UserInfoBean.DataBean userData = new UserInfoBean.DataBean();
    private SPUtils spUtils;
    private Utils utils;

    @Override
    public void initUI() {
        setContentView(R.layout.aty_info);
        StatusBarUtil.setTranslucentForImageView(this, 0, ivInfoBg);
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void initData() {
        // Both helpers are set here before the query because the upload and save callbacks write
        // to spUtils.
        spUtils = SPUtils.getIntance(this);
        utils = Utils.getIntance();
        utils.init(this);
        // Passes the same userData object the rest of the screen reads, so the callback fills it
        // in place.
        queryUserData(userData);
    }

    @OnClick({R.id.civ_info_header, R.id.tv_info_sex, R.id.tv_back, R.id.tv_info_edit, R.id.tv_info_birth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.civ_info_header:
                // Opens the picker for one item of any media type without camera capture. The
                // choice comes back to onActivityResult under REQUEST_CODE_CHOOSE.
                Matisse.from(InfoAty.this)
                        .choose(MimeType.ofAll(), false)
                        .countable(false)
                        .capture(false)
                        .captureStrategy(
                                new CaptureStrategy(true, "com.xueyue.xueyue.fileprovider"))
                        .theme(R.style.Matisse_Zhihu)
                        .maxSelectable(1)
                        .gridExpectedSize(
                                getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new Glide4Engine())
                        .forResult(REQUEST_CODE_CHOOSE);
                break;
            case R.id.tv_info_sex:
                showSexDialog();
                break;
            case R.id.tv_info_birth:
                showDateDialog();
                break;
            case R.id.tv_info_edit:
                // The label text is the mode flag. "编辑" means the fields are locked, so the press
                // unlocks them; otherwise the press locks them again and saves.
                if (tvInfoEdit.getText().equals("编辑")) {
                    tvInfoEdit.setText("保存");
                    setEnable(true);
                } else {
                    tvInfoEdit.setText("编辑");
                    setEnable(false);
                    // editInfo runs after locking and reads the field texts as they stand at that
                    // moment.
                    editInfo();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results are ignored. On success the first chosen item is shown
        // locally before the upload answers.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            mSelected = Matisse.obtainResult(data);
            Glide.with(this).load(mSelected.get(0)).into(civInfoHeader);
            // Utils.getIntance().uriToFile turns the picked Uri into a File so it can be posted.
            uploadHeader(Utils.getIntance().uriToFile(mSelected.get(0), this));
        }
    }

    private void uploadHeader(File file) {
        // Posts the picked file; nothing here changes the displayed image, which was set before
        // the call.
        OkGo.<String>post("http://api.example:50129"+ApiConfig.getInstance().UPLOAD_HEADER)
                .params("file", file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonEntity jsonEntity = JsonParser.parseJSONObject(JsonEntity.class, response.body());
                        if (jsonEntity.getCode().equals("0")) {
                            Toast.makeText(InfoAty.this, "修改成功", Toast.LENGTH_SHORT).show();
                            // The response's first data map carries the path under "url". That
                            // path replaces headImg in userData and in the "headImg" preference.
                            String url = jsonEntity.getDataList().get(0).get("url");
                            userData.setHeadImg(url);
                            spUtils.putString("headImg", url);
                        }
                    }
                });

    }

    private void editInfo() {
        // Sends each editable profile field. Sex goes as "0" when the label reads "男" and "1"
        // otherwise, the reverse of initInfo's mapping.
        OkGo.<String>post("http://api.example:50129" + "/xy/userApp/modifyParentDetail")
                .params("id", userData.getId())
                .params("extendid", userData.getExtendid())
                .params("sex", tvInfoSex.getText().equals("男") ? "0" : "1")
                .params("addr", tvInfoAddress.getText().toString())
                .params("birthday", tvInfoBirth.getText().toString())
                .params("occupation", tvInfoJob.getText().toString())
                .params("education", tvInfoEducation.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonEntity jsonEntity = JsonParser.parseJSONObject(JsonEntity.class, response.body());
                        if (jsonEntity.getCode().equals("0")) {
                            Toast.makeText(InfoAty.this, "修改成功", Toast.LENGTH_SHORT).show();
                            // After a save only sex is written to preferences, using the same
                            // label-to-code rule as the request.
                            spUtils.putString("sex", tvInfoSex.getText().equals("男") ? "0" : "1");
                        }
                    }
                });
    }

    private void initInfo() {
        tvInfoName.setText(userData.getRealName());
        tvInfoTel.setText(userData.getUserName());
        tvInfoBirth.setText(userData.getBirthday());
        tvInfoAddress.setText(userData.getAddr());
        tvInfoJob.setText(userData.getOccupation());
        tvInfoEducation.setText(userData.getEducation());
        // A missing sex or "0" shows "男", and anything else shows "女". For example, "1" shows "女",
        // and a later save sends "1" back.
        tvInfoSex.setText((userData.getSex() == null || userData.getSex().equals("0")) ? "男" : "女");

        // With no stored path the default image loads directly. Otherwise the path is appended to
        // the picture endpoint, with the default shown while loading or on error.
        Glide.with(this)
                .load(userData.getHeadImg() == null ? R.mipmap.default_header : "http://api.example:50129/xy/showPic?url=/" + userData.getHeadImg())
                .placeholder(R.mipmap.default_header)
                .error(R.mipmap.default_header)
                .into(civInfoHeader);
    }

    /**
     * Name and phone fields are not toggled here, only the five fields the save sends besides the
     * ids.
     */
    private void setEnable(Boolean b) {
        tvInfoAddress.setEnabled(b);
        tvInfoSex.setEnabled(b);
        tvInfoBirth.setEnabled(b);
        tvInfoJob.setEnabled(b);
        tvInfoEducation.setEnabled(b);
    }

    private void showSexDialog() {
        final String[] items = new String[]{"男", "女"};
        new QMUIDialog.CheckableDialogBuilder(this)
                .setCheckedIndex(tvInfoSex.getText().equals("男") ? 0 : 1)
                .addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the label changes; the value is sent when editing is saved.
                        tvInfoSex.setText(items[which]);
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    private void showDateDialog() {

        String iniDate = tvInfoBirth.getText().toString();
        int year, month, day;
        //设置当前年月日默认值
        year = Calendar.getInstance().get(Calendar.YEAR);
        //注意：月份下标从0开始，所以取值需要+1;
        month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        // Uses the shown birthday when it is set and is not the text "null", otherwise today's
        // date. It expects three dash-separated numbers: "1990-5-17" gives year 1990, month 5, day
        // 17.
        if (!TextUtils.isEmpty(iniDate) && !iniDate.equals("null")) {
            year = Integer.parseInt(iniDate.split("-")[0]);
            month = Integer.parseInt(iniDate.split("-")[1]);
            day = Integer.parseInt(iniDate.split("-")[2]);
        }
        DateSelector dateSelector = new DateSelector.Builder(this)
                .listener(new OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        // The selected date string is shown as given and sent unchanged by
                        // editInfo.
                        tvInfoBirth.setText(date);

                    }
                })
                .year(year)
                .month(month)
                .day(day)
                .build();
        dateSelector.show();
    }

    private void queryUserData(UserInfoBean.DataBean data) {
        OkGo.<String>post("http://api.example:50129" + "/xy/userApp/getMyDetail")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // 页面已关闭时不再填写
                        if (isDestroyed()) {
                            return;
                        }
                        // Only code 0 copies the data; any other code leaves userData and the
                        // fields as they were.
                        UserInfoBean userInfoBean = new Gson().fromJson(response.body(), UserInfoBean.class);
                        if (userInfoBean.getCode() == 0 ) {
                            UserInfoBean.DataBean dataBean = userInfoBean.getData();
                            // Fields are copied one by one into the passed object rather than
                            // replacing it, so the reference held in userData stays the same.
                            data.setId(dataBean.getId());
                            data.setExtendid(dataBean.getExtendid());
                            data.setRealName(dataBean.getRealName());
                            data.setSex(dataBean.getSex());
                            data.setUserName(dataBean.getUserName());
                            data.setBirthday(dataBean.getBirthday());
                            data.setOccupation(dataBean.getOccupation());
                            data.setEducation(dataBean.getEducation());
                            data.setAddr(dataBean.getAddr());
                            data.setHeadImg(dataBean.getHeadImg());
                            // Fills the views only after every field is copied, since initInfo
                            // reads them all from userData.
                            initInfo();

                        }
                    }
                });
    }
}
