/*
 * Connects StudentAty's view fields and click handler to its layout. The one-argument constructor
 * searches the activity's whole window. Each field is looked up by id and cast to its declared
 * type. The edit, back, sex and birthday views get debouncing click listeners that all call
 * onViewClicked, which tells them apart by view id. unbind clears the fields and those four
 * listeners, and it may run only once.
 */
package activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xueyue.xueyue.R;

public class StudentAty_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private StudentAty target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners after it has
   * cleared the activity's fields.
   */
  private View tvInfoEditView;
  private View tvBackView;
  private View tvInfoSexView;
  private View tvInfoBirthView;

  public StudentAty_ViewBinding(StudentAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw an exception naming the field when an id is
   * missing from source. A layout that drops any of these ids therefore fails at bind time rather
   * than later at first use.
   */
  public StudentAty_ViewBinding(final StudentAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_info_edit, "field 'tvInfoEdit' and method 'onViewClicked'");
    target.tvInfoEdit = Utils.castView(view, R.id.tv_info_edit, "field 'tvInfoEdit'", TextView.class);
    tvInfoEditView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after a previous one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivInfoBg = Utils.findRequiredViewAsType(source, R.id.iv_info_bg, "field 'ivInfoBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_info_imei = Utils.findRequiredViewAsType(source, R.id.et_info_imei, "field 'et_info_imei'", EditText.class);
    target.et_info_name = Utils.findRequiredViewAsType(source, R.id.et_info_name, "field 'et_info_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_info_sex, "field 'tv_info_sex' and method 'onViewClicked'");
    target.tv_info_sex = Utils.castView(view, R.id.tv_info_sex, "field 'tv_info_sex'", TextView.class);
    tvInfoSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info_birth, "field 'tv_info_birth' and method 'onViewClicked'");
    target.tv_info_birth = Utils.castView(view, R.id.tv_info_birth, "field 'tv_info_birth'", TextView.class);
    tvInfoBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_info_school = Utils.findRequiredViewAsType(source, R.id.et_info_school, "field 'et_info_school'", EditText.class);
    // The year field is bound as an EditText, because StudentAty rewrites its text between the raw
    // year and a grade label.
    target.et_info_tyear = Utils.findRequiredViewAsType(source, R.id.et_info_tyear, "field 'et_info_tyear'", EditText.class);
    target.et_info_traits = Utils.findRequiredViewAsType(source, R.id.et_info_traits, "field 'et_info_traits'", EditText.class);
    target.et_info_strongSubjects = Utils.findRequiredViewAsType(source, R.id.et_info_strongSubjects, "field 'et_info_strongSubjects'", EditText.class);
    target.et_info_weakSubjects = Utils.findRequiredViewAsType(source, R.id.et_info_weakSubjects, "field 'et_info_weakSubjects'", EditText.class);
    target.et_info_initiative = Utils.findRequiredViewAsType(source, R.id.et_info_initiative, "field 'et_info_initiative'", EditText.class);
    target.et_info_consciousness = Utils.findRequiredViewAsType(source, R.id.et_info_consciousness, "field 'et_info_consciousness'", EditText.class);
  }

  /**
   * Throws IllegalStateException on a second call. The listeners are detached after the fields are
   * cleared, because each anonymous listener holds the activity.
   */
  @Override
  public void unbind() {
    StudentAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfoEdit = null;
    target.ivInfoBg = null;
    target.tvBack = null;
    target.et_info_imei = null;
    target.et_info_name = null;
    target.tv_info_sex = null;
    target.tv_info_birth = null;
    target.et_info_school = null;
    target.et_info_tyear = null;
    target.et_info_traits = null;
    target.et_info_strongSubjects = null;
    target.et_info_weakSubjects = null;
    target.et_info_initiative = null;
    target.et_info_consciousness = null;

    tvInfoEditView.setOnClickListener(null);
    tvInfoEditView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvInfoSexView.setOnClickListener(null);
    tvInfoSexView = null;
    tvInfoBirthView.setOnClickListener(null);
    tvInfoBirthView = null;
  }
}
