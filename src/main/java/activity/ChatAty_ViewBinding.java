/*
 * Wires a chat screen's views. The constructor finds each required view by id under a root, casts
 * it into the screen's field, and gives the back and send views debouncing listeners that pass
 * clicks to onViewClicked. unbind nulls those fields, removes both listeners and marks itself
 * cleared, so a repeated unbind throws.
 */
package activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xueyue.xueyue.R;

public class ChatAty_ViewBinding implements Unbinder {
  private ChatAty target;

  private View backClickView;

  private View sendClickView;

  /**
   * Searches from the decor view, which holds the layout only after setContentView has run.
   */
  public ChatAty_ViewBinding(ChatAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatAty_ViewBinding(final ChatAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The send view is stored as tvChatSend and also kept in sendClickView so unbind can later
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_chat_send, "field 'tvChatSend' and method 'onViewClicked'");
    target.tvChatSend = Utils.castView(view, R.id.tv_chat_send, "field 'tvChatSend'", TextView.class);
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup with a type check and fails with the given
    // description if the view is missing or of another class.
    target.clChatBottom = Utils.findRequiredViewAsType(source, R.id.cl_chat_bottom, "field 'clChatBottom'", ConstraintLayout.class);
    target.etChatEt = Utils.findRequiredViewAsType(source, R.id.et_chat_et, "field 'etChatEt'", EditText.class);
    target.rvChatRv = Utils.findRequiredViewAsType(source, R.id.rv_chat_rv, "field 'rvChatRv'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvChatSend = null;
    target.clChatBottom = null;
    target.etChatEt = null;
    target.rvChatRv = null;
    target.tv_title = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    sendClickView.setOnClickListener(null);
    sendClickView = null;
  }
}
