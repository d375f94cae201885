/*
 * ButterKnife view binding for FBCarNewsFragment. The constructor assigns the required list view
 * into the fragment's field, and unbind clears both that field and its own link to the fragment.
 */
package com.garvaria.module.news.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.dropdownlist.PullToRefreshListView;

/**
 * Fragment绑定
 */
public class FBCarNewsFragment_ViewBinding implements Unbinder {
    private FBCarNewsFragment target;

    @UiThread
    public FBCarNewsFragment_ViewBinding(FBCarNewsFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the layout lacks this id or the view is not a
        // PullToRefreshListView.
        target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.car_news_activity_listview, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FBCarNewsFragment target = this.target;
        // A second unbind call throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.pullToRefreshListView = null;
    }
}
