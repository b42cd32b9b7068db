/*
 * Shows a paged message list with pull-to-refresh and load-more. The shared page counter drives
 * each request: refresh resets it to 1 and empties the list, load-more increments it, and
 * getMessage posts the page with a limit of 10. Successful rows are appended to the list the
 * adapter also holds, and the adapter is notified. On error the counter steps back one page, so
 * the next load-more requests the same page again.
 */
package activity;

import adapter.MessageListAdapter;

import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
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

public class MessageAty extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tb_message_tb)
    Toolbar tbMessageTb;
    @BindView(R.id.rv_message_rv)
    RecyclerView rvMessageRv;
    @BindView(R.id.swipe_messgae)
    SmartRefreshLayout swipeMessgae;
    /**
     * One-based page number; two load-mores after the first load make it 3.
     */
    private int page;
    /**
     * The same list instance is given to the adapter, so it must be changed in place rather than
     * reassigned for the adapter to see new rows.
     */
    private List<Map<String, String>> data;
    private MessageListAdapter adapter;

    @Override
    public void initUI() {
        setContentView(R.layout.aty_message);

    }

    @Override
    public void initData() {
        page = 1;
        data = new ArrayList<>();
        adapter = new MessageListAdapter(this, data);
        rvMessageRv.setAdapter(adapter);
        rvMessageRv.setLayoutManager(new LinearLayoutManager(this));
        getMessage();
    }

    @Override
    public void addListeners() {
        swipeMessgae.setOnRefreshListener(this);
        swipeMessgae.setOnLoadMoreListener(this);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    private void getMessage() {
        OkGo.<String>post("http://server.example:50129" + ApiConfig.getInstance().MESSAGE_LIST)
                .params("page", page)
                .params("limit", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Both finish calls run whichever gesture started the request, so the
                        // refresh and load-more indicators both stop.
                        swipeMessgae.finishLoadMore();
                        swipeMessgae.finishRefresh();
                        JsonEntity jsonEntity = JsonParser.parseJSONObject(JsonEntity.class, response.body());
                        // A data value of the string "null" means no rows for this page; otherwise
                        // the parsed rows are appended to the existing ones.
                        if (!jsonEntity.getData().equals("null")) {
                            data.addAll(jsonEntity.getDataList());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        swipeMessgae.finishLoadMore();
                        swipeMessgae.finishRefresh();
                        // 加载失败的页下次重新请求
                        if (page > 1) {
                            // If load-more moved page from 2 to 3 and fails, page goes back to 2,
                            // so the next load-more asks for 3 again; page 1 is never decremented.
                            page--;
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getMessage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // The list is emptied and the adapter notified before page 1 is fetched, so refreshed rows
        // do not append after the old ones.
        data.removeAll(data);
        adapter.notifyDataSetChanged();
        getMessage();
    }
}
