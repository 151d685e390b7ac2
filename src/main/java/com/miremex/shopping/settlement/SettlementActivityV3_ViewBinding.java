// Generated code from Butter Knife. Do not modify!
package com.miremex.shopping.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miremex.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Assigns four views of SettlementActivityV3 in the constructor and clears them in unbind; each
 * instance serves a single target.
 */
public class SettlementActivityV3_ViewBinding implements Unbinder {
  private SettlementActivityV3 target;

  @UiThread
  public SettlementActivityV3_ViewBinding(SettlementActivityV3 target) {
    // Uses the activity's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementActivityV3_ViewBinding(SettlementActivityV3 target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, so layout changes
    // show up at bind time.
    target.submitBn = Utils.findRequiredViewAsType(source, R.id.submit_bn, "field 'submitBn'", Button.class);
    target.payMessageTv = Utils.findRequiredViewAsType(source, R.id.pay_message_tv, "field 'payMessageTv'", TextView.class);
    target.paytypeRv = Utils.findRequiredViewAsType(source, R.id.paytype_rv, "field 'paytypeRv'", RecyclerView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementActivityV3 target = this.target;
    // A second unbind fails, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields, so the activity no longer holds its views.
    target.submitBn = null;
    target.payMessageTv = null;
    target.paytypeRv = null;
    target.amountTv = null;
  }
}
