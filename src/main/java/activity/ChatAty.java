/*
 * Shows a paged conversation with one teacher and lets the user reply. initData reads the ids from
 * the intent, attaches a ChatAdapter and loads page 1. Scrolling near the top raises page and
 * loads older messages, which are inserted above the current ones. Sending posts the text and, on
 * success, resets to page 1 so the list reloads with the new message. Every path that changes the
 * shared page field then calls getMessageDetails.
 */
package activity;

import adapter.ChatAdapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xueyue.xueyue.R;

import config.ApiConfig;

import entity.JsonEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import utils.JsonParser;

public class ChatAty extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_chat_send)
    TextView tvChatSend;
    @BindView(R.id.cl_chat_bottom)
    ConstraintLayout clChatBottom;
    @BindView(R.id.et_chat_et)
    EditText etChatEt;
    @BindView(R.id.rv_chat_rv)
    RecyclerView rvChatRv;
    /**
     * These come from intent extras. teacherId is sent with both the history query and replies,
     * while courseSummarizeId is sent only with replies.
     */
    private String teacherId;
    private String courseSummarizeId;
    private ChatAdapter adapter;
    /**
     * The 1-based page of the history request, with ten messages per page.
     */
    private int page;
    private String teachName;

    @Override
    public void initUI() {
        setContentView(R.layout.aty_chat);
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void initData() {
        teacherId = getIntent().getStringExtra("teacherId");
        Log.e("teacherId", teacherId);
        courseSummarizeId = getIntent().getStringExtra("courseSummarizeId");
        tv_title.setText(getIntent().getStringExtra("teacherName"));
        page = 1;
        adapter=new ChatAdapter(this);
        rvChatRv.setLayoutManager(new LinearLayoutManager(this));
        rvChatRv.setAdapter(adapter);
        adapter.setUpFetchEnable(true);
        // The adapter's up-fetch fires when a row at or above this position is bound, so reaching
        // the top of the list loads the next older page.
        adapter.setStartUpFetchPosition(1);
        adapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                Log.e("upfetch","upfetch");
                // 请求返回前不再触发下一次
                adapter.setUpFetching(true);
                // Example: with pages 1 and 2 shown, this requests page 3, and its rows go in at
                // index 0.
                page++;
                getMessageDetails();
            }
        });
        getMessageDetails();
    }

    @OnClick({R.id.back, R.id.tv_chat_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_chat_send:
                // Only a zero-length text is rejected with a prompt; text made of spaces is still
                // sent.
                if(TextUtils.isEmpty(etChatEt.getText().toString())){
                    Toast.makeText(this, "请输入内容！", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendMessage();
                break;
        }
    }

    public void sendMessage() {
        OkGo.<String>post("http://api.example:50129"+ApiConfig.getInstance().REPLY_MESSAGE)
                .params("courseSummarizeId", courseSummarizeId)
                .params("teacherId", teacherId)
                .params("message", etChatEt.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonEntity jsonEntity= JsonParser.parseJSONObject(JsonEntity.class,response.body());
                        // Only code "0" clears the box and reloads; any other code leaves the
                        // typed text in place.
                        if(jsonEntity.getCode().equals("0")){
                            Toast.makeText(ChatAty.this, "发送成功！", Toast.LENGTH_SHORT).show();
                            etChatEt.setText("");
                            refreshData();
                        }
                    }
                });
    }

    public void getMessageDetails() {
        OkGo.<String>post("http://api.example:50129"+ApiConfig.getInstance().MESSAGE_DETAILS)
                .params("page", page)
                .params("teacherId", teacherId)
                .params("limit", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonEntity jsonEntity= JsonParser.parseJSONObject(JsonEntity.class,response.body());
                        // Cleared before the data check so a later up-fetch is not blocked,
                        // whichever branch runs.
                        adapter.setUpFetching(false);
                        // A data value equal to the text "null" marks the end of the history; any
                        // other value is read through getDataList.
                        if(!jsonEntity.getData().equals("null")){
                            List mapList=new ArrayList<>();
                            mapList.addAll(jsonEntity.getDataList());
                            // older messages first
                            Collections.reverse(mapList);
                            // Page 1 replaces the whole list and jumps to the last row. It also
                            // re-enables up-fetch, which the end-of-history branch may have turned
                            // off.
                            if(page==1){
                                adapter.setUpFetchEnable(true);
                                adapter.setNewData(mapList);
                                rvChatRv.scrollToPosition(adapter.getData().size()-1);
                            }else {
                                // Older pages go in front of the current rows so the list keeps
                                // its order.
                                adapter.addData(0,mapList);
                            }
                        }else {
                            // 更早的消息已经全部加载
                            adapter.setUpFetchEnable(false);
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Shares page with up-fetch, so either path advances the same counter.
        page++;
        getMessageDetails();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    private void refreshData() {
        // Going back to page 1 makes getMessageDetails do a full reload.
        page = 1;
        getMessageDetails();
    }
}
