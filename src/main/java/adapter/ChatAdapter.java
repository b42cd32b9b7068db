/*
 * Binds one chat message per row, held as a string map: it sets the text and time and loads both
 * avatars from an image service. It then shows one avatar and anchors the text beside it, based on
 * the message's source. Both avatars are loaded on every bind, whichever one ends up visible.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xueyue.xueyue.R;

import java.util.Map;

public class ChatAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    private Context context;

    public ChatAdapter(Context context) {
        super(R.layout.adapter_chat);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Map<String, String> item) {
        holder.setText(R.id.tv_chat_content, item.get("message"));
        // Image paths are appended to a fixed showPic URL, so a missing key puts the literal text
        // null into the URL.
        Glide.with(context).load("http://media.example:50129/xy/showPic?url=/"+item.get("headImgTeacher")).into((ImageView) holder.getView(R.id.civ_chat_sender));
        Glide.with(context).load("http://media.example:50129/xy/showPic?url=/"+item.get("headImgParent")).into((ImageView) holder.getView(R.id.civ_chat_reciever));
        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)holder.getView(R.id.tv_chat_content).getLayoutParams();
        // The source key must be present. "0" shows the sender avatar with the text to its right,
        // and any other value shows the receiver avatar with the text to its left.
        if(item.get("source").equals("0")){
            holder.getView(R.id.civ_chat_sender).setVisibility(View.VISIBLE);
            holder.getView(R.id.civ_chat_reciever).setVisibility(View.GONE);
            // a recycled row may still hold the other side's rule
            params.removeRule(RelativeLayout.LEFT_OF);
            params.addRule(RelativeLayout.RIGHT_OF,R.id.civ_chat_sender);
        }else{
            holder.getView(R.id.civ_chat_sender).setVisibility(View.GONE);
            holder.getView(R.id.civ_chat_reciever).setVisibility(View.VISIBLE);
            params.removeRule(RelativeLayout.RIGHT_OF);
            params.addRule(RelativeLayout.LEFT_OF,R.id.civ_chat_reciever);
        }
        holder.setText(R.id.tv_chat_time, item.get("addTime"));


    }
}
