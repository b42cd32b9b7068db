/*
 * Shows class summaries in a paged, pull-to-refresh list, ten rows per page from the SUMARIZE
 * endpoint. Load-more raises page before requesting, refresh resets page to 1 and empties the
 * list, and a failed request steps page back. Rows are appended only when the response's data
 * value is not the string "null". The back button is created in code on the top bar and finishes
 * the activity.
 */
package activity;

import adapter.SumarizeAdapter;

import android.view.View;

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

/**
 * 课堂总结
 */
public class SumarizeAty extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tb_sumarize)
    QMUITopBar tbSumarize;
    @BindView(R.id.rv_sumarize)
    RecyclerView rvSumarize;
    private SumarizeAdapter adapter;
    @BindView(R.id.swipe_sumarize)
    SmartRefreshLayout swipeSumarize;
    /**
     * 1-based page last requested; raised by onLoadMore, reset by onRefresh, lowered by onError
     * when above 1.
     */
    private int page;
    /**
     * Shared by reference with the adapter and changed only in place, so notifyDataSetChanged is
     * enough to redraw it.
     */
    private List<Map<String, String>> data;

    @Override
    public void initUI() {
        setContentView(R.layout.aty_sumarize);
    }

    @Override
    public void initData() {
        tbSumarize.setTitle("课堂总结");
        page = 1;
        data = new ArrayList<>();
        adapter = new SumarizeAdapter(this, data);
        rvSumarize.setLayoutManager(new LinearLayoutManager(this));
        rvSumarize.setAdapter(adapter);
        getSumarize();
    }

    @Override
    public void addListeners() {
        swipeSumarize.setOnLoadMoreListener(this);
        swipeSumarize.setOnRefreshListener(this);
        // The button is created with id R.id.back, which is why SumarizeAty_ViewBinding binds no
        // click for it.
        tbSumarize.addLeftImageButton(R.mipmap.back, R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取总结
     */
    private void getSumarize() {
        // page and a fixed limit of 10 are sent as form parameters, e.g. page=2 after one
        // load-more.
        OkGo.<String>post("http://api.example:50129" + ApiConfig.getInstance().SUMARIZE)
                .params("page", page)
                .params("limit", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The indicators are finished before the response is parsed.
                        swipeSumarize.finishLoadMore();
                        swipeSumarize.finishRefresh();
                        JsonEntity entity = JsonParser.parseJSONObject(JsonEntity.class, response.body());
                        // If the response for page 3 has data "null", nothing is appended and page
                        // stays 3, so the next load-more asks for 4.
                        if (!entity.getData().equals("null")) {
                            data.addAll(entity.getDataList());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        swipeSumarize.finishLoadMore();
                        swipeSumarize.finishRefresh();
                        // 加载失败的页下次重新请求
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getSumarize();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // removeAll(data) empties the list in place so the adapter keeps the same reference;
        // notifying first clears the old rows at once.
        data.removeAll(data);
        adapter.notifyDataSetChanged();
        getSumarize();
    }
}
