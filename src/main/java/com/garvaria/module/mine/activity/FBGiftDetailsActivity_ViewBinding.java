/*
 * Butter Knife binding for FBGiftDetailsActivity. It binds the amount TextView and puts a
 * debouncing click listener on the withdraw button that forwards to the activity's onClick. The
 * button is kept in withdrawButtonView so unbind can remove that listener. unbind also clears the
 * field and the target, and throws if called twice.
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

public class FBGiftDetailsActivity_ViewBinding implements Unbinder {
  private FBGiftDetailsActivity target;

  /**
   * This is kept only so unbind can detach the click listener from the withdraw button.
   */
  private View withdrawButtonView;

  @UiThread
  public FBGiftDetailsActivity_ViewBinding(final FBGiftDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.gift_details_activity_textview, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gift_details_title_withdraw_button, "method 'onClick'");
    withdrawButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // one tap opens one withdraw screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FBGiftDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    withdrawButtonView.setOnClickListener(null);
    withdrawButtonView = null;
  }
}
