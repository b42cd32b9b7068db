/*
 * Binds SumarizeAty's top bar, list and refresh layout by id, throwing through Utils when one is
 * missing or has another type. unbind nulls these three fields and throws if called again. No
 * click listener is set here, because SumarizeAty adds its back button in code.
 */
package activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xueyue.xueyue.R;

public class SumarizeAty_ViewBinding implements Unbinder {
  private SumarizeAty target;

  public SumarizeAty_ViewBinding(SumarizeAty target) {
    // Uses the decor view as the lookup root, so the layout from initUI must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SumarizeAty_ViewBinding(SumarizeAty target, View source) {
    this.target = target;

    target.tbSumarize = Utils.findRequiredViewAsType(source, R.id.tb_sumarize, "field 'tbSumarize'", QMUITopBar.class);
    target.rvSumarize = Utils.findRequiredViewAsType(source, R.id.rv_sumarize, "field 'rvSumarize'", RecyclerView.class);
    target.swipeSumarize = Utils.findRequiredViewAsType(source, R.id.swipe_sumarize, "field 'swipeSumarize'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SumarizeAty target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbSumarize = null;
    target.rvSumarize = null;
    target.swipeSumarize = null;
  }
}
