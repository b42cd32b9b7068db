/*
 * Connects AddMachineAty's bound fields to its layout views and routes clicks into onViewClicked.
 * The one-argument constructor searches the activity's window decor view; the two-argument one
 * looks up each id under source and fails if a required view is missing or has the wrong type.
 * Four views get debouncing click listeners: back, the sex and birth fields, and the add button.
 * Tapping either field therefore opens its picker through the same dispatcher that handles the
 * buttons. unbind clears every field, detaches the four listeners, and can succeed only once.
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

public class AddMachineAty_ViewBinding implements Unbinder {
  private AddMachineAty target;

  /**
   * One reference per view with a click listener, kept so unbind can detach each listener after
   * the fields are cleared.
   */
  private View backClickView;
  private View sexClickView;
  private View birthClickView;
  private View addClickView;

  public AddMachineAty_ViewBinding(AddMachineAty aty) {
    // Uses the whole window as the search root, so every id must be present in the content view
    // set by initUI.
    this(aty, aty.getWindow().getDecorView());
  }

  public AddMachineAty_ViewBinding(final AddMachineAty target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first so the same reference can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbAddMachineTb = Utils.findRequiredViewAsType(source, R.id.tb_add_machine_tb, "field 'tbAddMachineTb'", Toolbar.class);
    target.et_register_imei = Utils.findRequiredViewAsType(source, R.id.et_register_imei, "field 'et_register_imei'", EditText.class);
    target.et_register_student_name = Utils.findRequiredViewAsType(source, R.id.et_register_student_name, "field 'et_register_student_name'", EditText.class);
    // The sex field is bound as a click target as well as a field; without this listener, tapping
    // it would not open the sex picker.
    view = Utils.findRequiredView(source, R.id.et_register_student_sex, "field 'et_register_student_sex' and method 'onViewClicked'");
    target.et_register_student_sex = Utils.castView(view, R.id.et_register_student_sex, "field 'et_register_student_sex'", EditText.class);
    sexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the birth field, whose taps open the date picker.
    view = Utils.findRequiredView(source, R.id.et_register_student_birth, "field 'et_register_student_birth' and method 'onViewClicked'");
    target.et_register_student_birth = Utils.castView(view, R.id.et_register_student_birth, "field 'et_register_student_birth'", EditText.class);
    birthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_register_student_school = Utils.findRequiredViewAsType(source, R.id.et_register_student_school, "field 'et_register_student_school'", EditText.class);
    target.et_register_student_tyear = Utils.findRequiredViewAsType(source, R.id.et_register_student_tyear, "field 'et_register_student_tyear'", EditText.class);
    // The add button's clicks go to onViewClicked, which runs validation before any request is
    // made.
    view = Utils.findRequiredView(source, R.id.bt_machine_add, "field 'bt_machine_add' and method 'onViewClicked'");
    target.bt_machine_add = Utils.castView(view, R.id.bt_machine_add, "field 'bt_machine_add'", QMUIRoundButton.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddMachineAty target = this.target;
    // The target is nulled on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tbAddMachineTb = null;
    target.et_register_imei = null;
    target.et_register_student_name = null;
    target.et_register_student_sex = null;
    target.et_register_student_birth = null;
    target.et_register_student_school = null;
    target.et_register_student_tyear = null;
    target.bt_machine_add = null;

    // Listeners are removed after the fields are nulled; each click-view reference is then dropped
    // too.
    backClickView.setOnClickListener(null);
    backClickView = null;
    sexClickView.setOnClickListener(null);
    sexClickView = null;
    birthClickView.setOnClickListener(null);
    birthClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
  }
}
