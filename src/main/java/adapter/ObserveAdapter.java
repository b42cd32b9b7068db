/*
 * Fills each equipment row with serial number, install time and student name. Status "1" shows 启用
 * and sex "1" shows 女; null or any other value shows the opposite label. Taps on the observe
 * button are routed to the item-child click listener the host sets on the adapter.
 */
package adapter;

import bean.EquitmentListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xueyue.xueyue.R;

public class ObserveAdapter extends BaseQuickAdapter<EquitmentListBean.DataBean, BaseViewHolder> {

    public ObserveAdapter() {
        super(R.layout.adapter_observe);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquitmentListBean.DataBean item) {
        helper.setText(R.id.tv_observe_machineno,item.getEquitmentSn());
        helper.setText(R.id.tv_observe_installtime,item.getAddTime());
        helper.setText(R.id.tv_observe_name,item.getStudentName());
        helper.setText(R.id.tv_observe_status,item.getEquitmentStatus() != null && item.getEquitmentStatus().equals("1") ? "启用" : "禁用");
        helper.setText(R.id.tv_observe_sex,item.getStudentSex() != null && item.getStudentSex().equals("1") ? "女" : "男");
        helper.addOnClickListener(R.id.bt_observe_observe);
    }
}
