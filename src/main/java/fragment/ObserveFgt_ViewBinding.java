/*
 * Looks up the toolbar, RecyclerView and refresh layout of ObserveFgt by id and assigns them to
 * its fields, failing if any view is missing or of the wrong type. unbind clears the target
 * reference before nulling the three fields, so a second call throws IllegalStateException.
 */
package fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xueyue.xueyue.R;

public class ObserveFgt_ViewBinding implements Unbinder {
  private ObserveFgt target;

  @UiThread
  public ObserveFgt_ViewBinding(ObserveFgt target, View source) {
    this.target = target;

    target.tbObsrveTb = Utils.findRequiredViewAsType(source, R.id.tb_obsrve_tb, "field 'tbObsrveTb'", Toolbar.class);
    target.rvObserve = Utils.findRequiredViewAsType(source, R.id.rv_observe, "field 'rvObserve'", RecyclerView.class);
    target.swipeObserve = Utils.findRequiredViewAsType(source, R.id.swipe_observe, "field 'swipeObserve'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObserveFgt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbObsrveTb = null;
    target.rvObserve = null;
    target.swipeObserve = null;
  }
}
