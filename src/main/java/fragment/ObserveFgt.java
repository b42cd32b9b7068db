/*
 * Lists equipment in a RecyclerView, loading it with a POST request when data is initialised, on
 * pull-to-refresh, and when an EventBus string event equal to "LOGIN_SUCCESS" arrives. Each
 * response is parsed with Gson. When the code is 0 and data is present, the items are copied into
 * new beans and handed to the adapter. Tapping an item child opens ObserveAty with that item's
 * details. The empty placeholder links to AddMachineAty. The fragment registers with EventBus in
 * initData and unregisters in onDestroy.
 */
package fragment;

import activity.AddMachineAty;
import activity.ObserveAty;

import adapter.ObserveAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import bean.EquitmentListBean;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xueyue.xueyue.R;

import config.ApiConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ObserveFgt extends BaseFragment implements OnRefreshListener{

    /**
     * These fields are filled by ObserveFgt_ViewBinding, so they are null outside the bound
     * lifetime.
     */
    @BindView(R.id.tb_obsrve_tb)
    Toolbar tbObsrveTb;
    @BindView(R.id.swipe_observe)
    SmartRefreshLayout swipeObserve;
    @BindView(R.id.rv_observe)
    RecyclerView rvObserve;

    /**
     * Created in initData. getMachine's callbacks call into it, so initData must run before any
     * load.
     */
    private ObserveAdapter adapter;

    /**
     * Stores params in the arguments bundle under "params". Nothing in this class reads it back.
     */
    public static ObserveFgt newInstance(String params) {
        ObserveFgt myFragment = new ObserveFgt();

        Bundle bundle = new Bundle();
        bundle.putString("params", params);
        myFragment.setArguments(bundle);

        return myFragment;
    }

    @Override
    public int inflaterRootView() {
        return R.layout.fgt_observe;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {
        // The guard is needed because EventBus rejects registering the same subscriber twice, for
        // example if initData runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adapter = new ObserveAdapter();
        rvObserve.setLayoutManager(new LinearLayoutManager(getContext()));
        rvObserve.setAdapter(adapter);
        // The empty view is set before the first load, so the placeholder shows until data arrives
        // or stays if none does.
        adapter.setEmptyView(R.layout.view_nomachine,rvObserve);
        getMachine();
        // getEmptyView returns the layout inflated by setEmptyView, which makes its add-machine
        // link reachable here.
        TextView tv_add_machine = adapter.getEmptyView().findViewById(R.id.tv_add_machine);
        tv_add_machine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), AddMachineAty.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void addListeners() {
        // Pull-to-refresh calls back into onRefresh, which reloads through getMachine.
        swipeObserve.setOnRefreshListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts to the machine endpoint and replaces the adapter's list on success. On failure or a
     * non-zero code, the current list is left as it is.
     */
    private void getMachine(){
        OkGo.<String>post("http://api.example:50129" + ApiConfig.getInstance().MACHINE).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The refresh indicator is stopped in both onSuccess and onError, so a pull always
                // ends whatever the outcome.
                swipeObserve.finishRefresh();
                EquitmentListBean equitmentListBean = new Gson().fromJson(response.body(), EquitmentListBean.class);
                if (equitmentListBean.getData()!= null && equitmentListBean.getCode() == 0){
                    // The copies carry only the eight listed fields. The click handler below reads
                    // from the original equitmentListBean, whose positions match the copies
                    // because the loop keeps order.
                    EquitmentListBean copyequitmentListBean = new EquitmentListBean();
                    copyequitmentListBean.setData(new ArrayList<EquitmentListBean.DataBean>());
                    List<EquitmentListBean.DataBean>responseData=equitmentListBean.getData();
                    for(int i=0;i<responseData.size();i++){
                        EquitmentListBean.DataBean dataBean = responseData.get(i);
                        EquitmentListBean.DataBean copydataBean = new EquitmentListBean.DataBean();
                        copydataBean.setAddTime(dataBean.getAddTime());
                        copydataBean.setAudioPullstreamStatus(dataBean.getAudioPullstreamStatus());
                        copydataBean.setBirthday(dataBean.getBirthday());
                        copydataBean.setEquitmentSn(dataBean.getEquitmentSn());
                        copydataBean.setEquitmentStatus(dataBean.getEquitmentStatus());
                        copydataBean.setParentId(dataBean.getParentId());
                        copydataBean.setStudentSex(dataBean.getStudentSex());
                        copydataBean.setStudentName(dataBean.getStudentName());
                        copyequitmentListBean.getData().add(copydataBean);
                    }
                    adapter.setNewData(copyequitmentListBean.getData());
                    // The listener is replaced on each successful load and captures that
                    // response's bean, so position always indexes the most recent list.
                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            if (equitmentListBean.getData() != null){
                                Intent intent=new Intent(getActivity(), ObserveAty.class);
                                // The item id must be a decimal integer string, or
                                // Integer.parseInt throws NumberFormatException before the
                                // activity starts.
                                intent.putExtra("studentId",Integer.parseInt(equitmentListBean.getData().get(position).getId()));
                                intent.putExtra("studentName",equitmentListBean.getData().get(position).getStudentName());
                                intent.putExtra("studentSex",equitmentListBean.getData().get(position).getStudentSex());
                                intent.putExtra("studentBirth",equitmentListBean.getData().get(position).getBirthday());
                                Log.d("=== 学悦 ===",String.valueOf(equitmentListBean.getData().get(position).getId()));
                                startActivity(intent);
                            }else {
                                Toast.makeText(getActivity(), "暂无设备", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                }
            }

            @Override
            public void onError(Response<String> response) {
                // After an error, only the refresh indicator is stopped, and the list keeps its
                // earlier contents.
                super.onError(response);
                swipeObserve.finishRefresh();
            }
        });
    }

    /**
     * Runs on the main thread, so reloading from here can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String event) {
        // Only the exact string "LOGIN_SUCCESS" triggers a reload. Empty or other strings are
        // ignored.
        if (!TextUtils.isEmpty(event) && event.equals("LOGIN_SUCCESS")){
            getMachine();
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getMachine();
    }
}
