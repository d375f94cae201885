/*
 * Binds the recharge record screen's list view by id into the activity's pullToRefreshListView
 * field, and unbind sets it back to null. The target is cleared on the first unbind, so calling
 * unbind a second time throws IllegalStateException.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.dropdownlist.PullToRefreshListView;

public class FBRechargeRecordActivity_ViewBinding implements Unbinder {
  private FBRechargeRecordActivity target;

  @UiThread
  public FBRechargeRecordActivity_ViewBinding(FBRechargeRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails here if the layout has no view with this id or the view is not
    // a PullToRefreshListView.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.id_recharge_record_activity_listlayout, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FBRechargeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
  }
}
