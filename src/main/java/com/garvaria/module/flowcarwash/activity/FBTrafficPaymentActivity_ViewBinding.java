/*
 * Binds the payment page's balance text, price list and boot button into the activity's fields,
 * and sends taps on the boot and recharge buttons to its onClick. The constructor looks up each
 * view by id and fails if one is missing. unbind nulls the fields and removes both listeners.
 */
package com.garvaria.module.flowcarwash.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.list.FBNoScrollListView;

public class FBTrafficPaymentActivity_ViewBinding implements Unbinder {
  private FBTrafficPaymentActivity target;

  /**
   * Both button views are kept so unbind can detach their listeners, and only the boot button is
   * also stored on the activity.
   */
  private View bootDeviceButton;

  private View rechargeButton;

  @UiThread
  public FBTrafficPaymentActivity_ViewBinding(final FBTrafficPaymentActivity target, View source) {
    this.target = target;

    View view;
    target.balance_textview = Utils.findRequiredViewAsType(source, R.id.traffic_payment_activity_balance_textview, "field 'balance_textview'", TextView.class);
    target.noScrollListView = Utils.findRequiredViewAsType(source, R.id.traffic_payment_activity_noscrolllistview, "field 'noScrollListView'", FBNoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.traffic_payment_activity_boot_device_button, "field 'boot_device_button' and method 'onClick'");
    // The boot button is cast to TextView because the activity changes its label.
    target.boot_device_button = Utils.castView(view, R.id.traffic_payment_activity_boot_device_button, "field 'boot_device_button'", TextView.class);
    bootDeviceButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.traffic_payment_activity_recharge_button, "method 'onClick'");
    rechargeButton = view;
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
    FBTrafficPaymentActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balance_textview = null;
    target.noScrollListView = null;
    target.boot_device_button = null;

    bootDeviceButton.setOnClickListener(null);
    bootDeviceButton = null;
    rechargeButton.setOnClickListener(null);
    rechargeButton = null;
  }
}
