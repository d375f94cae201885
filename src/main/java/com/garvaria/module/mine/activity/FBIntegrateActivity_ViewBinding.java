/*
 * Butter Knife binding for FBIntegrateActivity. It finds the single pull-to-refresh list by id,
 * checks its type and stores it in the activity. unbind nulls it once.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.dropdownlist.PullToRefreshListView;

public class FBIntegrateActivity_ViewBinding implements Unbinder {
  private FBIntegrateActivity target;

  @UiThread
  public FBIntegrateActivity_ViewBinding(FBIntegrateActivity target, View source) {
    this.target = target;

    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.id_integrate_activity_listlayout, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FBIntegrateActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
  }
}
