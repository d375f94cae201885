/*
 * Connects FBMyWalletActivity to its layout. The constructor looks up the balance TextView and the
 * four buttons inside source, writes the TextView into the activity's field and routes each
 * button's clicks to the activity's single onClick, which tells them apart by view ID. unbind
 * reverses this and may be called only once. The button references are kept only so their
 * listeners can be removed then.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 我的钱包
 */
public class FBMyWalletActivity_ViewBinding implements Unbinder {
    private FBMyWalletActivity target;

    @UiThread
    public FBMyWalletActivity_ViewBinding(FBMyWalletActivity target, View source) {
        this.target = target;

        // The required-view lookups throw an exception naming the field or method if the layout
        // lacks the ID, so a missing view is caught at bind time rather than at first use.
        target.textView = Utils.findRequiredViewAsType(source, R.id.my_wallet_activity_money_textview, "field 'textView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.my_wallet_activity_recharge_record_buttom, "method 'onClick'");
        viewRechargeRecordButton = view;
        // ButterKnife's debouncing listener ignores further clicks until a posted re-enable runs
        // on the main thread, so two taps in the same frame trigger onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_wallet_activity_purchase_history_buttom, "method 'onClick'");
        viewPurchaseHistoryButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_wallet_activity_recharge_button, "method 'onClick'");
        viewRechargeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_wallet_activity_card_button, "method 'onClick'");
        viewCardButton = view;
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
        FBMyWalletActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;

        viewRechargeRecordButton.setOnClickListener(null);
        viewRechargeRecordButton = null;
        viewPurchaseHistoryButton.setOnClickListener(null);
        viewPurchaseHistoryButton = null;
        viewRechargeButton.setOnClickListener(null);
        viewRechargeButton = null;
        viewCardButton.setOnClickListener(null);
        viewCardButton = null;
    }

    private View viewRechargeRecordButton;
    private View viewPurchaseHistoryButton;
    private View viewRechargeButton;
    private View viewCardButton;
}
