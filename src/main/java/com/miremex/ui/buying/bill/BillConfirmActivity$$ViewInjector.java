/*
 * Binds BillConfirmActivity's annotated view fields and click handlers to views in its layout,
 * after first letting the base buying-activity injector bind the fields it owns. inject looks up
 * each view by id, casts it to its field's type and stores it on the target, attaching debounced
 * click listeners for the submit button and the address area. reset undoes the field binding by
 * nulling each field, so the activity stops holding view references once reset runs.
 */
package com.miremex.ui.buying.bill;

import android.view.View;

import butterknife.ButterKnife;

import com.miremex.R;

public class BillConfirmActivity$$ViewInjector<T extends com.miremex.ui.buying.bill.BillConfirmActivity>
        extends com.miremex.ui.buying.BaseBuyingActivity$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binds the base activity's own fields first, so its views are in place
        // before this class's fields are set.
        super.inject(finder, target, source);

        View view;
        // A required lookup: if the layout has no view with this id, binding fails with the quoted
        // description rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.tv_total_cost_value, "field 'tvTotalCostValue'");
        target.tvTotalCostValue = finder.castView(view, R.id.tv_total_cost_value, "field 'tvTotalCostValue'");
        view = finder.findRequiredView(source, R.id.tv_addr_name, "field 'tvAddr_Name'");
        target.tvAddr_Name = finder.castView(view, R.id.tv_addr_name, "field 'tvAddr_Name'");
        view = finder.findRequiredView(source, R.id.tv_id_num, "field 'tvAddr_IdNum'");
        target.tvAddr_IdNum = finder.castView(view, R.id.tv_id_num, "field 'tvAddr_IdNum'");
        view = finder.findRequiredView(source, R.id.tv_addr_phone, "field 'tvAddr_Phone'");
        target.tvAddr_Phone = finder.castView(view, R.id.tv_addr_phone, "field 'tvAddr_Phone'");
        view = finder.findRequiredView(source, R.id.tv_addr_distict, "field 'tvAddr_District'");
        target.tvAddr_District = finder.castView(view, R.id.tv_addr_distict, "field 'tvAddr_District'");
        view = finder.findRequiredView(source, R.id.tv_addr_detail, "field 'tvAddr_Detail'");
        target.tvAddr_Detail = finder.castView(view, R.id.tv_addr_detail, "field 'tvAddr_Detail'");
        view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
        target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
        view = finder.findRequiredView(source, R.id.lv_commodity_bills, "field 'lvBills'");
        target.lvBills = finder.castView(view, R.id.lv_commodity_bills, "field 'lvBills'");
        // One lookup serves both the field and the click binding, which is why the description
        // names both the field and the method.
        view = finder.findRequiredView(source, R.id.btn_submit_bill, "field 'submit_bn' and method 'goToSettlementPage'");
        target.submit_bn = finder.castView(view, R.id.btn_submit_bill, "field 'submit_bn'");
        // The debouncing listener drops rapid repeat taps, so one burst of taps calls
        // goToSettlementPage once rather than placing several orders.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.goToSettlementPage();
                    }
                });
        view = finder.findRequiredView(source, R.id.vg_addr_content, "field 'vgAddrContent'");
        target.vgAddrContent = finder.castView(view, R.id.vg_addr_content, "field 'vgAddrContent'");
        view = finder.findRequiredView(source, R.id.vg_addr_hint, "field 'vgHintAddr'");
        target.vgHintAddr = finder.castView(view, R.id.vg_addr_hint, "field 'vgHintAddr'");
        // vg_addr has only a method binding and no field, so reset below has nothing to null for
        // it.
        view = finder.findRequiredView(source, R.id.vg_addr, "method 'openUserAddr'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.openUserAddr();
                    }
                });
    }
    /**
     * Nulls every field this class set; the listeners stay attached to the views themselves.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.tvTotalCostValue = null;
        target.tvAddr_Name = null;
        target.tvAddr_IdNum = null;
        target.tvAddr_Phone = null;
        target.tvAddr_District = null;
        target.tvAddr_Detail = null;
        target.tvNotice = null;
        target.lvBills = null;
        target.submit_bn = null;
        target.vgAddrContent = null;
        target.vgHintAddr = null;
    }
}
