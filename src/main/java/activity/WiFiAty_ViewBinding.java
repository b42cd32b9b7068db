/*
 * Binds WiFiAty's back image and its two text fields. Both the back image and the generate button
 * are sent to the same onViewClicked(View), which receives the clicked view so the activity can
 * tell the two apart. unbind clears the fields, detaches both listeners and may run only once.
 */
package activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xueyue.xueyue.R;

public class WiFiAty_ViewBinding implements Unbinder {
  private WiFiAty target;

  private View backView;

  /**
   * The generate button has no field in the activity; it is kept here only so its listener can be
   * removed in unbind.
   */
  private View generateView;

  public WiFiAty_ViewBinding(WiFiAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public WiFiAty_ViewBinding(final WiFiAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, since one handler serves both buttons.
        target.onViewClicked(p0);
      }
    });
    target.et_wifi_name = Utils.findRequiredViewAsType(source, R.id.et_wifi_name, "field 'et_wifi_name'", EditText.class);
    target.et_wifi_password = Utils.findRequiredViewAsType(source, R.id.et_wifi_password, "field 'et_wifi_password'", EditText.class);
    // This lookup binds a method only; the description names no field because nothing is stored on
    // the target.
    view = Utils.findRequiredView(source, R.id.bt_wifi_generate, "method 'onViewClicked'");
    generateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WiFiAty target = this.target;
    // A second unbind throws here, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.et_wifi_name = null;
    target.et_wifi_password = null;

    // Both listeners are removed so neither view still references the activity after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    generateView.setOnClickListener(null);
    generateView = null;
  }
}
