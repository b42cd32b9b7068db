/*
 * Shows study reports in one of two modes chosen by the constructor's type. Type 0 lists monthly
 * reports and opens StudyMonthAty with the year and month. Any other type lists single reports and
 * opens StudyReportDetailsAty by id.
 */
package adapter;

import activity.StudyMonthAty;
import activity.StudyReportDetailsAty;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xueyue.xueyue.R;

import java.util.List;
import java.util.Map;

/**
 * 学习报告适配器
 */

public class StudyReportAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    private Context context;
    /**
     * 0 selects monthly mode; every other value selects single-report mode.
     */
    private int type;

    public StudyReportAdapter(List<Map<String,String>> data,Context context,int type) {
        super(R.layout.adpter_studyreprot, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        if(type == 0){
            helper.setText(R.id.tv_studyrep_adt_title,item.get("reportTitle"));
            // Year and month are joined with a hyphen, and a missing key appears as the text
            // "null".
            helper.setText(R.id.tv_studyrep_adt_date,item.get("year") + "-" + item.get("month"));
        }else{
            // A "reportTitle" of "null" is replaced by 老师暂未编辑; a missing key would make equals
            // throw.
            helper.setText(R.id.tv_studyrep_adt_title,item.get("reportTitle").equals("null") ? "老师暂未编辑" : item.get("reportTitle"));
            helper.setText(R.id.tv_studyrep_adt_date,item.get("addTime"));
        }
        // The listener is replaced on each bind, so a recycled row opens the item it currently
        // shows.
        helper.getView(R.id.bt_studyrep_adt_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type == 0){
                    Intent intent = new Intent(context, StudyMonthAty.class);
                    intent.putExtra("year",item.get("year"));
                    intent.putExtra("month",item.get("month"));
                    // The title extra is taken from "monthReport", not from "reportTitle".
                    intent.putExtra("title",item.get("monthReport"));
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, StudyReportDetailsAty.class);
                    intent.putExtra("id",item.get("id"));
                    context.startActivity(intent);
                }
            }
        });
    }
}
