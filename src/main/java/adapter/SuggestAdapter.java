/*
 * Shows a teacher's suggestions per row: the date, then five text sections with HTML tags removed.
 * Taps on the appointment button go to the host's item-child click listener.
 */
package adapter;

import android.content.Context;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xueyue.xueyue.R;

import java.util.Map;

import utils.StringUtils;

public class SuggestAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    private Context context;

    public SuggestAdapter(Context context) {
        super(R.layout.adapter_suggest);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {

        // Html.fromHtml turns markup in addTime into a Spanned, and string concatenation keeps
        // only its plain text.
        helper.setText(R.id.tv_suggest_date, "建议时间：" + Html.fromHtml(item.get("addTime")));
        // Each section goes through StringUtils.delHTMLTag, so raw tags from the server are not
        // shown.
        helper.setText(R.id.tv_adt_suggest_content, StringUtils.delHTMLTag(item.get("baseCase")));
        helper.setText(R.id.tv_adt_suggest_content2, StringUtils.delHTMLTag(item.get("childAdvantage")));
        helper.setText(R.id.tv_adt_suggest_content3, StringUtils.delHTMLTag(item.get("childDisadvantage")));
        helper.setText(R.id.tv_adt_suggest_content4,StringUtils.delHTMLTag(item.get("parentProblem")));
        helper.setText(R.id.tv_adt_suggest_content5,StringUtils.delHTMLTag(item.get("coachingSuggest")));
        helper.addOnClickListener(R.id.bt_suggest_appointment);
    }
}
