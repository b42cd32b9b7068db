/*
 * Lists a parent's recorded lessons page by page in a pull-to-refresh list. initData creates the
 * shared list and adapter, initialises the user Utils and requests page 1. getVideoList posts the
 * parent id, page and a limit of 10, then appends the rows it receives. Pull-to-refresh resets to
 * page 1 and empties the list, while load-more moves to the next page; a failed request moves the
 * page back by one.
 */
package activity;

import adapter.TeachRepAdapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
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
import utils.Utils;

public class TeachRepAty extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rv_teachrep_rv)
    RecyclerView rvTeachrepRv;
    @BindView(R.id.swipe_teachrep)
    SmartRefreshLayout swipeTeachrep;

    /**
     * The same list instance is handed to the adapter, so it must be changed in place and followed
     * by notifyDataSetChanged, never replaced.
     */
    private List<Map<String, String>> data;
    private TeachRepAdapter adapter;

    private Utils utils;
    /**
     * A 1-based page number that matches the last page requested. For example, after two
     * load-mores it is 3; if page 3 fails, onError sets it back to 2.
     */
    private int page;

    @Override
    public void initUI() {
        setContentView(R.layout.aty_teachrep);
    }

    @Override
    public void initData() {
        page = 1;
        data = new ArrayList<>();
        adapter = new TeachRepAdapter(this, data);
        rvTeachrepRv.setLayoutManager(new LinearLayoutManager(this));
        rvTeachrepRv.setAdapter(adapter);
        // Must be initialised before the first request, because getVideoList reads the user's id
        // from its profile.
        utils = Utils.getIntance();
        utils.init(this);

        getVideoList();
    }

    @Override
    public void addListeners() {
        swipeTeachrep.setOnLoadMoreListener(this);
        swipeTeachrep.setOnRefreshListener(this);
    }

    private void getVideoList() {

        // The request URL is a fixed host plus the video list path from ApiConfig; the parent id
        // and page select which 10 rows come back.
        OkGo.<String>post("http://service.example:50129" +
                ApiConfig.getInstance().VIDEO_LIST)
                .params("parentId", utils.getUserProfile().getId())
                .params("page", page)
                .params("limit", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Both indicators are stopped because this callback does not know whether
                        // a refresh or a load-more started the request.
                        swipeTeachrep.finishRefresh();
                        swipeTeachrep.finishLoadMore();
                        JsonEntity jsonEntity = JsonParser.parseJSONObject(JsonEntity.class,
                                response.body());
                        // When the data field is the text "null", the list and adapter are left as
                        // they are.
                        if (!jsonEntity.getData().equals("null")) {
                            // The list is cleared only for page 1, so a refresh replaces the rows
                            // while load-more appends to them.
                            if (page == 1) {
                                data.clear();
                            }
                            data.addAll(jsonEntity.getDataList());
                            adapter.notifyDataSetChanged();


                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        swipeTeachrep.finishLoadMore();
                        swipeTeachrep.finishRefresh();
                        // The failed page is asked for again by the next load more.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is raised before the request; onError lowers it again if the request
        // fails.
        page++;
        getVideoList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Empties the shared list in place and redraws the view at once, so old rows are not shown
        // while page 1 loads.
        data.removeAll(data);
        adapter.notifyDataSetChanged();
        getVideoList();
    }
}
