/*
 * Connects a SignUpAty screen to its layout. The constructor looks up each view by id, casts it to
 * the declared widget type and stores it in the target's field. It also routes the back and pay
 * buttons to the target's single onViewClicked handler. The two button views are kept here so that
 * unbind can detach their listeners after it nulls every field.
 */
package activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.xueyue.xueyue.R;

public class SignUpAty_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null here marks the binding as already
     * cleared.
     */
    private SignUpAty target;

    /**
     * Held apart from target.back so the listener can still be removed after the target's fields
     * are nulled.
     */
    private View backView;
    private View payView;

    public SignUpAty_ViewBinding(SignUpAty aty) {
        // The decor view is the search root, so every id must lie somewhere in the activity's view
        // tree.
        this(aty, aty.getWindow().getDecorView());
    }

    public SignUpAty_ViewBinding(SignUpAty target, View view) {
        this.target = target;

        View backButton;
        // Throws with a message naming the field and method if the id is absent, instead of
        // leaving a null field.
        backButton = Utils.findRequiredView(view, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(backButton, R.id.back, "field 'back'", ImageView.class);
        backView = backButton;
        // Both buttons forward to the same onViewClicked, so the target must tell them apart by
        // the clicked view's id. The debouncing listener drops further clicks until it is
        // re-enabled on the main thread.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This refers to the constructor parameter, not this.target, so the callback keeps
                // reaching the activity after unbind unless the listener is removed.
                target.onViewClicked(v);
            }
        });
        target.tvSignupTitle = Utils.findRequiredViewAsType(view, R.id.tv_signup_title, "field 'tvSignupTitle'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(view, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'");
        target.tvSignupAge = Utils.findRequiredViewAsType(view, R.id.tv_signup_age, "field 'tvSignupAge'", TextView.class);
        target.tvSignupDays = Utils.findRequiredViewAsType(view, R.id.tv_signup_days, "field 'tvSignupDays'", TextView.class);
        target.tvSignupTime = Utils.findRequiredViewAsType(view, R.id.tv_signup_time, "field 'tvSignupTime'", TextView.class);
        target.spinnerSignup = Utils.findRequiredViewAsType(view, R.id.spinner_signup, "field 'spinnerSignup'", AppCompatSpinner.class);
        target.tvSignupPrice = Utils.findRequiredViewAsType(view, R.id.tv_signup_price, "field 'tvSignupPrice'", TextView.class);
        target.rbSignupWechat = Utils.findRequiredViewAsType(view, R.id.rb_signup_wechat, "field 'rbSignupWechat'", RadioButton.class);
        target.rbSignupBalance = Utils.findRequiredViewAsType(view, R.id.rb_signup_balance, "field 'rbSignupBalance'", RadioButton.class);
        target.rgSignup = Utils.findRequiredViewAsType(view, R.id.rg_signup, "field 'rgSignup'", RadioGroup.class);

        View payButton;
        payButton = Utils.findRequiredView(view, R.id.bt_signup_pay, "field 'btSignupPay' and method 'onViewClicked'");
        target.btSignupPay = Utils.castView(payButton, R.id.bt_signup_pay, "field 'btSignupPay'", QMUIRoundButton.class);
        payView = payButton;
        payButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSelectTime = Utils.findRequiredViewAsType(view, R.id.tv_signup_selecttime, "field 'tvSelectTime'", TextView.class);
    }

    @Override
    public void unbind() {
        SignUpAty target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.tvSignupTitle = null;
        target.tvDes = null;
        target.divider = null;
        target.tvSignupAge = null;
        target.tvSignupDays = null;
        target.tvSignupTime = null;
        target.spinnerSignup = null;
        target.tvSignupPrice = null;
        target.rbSignupWechat = null;
        target.rbSignupBalance = null;
        target.rgSignup = null;
        target.btSignupPay = null;
        target.tvSelectTime = null;

        // Removing the listeners drops the link from the views to the target held by the anonymous
        // callbacks.
        backView.setOnClickListener(null);
        backView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}
