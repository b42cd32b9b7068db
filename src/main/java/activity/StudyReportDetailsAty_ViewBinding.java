/*
 * Connects StudyReportDetailsAty's view fields to the views in its layout and routes taps on the
 * back view to onViewClicked. The constructor finds each view by id and fails through Utils when a
 * required view is missing or has another type. unbind clears every field and the click listener,
 * and may run only once.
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

public class StudyReportDetailsAty_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks this binding as released.
   */
  private StudyReportDetailsAty target;

  /**
   * Kept separately so unbind can still remove the click listener after target.back has been
   * nulled.
   */
  private View backView;

  public StudyReportDetailsAty_ViewBinding(StudyReportDetailsAty target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run, as
    // initUI does, or the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  public StudyReportDetailsAty_ViewBinding(final StudyReportDetailsAty target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // findRequiredViewAsType finds and casts in one step, throwing if the view is missing or is
    // not of the given class.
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
  }

  @Override
  public void unbind() {
    StudyReportDetailsAty target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding its views after unbind.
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

    // Detaches the listener so the view no longer calls back into the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
