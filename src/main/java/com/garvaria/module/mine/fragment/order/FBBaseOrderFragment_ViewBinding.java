/*
 * ButterKnife binding for FBBaseOrderFragment: the constructor finds the list view by id in the
 * inflated layout and stores it in the fragment, and unbind clears it again.
 */
package com.garvaria.module.mine.fragment.order;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.dropdownlist.PullToRefreshListView;

public class FBBaseOrderFragment_ViewBinding implements Unbinder {
  private FBBaseOrderFragment target;

  @UiThread
  public FBBaseOrderFragment_ViewBinding(FBBaseOrderFragment target, View source) {
    this.target = target;

    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.base_order_fragment_listlayout, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FBBaseOrderFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
  }
}
