/*
 * Attaches a debouncing click listener to the complete button that forwards to the activity's
 * onClick. It keeps the button so unbind can remove the listener, and unbind may run once, since a
 * second call finds target null and throws.
 */
package com.garvaria.module.flowcarwash.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FBTrafficServiceStartActivity_ViewBinding implements Unbinder {
    private FBTrafficServiceStartActivity target;

    private View completeButtonView;

    @UiThread
    public FBTrafficServiceStartActivity_ViewBinding(final FBTrafficServiceStartActivity target,
                                                     View source) {
        this.target = target;

        View view;
        // The layout must contain this button, because a missing id throws with the method name in
        // the message.
        view = Utils.findRequiredView(source, R.id.traffic_service_start_activity_complete_button, "method 'onClick'");
        completeButtonView = view;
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
        FBTrafficServiceStartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listener stops the button from calling into the activity after unbinding.
        completeButtonView.setOnClickListener(null);
        completeButtonView = null;
    }
}
