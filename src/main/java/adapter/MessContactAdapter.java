/*
 * Lists a user's message contacts, one per row, showing the contact's avatar and nickname. The
 * last message and unread count come from a local message database, looked up by user id and
 * contact id. The hosting fragment pushes data in through notifyDataSetChanged(list). getView
 * reuses row views through a tagged holder and opens the message detail screen on a tap.
 */
package adapter;

import activity.MineMessageDetailAty;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bean.ContactListBean;

import com.android.annotation.ViewInject;
import com.android.annotation.ViewUtils;
import com.android.utils.ListUtils;
import com.xueyue.xueyue.R;

import fragment.BaseFgt;

import java.util.List;

import utils.ImageLoader;
import utils.SqlLite;

/**
 *
 * 消息联系人适配器
 */
public class MessContactAdapter extends BaseAdapter {
	private static final String TAG = "=== Demo ===";
	private BaseFgt baseFgt;
	private Context context;
	private List<ContactListBean.DataBean> list;
	/**
	 * Created from the fragment's context in the constructor and queried twice on every getView.
	 */
	private SqlLite messageDb;
	private String uid;

	public MessContactAdapter(BaseFgt baseFgt, String uid) {
		this.baseFgt = baseFgt;
		context = baseFgt.getContext();
		messageDb = new SqlLite(context);
		this.uid = uid;
	}

	/**
	 * Keeps the given list object itself as the backing data, so later changes to it show up on
	 * the next redraw.
	 */
	public void notifyDataSetChanged(List<ContactListBean.DataBean> list){
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return ListUtils.getSize(list);
	}

	@Override
	public ContactListBean.DataBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
        // A fresh row gets its holder fields injected once and stored as the tag, and a recycled
        // row reads them back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mess_contact, parent, false);
            ViewUtils.inject(holder, convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

		ImageLoader.showRound(baseFgt.getContext(), ImageLoader.getMyPicUrl(getItem(position).getHeadImg()), holder.iv_ico);

		//name
		final String contactid=getItem(position).getContactid();
		holder.tv_name.setText(getItem(position).getNickname());

		//lastMessage
		String lastMessage = messageDb.showLastMessage(uid, contactid);
		// A null or empty last message shows a placeholder text instead.
		if (null == lastMessage || lastMessage.equals("")) {
			holder.tv_content.setText("[无消息]");
		}else{
			holder.tv_content.setText(lastMessage);
		}

		//显示与该用户未读消息数
		int num = messageDb.getContactUnReadNum(uid, contactid);
		if (num > 0) {
			holder.messnum.setText( num + "" );
			holder.messnum.setVisibility(View.VISIBLE);
		}else{
			holder.messnum.setText( "0" );
			// INVISIBLE rather than GONE, so the badge keeps its space in the row.
			holder.messnum.setVisibility(View.INVISIBLE);
		}


		// Replaced on every bind. It captures this bind's position and contact id, and passes both
		// ids, the nickname and the head image to the detail screen.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Bundle bundle = new Bundle();
				bundle.putString("myId", uid);
				bundle.putString("userId", contactid);
				bundle.putString("userName", getItem(position).getNickname());
				bundle.putString("headImg", getItem(position).getHeadImg());
				baseFgt.startActivity(MineMessageDetailAty.class, bundle);

			}
		});

		return convertView;
	}


	private class ViewHolder{

		@ViewInject(R.id.tv_name)
		private TextView tv_name;

		@ViewInject(R.id.messnum)
		private TextView messnum;

		@ViewInject(com.android.R.id.tv_content)
		private TextView tv_content;

		@ViewInject(com.android.R.id.iv_ico)
		private ImageView iv_ico;

	}
}
