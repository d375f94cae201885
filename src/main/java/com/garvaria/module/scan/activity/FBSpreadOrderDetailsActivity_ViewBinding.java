/*
 * Connects FBSpreadOrderDetailsActivity's bound fields and its onClick to the inflated layout. The
 * constructor looks up thirteen views by id into the activity's fields. It also puts debouncing
 * click listeners on the pay button and the account row, and both forward to onClick. unbind nulls
 * those fields, detaches the listeners and throws if called twice; build it on the UI thread once
 * the layout exists.
 */
package com.garvaria.module.scan.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.list.FBNoScrollListView;

public class FBSpreadOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind, which uses its null value to reject a repeat call.
     */
    private FBSpreadOrderDetailsActivity target;

    /**
     * Kept only so unbind can remove the listeners installed on them.
     */
    private View instantRechargeView;
    private View payaccountLayoutView;

    @UiThread
    public FBSpreadOrderDetailsActivity_ViewBinding(final FBSpreadOrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has another type, so the
        // layout must contain every one of these views.
        target.payaccount_rootlinearlayout = Utils.findRequiredViewAsType(source, R.id.spread_order_details_activity_payaccount_rootlinearlayout, "field 'payaccount_rootlinearlayout'", LinearLayout.class);
        target.payaccount_textview = Utils.findRequiredViewAsType(source, R.id.spread_order_details_activity_payaccount_textview, "field 'payaccount_textview'", TextView.class);
        target.payaccount_icon = Utils.findRequiredViewAsType(source, R.id.spread_order_details_activity_payaccount_icon, "field 'payaccount_icon'", ImageView.class);
        target.noScrollListView = Utils.findRequiredViewAsType(source, R.id.spread_order_details_activity_payaccount_listview, "field 'noScrollListView'", FBNoScrollListView.class);
        target.order_status_textview = Utils.findRequiredViewAsType(source, R.id.spread_order_details_activity_order_status_textview, "field 'order_status_textview'", TextView.class);
        target.bind_carnumber_textview = Utils.findRequiredViewAsType(source, R.id.spread_order_details_activity_bind_carnumber_textview, "field 'bind_carnumber_textview'", TextView.class);
        target.service_carnumber_textview = Utils.findRequiredViewAsType(source, R.id.spread_order_details_activity_service_carnumber_textview, "field 'service_carnumber_textview'", TextView.class);
        target.nodename_textview = Utils.findRequiredViewAsType(source, R.id.spread_order_details_activity_nodename_textview, "field 'nodename_textview'", TextView.class);
        target.ordernumber_textview = Utils.findRequiredViewAsType(source, R.id.spread_order_details_activity_ordernumber_textview, "field 'ordernumber_textview'", TextView.class);
        target.order_price_textview = Utils.findRequiredViewAsType(source, R.id.spread_order_details_activity_order_price_textview, "field 'order_price_textview'", TextView.class);
        target.money_text = Utils.findRequiredViewAsType(source, R.id.spread_order_details_activity_money_text, "field 'money_text'", TextView.class);
        target.defray_layout = Utils.findRequiredViewAsType(source, R.id.spread_order_details_activity_defray_layout, "field 'defray_layout'", LinearLayout.class);
        // shadow_shape_view is declared as a plain View, so the lookup needs no type check.
        target.shadow_shape_view = Utils.findRequiredView(source, R.id.spread_order_details_activity_shadow_shape_view, "field 'shadow_shape_view'");
        // The pay button and the account row get listeners but no field; both call the activity's
        // onClick, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.spread_order_details_activity_instant_recharge, "method 'onClick'");
        instantRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spread_order_details_activity_payaccount_linearlayout, "method 'onClick'");
        payaccountLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FBSpreadOrderDetailsActivity target = this.target;
        // target is nulled before the fields, so a second call throws instead of clearing them
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payaccount_rootlinearlayout = null;
        target.payaccount_textview = null;
        target.payaccount_icon = null;
        target.noScrollListView = null;
        target.order_status_textview = null;
        target.bind_carnumber_textview = null;
        target.service_carnumber_textview = null;
        target.nodename_textview = null;
        target.ordernumber_textview = null;
        target.order_price_textview = null;
        target.money_text = null;
        target.defray_layout = null;
        target.shadow_shape_view = null;

        // Each listener captures target, so removing them stops these views from keeping the
        // activity alive after unbind.
        instantRechargeView.setOnClickListener(null);
        instantRechargeView = null;
        payaccountLayoutView.setOnClickListener(null);
        payaccountLayoutView = null;
    }
}
