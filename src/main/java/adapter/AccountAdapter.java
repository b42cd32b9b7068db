/*
 * Shows one balance-detail record per list row: the description and time go into two text views,
 * and the amount gets a sign and colour picked from the record's type code. The base adapter
 * inflates the layout given to the constructor and calls convert for each bound row.
 */
package adapter;

import android.graphics.Color;

import bean.AccountBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xueyue.xueyue.R;

import java.util.List;

public class AccountAdapter extends BaseQuickAdapter<AccountBean.BalanceDetailsBean,BaseViewHolder>{
    public AccountAdapter(List<AccountBean.BalanceDetailsBean>data){
        super(R.layout.adapter_account,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AccountBean.BalanceDetailsBean item) {
        helper.setText(R.id.tv_adt_account_title,item.getDescription());
        helper.setText(R.id.tv_adt_account_date,item.getAddTime());
        // Types 1 and 4 show the amount with a minus sign and 3 and 98 with a plus sign, each pair
        // in its own colour. Any other type runs neither branch and leaves the amount view as it
        // was.
        switch (item.getType()){
            case 1:
            case 4:
                helper.setText(R.id.tv_adt_account_money,"￥  - "+item.getAmount());
                helper.setTextColor(R.id.tv_adt_account_money, Color.parseColor("#007d65"));
                break;
            case 3:
            case 98:
                helper.setText(R.id.tv_adt_account_money,"￥  + "+item.getAmount());
                helper.setTextColor(R.id.tv_adt_account_money,Color.parseColor("#ed1941"));
        }
    }
}
