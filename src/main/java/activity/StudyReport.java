/*
 * Shows a paged, pull-to-refresh list of study reports, fetching ten rows per page from one of two
 * endpoints chosen by the month toggle. Each response appends its parsed rows to the shared data
 * list that the current adapter displays. Refresh empties that list and resets page to 1,
 * load-more raises page before requesting, and a failed request steps page back. Switching mode
 * builds a new adapter over the same list and then refreshes.
 */
package activity;

import adapter.StudyReportAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

/**
 * 学习报告
 */
public class StudyReport extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_studyreport_rv)
    RecyclerView rvStudyreportRv;
    @BindView(R.id.back)
    ImageView back;
    /**
     * 1-based number of the most recently requested page; onLoadMore raises it before the request
     * and onError lowers it again when it is above 1.
     */
    private int page;
    @BindView(R.id.swipe_studyreport)
    SmartRefreshLayout swipeStudyreport;
    /**
     * Shared by reference with whichever adapter is current and only mutated in place, so a new
     * adapter built in switchList shows the same rows.
     */
    private List<Map<String, String>> data;
    private StudyReportAdapter adapter;
    // true 时列表是月报（每月一行），查看进入该月的报告
    private boolean isMonth;

    @Override
    public void initUI() {
        setContentView(R.layout.aty_studyreport);
    }

    @Override
    public void initData() {
        data = new ArrayList<>();
        page = 1;
        // The third argument is 1 because isMonth starts false; switchList passes 0 when month
        // mode is on and 1 otherwise.
        adapter = new StudyReportAdapter(data, this, 1);
        rvStudyreportRv.setLayoutManager(new LinearLayoutManager(this));
        rvStudyreportRv.setAdapter(adapter);
        getStudyReport();
    }

    @Override
    public void addListeners() {
        swipeStudyreport.setOnLoadMoreListener(this);
        swipeStudyreport.setOnRefreshListener(this);
        // The month toggle is wired here by id instead of through ButterKnife, so
        // StudyReport_ViewBinding holds no reference to it.
        findViewById(R.id.tv_studyreport_month).setOnClickListener(this::switchList);
    }

    /**
     * 在单份报告和月报之间切换，从第一页重新加载
     */
    private void switchList(View view) {
        isMonth = !isMonth;
        ((TextView) view).setText(isMonth ? "报告" : "月报");
        // The new adapter wraps the same data list, and onRefresh then clears it and requests page
        // 1 from the endpoint that matches the new mode.
        adapter = new StudyReportAdapter(data, this, isMonth ? 0 : 1);
        rvStudyreportRv.setAdapter(adapter);
        onRefresh(swipeStudyreport);
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    /**
     * 获取学习报告数据
     */
    private void getStudyReport() {
        // isMonth picks STUDY_MONTH_LIST, otherwise STUDY_REPORT_NEW; after a refresh and two
        // load-mores the request carries page=3 and limit=10.
        OkGo.<String>post("http://api.example:50129" + (isMonth ? ApiConfig.getInstance().STUDY_MONTH_LIST : ApiConfig.getInstance().STUDY_REPORT_NEW))
                .params("page", page)
                .params("limit", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonEntity entity = JsonParser.parseJSONObject(JsonEntity.class, response.body());
                        // Both indicators are finished whichever gesture started the request, so
                        // neither spinner is left running.
                        swipeStudyreport.finishLoadMore();
                        swipeStudyreport.finishRefresh();
                        // Rows are appended, never replaced; this only stays free of duplicates
                        // because onRefresh empties the list before it asks for page 1 again.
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
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request so getStudyReport sends the next page number.
        page++;
        getStudyReport();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // removeAll(data) empties the list in place, keeping the adapter's reference; notifying
        // before the request removes the old rows at once instead of when the response arrives.
        data.removeAll(data);
        adapter.notifyDataSetChanged();
        getStudyReport();
    }
}
