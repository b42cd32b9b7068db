/*
 * Lists sign-up records as a scheme name with its add time, and hides any record whose scheme name
 * is the text "null".
 */
package adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xueyue.xueyue.R;

import java.util.List;
import java.util.Map;

public class SignUpAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    public SignUpAdapter(List<Map<String,String>> data) {
        super(R.layout.adapter_signuplist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        String guidanceSchemeName = item.get("guidanceSchemeName");
        // A missing key returns null and throws here, so every item needs "guidanceSchemeName";
        // only the literal string "null" hides the row.
        helper.itemView.setVisibility(guidanceSchemeName.equals("null") ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_adt_signuplist_title, guidanceSchemeName.equals("null") ? "" : guidanceSchemeName);
        helper.setText(R.id.tv_adt_signuplist_date, item.get("addTime"));
    }
}
