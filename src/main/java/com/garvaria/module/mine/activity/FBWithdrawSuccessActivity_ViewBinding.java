/*
 * Binds FBWithdrawSuccessActivity to its layout. The constructor looks up the amount TextView for
 * handsel_money. It also sends clicks on the success button to the activity's onClick through a
 * debouncing listener. unbind nulls the field, detaches the listener and clears target, so it can
 * run only once after the constructor.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FBWithdrawSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to refuse a second call.
   */
  private FBWithdrawSuccessActivity target;

  private View successButtonView;

  @UiThread
  public FBWithdrawSuccessActivity_ViewBinding(final FBWithdrawSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.handsel_money = Utils.findRequiredViewAsType(source, R.id.withdraw_success_activity_handsel_money, "field 'handsel_money'", TextView.class);
    // The quoted text names the method in the failure message when the button id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.withdraw_success_activity_button, "method 'onClick'");
    successButtonView = view;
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
    FBWithdrawSuccessActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.handsel_money = null;

    successButtonView.setOnClickListener(null);
    successButtonView = null;
  }
}
