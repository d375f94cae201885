/*
 * Fills FBBranchMessageFragment's list field from the view carrying the list layout id and clears
 * it again on unbind; calling unbind a second time throws.
 */
package com.garvaria.module.mine.fragment.sonfragment;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.dropdownlist.PullToRefreshListView;

public class FBBranchMessageFragment_ViewBinding implements Unbinder {
    private FBBranchMessageFragment target;

    @UiThread
    public FBBranchMessageFragment_ViewBinding(FBBranchMessageFragment fragment, View source) {
        this.target = fragment;
        // This throws if the view is missing or is not a PullToRefreshListView, so a wrong layout
        // fails here and not later during list setup.
        fragment.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.id_branch_fragment_listlayout, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FBBranchMessageFragment fragment = target;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        fragment.pullToRefreshListView = null;
    }
}
