/*
 * Links FBCardPurchaseHistoryFragment's pullToRefreshListView field to its view in the inflated
 * layout, and unbind clears that link. The constructor does the lookup, and unbind may run only
 * once.
 */
package com.garvaria.module.mine.fragment;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.dropdownlist.PullToRefreshListView;

public class FBCardPurchaseHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and a second unbind call uses that to detect it.
   */
  private FBCardPurchaseHistoryFragment target;

  @UiThread
  public FBCardPurchaseHistoryFragment_ViewBinding(FBCardPurchaseHistoryFragment target,
      View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not a PullToRefreshListView.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.card_purchase_history_fragment_pulltorefreshlistview, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FBCardPurchaseHistoryFragment target = this.target;
    // Calling unbind a second time fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
  }
}
