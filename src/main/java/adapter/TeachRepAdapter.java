/*
 * Lists teaching replays with the teacher's avatar, name, date and video name. A row without a
 * usable image path gets the bundled default teacher picture. Tapping a row opens TeachVideoAty
 * with the video URL and name.
 */
package adapter;

import activity.TeachVideoAty;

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

/**
 * 教学回放适配器
 */

public class TeachRepAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    private Context context;

    public TeachRepAdapter(Context context, List<Map<String,String>> data) {
        super(R.layout.adapter_teachrep, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        String headImg = item.get("headImg");
        // A null, "null" or empty path means there is no image to fetch.
        if ((headImg == null || "null".equals(headImg) || headImg.isEmpty())) {
            Glide.with(context).load(R.mipmap.default_teacher)
                    .into((ImageView) helper.getView(R.id.civ_adt_teachrep_header));
        } else {
            // The path is appended directly after "url=" without encoding.
            Glide.with(context).load("http://pics.example:50129/xy/showPic?url=" + headImg)
                    .into((ImageView) helper.getView(R.id.civ_adt_teachrep_header));
        }
        helper.setText(R.id.tv_adt_teachrep_name,item.get("realName"));
        helper.setText(R.id.tv_adt_teachrep_date,item.get("addTime"));
        helper.setText(R.id.tv_adt_teachrep_content,item.get("videoName"));
        // The listener is replaced on each bind, so a recycled row plays the video of the item it
        // currently shows.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeachVideoAty.class);
                intent.putExtra("videoUrl",item.get("videoUrl"));
                intent.putExtra("title",item.get("videoName"));
                context.startActivity(intent);
            }
        });

    }
}
