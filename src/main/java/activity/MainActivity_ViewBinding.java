/*
 * Binds MainActivity's ViewPager and CommonTabLayout from the window's decor view, with no click
 * listeners; unbind() nulls both fields once and throws on a second call.
 */
package activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.xueyue.xueyue.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
    target.ctlMain = Utils.findRequiredViewAsType(source, R.id.ctl_main, "field 'ctlMain'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so a repeated unbind() throws above.
    this.target = null;

    target.vpMain = null;
    target.ctlMain = null;
  }
}
