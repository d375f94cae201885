/*
 * Butter Knife binding for FBIDCardListActivity. The constructor assigns the required
 * FBOrdinaryListLayout to listView. unbind nulls listView and the target, and throws
 * IllegalStateException on a second call.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvaria.base.list.FBOrdinaryListLayout;

public class FBIDCardListActivity_ViewBinding implements Unbinder {
  private FBIDCardListActivity target;

  @UiThread
  public FBIDCardListActivity_ViewBinding(FBIDCardListActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.id_card_list_activity_listview, "field 'listView'", FBOrdinaryListLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FBIDCardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
