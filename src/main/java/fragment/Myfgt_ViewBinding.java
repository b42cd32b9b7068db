/*
 * Binds the views of a Myfgt layout into the fragment's fields and sends clicks from eleven of
 * those views to the single target.onViewClicked method. The constructor must run first, on the UI
 * thread. It fills fourteen target fields and also keeps its own reference to every clicked view.
 * unbind later undoes both: it nulls the target fields and detaches each listener. unbind may be
 * called only once.
 */
package fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.xueyue.xueyue.R;

public class Myfgt_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind. A null value marks the bindings as already
   * cleared, and unbind tests exactly that.
   */
  private Myfgt target;

  /**
   * These private copies of the clicked views let unbind remove listeners after the target's
   * fields have been nulled. clMySignupView has no matching target field at all.
   */
  private View clMyTopbgView;

  private View clMyRecordView;

  private View clMySummarizeView;

  private View clMyReportView;

  private View clMyInfoView;

  private View clMyStudentView;

  private View clMyPasswordView;

  private View clMyWifiView;

  private View clMyRechargeView;

  private View btLogoutView;

  private View clMySignupView;

  @UiThread
  public Myfgt_ViewBinding(final Myfgt target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the target field, stored
    // privately, then given a listener.
    View view;
    // These four views are only assigned to fields and get no click handling.
    target.tbMyTb = Utils.findRequiredViewAsType(source, R.id.tb_my_tb, "field 'tbMyTb'", Toolbar.class);
    target.civMyHeader = Utils.findRequiredViewAsType(source, R.id.civ_my_header, "field 'civMyHeader'", QMUIRadiusImageView.class);
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    target.ivMySex = Utils.findRequiredViewAsType(source, R.id.iv_my_sex, "field 'ivMySex'", ImageView.class);
    // The description mentions both the field and the method, so a missing view reports every
    // binding that depends on it.
    view = Utils.findRequiredView(source, R.id.cl_my_topbg, "field 'clMyTopbg' and method 'onViewClicked'");
    target.clMyTopbg = Utils.castView(view, R.id.cl_my_topbg, "field 'clMyTopbg'", ConstraintLayout.class);
    clMyTopbgView = view;
    // Every listener forwards to the same onViewClicked, so that method must tell views apart by
    // the clicked view, typically by its id. The debouncing listener drops repeat clicks that
    // arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_my_record, "field 'clMyRecord' and method 'onViewClicked'");
    target.clMyRecord = Utils.castView(view, R.id.cl_my_record, "field 'clMyRecord'", ConstraintLayout.class);
    clMyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_my_summarize, "field 'clMySummarize' and method 'onViewClicked'");
    target.clMySummarize = Utils.castView(view, R.id.cl_my_summarize, "field 'clMySummarize'", ConstraintLayout.class);
    clMySummarizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_my_report, "field 'clMyReport' and method 'onViewClicked'");
    target.clMyReport = Utils.castView(view, R.id.cl_my_report, "field 'clMyReport'", ConstraintLayout.class);
    clMyReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_my_info, "field 'clMyInfo' and method 'onViewClicked'");
    target.clMyInfo = Utils.castView(view, R.id.cl_my_info, "field 'clMyInfo'", ConstraintLayout.class);
    clMyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_my_student, "field 'clMyStudent' and method 'onViewClicked'");
    target.clMyStudent = Utils.castView(view, R.id.cl_my_student, "field 'clMyStudent'", ConstraintLayout.class);
    clMyStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_my_password, "field 'clMyPassword' and method 'onViewClicked'");
    target.clMyPassword = Utils.castView(view, R.id.cl_my_password, "field 'clMyPassword'", ConstraintLayout.class);
    clMyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_my_wifi, "field 'clMyWifi' and method 'onViewClicked'");
    target.clMyWifi = Utils.castView(view, R.id.cl_my_wifi, "field 'clMyWifi'", ConstraintLayout.class);
    clMyWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_my_recharge, "field 'clMyRecharge' and method 'onViewClicked'");
    target.clMyRecharge = Utils.castView(view, R.id.cl_my_recharge, "field 'clMyRecharge'", ConstraintLayout.class);
    clMyRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_logout, "field 'btLogout' and method 'onViewClicked'");
    // The logout view is cast to a QMUIRoundButton rather than a ConstraintLayout, so its layout
    // element must be of that type.
    target.btLogout = Utils.castView(view, R.id.bt_logout, "field 'btLogout'", QMUIRoundButton.class);
    btLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The sign-up view is bound for its click only: no target field receives it, and its
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.cl_my_signup, "method 'onViewClicked'");
    clMySignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is copied and then cleared before any other work, so a second unbind call fails
    // the null check instead of touching views twice.
    Myfgt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the layout once the bindings are
    // released.
    target.tbMyTb = null;
    target.civMyHeader = null;
    target.tvMyName = null;
    target.ivMySex = null;
    target.clMyTopbg = null;
    target.clMyRecord = null;
    target.clMySummarize = null;
    target.clMyReport = null;
    target.clMyInfo = null;
    target.clMyStudent = null;
    target.clMyPassword = null;
    target.clMyWifi = null;
    target.clMyRecharge = null;
    target.btLogout = null;

    // Listeners are removed before the private references are dropped. These fields are non-null
    // here because the constructor set all of them and unbind can run only once.
    clMyTopbgView.setOnClickListener(null);
    clMyTopbgView = null;
    clMyRecordView.setOnClickListener(null);
    clMyRecordView = null;
    clMySummarizeView.setOnClickListener(null);
    clMySummarizeView = null;
    clMyReportView.setOnClickListener(null);
    clMyReportView = null;
    clMyInfoView.setOnClickListener(null);
    clMyInfoView = null;
    clMyStudentView.setOnClickListener(null);
    clMyStudentView = null;
    clMyPasswordView.setOnClickListener(null);
    clMyPasswordView = null;
    clMyWifiView.setOnClickListener(null);
    clMyWifiView = null;
    clMyRechargeView.setOnClickListener(null);
    clMyRechargeView = null;
    btLogoutView.setOnClickListener(null);
    btLogoutView = null;
    clMySignupView.setOnClickListener(null);
    clMySignupView = null;
  }
}
