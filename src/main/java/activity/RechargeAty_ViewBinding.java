/*
 * Binds RechargeAty's views and click handling to a root view, then undoes it. The constructor
 * looks up each view by id, stores it in the activity's field, and routes clicks on back and the
 * recharge button to onViewClicked. unbind clears the same fields and listeners and may run only
 * once.
 */
package activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xueyue.xueyue.R;

public class RechargeAty_ViewBinding implements Unbinder {
  private RechargeAty target;

  private View backView;

  private View rechargeView;

  public RechargeAty_ViewBinding(RechargeAty target) {
    // With only the activity given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeAty_ViewBinding(final RechargeAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Kept only so unbind can detach this listener later.
    backView = view;
    // The debouncing listener ignores further clicks until a posted re-enable runs, so taps in
    // quick succession reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbRechargeTb = Utils.findRequiredViewAsType(source, R.id.tb_recharge_tb, "field 'tbRechargeTb'", Toolbar.class);
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'", EditText.class);
    target.clRechargeCl = Utils.findRequiredViewAsType(source, R.id.cl_recharge_cl, "field 'clRechargeCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_recharge_recharge, "field 'btRechargeRecharge' and method 'onViewClicked'");
    target.btRechargeRecharge = Utils.castView(view, R.id.bt_recharge_recharge, "field 'btRechargeRecharge'", Button.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeAty target = this.target;
    // A second unbind finds target already null and throws here instead of failing on the nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tbRechargeTb = null;
    target.tvRechargeMoney = null;
    target.clRechargeCl = null;
    target.btRechargeRecharge = null;

    // Removing the listeners ends the views' hold on the activity through the anonymous classes.
    backView.setOnClickListener(null);
    backView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
