/*
 * Looks up the three views of ServiceInfoPop in the given root view by id and assigns them to the
 * popup's fields; unbind clears those fields.
 */
package com.miremex.commodity.infodetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miremex.R;

public class ServiceInfoPop_ViewBinding implements Unbinder {
    private ServiceInfoPop target;

    @UiThread
    public ServiceInfoPop_ViewBinding(ServiceInfoPop target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is absent or its view has the wrong type, so the
        // layout must contain all three views.
        target.barTitleTv = Utils.findRequiredViewAsType(source, R.id.bar_title_tv, "field 'barTitleTv'", TextView.class);
        target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
        target.serviceInfoRv = Utils.findRequiredViewAsType(source, R.id.service_info_rv, "field 'serviceInfoRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceInfoPop target = this.target;
        // A second unbind throws instead of silently doing nothing, because target is cleared on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barTitleTv = null;
        target.closeIv = null;
        target.serviceInfoRv = null;
    }
}
