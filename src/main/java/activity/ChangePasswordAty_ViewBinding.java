/*
 * Connects a password-change screen's views to its fields and clicks. The constructor looks up
 * each view by id under a root view and stores it in the matching field of the screen. It also
 * gives the back and confirm views a debouncing listener that forwards each click to the screen's
 * onViewClicked. unbind reverses this once by clearing the fields and listeners, so it must follow
 * construction and cannot be called twice.
 */
package activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.xueyue.xueyue.R;

public class ChangePasswordAty_ViewBinding implements Unbinder {
  private ChangePasswordAty target;

  private View backClickView;

  private View confirmClickView;

  /**
   * Uses the window's decor view as the search root, so the screen's content view must already be
   * set before this runs.
   */
  public ChangePasswordAty_ViewBinding(ChangePasswordAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordAty_ViewBinding(final ChangePasswordAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap on back reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbPasswordTb = Utils.findRequiredViewAsType(source, R.id.tb_password_tb, "field 'tbPasswordTb'", Toolbar.class);
    target.etPasswordOldpassword = Utils.findRequiredViewAsType(source, R.id.et_password_oldpassword, "field 'etPasswordOldpassword'", EditText.class);
    target.etPasswordNewpassword = Utils.findRequiredViewAsType(source, R.id.et_password_newpassword, "field 'etPasswordNewpassword'", EditText.class);
    target.etPasswordConfirmpassword = Utils.findRequiredViewAsType(source, R.id.et_password_confirmpassword, "field 'etPasswordConfirmpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_password_confirm, "field 'btPasswordConfirm' and method 'onViewClicked'");
    target.btPasswordConfirm = Utils.castView(view, R.id.bt_password_confirm, "field 'btPasswordConfirm'", QMUIRoundButton.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordAty target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tbPasswordTb = null;
    target.etPasswordOldpassword = null;
    target.etPasswordNewpassword = null;
    target.etPasswordConfirmpassword = null;
    target.btPasswordConfirm = null;

    // Removing the listeners drops the anonymous classes, which hold the captured target screen.
    backClickView.setOnClickListener(null);
    backClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
