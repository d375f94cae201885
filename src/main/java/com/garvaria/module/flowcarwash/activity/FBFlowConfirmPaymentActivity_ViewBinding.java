/*
 * Binds the confirm-payment page's three text views and price list into the activity's fields, and
 * routes taps on its confirm button to the activity's onClick. The constructor looks up each view
 * by id and fails if one is missing. unbind reverses this by nulling the fields and detaching the
 * listener.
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

public class FBFlowConfirmPaymentActivity_ViewBinding implements Unbinder {
  private FBFlowConfirmPaymentActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View loginButton;

  @UiThread
  public FBFlowConfirmPaymentActivity_ViewBinding(final FBFlowConfirmPaymentActivity target,
      View source) {
    this.target = target;

    View view;
    target.payment_amount_textview = Utils.findRequiredViewAsType(source, R.id.flow_confirm_payment_activity_payment_amount_textview, "field 'payment_amount_textview'", TextView.class);
    target.preferential_textview = Utils.findRequiredViewAsType(source, R.id.flow_confirm_payment_activity_preferential_textview, "field 'preferential_textview'", TextView.class);
    target.offer_textview = Utils.findRequiredViewAsType(source, R.id.flow_confirm_payment_activity_offer_textview, "field 'offer_textview'", TextView.class);
    target.noScrollListView = Utils.findRequiredViewAsType(source, R.id.flow_confirm_payment_activity_noscrolllistview, "field 'noScrollListView'", FBNoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.flow_confirm_payment_activity_login_button, "method 'onClick'");
    loginButton = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession before calling onClick.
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
    FBFlowConfirmPaymentActivity target = this.target;
    // Unbinding can happen only once, because a second call finds target already cleared and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payment_amount_textview = null;
    target.preferential_textview = null;
    target.offer_textview = null;
    target.noScrollListView = null;

    loginButton.setOnClickListener(null);
    loginButton = null;
  }
}
