/*
 * Connects the go-car-wash button to the activity's onClick through a debouncing listener and
 * removes that link on unbind. The button is looked up as a required view and kept in a field so
 * unbind can clear its listener.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FBBuySecondaryCardSuccessActivity_ViewBinding implements Unbinder {
  private FBBuySecondaryCardSuccessActivity target;

  private View view2131230896;

  @UiThread
  public FBBuySecondaryCardSuccessActivity_ViewBinding(final FBBuySecondaryCardSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buy_secondary_card_success_activity_gocarwash_button, "method 'onClick'");
    view2131230896 = view;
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
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230896.setOnClickListener(null);
    view2131230896 = null;
  }
}
