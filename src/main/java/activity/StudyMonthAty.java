/*
 * Shows a paged list of study report entries for the year and month passed in the intent, under a
 * title also taken from the intent. page and data are shared by the request and the two refresh
 * callbacks. Pull-to-refresh resets page to 1 and empties the list before fetching, load-more
 * increments page, and each successful response appends its rows. A failed load rolls page back so
 * the next load-more asks for the same page again.
 */
package activity;

import adapter.StudyReportAdapter;

import android.widget.ImageView;
import android.widget.TextView;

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

public class StudyMonthAty extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_studymonth_title)
    TextView tvStudymonthTitle;
    @BindView(R.id.rv_studyreport_rv)
    RecyclerView rvStudyreportRv;
    @BindView(R.id.swipe_studyreport)
    SmartRefreshLayout swipeStudyreport;
    /**
     * Rows handed to the adapter. Responses append to it, and refresh empties it.
     */
    private List<Map<String, String>> data;
    private StudyReportAdapter adapter;

    /**
     * One-based number of the most recently requested page.
     */
    private int page;
    private String year;
    private String month;

    @Override
    public void initUI() {
        setContentView(R.layout.aty_studymonth);
    }

    @Override
    public void initData() {
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");

        tvStudymonthTitle.setText(getIntent().getStringExtra("title"));
        page = 1;
        data = new ArrayList<>();
        adapter = new StudyReportAdapter(data, this, 1);
        rvStudyreportRv.setLayoutManager(new LinearLayoutManager(this));
        rvStudyreportRv.setAdapter(adapter);
        getStudyMonth();
    }

    @Override
    public void addListeners() {
        swipeStudyreport.setOnRefreshListener(this);
        swipeStudyreport.setOnLoadMoreListener(this);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Requests ten rows for the current page with the stored year and month. Both the refresh and
     * the load-more spinners are stopped on success and on error.
     */
    private void getStudyMonth() {
        OkGo.<String>post("http://api.example:50129" + ApiConfig.getInstance().STUDY_MONTH)
                .params("year", year)
                .params("month", month)
                .params("page", page)
                .params("limit", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonEntity entity = JsonParser.parseJSONObject(JsonEntity.class, response.body());
                        swipeStudyreport.finishRefresh();
                        swipeStudyreport.finishLoadMore();
                        // An empty page tells the adapter that no more data follows. Otherwise the
                        // adapter is marked ready for the next load.
                        if (entity.getDataList().size() == 0) {
                            adapter.loadMoreEnd(false);
                        } else {
                            adapter.loadMoreComplete();
                        }
                        data.addAll(entity.getDataList());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        swipeStudyreport.finishLoadMore();
                        swipeStudyreport.finishRefresh();
                        // 加载失败的页下次重新请求
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        page = page + 1;
        getStudyMonth();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clearing before the request leaves the list empty while it reloads, and page 1's rows
        // then land in an empty list rather than after old ones.
        page = 1;
        data.removeAll(data);
        adapter.notifyDataSetChanged();
        getStudyMonth();
    }
}
