package activity;

import adapter.StudyReportAdapter;

import android.view.View;
import android.widget.ImageView;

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
    private int page;
    @BindView(R.id.swipe_studyreport)
    SmartRefreshLayout swipeStudyreport;
    private List<Map<String, String>> data;
    private StudyReportAdapter adapter;

    @Override
    public void initUI() {
        setContentView(R.layout.aty_studyreport);
    }

    @Override
    public void initData() {
        data = new ArrayList<>();
        page = 1;
        adapter = new StudyReportAdapter(data, this, 1);
        rvStudyreportRv.setLayoutManager(new LinearLayoutManager(this));
        rvStudyreportRv.setAdapter(adapter);
        getStudyReport();
    }

    @Override
    public void addListeners() {
        swipeStudyreport.setOnLoadMoreListener(this);
        swipeStudyreport.setOnRefreshListener(this);
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    /**
     * 获取学习报告数据
     */
    private void getStudyReport() {
        OkGo.<String>post("http://api.example:50129" + ApiConfig.getInstance().STUDY_REPORT_NEW)
                .params("page", page)
                .params("limit", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonEntity entity = JsonParser.parseJSONObject(JsonEntity.class, response.body());
                        swipeStudyreport.finishLoadMore();
                        swipeStudyreport.finishRefresh();
                        data.addAll(entity.getDataList());
                        adapter.notifyDataSetChanged();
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
        page++;
        getStudyReport();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        data.removeAll(data);
        getStudyReport();
    }
}
