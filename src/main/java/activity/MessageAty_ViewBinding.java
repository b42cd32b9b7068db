/*
 * Binds MessageAty's back button, toolbar, list and refresh layout by resource id, and clears them
 * again. The two-argument constructor looks up each required view under the given root, failing if
 * one is missing. It also wires a back-button click to target.onViewClicked through a debouncing
 * listener. The one-argument form uses the activity's decor view as that root. unbind nulls the
 * target's fields and detaches the listener, and a second call throws IllegalStateException.
 */
package activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xueyue.xueyue.R;

public class MessageAty_ViewBinding implements Unbinder {
  private MessageAty target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View backView;

  public MessageAty_ViewBinding(MessageAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageAty_ViewBinding(final MessageAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tbMessageTb = Utils.findRequiredViewAsType(source, R.id.tb_message_tb, "field 'tbMessageTb'", Toolbar.class);
    target.rvMessageRv = Utils.findRequiredViewAsType(source, R.id.rv_message_rv, "field 'rvMessageRv'", RecyclerView.class);
    target.swipeMessgae = Utils.findRequiredViewAsType(source, R.id.swipe_messgae, "field 'swipeMessgae'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tbMessageTb = null;
    target.rvMessageRv = null;
    target.swipeMessgae = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
