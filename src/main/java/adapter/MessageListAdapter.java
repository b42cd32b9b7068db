/*
 * Shows one conversation summary per row from a string map: the last message, time, teacher name
 * and teacher avatar. A tap opens the chat screen for that teacher.
 */
package adapter;

import activity.ChatAty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xueyue.xueyue.R;

import java.util.List;
import java.util.Map;

public class MessageListAdapter extends BaseQuickAdapter<Map<String,String>,BaseViewHolder>{
    private Context context;
    public MessageListAdapter(Context context,List<Map<String,String>>data){
        super(R.layout.adapter_message,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Map<String, String> item) {
        helper.setText(R.id.tv_message_lastmessage,item.get("message"));
        helper.setText(R.id.tv_message_date,item.get("addTime"));
        helper.setText(R.id.tv_message_teachername,item.get("teacherName"));
        // The avatar path from headImgTeacher is appended to a fixed showPic URL.
        Glide.with(context).load("http://media.example:50129/xy/showPic?url=/"+item.get("headImgTeacher")).into((ImageView) helper.getView(R.id.civ_message_header));
        // Set again on each bind, so the row always opens the chat of the item bound last.
        // teacherId, teacherName and courseSummarizeId go to ChatAty as intent extras.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, ChatAty.class);
                intent.putExtra("teacherId",item.get("teacherId"));
                intent.putExtra("teacherName",item.get("teacherName"));
                intent.putExtra("courseSummarizeId",item.get("courseSummarizeId"));
                context.startActivity(intent);
            }
        });
    }
}
