/*
 * Binds the views of an InfoAty screen to its fields and wires its click handling in ButterKnife's
 * Unbinder style. The constructor looks up each required view by resource id, casts it and stores
 * it on the target. For the five clickable views it also keeps the raw View here and installs a
 * debouncing listener that forwards to target.onViewClicked. unbind() reverses this once: it nulls
 * every target field, detaches the five listeners and clears target, so a second call throws.
 */
package activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xueyue.xueyue.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InfoAty_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind() sets it to null, and that null is also the
   * marker that bindings were already cleared.
   */
  private InfoAty target;

  /**
   * Kept only so unbind() can detach this view's click listener; the other four View fields below
   * serve the same purpose for their views.
   */
  private View tvBackView;

  private View civInfoHeaderView;

  private View tvInfoEditView;

  private View tvInfoSexView;

  private View tvInfoBirthView;

  public InfoAty_ViewBinding(InfoAty target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout, which must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InfoAty_ViewBinding(final InfoAty target, View source) {
    this.target = target;

    View view;
    target.ivInfoBg = Utils.findRequiredViewAsType(source, R.id.iv_info_bg, "field 'ivInfoBg'", ImageView.class);
    // findRequiredView throws when the id is absent; the description names both the field and the
    // handler method, so the error points at both.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five clickable views share this one handler, so InfoAty.onViewClicked has to tell
        // them apart by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_info_header, "field 'civInfoHeader' and method 'onViewClicked'");
    target.civInfoHeader = Utils.castView(view, R.id.civ_info_header, "field 'civInfoHeader'", CircleImageView.class);
    civInfoHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as an EditText; findRequiredViewAsType throws if the layout's view at this id is
    // another type, so field type and layout must change together.
    target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_info_edit, "field 'tvInfoEdit' and method 'onViewClicked'");
    target.tvInfoEdit = Utils.castView(view, R.id.tv_info_edit, "field 'tvInfoEdit'", TextView.class);
    tvInfoEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivInfoSex = Utils.findRequiredViewAsType(source, R.id.iv_info_sex, "field 'ivInfoSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_info_sex, "field 'tvInfoSex' and method 'onViewClicked'");
    target.tvInfoSex = Utils.castView(view, R.id.tv_info_sex, "field 'tvInfoSex'", TextView.class);
    tvInfoSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivInfoTel = Utils.findRequiredViewAsType(source, R.id.iv_info_tel, "field 'ivInfoTel'", ImageView.class);
    target.tvInfoTel = Utils.findRequiredViewAsType(source, R.id.tv_info_tel, "field 'tvInfoTel'", EditText.class);
    target.ivInfoBirth = Utils.findRequiredViewAsType(source, R.id.iv_info_birth, "field 'ivInfoBirth'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_info_birth, "field 'tvInfoBirth' and method 'onViewClicked'");
    target.tvInfoBirth = Utils.castView(view, R.id.tv_info_birth, "field 'tvInfoBirth'", TextView.class);
    tvInfoBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivInfoAddress = Utils.findRequiredViewAsType(source, R.id.iv_info_address, "field 'ivInfoAddress'", ImageView.class);
    target.tvInfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_address, "field 'tvInfoAddress'", EditText.class);
    // The four ConstraintLayout rows are bound as fields but get no click listener in this
    // binding.
    target.clInfoSex = Utils.findRequiredViewAsType(source, R.id.cl_info_sex, "field 'clInfoSex'", ConstraintLayout.class);
    target.clInfoTel = Utils.findRequiredViewAsType(source, R.id.cl_info_tel, "field 'clInfoTel'", ConstraintLayout.class);
    target.clInfoBirth = Utils.findRequiredViewAsType(source, R.id.cl_info_birth, "field 'clInfoBirth'", ConstraintLayout.class);
    target.clInfoAddress = Utils.findRequiredViewAsType(source, R.id.cl_info_address, "field 'clInfoAddress'", ConstraintLayout.class);
    target.tvInfoJob = Utils.findRequiredViewAsType(source, R.id.tv_info_job, "field 'tvInfoJob'", EditText.class);
    target.tvInfoEducation = Utils.findRequiredViewAsType(source, R.id.tv_info_education, "field 'tvInfoEducation'", EditText.class);
  }

  @Override
  public void unbind() {
    InfoAty target = this.target;
    // A second unbind() finds target already null and fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding no longer holds the activity.
    this.target = null;

    target.ivInfoBg = null;
    target.tvBack = null;
    target.civInfoHeader = null;
    target.tvInfoName = null;
    target.tvInfoEdit = null;
    target.ivInfoSex = null;
    target.tvInfoSex = null;
    target.ivInfoTel = null;
    target.tvInfoTel = null;
    target.ivInfoBirth = null;
    target.tvInfoBirth = null;
    target.ivInfoAddress = null;
    target.tvInfoAddress = null;
    target.clInfoSex = null;
    target.clInfoTel = null;
    target.clInfoBirth = null;
    target.clInfoAddress = null;
    target.tvInfoJob = null;
    target.tvInfoEducation = null;

    // Listeners are removed through the stored View fields because the matching target fields were
    // nulled just above.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    civInfoHeaderView.setOnClickListener(null);
    civInfoHeaderView = null;
    tvInfoEditView.setOnClickListener(null);
    tvInfoEditView = null;
    tvInfoSexView.setOnClickListener(null);
    tvInfoSexView = null;
    tvInfoBirthView.setOnClickListener(null);
    tvInfoBirthView = null;
  }
}
