/*
 * Assigns FBPeccancyActivity's list view from the source view by id and clears it again in unbind.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvaria.base.list.FBOrdinaryListLayout;

/**
 * butterknife 属性绑定
 */
public class FBPeccancyActivity_ViewBinding implements Unbinder {
  private FBPeccancyActivity target;

  @UiThread
  public FBPeccancyActivity_ViewBinding(FBPeccancyActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an FBOrdinaryListLayout.
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.id_peccancy_activity_ordinarylistlayout, "field 'listLayout'", FBOrdinaryListLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FBPeccancyActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLayout = null;
  }
}
