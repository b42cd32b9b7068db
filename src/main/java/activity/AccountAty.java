/*
 * Shows the user's account balance and a list of balance-detail rows loaded from the server.
 * initData connects the RecyclerView adapter to the shared data list and makes the first request.
 * getAccount posts to the account endpoint, writes the balance into the text view and appends the
 * returned details to that same list. onResume (after the first call) and onRefresh both empty the
 * list before fetching again, so rows are replaced rather than duplicated. The recharge button
 * opens RechargeAty and back closes the screen.
 */
package activity;

import adapter.AccountAdapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import bean.AccountBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xueyue.xueyue.R;

import config.ApiConfig;

import java.util.ArrayList;
import java.util.List;

public class AccountAty extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tb_account_tb)
    Toolbar tbAccountTb;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.tv_account_recharge)
    TextView tvAccountRecharge;
    @BindView(R.id.cl_account_balance)
    ConstraintLayout clAccountBalance;
    @BindView(R.id.tv_account_icon)
    TextView tvAccountIcon;
    @BindView(R.id.cl_account_details)
    ConstraintLayout clAccountDetails;
    @BindView(R.id.rv_account_rv)
    RecyclerView rvAccountRv;


    /**
     * The adapter is built around the data list itself, so every change to the list must be
     * followed by notifyDataSetChanged for the RecyclerView to match.
     */
    private AccountAdapter adapter;
    private List<AccountBean.BalanceDetailsBean> data;
    /**
     * False until the first onResume, which comes right after initData has already fetched, so
     * that resume does not fetch again; every later resume, such as returning from RechargeAty,
     * reloads.
     */
    private boolean isResume;
    @Override
    public void initUI() {
        setContentView(R.layout.aty_account);
    }

    @Override
    public void initData() {
        data = new ArrayList<>();
        adapter = new AccountAdapter(data);
        rvAccountRv.setLayoutManager(new LinearLayoutManager(this));
        rvAccountRv.setAdapter(adapter);
        getAccount();
    }


    @Override
    public void addListeners() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isResume){
            // Calling removeAll with the list itself empties it while keeping the same instance,
            // which the adapter still holds.
            data.removeAll(data);
            adapter.notifyDataSetChanged();
            getAccount();
        }
        isResume=true;
    }

    @OnClick({R.id.tv_account_recharge, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_account_recharge:
                Intent intent = new Intent(this, RechargeAty.class);
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Only onSuccess is handled, so a failed request leaves the balance text unchanged and the
     * list as it was, which is empty after a reload.
     */
    private void getAccount() {
        OkGo.<String>post("http://server.example:50129" + ApiConfig.getInstance().ACCOUNT).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                AccountBean accountBean = new Gson().fromJson(response.body(), AccountBean.class);
                tvAccountBalance.setText(String.valueOf(accountBean.getMyBalance()));
                // addAll appends, which is why every caller clears data before calling getAccount;
                // without that, rows would show twice.
                data.addAll(accountBean.getBalanceDetails());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        data.removeAll(data);
        adapter.notifyDataSetChanged();
        getAccount();
    }
}
