/*
 * ButterKnife view binding for the recharge-success activity: the constructor looks up one
 * required TextView in the given root view and stores it in the activity's textView field, and
 * unbind clears that field again.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FBCompanyRechargeSuccessActivity_ViewBinding implements Unbinder {

    private FBCompanyRechargeSuccessActivity target;


    @UiThread
    public FBCompanyRechargeSuccessActivity_ViewBinding(FBCompanyRechargeSuccessActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing from the layout or the view is not
        // a TextView, so a layout change fails at bind time.
        target.textView = Utils.findRequiredViewAsType(source, R.id.company_recharge_success_activity_textview, "field 'textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FBCompanyRechargeSuccessActivity target = this.target;
        // A second unbind call fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
    }
}
