/*
 * Connects AccountAty's bound fields and click handler to the views in its layout, and undoes this
 * in unbind. The one-argument constructor searches the activity's window decor view. The
 * two-argument constructor looks up each id under source and fails if a required view is missing
 * or has the wrong type. The back and recharge views both send clicks through debouncing listeners
 * into onViewClicked, which tells them apart by view id. unbind clears the fields and detaches the
 * listeners, and can succeed only once.
 */
package activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xueyue.xueyue.R;

public class AccountAty_ViewBinding implements Unbinder {
  private AccountAty target;

  /**
   * Kept so unbind can remove the click listeners from these two views after the target fields are
   * cleared.
   */
  private View backClickView;
  private View rechargeClickView;

  public AccountAty_ViewBinding(AccountAty aty) {
    this(aty, aty.getWindow().getDecorView());
  }

  public AccountAty_ViewBinding(final AccountAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbAccountTb = Utils.findRequiredViewAsType(source, R.id.tb_account_tb, "field 'tbAccountTb'", Toolbar.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    // The view is fetched untyped first so the same reference can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.tv_account_recharge, "field 'tvAccountRecharge' and method 'onViewClicked'");
    target.tvAccountRecharge = Utils.castView(view, R.id.tv_account_recharge, "field 'tvAccountRecharge'", TextView.class);
    rechargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clAccountBalance = Utils.findRequiredViewAsType(source, R.id.cl_account_balance, "field 'clAccountBalance'", ConstraintLayout.class);
    target.tvAccountIcon = Utils.findRequiredViewAsType(source, R.id.tv_account_icon, "field 'tvAccountIcon'", TextView.class);
    target.clAccountDetails = Utils.findRequiredViewAsType(source, R.id.cl_account_details, "field 'clAccountDetails'", ConstraintLayout.class);
    target.rvAccountRv = Utils.findRequiredViewAsType(source, R.id.rv_account_rv, "field 'rvAccountRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccountAty target = this.target;
    // The target is nulled on the first call, so a second unbind reaches this check and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tbAccountTb = null;
    target.tvAccountBalance = null;
    target.tvAccountRecharge = null;
    target.clAccountBalance = null;
    target.tvAccountIcon = null;
    target.clAccountDetails = null;
    target.rvAccountRv = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    rechargeClickView.setOnClickListener(null);
    rechargeClickView = null;
  }
}
