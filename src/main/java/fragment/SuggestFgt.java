/*
 * Shows one suggested registration item for the current user, requested as page 1 with limit 1 and
 * the user's id as parentId. It then fetches the scheme of the first item's registrationSchemeId
 * to show price and duration. A tap on an item child opens SignUpAty only when a scheme response
 * has arrived, the user is not already signed up, and six profile fields are filled in. Each
 * resume after the first clears isSign and reloads.
 */
package fragment;

import activity.SignUpAty;

import adapter.SuggestAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.xueyue.xueyue.R;

import config.ApiConfig;

import entity.JsonEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import utils.JsonParser;
import utils.Utils;

public class SuggestFgt extends BaseFragment {
    @BindView(R.id.tb_suggest_tb)
    Toolbar tbSuggestTb;
    @BindView(R.id.rv_suggest)
    RecyclerView rvSuggest;

    private List<Map<String, String>> data;
    private SuggestAdapter adapter;

    /**
     * Set to 1 in initData and sent as the page parameter on each suggestion request.
     */
    private int page;
    /**
     * Initialised with the context in initData. getUserProfile supplies the parentId and the
     * profile fields checked before sign-up.
     */
    private Utils utils;
    @BindView(R.id.tv_suggest_price)
    TextView tvSuggestPrice;
    /**
     * Set true when any scheme response arrives. Until then, item clicks do nothing, and nothing
     * here resets it.
     */
    private boolean isFinish;
    @BindView(R.id.tv_suggest_name)
    TextView tvSuggestName;
    // set when the scheme lookup returns no data, i.e. the user has already signed up
    private boolean isSign;
    /**
     * False until the first onResume has run. Because initData already starts a load, the first
     * resume skips loading. Every later resume reloads: visible, then background, then resume
     * gives one initData load plus one reload.
     */
    private boolean isResume;
    public static SuggestFgt newInstance(String params) {
        SuggestFgt myFragment = new SuggestFgt();

        Bundle bundle = new Bundle();
        bundle.putString("params", params);
        myFragment.setArguments(bundle);

        return myFragment;
    }

    @Override
    public int inflaterRootView() {
        return R.layout.fgt_suggest;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isResume){
            isSign = false;
            getSuggestion();
        }
        isResume = true;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {
        // utils must be initialised before getSuggestion, which reads the user profile for
        // parentId.
        utils = Utils.getIntance();
        utils.init(getContext());

        page = 1;
        data = new ArrayList<>();
        adapter = new SuggestAdapter(getContext());
        rvSuggest.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setEmptyView(R.layout.view_empty, rvSuggest);
        rvSuggest.setAdapter(adapter);

        getSuggestion();
    }

    private void getSuggestion() {
        // With limit 1, at most one item is returned, so the rest of the flow reads index 0.
        OkGo.<String>post("http://api.example:50129"+ApiConfig.getInstance().SUGGESTION)
                .params("page", page)
                .params("limit", 1)
                .params("parentId",utils.getUserProfile().getId()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonEntity jsonEntity = JsonParser.parseJSONObject(JsonEntity.class, response.body());
                // A data value equal to the literal string "null", or an empty list, means there is
                // nothing to show. The adapter and listener keep their previous state and no scheme
                // is fetched.
                if (!jsonEntity.getData().equals("null") && !jsonEntity.getDataList().isEmpty()) {
                    adapter.setNewData(jsonEntity.getDataList());
                    // The listener is replaced on each non-empty load and captures that load's
                    // jsonEntity.
                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            if (isFinish){
                                if (!isSign){
                                    // If any of the six profile fields is empty, the user gets a
                                    // toast and nothing opens.
                                    if (TextUtils.isEmpty(utils.getUserProfile().getBirthday())||
                                            TextUtils.isEmpty(utils.getUserProfile().getSex())||
                                            TextUtils.isEmpty(utils.getUserProfile().getAddr())||
                                            TextUtils.isEmpty(utils.getUserProfile().getNickName())||
                                            TextUtils.isEmpty(utils.getUserProfile().getRealName())||
                                            TextUtils.isEmpty(utils.getUserProfile().getPhone()))
                                    {
                                        Toast.makeText(getContext(),"请先完善个人信息！",Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Intent intent = new Intent(getContext(), SignUpAty.class);
                                    // The first item's scheme id is used whatever position was
                                    // tapped. This is consistent because the list holds one item.
                                    intent.putExtra("registrationSchemeId",jsonEntity.getDataList().get(0).get("registrationSchemeId"));
                                    startActivity(intent);
                                }else {
                                    Toast.makeText(getContext(),"该方案已经报名，不能重复报名",Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    });
                    // The scheme is fetched only after the listener is installed, so clicks are
                    // possible but ignored until isFinish turns true.
                    getScheme(jsonEntity.getDataList().get(0).get("registrationSchemeId"));
                }
            }
        });
    }

    private void getScheme(String registrationSchemeId) {
        OkGo.<String>post("http://api.example:50129"+ApiConfig.getInstance().SCHEME)
                .params("registrationSchemeId", registrationSchemeId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // isFinish is set before the response is inspected, so a "null" data response
                // still enables clicks. In that case isSign is true and the click shows the
                // already-signed-up toast.
                isFinish = true;
                JsonEntity jsonEntity = JsonParser.parseJSONObject(JsonEntity.class, response.body());
                if (!jsonEntity.getData().equals("null")) {
                    tvSuggestPrice.setVisibility(View.VISIBLE);
                    // Builds the label from coursePrice and trainingDays of the first data entry.
                    // The price view is shown only in this branch.
                    tvSuggestPrice.setText("专享特惠价："+jsonEntity.getDataList().get(0).get("coursePrice")
                            +"元         时长："+jsonEntity.getDataList().get(0).get("trainingDays")+"天");
                }else {
                    isSign = true;
                }
            }
        });
    }

    @Override
    public void addListeners() {

    }
}
