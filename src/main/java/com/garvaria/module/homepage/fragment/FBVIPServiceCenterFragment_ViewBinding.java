/*
 * Connects FBVIPServiceCenterFragment to its inflated view. The constructor assigns listView and
 * routes taps on the My VIP button to the fragment's onClick, and unbind reverses both. The
 * fragment and button are kept so unbind can clear them.
 */
package com.garvaria.module.homepage.fragment;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.list.FBOrdinaryListLayout;

public class FBVIPServiceCenterFragment_ViewBinding implements Unbinder {
  private FBVIPServiceCenterFragment target;

  private View myVipButtonView;

  @UiThread
  public FBVIPServiceCenterFragment_ViewBinding(final FBVIPServiceCenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView calls throw when the id is absent, so a missing list or button fails at
    // bind time.
    target.listView = Utils.findRequiredViewAsType(source, R.id.vip_service_center_activity_listview, "field 'listView'", FBOrdinaryListLayout.class);
    view = Utils.findRequiredView(source, R.id.vip_service_center_activity_myvip_button, "method 'onClick'");
    myVipButtonView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap opens the VIP page
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FBVIPServiceCenterFragment target = this.target;
    // Because target is cleared right after this check, a second unbind throws here instead of
    // touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    myVipButtonView.setOnClickListener(null);
    myVipButtonView = null;
  }
}
