/*
 * ButterKnife binding for FBBalanceActivity: the constructor finds the required
 * PullToRefreshListView by id in the source view and stores it in the activity's field. unbind
 * clears that field and drops the target, and a second unbind throws IllegalStateException because
 * the target is already null.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.dropdownlist.PullToRefreshListView;

public class FBBalanceActivity_ViewBinding implements Unbinder {
  private FBBalanceActivity target;

  @UiThread
  public FBBalanceActivity_ViewBinding(FBBalanceActivity target, View source) {
    this.target = target;

    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.id_balance_activity_listlayout, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FBBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
  }
}
