/*
 * Connects FBGiftAmountAreaActivity to its inflated layout. The constructor looks up the list view
 * by id and stores it in the activity's listView field, and unbind releases that reference again.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FBGiftAmountAreaActivity_ViewBinding implements Unbinder {
  private FBGiftAmountAreaActivity target;

  @UiThread
  public FBGiftAmountAreaActivity_ViewBinding(FBGiftAmountAreaActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view isn't a ListView, so a layout
    // mismatch fails at bind time.
    target.listView = Utils.findRequiredViewAsType(source, R.id.gift_amount_area_activity_listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FBGiftAmountAreaActivity target = this.target;
    // A second unbind is rejected, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
