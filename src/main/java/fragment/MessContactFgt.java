/*
 * Shows the private-message contact list as a plain ListView fed by MessContactAdapter. Building
 * the view also builds a Message helper over the local SqlLite database for the stored user id. It
 * registers a callback that parses each contact-list reply with Gson into ContactListBean and
 * hands that reply's data to the adapter. The list is then fetched in onResume, and again whenever
 * the fragment becomes visible to the user.
 */
package fragment;

import adapter.MessContactAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import bean.ContactListBean;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import utils.Message;
import utils.SPUtils;
import utils.SqlLite;

/**
 * 私信：联系人列表，显示与每人的最后一条消息和未读数，点一行进入聊天
 */
public class MessContactFgt extends BaseFgt {
    private MessContactAdapter adapter;
    private Message message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The user id comes from the preference key "id", which Utils.setUserProfile writes; it is
        // null when no profile has been saved.
        String uid = SPUtils.getIntance(getContext()).getString("id", null);
        adapter = new MessContactAdapter(this, uid);
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        // 服务可能还没建表，适配器读的就是这张表
        SqlLite sqlLite = new SqlLite(getContext());
        sqlLite.initLocalDataBase();
        message = new Message(sqlLite);
        message.setUid(uid);
        message.setUpdateContactListCallback(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                adapter.notifyDataSetChanged(new Gson().fromJson(response.body(), ContactListBean.class).getData());
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 创建后第一次显示时拉取，从聊天页回来时再拉取，使最后一条消息和未读数是新的
        message.getAllMyContacts();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 页面都常驻，切到私信页时再拉取一次；视图建好前 message 还是 null
        if (isVisibleToUser && message != null) {
            message.getAllMyContacts();
        }
    }
}
