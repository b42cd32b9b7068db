/*
 * Binds StudyMonthAty's back button, title, list and refresh layout by id. The one-argument
 * constructor searches the activity's whole window. Only the back button gets a click listener, a
 * debouncing one that calls onViewClicked to close the screen. unbind clears the four fields and
 * that listener, and a second call throws.
 */
package activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xueyue.xueyue.R;

public class StudyMonthAty_ViewBinding implements Unbinder {
  private StudyMonthAty target;

  private View backView;

  public StudyMonthAty_ViewBinding(StudyMonthAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudyMonthAty_ViewBinding(final StudyMonthAty target, View source) {
    this.target = target;

    View view;
    // A layout missing any of these ids makes the required lookups throw an exception naming the
    // field, so the failure shows at bind time.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvStudymonthTitle = Utils.findRequiredViewAsType(source, R.id.tv_studymonth_title, "field 'tvStudymonthTitle'", TextView.class);
    target.rvStudyreportRv = Utils.findRequiredViewAsType(source, R.id.rv_studyreport_rv, "field 'rvStudyreportRv'", RecyclerView.class);
    target.swipeStudyreport = Utils.findRequiredViewAsType(source, R.id.swipe_studyreport, "field 'swipeStudyreport'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StudyMonthAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvStudymonthTitle = null;
    target.rvStudyreportRv = null;
    target.swipeStudyreport = null;

    // The back listener holds the activity, so it is detached once the fields are cleared.
    backView.setOnClickListener(null);
    backView = null;
  }
}
