/*
 * Shows one student's profile, taken from the first device record the server returns, and lets the
 * user edit and save it. initData starts the query, and its callback stores the record in machine
 * and fills the form. Until that happens the edit button does nothing. The edit button's own label
 * is the mode flag: in edit mode the fields are enabled and the year field shows the raw
 * enrollment year, and in view mode they are disabled and it shows a grade computed by getGrade.
 * Saving validates the required fields, switches back to view mode, then posts every field
 * together with the record's ids.
 */
package activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import bean.EquitmentListBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.date.DateSelector;
import com.android.date.OnDateSelectListener;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.xueyue.xueyue.R;

import config.ApiConfig;

import entity.JsonEntity;

import java.util.Calendar;
import java.util.List;

import utils.DateUtils;
import utils.JsonParser;
import utils.ToastUtils;
import utils.Utils;

public class StudentAty extends BaseActivity {

    private Utils utils;

    @BindView(R.id.tv_info_edit)
    TextView tvInfoEdit;
    @BindView(R.id.iv_info_bg)
    ImageView ivInfoBg;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.et_info_imei)
    EditText et_info_imei;
    @BindView(R.id.et_info_name)
    EditText et_info_name;
    @BindView(R.id.tv_info_sex)
    TextView tv_info_sex;
    @BindView(R.id.tv_info_birth)
    TextView tv_info_birth;
    @BindView(R.id.et_info_school)
    EditText et_info_school;
    @BindView(R.id.et_info_tyear)
    EditText et_info_tyear;
    @BindView(R.id.et_info_traits)
    EditText et_info_traits;
    @BindView(R.id.et_info_strongSubjects)
    EditText et_info_strongSubjects;
    @BindView(R.id.et_info_weakSubjects)
    EditText et_info_weakSubjects;
    @BindView(R.id.et_info_initiative)
    EditText et_info_initiative;
    @BindView(R.id.et_info_consciousness)
    EditText et_info_consciousness;
    /**
     * Device record the form was filled from, null until queryStudentInfo succeeds. Its id and
     * parentId are sent back on save, and its tyear keeps the raw enrollment year while the year
     * field shows a grade.
     */
    private EquitmentListBean.DataBean machine;

    @Override
    public void initUI() {
        setContentView(R.layout.aty_student);
        // Draws the header image under a translucent status bar.
        StatusBarUtil.setTranslucentForImageView(this, 0, ivInfoBg);
    }

    @Override
    public void initData() {
        utils = Utils.getIntance();
        utils.init(this);
        queryStudentInfo();
    }

    @Override
    public void addListeners() {

    }

    @OnClick({R.id.tv_back, R.id.tv_info_edit,R.id.tv_info_sex, R.id.tv_info_birth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_info_edit:
                // 学生信息还没有读到时不能编辑
                if (machine == null) {
                    break;
                }
                // The label decides the mode. "编辑" (edit) means view mode, so a click enables the
                // fields and turns the label into "保存" (save). Any other label means a save
                // attempt.
                if (tvInfoEdit.getText().equals("编辑")) {
                    tvInfoEdit.setText("保存");
                    setEnable(true);

                } else if (validateAllInputData()) {
                    // The form leaves edit mode only after validation passes. Disabling the fields
                    // before the request does no harm, because editInfo reads their text and only
                    // setEnable(true) rewrites the year field.
                    tvInfoEdit.setText("编辑");
                    setEnable(false);
                    editInfo();
                }
                break;
            case R.id.tv_info_sex:
                showSexDialog();
                break;
            case R.id.tv_info_birth:
                showDateDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the required fields in form order and stops at the first empty one, showing a toast
     * that names it and returning false. The enrollment year must pass AddMachineAty.isValideTYear
     * rather than just be non-empty. Traits, subjects, initiative and consciousness are optional
     * and are not checked.
     */
    private boolean validateAllInputData() {
        if (et_info_imei.getText().toString().isEmpty()) {
            ToastUtils.showToast(this, "请填入IMEI", Toast.LENGTH_LONG);
            return false;
        } else if (et_info_name.getText().toString().isEmpty()) {
            ToastUtils.showToast(this, "请填入学生姓名", Toast.LENGTH_LONG);
            return false;
        } else if (tv_info_sex.getText().toString().isEmpty()) {
            ToastUtils.showToast(this, "请填入学生性别", Toast.LENGTH_LONG);
            return false;
        } else if (tv_info_birth.getText().toString().isEmpty()) {
            ToastUtils.showToast(this, "请填入学生出生日期", Toast.LENGTH_LONG);
            return false;
        } else if (et_info_school.getText().toString().isEmpty()) {
            ToastUtils.showToast(this, "请填入学生就读学校", Toast.LENGTH_LONG);
            return false;
        } else if (!AddMachineAty.isValideTYear(et_info_tyear.getText().toString())) {
            ToastUtils.showToast(this, "请填入正确的学生入学年份", Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }
    /**
     * Posts the whole form to the modify endpoint, identified by the loaded record's id and
     * parentId. Sex is sent as "0" when the label reads "男" (male) and as "1" otherwise. The year
     * field still holds the raw year typed in edit mode, so that year is what goes out as tyear.
     */
    private void editInfo() {
        OkGo.<String>post("http://api.example:50129/xy/equitment/modify")
                .params("id", machine.getId())
                .params("parentId", machine.getParentId())
                .params("equitmentSn", et_info_imei.getText().toString())
                .params("studentName", et_info_name.getText().toString())
                .params("studentSex", tv_info_sex.getText().equals("男") ? "0" : "1")
                .params("birthday", tv_info_birth.getText().toString())
                .params("school", et_info_school.getText().toString())
                .params("tyear", et_info_tyear.getText().toString())
                .params("traits", et_info_traits.getText().toString())
                .params("strongSubjects", et_info_strongSubjects.getText().toString())
                .params("weakSubjects", et_info_weakSubjects.getText().toString())
                .params("initiative", et_info_initiative.getText().toString())
                .params("consciousness", et_info_consciousness.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonEntity entity = JsonParser.parseJSONObject(JsonEntity.class, response.body());
                        // Code "0" means the change was accepted. The typed year becomes the
                        // record's stored year, so the next edit starts from it, and the field
                        // text is then replaced by its grade. On any other code the server's
                        // message is shown and the field keeps the raw year.
                        if (entity.getCode().equals("0")) {
                            Toast.makeText(StudentAty.this, "修改成功", Toast.LENGTH_SHORT).show();
                            machine.setTyear(et_info_tyear.getText().toString());
                            et_info_tyear.setText(getGrade(et_info_tyear.getText().toString()));
                        } else {
                            Toast.makeText(StudentAty.this, "发生错误 " + entity.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Copies the record into the form. Sex "0" shows as "男", and anything else, null included,
     * shows as "女". The year is shown as a grade, not as the stored year.
     */
    private void initInfo() {
        et_info_imei.setText(machine.getEquitmentSn());
        et_info_name.setText(machine.getStudentName());
        tv_info_sex.setText((machine.getStudentSex()!=null && machine.getStudentSex().equals("0"))?"男":"女");
        tv_info_birth.setText(machine.getBirthday());
        et_info_school.setText(machine.getSchool());
        et_info_tyear.setText(getGrade(machine.getTyear()));
        et_info_traits.setText(machine.getTraits());
        et_info_strongSubjects.setText(machine.getStrongSubjects());
        et_info_weakSubjects.setText(machine.getWeakSubjects());
        et_info_initiative.setText(machine.getInitiative());
        et_info_consciousness.setText(machine.getConsciousness());

    }

    /**
     * Turns editing on or off for every form field. Enabling also swaps the grade text in the year
     * field for the record's raw year, so the user edits and later saves a year rather than "N年级".
     * Disabling leaves the text as it is.
     */
    private void setEnable(Boolean isEnable) {
        et_info_name.setEnabled(isEnable);
        et_info_imei.setEnabled(isEnable);
        tv_info_sex.setEnabled(isEnable);
        tv_info_birth.setEnabled(isEnable);
        et_info_school.setEnabled(isEnable);
        et_info_tyear.setEnabled(isEnable);
        if (isEnable) {
            et_info_tyear.setText(machine.getTyear());
        }
        et_info_traits.setEnabled(isEnable);
        et_info_strongSubjects.setEnabled(isEnable);
        et_info_weakSubjects.setEnabled(isEnable);
        et_info_initiative.setEnabled(isEnable);
        et_info_consciousness.setEnabled(isEnable);
    }

    /**
     * Offers male and female as a checkable list, preselected from the current label; any label
     * other than "男" preselects "女". Picking one writes it into the sex field and closes the
     * dialog.
     */
    private void showSexDialog() {
        final String[] items = new String[]{"男", "女"};
        new QMUIDialog.CheckableDialogBuilder(this)
                .setCheckedIndex(tv_info_sex.getText().equals("男") ? 0 : 1)
                .addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_info_sex.setText(items[which]);
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * Opens a date picker that starts at the current birthday, or at today when the field is empty
     * or holds the text "null". The stored birthday is split on "-" and read as year, month, day,
     * so it needs three numeric dash-separated parts. Calendar.MONTH is zero-based, hence the +1
     * for today's month.
     */
    private void showDateDialog() {
        String selectDate = tv_info_birth.getText().toString();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (!TextUtils.isEmpty(selectDate) && !selectDate.equals("null")) {
            year = Integer.parseInt(selectDate.split("-")[0]);
            month = Integer.parseInt(selectDate.split("-")[1]);
            day = Integer.parseInt(selectDate.split("-")[2]);
        }
        new DateSelector.Builder(this)
                .listener(new OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        // The picked date string replaces the field text as it is, so later opens
                        // parse it the same way.
                        tv_info_birth.setText(date);
                    }
                })
                .year(year).month(month).day(day)
                .build().show();
    }

    /**
     * Loads the device list and uses only its first entry. A non-zero code or a missing data list
     * leaves machine null and the form empty. An empty list means no student device is bound, so
     * the user is told and the screen closes.
     */
    private void queryStudentInfo() {
        OkGo.<String>post("http://api.example:50129" + ApiConfig.getInstance().MACHINE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        EquitmentListBean bean = new Gson().fromJson(response.body(), EquitmentListBean.class);
                        if (bean.getData() != null && bean.getCode() == 0) {
                            List<EquitmentListBean.DataBean> data = bean.getData();
                            if (data.size() > 0) {
                                machine = data.get(0);
                                initInfo();

                            } else {
                                showToast("您还未绑定学生设备");
                                finish();
                            }
                        }
                    }
                });
    }
    /**
     * Turns an enrollment year into the label "N年级" (grade N): current year minus enrollment year,
     * plus one once the month value passes 8. Example: an enrollment year one below the current
     * year gives "1年级" at month 5 and "2年级" at month 10. The input must parse as an integer.
     */
    private String  getGrade(String tyear) {
        long systemTime = System.currentTimeMillis();
        Integer currentYear = Integer.parseInt(DateUtils.getYear(systemTime));
        Integer currentMonth = Integer.parseInt(DateUtils.getMonth(systemTime));
        Integer tyearInt = Integer.parseInt(tyear);
        int stamp = 0;
        if (currentMonth > 8) {
            stamp = 1;
        }
        int diff = currentYear - tyearInt + stamp;
        return diff + "年级";
    }
}
