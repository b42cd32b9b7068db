/*
 * Binds LoginAty's toolbar, username and password inputs, login button, register text and remember
 * checkbox to its fields. The login button and the register text get debounced click listeners
 * that forward to onViewClicked, which branches on the view id. unbind() may run once: it nulls
 * all six fields and detaches both listeners, and a second call throws because target is already
 * null.
 */
package activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xueyue.xueyue.R;

public class LoginAty_ViewBinding implements Unbinder {
  private LoginAty target;

  /**
   * Stored so unbind() can detach the click listener; tvLoginReisterView below exists for the same
   * reason.
   */
  private View btLoginLoginView;

  private View tvLoginReisterView;

  public LoginAty_ViewBinding(LoginAty target) {
    // Searches the window's decor view, so LoginAty's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginAty_ViewBinding(final LoginAty target, View source) {
    this.target = target;

    View view;
    target.tbLoginTb = Utils.findRequiredViewAsType(source, R.id.tb_login_tb, "field 'tbLoginTb'", Toolbar.class);
    target.etLoginUsername = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'etLoginUsername'", EditText.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login_login, "field 'btLoginLogin' and method 'onViewClicked'");
    target.btLoginLogin = Utils.castView(view, R.id.bt_login_login, "field 'btLoginLogin'", Button.class);
    btLoginLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both clickable views call the same handler, which decides between logging in and opening
        // registration by id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_reister, "field 'tvLoginReister' and method 'onViewClicked'");
    target.tvLoginReister = Utils.castView(view, R.id.tv_login_reister, "field 'tvLoginReister'", TextView.class);
    tvLoginReisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cbLogin = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'cbLogin'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginAty target = this.target;
    // Fails fast on a repeated unbind() instead of nulling already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbLoginTb = null;
    target.etLoginUsername = null;
    target.etLoginPassword = null;
    target.btLoginLogin = null;
    target.tvLoginReister = null;
    target.cbLogin = null;

    // Listeners are detached through the stored views because the matching target fields were
    // nulled above.
    btLoginLoginView.setOnClickListener(null);
    btLoginLoginView = null;
    tvLoginReisterView.setOnClickListener(null);
    tvLoginReisterView = null;
  }
}
