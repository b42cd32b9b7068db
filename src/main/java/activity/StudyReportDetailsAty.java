/*
 * Loads one study report whose id arrives as the "id" Intent extra, then fills a title, a
 * report-time line and ten text fields from the first map in the response's data list. The request
 * is sent once from initData and only a response code of "0" updates the views. Each of the title
 * and ten fields shows a fixed placeholder text when the server's value is the literal string
 * "null".
 */
package activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.xueyue.xueyue.R;

import config.ApiConfig;

import entity.JsonEntity;

import utils.JsonParser;

/**
 * 学习报告详情页面
 */
public class StudyReportDetailsAty extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_studydetails_title)
    TextView tvStudydetailsTitle;
    @BindView(R.id.tb_studydetails_tb)
    Toolbar tbStudydetailsTb;
    @BindView(R.id.tv_studydetails_describ)
    TextView tvStudydetailsDescrib;
    /**
     * Report identifier from the launching Intent, sent as the "id" post parameter.
     */
    private String id;
    @BindView(R.id.tv_repdetails_1)
    TextView tv_repdetails_1;
    @BindView(R.id.tv_repdetails_2)
    TextView tv_repdetails_2;
    @BindView(R.id.tv_repdetails_3)
    TextView tv_repdetails_3;
    @BindView(R.id.tv_repdetails_4)
    TextView tv_repdetails_4;
    @BindView(R.id.tv_repdetails_5)
    TextView tv_repdetails_5;
    @BindView(R.id.tv_repdetails_6)
    TextView tv_repdetails_6;
    @BindView(R.id.tv_repdetails_7)
    TextView tv_repdetails_7;
    @BindView(R.id.tv_repdetails_8)
    TextView tv_repdetails_8;
    @BindView(R.id.tv_repdetails_9)
    TextView tv_repdetails_9;
    @BindView(R.id.tv_repdetails_10)
    TextView tv_repdetails_10;

    @Override
    public void initUI() {
        setContentView(R.layout.aty_studydetails);
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra is absent; the request is still sent in that
        // case.
        id = getIntent().getStringExtra("id");
        getStudyDetailsReport();
    }

    @Override
    public void addListeners() {

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    /**
     * 获取学习报告详情
     */
    private void getStudyDetailsReport() {
        // onError is not overridden here, so on a failed request none of the views is set by this
        // class.
        OkGo.<String>post("http://api.example:50129" + ApiConfig.getInstance().STUDY_REPORT_DETAILS)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonEntity entity = JsonParser.parseJSONObject(JsonEntity.class, response.body());
                        // Any code other than "0" leaves every view with its layout text.
                        if (entity.getCode().equals("0")) {
                            // Every field is read from element 0 of getDataList(); a value equal
                            // to the four-letter string "null" is replaced by the placeholder, any
                            // other value is shown as is.
                            tvStudydetailsTitle.setText(entity.getDataList().get(0).get("reportTitle").equals("null")?"老师暂未编辑":entity.getDataList().get(0).get("reportTitle"));
                            // The time line gets a label prefix but no placeholder check, so a
                            // "null" value would be shown literally after the label.
                            tvStudydetailsDescrib.setText("报告时间："+entity.getDataList().get(0).get("addTime"));
                            // tv_repdetails_1 through tv_repdetails_10 are filled in order from
                            // ten keys, each with the same "null" placeholder rule as the title.
                            tv_repdetails_1.setText(entity.getDataList().get(0).get("leaveReason").equals("null")?"老师暂未编辑":entity.getDataList().get(0).get("leaveReason"));
                            tv_repdetails_2.setText(entity.getDataList().get(0).get("equitmentUseage").equals("null")?"老师暂未编辑":entity.getDataList().get(0).get("equitmentUseage"));
                            tv_repdetails_3.setText(entity.getDataList().get(0).get("primaryContent").equals("null")?"老师暂未编辑":entity.getDataList().get(0).get("primaryContent"));
                            tv_repdetails_4.setText(entity.getDataList().get(0).get("homeworkCompletion").equals("null")?"老师暂未编辑":entity.getDataList().get(0).get("homeworkCompletion"));
                            tv_repdetails_5.setText(entity.getDataList().get(0).get("tutoringProblem").equals("null")?"老师暂未编辑":entity.getDataList().get(0).get("tutoringProblem"));
                            tv_repdetails_6.setText(entity.getDataList().get(0).get("solvedProblem").equals("null")?"老师暂未编辑":entity.getDataList().get(0).get("solvedProblem"));
                            tv_repdetails_7.setText(entity.getDataList().get(0).get("studyStatus").equals("null")?"老师暂未编辑":entity.getDataList().get(0).get("studyStatus"));
                            tv_repdetails_8.setText(entity.getDataList().get(0).get("studyEfficiency").equals("null")?"老师暂未编辑":entity.getDataList().get(0).get("studyEfficiency"));
                            tv_repdetails_9.setText(entity.getDataList().get(0).get("interaction").equals("null")?"老师暂未编辑":entity.getDataList().get(0).get("interaction"));
                            tv_repdetails_10.setText(entity.getDataList().get(0).get("overallEvaluation").equals("null")?"老师暂未编辑":entity.getDataList().get(0).get("overallEvaluation"));
                        }
                    }
                });
    }


}
