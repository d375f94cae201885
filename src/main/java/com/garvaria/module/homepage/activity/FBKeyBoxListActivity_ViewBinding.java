/*
 * Binds FBKeyBoxListActivity's list field to its view by id when constructed, and unbind clears it
 * again.
 */
package com.garvaria.module.homepage.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.dropdownlist.PullToRefreshListView;

public class FBKeyBoxListActivity_ViewBinding implements Unbinder {
  private FBKeyBoxListActivity target;

  @UiThread
  public FBKeyBoxListActivity_ViewBinding(FBKeyBoxListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts it; the quoted field name is
    // used in its error message.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.key_box_list_activity_listlayout, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FBKeyBoxListActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
  }
}
