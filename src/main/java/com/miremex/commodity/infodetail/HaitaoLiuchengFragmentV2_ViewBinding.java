// Generated code from Butter Knife. Do not modify!
package com.miremex.commodity.infodetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miremex.R;
import com.miremex.widget.recyclerview.LoadMoreRecyclerViewSlideView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binder for HaitaoLiuchengFragmentV2. The constructor fills its recyclerView field
 * from the source view, and unbind clears it again.
 */
public class HaitaoLiuchengFragmentV2_ViewBinding implements Unbinder {
  private HaitaoLiuchengFragmentV2 target;

  @UiThread
  public HaitaoLiuchengFragmentV2_ViewBinding(HaitaoLiuchengFragmentV2 target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a LoadMoreRecyclerViewSlideView. The string
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_haitao_liucheng, "field 'recyclerView'", LoadMoreRecyclerViewSlideView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaitaoLiuchengFragmentV2 target = this.target;
    // A second unbind fails here, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
