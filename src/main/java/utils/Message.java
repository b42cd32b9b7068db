/*
 * Wraps the contact and message HTTP endpoints with OkGo and stores received messages in a local
 * SqlLite store. Callers construct it with the store, then set the uid and the contact-list
 * callback before the calls that use them. Fetching unread messages parses the JSON with Gson and
 * inserts only ids not yet stored. It then posts every received id back through
 * updateMessageState. All requests are asynchronous, so results are handled only inside the
 * StringCallback onSuccess handlers.
 */
package utils;

import android.util.Log;

import bean.MessageListBean;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class Message {

    private static final String TAG = "=== 学悦 ===";

    private SqlLite lte;
    /**
     * Owner id written with each stored message; it stays null until setUid is called.
     */
    private String uid;
    /**
     * Handed directly to OkGo in getAllMyContacts, so it must be set before that call.
     */
    private StringCallback updateContactListCallback;

    public Message(SqlLite lte) {
        this.lte = lte;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateContactListCallback(StringCallback callback){
        updateContactListCallback = callback;
    }

    /**
     * 拉取所有联系人
     */
    public void getAllMyContacts(){
        OkGo.<String>post("http://api.example:50129/xy/contact/getAllMyContacts").execute(updateContactListCallback);
    }

    /**
     * 发送消息
     */
    public void sendMessage(String fromUser, String toUser, String message) {
        OkGo.<String>post("http://api.example:50129/xy/contact/sendMessage")
                .params("fromUser", fromUser)
                .params("toUser", toUser)
                .params("message", message)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d(TAG, "/xy/contact/sendMessage");
                        Log.d(TAG, response.body());
                    }
                });
    }

    /**
     * 拉取未读消息
     */
    public void getMyUnreiveMessage() {
        OkGo.<String>post("http://api.example:50129/xy/contact/getMyUnreiveMessage").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d(TAG, "/xy/contact/sendMessage");
                Gson gson = new Gson();
                MessageListBean bean = gson.fromJson(response.body(), MessageListBean.class);

                // The code goes on only when it is 0 and the list is non-empty; otherwise nothing
                // is stored and no state update is sent.
                if (bean.getCode() == 0)
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        String mesIds = "";
                        for (MessageListBean.DataBean item : bean.getData()) {
                            String mesId = item.getId();
                            // Every received id is collected, including ones already stored, so
                            // all of them are reported in the update.
                            mesIds = addStringId(mesIds, mesId);
                            // Skips ids already in the store so repeated fetches never insert a
                            // message twice; new rows get status 0.
                            if (!lte.messExsits(mesId)) {
                                lte.addMessage(mesId, uid, item.getFromUser(), item.getMessage(), 0, item.getAddTime());
                            }
                        }
                        updateMessageState(mesIds);
                    }
            }
        });
    }

    /**
     * 更新消息状态
     */
    public void updateMessageState(String mesIds){
        OkGo.<String>post("http://api.example:50129/xy/contact/updateMessageState")
                .params("mesIds", mesIds)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d(TAG, "/xy/contact/updateMessageState");
                        Log.d(TAG, response.body());
                    }
                });
    }

    /**
     * Joins ids with semicolons: "" plus "7" gives "7", then "7" plus "9" gives "7;9".
     */
    private String addStringId(String mesIds, String mesId) {
        if(mesIds == null || mesIds.equals("")){
            return mesId;
        }else {
            mesIds +=  ";" +mesId;
            return  mesIds;
        }
    }


}
