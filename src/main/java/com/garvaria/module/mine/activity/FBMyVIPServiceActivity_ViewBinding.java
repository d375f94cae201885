/*
 * Binds FBMyVIPServiceActivity's list field and routes clicks on the title purchase button to the
 * activity's onClick. unbind clears the field and detaches the listener, and a second unbind
 * throws.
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

public class FBMyVIPServiceActivity_ViewBinding implements Unbinder {
  private FBMyVIPServiceActivity target;

  private View purchaseCardButtonView;

  @UiThread
  public FBMyVIPServiceActivity_ViewBinding(final FBMyVIPServiceActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an FBOrdinaryListLayout, naming 'listView' in
    // the error message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.vip_service_center_activity_listview, "field 'listView'", FBOrdinaryListLayout.class);
    view = Utils.findRequiredView(source, R.id.my_vip_service_title_purchase_card_button, "method 'onClick'");
    purchaseCardButtonView = view;
    // A debouncing listener drops clicks that come while one is being handled, so a double tap
    // does not open the purchase path twice.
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
    FBMyVIPServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a second unbind fail the null check above.
    this.target = null;

    target.listView = null;

    purchaseCardButtonView.setOnClickListener(null);
    purchaseCardButtonView = null;
  }
}
