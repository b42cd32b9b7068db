/*
 * Binds StudyReport's back button, list and refresh layout by id and forwards debounced back taps
 * to onViewClicked. unbind nulls these three fields, detaches the listener, and throws if called a
 * second time. StudyReport wires its month toggle itself in addListeners.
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

public class StudyReport_ViewBinding implements Unbinder {
  private StudyReport target;

  private View backView;

  public StudyReport_ViewBinding(StudyReport target) {
    // Looks views up from the decor view, so the layout set in initUI must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  public StudyReport_ViewBinding(final StudyReport target, View source) {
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
    // Both views must exist in the layout with these types, or binding throws.
    target.rvStudyreportRv = Utils.findRequiredViewAsType(source, R.id.rv_studyreport_rv, "field 'rvStudyreportRv'", RecyclerView.class);
    target.swipeStudyreport = Utils.findRequiredViewAsType(source, R.id.swipe_studyreport, "field 'swipeStudyreport'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StudyReport target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.rvStudyreportRv = null;
    target.swipeStudyreport = null;

    // Goes through backView because target.back was nulled a few lines above.
    backView.setOnClickListener(null);
    backView = null;
  }
}
