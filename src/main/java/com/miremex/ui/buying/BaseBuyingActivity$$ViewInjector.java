/*
 * Looks up the back icon and the title text by id and writes them into the activity's
 * package-private fields; reset sets both back to null.
 */
package com.miremex.ui.buying;

import android.view.View;

import butterknife.ButterKnife;

import com.miremex.R;

/**
 * Binds the top bar of BaseBuyingActivity. Subclass injectors call super.inject first.
 */
public class BaseBuyingActivity$$ViewInjector<T extends com.miremex.ui.buying.BaseBuyingActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws if the id is missing, so any layout used with this activity must include both
        // views.
        view = finder.findRequiredView(source, R.id.iv_btp_back, "field 'ivBtpBack'");
        target.ivBtpBack = finder.castView(view, R.id.iv_btp_back, "field 'ivBtpBack'");
        view = finder.findRequiredView(source, R.id.tv_btp_title, "field 'tvBtpTitle'");
        target.tvBtpTitle = finder.castView(view, R.id.tv_btp_title, "field 'tvBtpTitle'");
    }

    @Override
    public void reset(T target) {
        target.ivBtpBack = null;
        target.tvBtpTitle = null;
    }
}
