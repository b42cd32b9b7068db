/*
 * Displays one class summary passed in through the launching Intent. initUI sets the layout, and
 * initData reads the summary's string extras into fields and ends with initInfo, which writes them
 * into the title, the time line and sixteen text rows. The view fields are filled by the generated
 * binder, so initInfo needs binding to have happened before initData runs, or every setText call
 * fails on a null view. The back image is the only input and simply closes the screen.
 */
package activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.xueyue.xueyue.R;

public class SumarizeDetailsAty extends BaseActivity {

    /**
     * Bound together with the onViewClicked handler below, so a click on this image finishes the
     * activity.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_studydetails_title)
    TextView tvStudydetailsTitle;
    @BindView(R.id.tb_studydetails_tb)
    Toolbar tbStudydetailsTb;
    @BindView(R.id.tv_studydetails_describ)
    TextView tvStudydetailsDescrib;
    /**
     * Rows 1 to 16 are filled strictly in order by initInfo, each row taking one fixed field, so
     * adding or moving a row means changing both the layout and that mapping.
     */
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

    @BindView(R.id.tv_repdetails_11)
    TextView tv_repdetails_11;
    @BindView(R.id.tv_repdetails_12)
    TextView tv_repdetails_12;
    @BindView(R.id.tv_repdetails_13)
    TextView tv_repdetails_13;
    @BindView(R.id.tv_repdetails_14)
    TextView tv_repdetails_14;
    @BindView(R.id.tv_repdetails_15)
    TextView tv_repdetails_15;
    @BindView(R.id.tv_repdetails_16)
    TextView tv_repdetails_16;

    /**
     * Each field holds one Intent extra. A missing extra leaves its field null, because
     * getStringExtra returns null for an absent key.
     */
    private String courseName, addTime, equitmentUseage, tutoringSubject, primaryContent, selfEvaluation, knowHomework,
            studyStatus, studyEffect, sittingPosture, writtingCondition, interaction, homeworkCompletion, problemSolve,
            overallConditon, goodPerformance, aspectImprove, overallEvaluation;

    @Override
    public void initUI() {
        // Only the layout is set here; the binder looks the views up from this layout's views.
        setContentView(R.layout.aty_sumarizedetails);
    }

    /**
     * Every extra is read before initInfo runs, because that method only copies these
     * fields into the views.
     */
    @Override
    public void initData() {
        courseName=getIntent().getStringExtra("courseName");
        addTime=getIntent().getStringExtra("addTime");
        equitmentUseage=getIntent().getStringExtra("equitmentUseage");
        tutoringSubject=getIntent().getStringExtra("tutoringSubject");
        primaryContent=getIntent().getStringExtra("primaryContent");
        selfEvaluation=getIntent().getStringExtra("selfEvaluation");
        knowHomework=getIntent().getStringExtra("knowHomework");
        studyStatus=getIntent().getStringExtra("studyStatus");
        studyEffect=getIntent().getStringExtra("studyEffect");
        sittingPosture=getIntent().getStringExtra("sittingPosture");
        writtingCondition=getIntent().getStringExtra("writtingCondition");
        interaction=getIntent().getStringExtra("interaction");
        homeworkCompletion=getIntent().getStringExtra("homeworkCompletion");
        problemSolve=getIntent().getStringExtra("problemSolve");
        overallConditon=getIntent().getStringExtra("overallConditon");
        goodPerformance=getIntent().getStringExtra("goodPerformance");
        aspectImprove=getIntent().getStringExtra("aspectImprove");
        overallEvaluation=getIntent().getStringExtra("overallEvaluation");
        initInfo();
    }

    @Override
    public void addListeners() {

    }


    /**
     * Butter Knife wires this to the back image through the generated binder, not through
     * addListeners.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
    /**
     * Copies the fields into the bound views in a fixed order: the title is a constant string and
     * the description shows addTime after a fixed label. Rows 1 to 16 then take the evaluation
     * fields one by one, from equipment use to the overall evaluation.
     */
    private void initInfo() {
        tvStudydetailsTitle.setText("课堂总结详情");
        // The time is appended after the label by string concatenation.
        tvStudydetailsDescrib.setText("总结时间："+addTime);
        tv_repdetails_1.setText(equitmentUseage);
        tv_repdetails_2.setText(tutoringSubject);
        tv_repdetails_3.setText(primaryContent);
        tv_repdetails_4.setText(selfEvaluation);
        tv_repdetails_5.setText(knowHomework);
        tv_repdetails_6.setText(studyStatus);
        tv_repdetails_7.setText(studyEffect);
        tv_repdetails_8.setText(sittingPosture);
        tv_repdetails_9.setText(writtingCondition);
        tv_repdetails_10.setText(interaction);
        tv_repdetails_11.setText(homeworkCompletion);
        tv_repdetails_12.setText(problemSolve);
        tv_repdetails_13.setText(overallConditon);
        tv_repdetails_14.setText(goodPerformance);
        tv_repdetails_15.setText(aspectImprove);
        tv_repdetails_16.setText(overallEvaluation);
    }

}
