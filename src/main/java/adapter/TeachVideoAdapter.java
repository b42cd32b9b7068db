/*
 * A quick adapter over TeachVideoBean items that reuses the adapter_teachrep row layout; its
 * convert writes nothing into the row.
 */
package adapter;

import bean.TeachVideoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xueyue.xueyue.R;

import java.util.List;

public class TeachVideoAdapter extends BaseQuickAdapter<TeachVideoBean, BaseViewHolder> {
    public TeachVideoAdapter(List<TeachVideoBean> data) {
        super(R.layout.adapter_teachrep, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeachVideoBean item) {

    }
}
