/*
 * Binds the VIP service center screen to its layout. The constructor looks up the list layout for
 * the target's listView. It also sends clicks on the title's "my VIP" button to the target's
 * onClick through a debouncing listener. unbind undoes both steps, so it can only follow the
 * constructor, and only once.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.list.FBOrdinaryListLayout;

public class FBVIPServiceCenterActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear what the constructor set; null marks the bindings as already cleared.
   */
  private FBVIPServiceCenterActivity target;

  private View myVipButtonView;

  @UiThread
  public FBVIPServiceCenterActivity_ViewBinding(final FBVIPServiceCenterActivity target,
      View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.vip_service_center_activity_listview, "field 'listView'", FBOrdinaryListLayout.class);
    view = Utils.findRequiredView(source, R.id.vip_service_center_title_myvip_button, "method 'onClick'");
    // Kept in a field so unbind can detach the click listener later.
    myVipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FBVIPServiceCenterActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    myVipButtonView.setOnClickListener(null);
    myVipButtonView = null;
  }
}
