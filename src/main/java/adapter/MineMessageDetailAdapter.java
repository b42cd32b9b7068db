/*
 * Binds a list of chat-message maps to list rows and places each message on the right or the left
 * depending on who sent it. The caller passes in the other party's name and avatar when the
 * adapter is built. The user's own avatar is read from the stored profile at that same moment.
 * Rows come from whatever list was last handed to notifyDataSetChanged(List), and the list stays
 * null until that call.
 */
package adapter;

import activity.BaseAty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.annotation.ViewInject;
import com.android.annotation.ViewUtils;
import com.android.utils.ListUtils;
import com.xueyue.xueyue.R;

import java.util.List;
import java.util.Map;

import utils.ImageLoader;
import utils.Utils;

/**
 * 私聊消息适配器
 */

public class MineMessageDetailAdapter extends BaseAdapter {
    private List<Map<String,String>> list;
    private Context context;
    private BaseAty baseAty;
    private String userName;
    private String headImg;
    private String myImg;

    public MineMessageDetailAdapter(BaseAty baseAty,String userName,String headImg) {
        this.baseAty = baseAty;
        this.context = baseAty;
        this.userName = userName;
        this.headImg = headImg;
        // The own avatar is captured once here, so a later profile change shows only in adapters
        // created after it.
        myImg = Utils.getIntance().getUserProfile().getHeadImg();
    }

    /**
     * Keeps the caller's list reference rather than a copy, then triggers a redraw through the
     * framework's notifyDataSetChanged().
     */
    public void notifyDataSetChanged(List<Map<String,String>> list){
        this.list = list;
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return ListUtils.getSize(list);
    }

    @Override
    public Map<String,String> getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh row is inflated on every call, because the layout
        // depends on the sender and a reused view could belong to the other side.
        ViewHolder vh = new ViewHolder();
        // Every item must contain a "sendtype" key, or equals is called on null; the value "1"
        // marks the user's own message.
        boolean isR = getItem(position).get("sendtype").equals("1");
        convertView = LayoutInflater.from(context).inflate(isR ? R.layout.item_chat_msg_right : R.layout.item_chat_msg_left, parent, false);
        ViewUtils.inject(vh,convertView);
        ImageLoader.showCircle(context, ImageLoader.getMyPicUrl(isR ? myImg : headImg),vh.iv_head);
        // The user's own messages are labelled "我" instead of a name.
        vh.tv_nickname.setText(isR ? "我":userName);
        vh.tv_date.setText(getItem(position).get("addtime"));
        vh.tv_message.setText(getItem(position).get("message"));
        return convertView;
    }

    private class ViewHolder{
        @ViewInject(R.id.iv_head)
        private ImageView iv_head;
        @ViewInject(R.id.tv_nickname)
        private TextView tv_nickname;
        @ViewInject(R.id.tv_date)
        private TextView tv_date;
        @ViewInject(R.id.tv_message)
        private TextView tv_message;
    }
}
