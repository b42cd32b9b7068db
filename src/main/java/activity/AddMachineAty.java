/*
 * Registers a student device. The user enters IMEI, student name, sex, birth date, school and
 * enrollment year; sex and date come from pickers opened by tapping their fields. Pressing the add
 * button runs validateAllInputData, which stops with a toast at the first bad field. After that,
 * queryUserDataAndAddMachine fetches the user's own record to get the parent id and only then
 * calls addMachine, so the two requests always run in that order. A saved device posts
 * "LOGIN_SUCCESS" on the default EventBus and closes the screen; rejections show the server's
 * message as a toast.
 */
package activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import bean.SimpleResultBean;
import bean.UserInfoBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.date.DateSelector;
import com.android.date.OnDateSelectListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.xueyue.xueyue.R;

import java.util.Calendar;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import utils.ToastUtils;
import utils.Utils;

public class AddMachineAty extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tb_add_machine_tb)
    Toolbar tbAddMachineTb;
    @BindView(R.id.et_register_imei)
    EditText et_register_imei;
    @BindView(R.id.et_register_student_name)
    EditText et_register_student_name;
    @BindView(R.id.et_register_student_sex)
    EditText et_register_student_sex;
    @BindView(R.id.et_register_student_birth)
    EditText et_register_student_birth;
    @BindView(R.id.et_register_student_school)
    EditText et_register_student_school;
    @BindView(R.id.et_register_student_tyear)
    EditText et_register_student_tyear;
    @BindView(R.id.bt_machine_add)
    QMUIRoundButton bt_machine_add;
    /**
     * The shared Utils instance, initialised with this activity in initData.
     */
    private Utils utilsInstance;

    @Override
    public void initUI() {
        setContentView(R.layout.aty_add_machine);
    }

    @Override
    public void initData() {
        utilsInstance = Utils.getIntance();
        utilsInstance.init(this);
    }

    @Override
    public void addListeners() {

    }

    @OnClick({R.id.back, R.id.et_register_student_sex, R.id.et_register_student_birth, R.id.bt_machine_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.et_register_student_sex:
                showSexDialog(et_register_student_sex);
                break;
            case R.id.et_register_student_birth:
                showDateDialog(et_register_student_birth);
                break;
            case R.id.bt_machine_add:
                // Nothing is sent unless every field passes validation.
                if(validateAllInputData()) {
                    queryUserDataAndAddMachine();
                }
                break;

        }
    }

    /**
     * Checks the fields from top to bottom and returns at the first failure, so each press shows
     * at most one toast. Every field except the enrollment year is only checked for being
     * non-empty.
     */
    private boolean validateAllInputData(){
        if(et_register_imei.getText().toString().isEmpty()){
            ToastUtils.showToast(this,"请填入IMEI",Toast.LENGTH_LONG);
            return false;
        }
        if(et_register_student_name.getText().toString().isEmpty()){
            ToastUtils.showToast(this,"请填入学生姓名",Toast.LENGTH_LONG);
            return false;
        }
        if(et_register_student_sex.getText().toString().isEmpty()){
            ToastUtils.showToast(this,"请填入学生性别",Toast.LENGTH_LONG);
            return false;
        }
        if(et_register_student_birth.getText().toString().isEmpty()){
            ToastUtils.showToast(this,"请填入学生出生日期",Toast.LENGTH_LONG);
            return false;
        }
        if(et_register_student_school.getText().toString().isEmpty()){
            ToastUtils.showToast(this,"请填入学生就读学校",Toast.LENGTH_LONG);
            return false;
        }
        if(!isValideTYear(et_register_student_tyear.getText().toString())){
            ToastUtils.showToast(this,"请填入正确的学生入学年份",Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }

    /**
     * Accepts exactly four ASCII digits: "2019" passes, while "19", "20190" and "20a9" fail. The
     * empty case is rejected first because the pattern "[0-9]*" matches an empty string.
     */
    public static Boolean isValideTYear(String value) {
        if(value.isEmpty()){
            return false;
        }
            // matches() requires the whole string to fit the pattern, not just a prefix.
            boolean isInt = Pattern.compile("[0-9]*").matcher(value).matches();//整数
            if(isInt){
                if(value.length() == 4){
                    return true;
                }else{
                    return false;
                }
            } else{
                return false;
            }

    }

    /**
     * The parent id is not stored on this screen, so it is read from the user's own record each
     * time. A code of 0 means the record was returned; any other code shows the server's msg and
     * stops.
     */
    private void queryUserDataAndAddMachine(){
        OkGo.<String>post("http://server.example:50129/xy/userApp/getMyDetail").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UserInfoBean userInfoBean = new Gson().fromJson(response.body(), UserInfoBean.class);
                if (userInfoBean.getCode() == 0) {
                    // Sex is sent as "0" when the trimmed field equals "男" and "1" otherwise. The
                    // parent id arrives as a string and is parsed with Integer.parseInt, which
                    // throws NumberFormatException if it is not an integer.
                    addMachine(et_register_imei.getText().toString(),et_register_student_name.getText().toString(),
                           et_register_student_sex.getText().toString().trim().equals("男")?"0":"1",
                            Integer.parseInt(userInfoBean.getData().getId()),et_register_student_birth.getText().toString(),
                            et_register_student_school.getText().toString(),et_register_student_tyear.getText().toString());
                } else {
                    ToastUtils.showToast(AddMachineAty.this,userInfoBean.getMsg(),Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * Sends every form value as a POST parameter. Success needs both an HTTP 200 status and a body
     * code of 0; any other status shows a fixed error toast.
     */
    private void addMachine(String imei, String studentName, String studentSex, int parentId, String birthday, String school, String tyear){
        OkGo.<String>post("http://server.example:50129/xy/equitment/save").params("parentId", parentId).params("equitmentSn", imei)
                .params("studentName", studentName).params("studentSex", studentSex)
                .params("school", school).params("birthday", birthday).params("tyear", tyear).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.code() == 200) {
                    SimpleResultBean simpleResultBean = new Gson().fromJson(response.body(), SimpleResultBean.class);
                    if (simpleResultBean.getCode() == 0) {
                        ToastUtils.showToast(AddMachineAty.this,"注册成功，请重启学生机",Toast.LENGTH_LONG);
                        // The event is a plain String posted on the default bus just before the
                        // screen finishes.
                        EventBus.getDefault().post("LOGIN_SUCCESS");
                        finish();
                    } else {
                        ToastUtils.showToast(AddMachineAty.this,simpleResultBean.getMsg(),Toast.LENGTH_LONG);
                    }
                } else {
                    ToastUtils.showToast(AddMachineAty.this,"后台服务出现错误",Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * Index 0 is pre-checked only when the field already reads "男". An empty field therefore opens
     * with the second option checked.
     */
    private void showSexDialog(EditText editText) {
        String stringItems[] = new String[]{"男", "女"};
        QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(this);
        builder.setCheckedIndex(editText.getText().toString().equals("男") ? 0 : 1).addItems(stringItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Writes the chosen option's own text, so the check in addMachine's caller and the
                // pre-check above compare against the same literal.
                editText.setText(stringItems[which]);
                dialog.dismiss();
            }
        }).create(R.style.QMUI_Dialog).show();
    }

    /**
     * Opens the picker at the field's current date if it has one, otherwise at today. The field
     * text is split on "-" into year, month and day, for example "2010-03-15" gives 2010, 3, 15;
     * text without three numeric parts throws. The literal text "null" is treated like an empty
     * field.
     */
    private void showDateDialog(EditText editText) {
        String str = editText.getText().toString();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the 1 to 12 month parsed from the
        // field text.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (!TextUtils.isEmpty(str) && !str.equals("null")) {
            year = Integer.parseInt(str.split("-")[0]);
            month = Integer.parseInt(str.split("-")[1]);
            day = Integer.parseInt(str.split("-")[2]);
        }

        new DateSelector.Builder(this).listener(new OnDateSelectListener() {
            @Override
            public void onDateSelected(String str) {
                // The selected string is stored as given; showDateDialog later splits it on "-",
                // so it relies on that format.
                editText.setText(str);
            }
        }).year(year).month(month).day(day).build().show();

    }

}
