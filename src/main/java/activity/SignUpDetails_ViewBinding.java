/*
 * Fills the six view fields of SignUpDetails from its layout and clears them again on unbind; no
 * listeners are attached, so unbinding only nulls fields.
 */
package activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.xueyue.xueyue.R;

public class SignUpDetails_ViewBinding implements Unbinder {
    private SignUpDetails target;

    public SignUpDetails_ViewBinding(SignUpDetails details) {
        // Searches from the window's decor view, so all six ids must be in the activity's view
        // tree.
        this(details, details.getWindow().getDecorView());
    }

    public SignUpDetails_ViewBinding(SignUpDetails target, View view) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, so a
        // mismatched layout fails at bind time.
        target.tbSignupDetails = Utils.findRequiredViewAsType(view, R.id.tb_signup_details, "field 'tbSignupDetails'", QMUITopBar.class);
        target.tvSignupdetailsParent = Utils.findRequiredViewAsType(view, R.id.tv_signupdetails_parent, "field 'tvSignupdetailsParent'", TextView.class);
        target.tvSignupdetailsName = Utils.findRequiredViewAsType(view, R.id.tv_signupdetails_name, "field 'tvSignupdetailsName'", TextView.class);
        target.tvSignupdetailsContent = Utils.findRequiredViewAsType(view, R.id.tv_signupdetails_content, "field 'tvSignupdetailsContent'", TextView.class);
        target.tvSignupdetailsPrice = Utils.findRequiredViewAsType(view, R.id.tv_signupdetails_price, "field 'tvSignupdetailsPrice'", TextView.class);
        target.clPlan = Utils.findRequiredViewAsType(view, R.id.cl_plan, "field 'clPlan'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        SignUpDetails target = this.target;
        // The first call nulls target before clearing the fields, so any later call finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbSignupDetails = null;
        target.tvSignupdetailsParent = null;
        target.tvSignupdetailsName = null;
        target.tvSignupdetailsContent = null;
        target.tvSignupdetailsPrice = null;
        target.clPlan = null;
    }
}
