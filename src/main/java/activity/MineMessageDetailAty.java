/*
 * Shows a one-to-one chat with a contact and sends new messages. onCreate reads myId, userId,
 * userName and headImg from the launching Intent. It initialises the local database through
 * SqlLite and gives it to a Message sender set to the user's id. send passes the text to
 * Message.sendMessage, stores a local copy and reloads. showMessages rebuilds the whole list from
 * the local store on every call and marks that contact's messages read.
 */
package activity;

import adapter.MineMessageDetailAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.xueyue.xueyue.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.Message;
import utils.SqlLite;
import utils.Utils;

/**
 * 与一个联系人的私聊：显示本地保存的消息，发送新消息
 */
public class MineMessageDetailAty extends BaseAty {
    private ImageView back;
    private TextView tv_title;
    private ListView lv_message;
    private EditText et_message;
    private Button bt_send;

    private String myId;
    private String userId;
    private SqlLite sqlLite;
    private Message message;
    private MineMessageDetailAdapter adapter;

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_mine_message_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back = findViewById(R.id.back);
        tv_title = findViewById(R.id.tv_title);
        lv_message = findViewById(R.id.lv_message);
        et_message = findViewById(R.id.et_message);
        bt_send = findViewById(R.id.bt_send);

        // Each extra is null when the caller did not put it in the Intent.
        myId = getIntent().getStringExtra("myId");
        userId = getIntent().getStringExtra("userId");
        String userName = getIntent().getStringExtra("userName");
        tv_title.setText(userName);

        // 适配器要读自己的头像
        Utils.getIntance().init(this);
        sqlLite = new SqlLite(this);
        // The database must be initialised before Message and showMessages use it.
        sqlLite.initLocalDataBase();
        message = new Message(sqlLite);
        message.setUid(myId);
        adapter = new MineMessageDetailAdapter(this, userName, getIntent().getStringExtra("headImg"));
        lv_message.setAdapter(adapter);
        showMessages();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        String text = et_message.getText().toString();
        // TextUtils.isEmpty only treats null and zero length as empty, so text made only of spaces
        // is still sent.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "请输入内容！", Toast.LENGTH_SHORT).show();
            return;
        }
        message.sendMessage(myId, userId, text);
        // The local copy is written right after sending, so the reload below already includes the
        // new text.
        sqlLite.addMessage("", myId, userId, text, 1, null);
        et_message.setText("");
        showMessages();
    }

    // 读出与该联系人的全部消息并标为已读
    private void showMessages() {
        JSONArray array = sqlLite.getAllMessByContact(myId, userId);
        List<Map<String, String>> list = new ArrayList<>();
        // Every key of each JSON row becomes a map key holding optString's value, so the adapter
        // always receives String values.
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            list.add(map);
        }
        // Marking runs after the rows are read, on every refresh, including the one after a send.
        sqlLite.readAllMessage(myId, userId);
        adapter.notifyDataSetChanged(list);
        // Jumps to the last row. With no messages the argument is -1.
        lv_message.setSelection(list.size() - 1);
    }
}
