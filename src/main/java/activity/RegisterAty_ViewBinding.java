/*
 * Binds RegisterAty's form views and its two clickable views to a root view and later releases
 * them. The constructor finds each id, assigns the activity's fields, and wires back and the
 * register button to onViewClicked through debouncing listeners. unbind nulls those fields,
 * removes the listeners and throws if it runs twice.
 */
package activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.xueyue.xueyue.R;

public class RegisterAty_ViewBinding implements Unbinder {
  private RegisterAty target;

  private View backView;

  private View registerView;

  public RegisterAty_ViewBinding(RegisterAty target) {
    // Uses the activity's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterAty_ViewBinding(final RegisterAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent; the text names the field, and the method
    // where there is one, for that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener collapses taps in quick succession, so they reach onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four text fields are only assigned; they get no listeners here.
    target.etRegisterUsername = Utils.findRequiredViewAsType(source, R.id.et_register_username, "field 'etRegisterUsername'", EditText.class);
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
    target.etRegisterPassword2 = Utils.findRequiredViewAsType(source, R.id.et_register_password2, "field 'etRegisterPassword2'", EditText.class);
    target.etRegisterRealname = Utils.findRequiredViewAsType(source, R.id.et_register_realname, "field 'etRegisterRealname'", EditText.class);
    target.clRegisterCl = Utils.findRequiredViewAsType(source, R.id.cl_register_cl, "field 'clRegisterCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_register_register, "field 'btRegisterRegister' and method 'onViewClicked'");
    target.btRegisterRegister = Utils.castView(view, R.id.bt_register_register, "field 'btRegisterRegister'", QMUIRoundButton.class);
    // Stored only so unbind can detach this listener.
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterAty target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the
    // already-nulled backView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.etRegisterUsername = null;
    target.etRegisterPassword = null;
    target.etRegisterPassword2 = null;
    target.etRegisterRealname = null;
    target.clRegisterCl = null;
    target.btRegisterRegister = null;

    // Detaching the listeners ends the views' hold on the activity through the anonymous classes.
    backView.setOnClickListener(null);
    backView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
