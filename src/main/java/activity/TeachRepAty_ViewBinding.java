/*
 * Binds TeachRepAty's back image, list and refresh layout into its fields. It routes a debounced
 * click on the back image to onViewClicked, and unbind clears all three fields and detaches that
 * listener, only once.
 */
package activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xueyue.xueyue.R;

public class TeachRepAty_ViewBinding implements Unbinder {
  private TeachRepAty target;

  private View backView;

  public TeachRepAty_ViewBinding(TeachRepAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeachRepAty_ViewBinding(final TeachRepAty target, View source) {
    this.target = target;

    View view;
    // Any missing or mistyped required view throws at bind time, and the message names the quoted
    // field or method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvTeachrepRv = Utils.findRequiredViewAsType(source, R.id.rv_teachrep_rv, "field 'rvTeachrepRv'", RecyclerView.class);
    target.swipeTeachrep = Utils.findRequiredViewAsType(source, R.id.swipe_teachrep, "field 'swipeTeachrep'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TeachRepAty target = this.target;
    // Because the target is nulled, a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.rvTeachrepRv = null;
    target.swipeTeachrep = null;

    // Detaching the listener ends the view's reference to the activity through the anonymous
    // class.
    backView.setOnClickListener(null);
    backView = null;
  }
}
