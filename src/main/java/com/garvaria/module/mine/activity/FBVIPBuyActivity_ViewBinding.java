/*
 * Routes clicks on FBVIPBuyActivity's text view to its onClick through a
 * DebouncingOnClickListener. The activity has no fields to assign. unbind detaches the listener
 * and throws if it is called again.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FBVIPBuyActivity_ViewBinding implements Unbinder {

    private FBVIPBuyActivity target;

    private View buyTextView;

    @UiThread
    public FBVIPBuyActivity_ViewBinding(FBVIPBuyActivity target, View source){
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.vip_buy_activity_textview, "method 'onClick'");
        this.buyTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) { target.onClick(v); }});
    }

    @CallSuper @Override public void unbind() {
        // The field itself is checked, because no target field has to be cleared here.
        if(this.target == null){ throw new IllegalStateException("Bindings already cleared."); }

        this.target = null;

        this.buyTextView.setOnClickListener(null);
        this.buyTextView = null;
    }
}
