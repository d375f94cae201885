/*
 * ButterKnife binding for the employee activity: the constructor finds the list view and the count
 * badge in the root view, assigns them to the activity, and routes clicks on the apply button to
 * the activity's onClick. unbind clears those fields, removes the click listener and may run only
 * once.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.dropdownlist.PullToRefreshListView;

public class FBCorporateEmployeeActivity_ViewBinding implements Unbinder {

    private FBCorporateEmployeeActivity target;

    /**
     * Kept so unbind can detach the click listener from the apply button.
     */
    private View applyButtonView;

    @UiThread
    public FBCorporateEmployeeActivity_ViewBinding(FBCorporateEmployeeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type.
        target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.corporate_employee_activity_listlayout, "field 'pullToRefreshListView'", PullToRefreshListView.class);
        target.num_textview = Utils.findRequiredViewAsType(source, R.id.corporate_employee_title_num_textview, "field 'num_textview'", TextView.class);
        view = Utils.findRequiredView(source, R.id.corporate_employee_title_apply_button, "method 'onClick'");
        applyButtonView = view;
        // The debouncing listener forwards the click to target.onClick, which acts on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FBCorporateEmployeeActivity target = this.target;
        // A second call fails here because the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullToRefreshListView = null;
        target.num_textview = null;

        // Removing the listener drops its reference to the activity.
        applyButtonView.setOnClickListener(null);
        applyButtonView = null;
    }
}
