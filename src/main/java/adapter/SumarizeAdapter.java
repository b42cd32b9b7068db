/*
 * Lists tutoring summaries with the teacher's avatar, a "teacher -> student" line, a time range
 * and the subject. Missing values and the text "null" are turned into empty strings by
 * getSafeValue before they are shown. Tapping a row copies the item's evaluation fields into an
 * Intent for SumarizeDetailsAty. The map is passed as it is, so a missing key arrives there as a
 * null extra.
 */
package adapter;

import activity.SumarizeDetailsAty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xueyue.xueyue.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class SumarizeAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    private Context context;

    public SumarizeAdapter(Context context, List<Map<String,String>> data) {
        super(R.layout.adapter_sumarize, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        String teachHeadImg = item.get("teachHeadImg");
        // A null, "null" or empty image path falls back to the bundled default teacher picture.
        if ((teachHeadImg == null || "null".equals(teachHeadImg) || teachHeadImg.isEmpty())) {
            Glide.with(context).load(R.mipmap.default_teacher)
                    .into((ImageView) helper.getView(R.id.civ_sumarize_header));
        } else {
            // The raw path is appended as the url query value without encoding.
            Glide.with(context).load("http://pics.example:50129/xy/showPic?url=" + teachHeadImg)
                    .into((ImageView) helper.getView(R.id.civ_sumarize_header));
        }
        // With teacher "T" and no student, this shows "T -> ".
        helper.setText(R.id.tv_sumarize_name,getSafeValue(item.get("teachName")) + " -> " + getSafeValue(item.get("studentName")));
        String startTime = getSafeValue(item.get("startTime"));
        String endTime =getSafeValue(item.get("endTime"));
        String timeText = getTimeText(startTime,endTime);
        // When no time text is produced, the subtitle is emptied, so a recycled row shows no
        // earlier item's times.
        if(!timeText.isEmpty()){
            helper.setText(R.id.tv_sumarize_subtitle,timeText);
        }else{
            helper.setText(R.id.tv_sumarize_subtitle,"");
        }

        // The subject is prefixed with a fixed run of spaces before it is shown.
        helper.setText(R.id.extv_sumarize_content,"                  " + getSafeValue(item.get("tutoringSubject")));
        // The whole row is the click target, and its listener is replaced on each bind so it
        // always captures the current item.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SumarizeDetailsAty.class);
                intent.putExtra("courseName",item.get("courseName"));
                intent.putExtra("addTime",item.get("addTime"));
                intent.putExtra("equitmentUseage",item.get("equitmentUseage"));
                intent.putExtra("tutoringSubject",item.get("tutoringSubject"));
                intent.putExtra("primaryContent",item.get("primaryContent"));
                intent.putExtra("selfEvaluation",item.get("selfEvaluation"));
                intent.putExtra("knowHomework",item.get("knowHomework"));
                intent.putExtra("studyStatus",item.get("studyStatus"));
                intent.putExtra("studyEffect",item.get("studyEffect"));
                intent.putExtra("sittingPosture",item.get("sittingPosture"));
                intent.putExtra("writtingCondition",item.get("writtingCondition"));
                intent.putExtra("interaction",item.get("interaction"));
                intent.putExtra("homeworkCompletion",item.get("homeworkCompletion"));
                intent.putExtra("problemSolve",item.get("problemSolve"));
                intent.putExtra("overallConditon",item.get("overallConditon"));
                intent.putExtra("goodPerformance",item.get("goodPerformance"));
                intent.putExtra("aspectImprove",item.get("aspectImprove"));
                intent.putExtra("overallEvaluation",item.get("overallEvaluation"));
                context.startActivity(intent);
            }
        });

    }

    /**
     * Maps null and the literal text "null" to an empty string and leaves every other value
     * unchanged.
     */
    private String getSafeValue(String text){
        return text == null || text.equals("null") ? "" : text;
    }

    /**
     * Returns "" when both times are empty. If only one is empty, or either is not in yyyy-MM-dd
     * HH:mm form, parsing throws and the catch also returns "". Otherwise both are reformatted and
     * joined with "~".
     */
    private String getTimeText(String startTime,String endTime){
        if(startTime.isEmpty() && endTime.isEmpty()){
            return "";
        }
        // A new formatter is built on each call, so no instance is shared between rows.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // parse reads only a leading match, so a value ending "10:05:59" is accepted and comes
            // back as "10:05".
            return format.format(format.parse(startTime)) + "~" + format.format(format.parse(endTime));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

    }
}
