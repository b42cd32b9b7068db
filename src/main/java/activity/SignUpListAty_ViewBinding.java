/*
 * Binds the title bar, record list and refresh layout of SignUpListAty from its layout, and nulls
 * them again in unbind.
 */
package activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xueyue.xueyue.R;

public class SignUpListAty_ViewBinding implements Unbinder {
    private SignUpListAty target;

    public SignUpListAty_ViewBinding(SignUpListAty aty) {
        // The decor view is the search root, so the three ids must lie in the activity's view
        // tree.
        this(aty, aty.getWindow().getDecorView());
    }

    public SignUpListAty_ViewBinding(SignUpListAty target, View view) {
        this.target = target;

        // Each field is looked up and type-checked; a missing or mismatched view throws here.
        target.tbSignuplist = Utils.findRequiredViewAsType(view, R.id.tb_signuplist, "field 'tbSignuplist'", QMUITopBar.class);
        target.rvSignuplist = Utils.findRequiredViewAsType(view, R.id.rv_signuplist, "field 'rvSignuplist'", RecyclerView.class);
        target.swipeSignuplist = Utils.findRequiredViewAsType(view, R.id.swipe_signuplist, "field 'swipeSignuplist'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SignUpListAty target = this.target;
        // A cleared binding throws on a second unbind rather than ignoring it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbSignuplist = null;
        target.rvSignuplist = null;
        target.swipeSignuplist = null;
    }
}
