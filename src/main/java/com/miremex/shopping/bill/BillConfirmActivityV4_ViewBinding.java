// Generated code from Butter Knife. Do not modify!
package com.miremex.shopping.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miremex.R;
import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds four views of BillConfirmActivityV4 into its fields and clears them on unbind. It assigns
 * the fields directly, so they cannot be private.
 */
public class BillConfirmActivityV4_ViewBinding implements Unbinder {
  private BillConfirmActivityV4 target;

  @UiThread
  public BillConfirmActivityV4_ViewBinding(BillConfirmActivityV4 target) {
    // For an activity, the search root is the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillConfirmActivityV4_ViewBinding(BillConfirmActivityV4 target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or has the wrong
    // type, instead of leaving the field null.
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'loadingPb'", CircularProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_bill_confirm_v4, "field 'recyclerView'", RecyclerView.class);
    target.totalAmountTv = Utils.findRequiredViewAsType(source, R.id.total_amount_tv, "field 'totalAmountTv'", TextView.class);
    target.submitBn = Utils.findRequiredViewAsType(source, R.id.submit_bn_bill_confirm_v4, "field 'submitBn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillConfirmActivityV4 target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.loadingPb = null;
    target.recyclerView = null;
    target.totalAmountTv = null;
    target.submitBn = null;
  }
}
