/*
 * Binds SumarizeDetailsAty's annotated view fields and its back-click handler. The constructor
 * looks up each view by id under a root view, checks its type and stores it straight into the
 * activity's package-visible fields. It also attaches a debounced click listener to the back view
 * that calls onViewClicked. unbind reverses this by clearing every field and detaching the
 * listener, and it may run only once.
 */
package activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xueyue.xueyue.R;

public class SumarizeDetailsAty_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is what marks the bindings as
   * already cleared.
   */
  private SumarizeDetailsAty target;

  /**
   * Kept only so unbind can detach the click listener from the same view that received it.
   */
  private View backView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public SumarizeDetailsAty_ViewBinding(SumarizeDetailsAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent or the view has the wrong type, and the quoted
   * description names the field or method in that error message.
   */
  public SumarizeDetailsAty_ViewBinding(final SumarizeDetailsAty target, View source) {
    this.target = target;

    View view;
    // The back view is looked up once and serves two purposes: it is stored as the back field and
    // it receives the click listener, which is why the description names both.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap cannot call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining views are bound as fields only; none of them get listeners, so unbind has
    // nothing further to detach for them.
    target.tvStudydetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_studydetails_title, "field 'tvStudydetailsTitle'", TextView.class);
    target.tbStudydetailsTb = Utils.findRequiredViewAsType(source, R.id.tb_studydetails_tb, "field 'tbStudydetailsTb'", Toolbar.class);
    target.tvStudydetailsDescrib = Utils.findRequiredViewAsType(source, R.id.tv_studydetails_describ, "field 'tvStudydetailsDescrib'", TextView.class);
    target.tv_repdetails_1 = Utils.findRequiredViewAsType(source, R.id.tv_repdetails_1, "field 'tv_repdetails_1'", TextView.class);
    target.tv_repdetails_2 = Utils.findRequiredViewAsType(source, R.id.tv_repdetails_2, "field 'tv_repdetails_2'", TextView.class);
    target.tv_repdetails_3 = Utils.findRequiredViewAsType(source, R.id.tv_repdetails_3, "field 'tv_repdetails_3'", TextView.class);
    target.tv_repdetails_4 = Utils.findRequiredViewAsType(source, R.id.tv_repdetails_4, "field 'tv_repdetails_4'", TextView.class);
    target.tv_repdetails_5 = Utils.findRequiredViewAsType(source, R.id.tv_repdetails_5, "field 'tv_repdetails_5'", TextView.class);
    target.tv_repdetails_6 = Utils.findRequiredViewAsType(source, R.id.tv_repdetails_6, "field 'tv_repdetails_6'", TextView.class);
    target.tv_repdetails_7 = Utils.findRequiredViewAsType(source, R.id.tv_repdetails_7, "field 'tv_repdetails_7'", TextView.class);
    target.tv_repdetails_8 = Utils.findRequiredViewAsType(source, R.id.tv_repdetails_8, "field 'tv_repdetails_8'", TextView.class);
    target.tv_repdetails_9 = Utils.findRequiredViewAsType(source, R.id.tv_repdetails_9, "field 'tv_repdetails_9'", TextView.class);
    target.tv_repdetails_10 = Utils.findRequiredViewAsType(source, R.id.tv_repdetails_10, "field 'tv_repdetails_10'", TextView.class);
    target.tv_repdetails_11 = Utils.findRequiredViewAsType(source, R.id.tv_repdetails_11, "field 'tv_repdetails_11'", TextView.class);
    target.tv_repdetails_12 = Utils.findRequiredViewAsType(source, R.id.tv_repdetails_12, "field 'tv_repdetails_12'", TextView.class);
    target.tv_repdetails_13 = Utils.findRequiredViewAsType(source, R.id.tv_repdetails_13, "field 'tv_repdetails_13'", TextView.class);
    target.tv_repdetails_14 = Utils.findRequiredViewAsType(source, R.id.tv_repdetails_14, "field 'tv_repdetails_14'", TextView.class);
    target.tv_repdetails_15 = Utils.findRequiredViewAsType(source, R.id.tv_repdetails_15, "field 'tv_repdetails_15'", TextView.class);
    target.tv_repdetails_16 = Utils.findRequiredViewAsType(source, R.id.tv_repdetails_16, "field 'tv_repdetails_16'", TextView.class);
  }

  @Override
  public void unbind() {
    SumarizeDetailsAty target = this.target;
    // A second unbind throws here instead of failing on the already-nulled backView further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call sees the bindings as gone.
    this.target = null;

    target.back = null;
    target.tvStudydetailsTitle = null;
    target.tbStudydetailsTb = null;
    target.tvStudydetailsDescrib = null;
    target.tv_repdetails_1 = null;
    target.tv_repdetails_2 = null;
    target.tv_repdetails_3 = null;
    target.tv_repdetails_4 = null;
    target.tv_repdetails_5 = null;
    target.tv_repdetails_6 = null;
    target.tv_repdetails_7 = null;
    target.tv_repdetails_8 = null;
    target.tv_repdetails_9 = null;
    target.tv_repdetails_10 = null;
    target.tv_repdetails_11 = null;
    target.tv_repdetails_12 = null;
    target.tv_repdetails_13 = null;
    target.tv_repdetails_14 = null;
    target.tv_repdetails_15 = null;
    target.tv_repdetails_16 = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
