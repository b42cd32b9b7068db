/*
 * Assigns the two TextViews, toolbar and RecyclerView of SuggestFgt by id, failing with an
 * exception naming the field if a view is missing or of the wrong type. unbind clears the target
 * reference first, so calling it twice throws IllegalStateException, then it nulls all four
 * fields.
 */
package fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xueyue.xueyue.R;

public class SuggestFgt_ViewBinding implements Unbinder {
  private SuggestFgt target;

  @UiThread
  public SuggestFgt_ViewBinding(SuggestFgt target, View source) {
    this.target = target;

    target.tvSuggestName = Utils.findRequiredViewAsType(source, R.id.tv_suggest_name, "field 'tvSuggestName'", TextView.class);
    target.tbSuggestTb = Utils.findRequiredViewAsType(source, R.id.tb_suggest_tb, "field 'tbSuggestTb'", Toolbar.class);
    target.rvSuggest = Utils.findRequiredViewAsType(source, R.id.rv_suggest, "field 'rvSuggest'", RecyclerView.class);
    target.tvSuggestPrice = Utils.findRequiredViewAsType(source, R.id.tv_suggest_price, "field 'tvSuggestPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestFgt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind call fail the null check
    // above.
    this.target = null;

    target.tvSuggestName = null;
    target.tbSuggestTb = null;
    target.rvSuggest = null;
    target.tvSuggestPrice = null;
  }
}
