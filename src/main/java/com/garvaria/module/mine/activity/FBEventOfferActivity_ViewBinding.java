/*
 * Butter Knife binding for FBEventOfferActivity. The constructor finds the required
 * pull-to-refresh list in the source view and stores it in the activity's field. unbind clears
 * that field and the target reference.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.dropdownlist.PullToRefreshListView;

public class FBEventOfferActivity_ViewBinding implements Unbinder {
  private FBEventOfferActivity target;

  @UiThread
  public FBEventOfferActivity_ViewBinding(FBEventOfferActivity target, View source) {
    this.target = target;

    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.event_offer_activity_pulltorefreshlistview, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FBEventOfferActivity target = this.target;
    // Because target is nulled below, calling unbind a second time fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
  }
}
