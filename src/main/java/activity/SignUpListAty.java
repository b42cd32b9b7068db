/*
 * Lists the user's sign-up records ten at a time and opens SignUpDetails for a tapped row. The
 * page counter and the data list are shared by the request callback and by the refresh and
 * load-more handlers. Refresh resets to page 1 and empties the list, load more advances the page,
 * and each successful reply appends its rows to the list the adapter shows. A failed request steps
 * the page back.
 */
package activity;

import adapter.SignUpAdapter;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xueyue.xueyue.R;

import config.ApiConfig;

import entity.JsonEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import utils.JsonParser;

public class SignUpListAty extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tb_signuplist)
    QMUITopBar tbSignuplist;
    @BindView(R.id.rv_signuplist)
    RecyclerView rvSignuplist;
    @BindView(R.id.swipe_signuplist)
    SmartRefreshLayout swipeSignuplist;

    /**
     * The same list instance is handed to the adapter, so rows are changed in place and followed
     * by a notify call rather than replaced.
     */
    private List<Map<String, String>> data;
    private SignUpAdapter adapter;

    /**
     * One-based; holds the page most recently requested.
     */
    private int page;

    @Override
    public void initUI() {
        setContentView(R.layout.aty_signuplist);
    }

    @Override
    public void initData() {
        tbSignuplist.setTitle("报名记录");
        page = 1;
        data = new ArrayList<>();
        adapter = new SignUpAdapter(data);
        rvSignuplist.setLayoutManager(new LinearLayoutManager(this));
        rvSignuplist.setAdapter(adapter);
        getSignupList();
    }

    @Override
    public void addListeners() {
        swipeSignuplist.setOnRefreshListener(this);
        swipeSignuplist.setOnLoadMoreListener(this);
        // Uses the adapter created in initData, so initData must have run before this method.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(this, SignUpDetails.class);
            // Passes the row's "id" value as the "id" extra that SignUpDetails reads.
            intent.putExtra("id", data.get(position).get("id"));
            startActivity(intent);
        });
        tbSignuplist.addLeftImageButton(R.mipmap.back, R.id.back).setOnClickListener(v -> finish());
    }

    private void getSignupList() {
        OkGo.<String>post("http://api.example:50129" + ApiConfig.getInstance().SIGNUP_LIST)
                .params("page", page)
                .params("limit", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Both indicators are stopped whichever gesture started the request.
                        swipeSignuplist.finishRefresh();
                        swipeSignuplist.finishLoadMore();
                        JsonEntity entity = JsonParser.parseJSONObject(JsonEntity.class, response.body());
                        // A reply whose data field is the text "null" adds no rows.
                        if (!entity.getData().equals("null")) {
                            data.addAll(entity.getDataList());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        swipeSignuplist.finishLoadMore();
                        swipeSignuplist.finishRefresh();
                        // The failed page is asked for again by the next load more.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: after pages 1 and 2 have loaded, page becomes 3 and that page is requested; on
        // success its rows go after the up to 20 already shown.
        page++;
        getSignupList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Clearing and notifying before the request empties the screen at once, so the page-1
        // reply is not stacked on old rows.
        data.removeAll(data);
        adapter.notifyDataSetChanged();
        getSignupList();
    }
}
