/*
 * Connects FBHomePageRootFragment to its inflated view. It looks up the three indicator views into
 * the fragment's fields and attaches click listeners to the three tab layouts, and each listener
 * forwards to the fragment's onClick. The layout views are kept in fields so that unbind can
 * detach those listeners and drop every reference, after which this binding cannot be used again.
 */
package com.garvaria.module.homepage.fragment;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FBHomePageRootFragment_ViewBinding implements Unbinder {
    private FBHomePageRootFragment target;

    private View artificialLayoutView;
    private View vipLayoutView;
    private View selfServiceLayoutView;

    @UiThread
    public FBHomePageRootFragment_ViewBinding(final FBHomePageRootFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, naming the quoted field in
        // the error, so a layout missing one of these views fails here rather than later in
        // selectTab.
        target.self_service_view = Utils.findRequiredView(source, R.id.home_page_root_fragment_self_service_view, "field 'self_service_view'");
        target.artificial_view = Utils.findRequiredView(source, R.id.home_page_root_fragment_artificial_view, "field 'artificial_view'");
        target.vip_view = Utils.findRequiredView(source, R.id.home_page_root_fragment_vip_view, "field 'vip_view'");
        view = Utils.findRequiredView(source, R.id.home_page_root_fragment_self_service_layout, "method 'onClick'");
        selfServiceLayoutView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's reset
        // has run, so a rapid double tap on a tab calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_page_root_fragment_artificial_layout, "method 'onClick'");
        artificialLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_page_root_fragment_vip_layout, "method 'onClick'");
        vipLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FBHomePageRootFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.self_service_view = null;
        target.artificial_view = null;
        target.vip_view = null;

        // Removing the listeners means the layouts no longer hold the anonymous classes that
        // reference the fragment.
        selfServiceLayoutView.setOnClickListener(null);
        selfServiceLayoutView = null;
        artificialLayoutView.setOnClickListener(null);
        artificialLayoutView = null;
        vipLayoutView.setOnClickListener(null);
        vipLayoutView = null;
    }
}
