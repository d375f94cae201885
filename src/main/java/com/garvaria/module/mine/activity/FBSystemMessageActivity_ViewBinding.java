/*
 * Binds FBSystemMessageActivity's pull-to-refresh list to its field and forwards clicks on the
 * carwash button to the activity's onClick. DebouncingOnClickListener holds back repeat clicks
 * until the main thread's next pass. unbind clears the field and the listener, and throws if it is
 * run a second time.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.dropdownlist.PullToRefreshListView;

public class FBSystemMessageActivity_ViewBinding implements Unbinder{

    private FBSystemMessageActivity target;

    /**
     * Held only so that unbind can detach the button's click listener.
     */
    private View carwashButton;

    @UiThread
    public FBSystemMessageActivity_ViewBinding(FBSystemMessageActivity target, View source) {
        this.target = target;
        // Throws at bind time if the layout lacks this id or the view found is not a
        // PullToRefreshListView.
        target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.system_message_activity_pulltorefreshlistview, "field 'pullToRefreshListView'", PullToRefreshListView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.system_message_activity_carwash_button, "method 'onClick'");
        carwashButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) { target.onClick(v); }});
    }

    @CallSuper @Override public void unbind() {
        FBSystemMessageActivity target = this.target;
        // The local copy is checked, then the field is nulled, so the next call fails this check.
        if (target == null)  throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.pullToRefreshListView = null;

        this.carwashButton.setOnClickListener(null);
        this.carwashButton = null;
    }
}
