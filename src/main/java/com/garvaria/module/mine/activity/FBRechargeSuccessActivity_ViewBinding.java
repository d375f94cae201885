/*
 * Connects FBRechargeSuccessActivity to its layout. The constructor looks up ten required views by
 * id and stores them in the activity's fields. It also attaches listeners to the two buttons, and
 * both listeners forward to the activity's onClick, which switches on the view id. The button
 * views are kept here only so that unbind can detach their listeners. unbind clears the fields and
 * listeners and refuses to run twice.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FBRechargeSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on the first unbind; that null is how a repeated unbind is detected.
   */
  private FBRechargeSuccessActivity target;

  /**
   * Kept so unbind can remove the listener; the activity has no field for this button.
   */
  private View carWashButton;

  private View gotoButton;

  @UiThread
  public FBRechargeSuccessActivity_ViewBinding(final FBRechargeSuccessActivity target,
      View source) {
    this.target = target;

    // A single local is reused for both buttons, and each one is saved to its own field before the
    // variable is reassigned.
    View view;
    // Each lookup fails if the layout lacks the id or holds a view of a different type, so all ten
    // views must exist in recharge_success_activity.
    target.prompt_layout_1 = Utils.findRequiredViewAsType(source, R.id.recharge_success_activity_prompt_layout_1, "field 'prompt_layout_1'", LinearLayout.class);
    target.prompt_layout_2 = Utils.findRequiredViewAsType(source, R.id.recharge_success_activity_prompt_layout_2, "field 'prompt_layout_2'", LinearLayout.class);
    target.prompt_layout_3 = Utils.findRequiredViewAsType(source, R.id.recharge_success_activity_prompt_layout_3, "field 'prompt_layout_3'", LinearLayout.class);
    target.prompt_layout_4 = Utils.findRequiredViewAsType(source, R.id.recharge_success_activity_prompt_layout_4, "field 'prompt_layout_4'", LinearLayout.class);
    target.prompt_layout_5 = Utils.findRequiredViewAsType(source, R.id.recharge_success_activity_prompt_layout_5, "field 'prompt_layout_5'", LinearLayout.class);
    target.userbalance_text = Utils.findRequiredViewAsType(source, R.id.recharge_success_activity_userbalance_text, "field 'userbalance_text'", TextView.class);
    target.carwash_text = Utils.findRequiredViewAsType(source, R.id.recharge_success_activity_carwash_text, "field 'carwash_text'", TextView.class);
    target.artificial_text = Utils.findRequiredViewAsType(source, R.id.recharge_success_activity_artificial_text, "field 'artificial_text'", TextView.class);
    target.ready_text = Utils.findRequiredViewAsType(source, R.id.recharge_success_activity_ready_text, "field 'ready_text'", TextView.class);
    target.gift_package_text = Utils.findRequiredViewAsType(source, R.id.recharge_success_activity_gift_package_text, "field 'gift_package_text'", TextView.class);
    // The "method 'onClick'" text only names the binding in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.recharge_success_activity_car_wash_button, "method 'onClick'");
    carWashButton = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has already accepted,
    // so a fast double tap does not pop home twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it. Both buttons reach the same
        // onClick, and the view id decides the branch.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_success_activity_goto_button, "method 'onClick'");
    gotoButton = view;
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
    FBRechargeSuccessActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prompt_layout_1 = null;
    target.prompt_layout_2 = null;
    target.prompt_layout_3 = null;
    target.prompt_layout_4 = null;
    target.prompt_layout_5 = null;
    target.userbalance_text = null;
    target.carwash_text = null;
    target.artificial_text = null;
    target.ready_text = null;
    target.gift_package_text = null;

    // Detaching the listeners removes the buttons' last references, through the anonymous classes,
    // to the activity.
    carWashButton.setOnClickListener(null);
    carWashButton = null;
    gotoButton.setOnClickListener(null);
    gotoButton = null;
  }
}
