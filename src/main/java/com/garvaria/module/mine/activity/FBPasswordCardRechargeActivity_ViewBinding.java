/*
 * Connects FBPasswordCardRechargeActivity's annotated fields and click handler to views found in
 * the source view, and undoes that in unbind. The four TextViews are assigned directly into the
 * activity's protected fields, while the recharge button and the root layout both forward taps to
 * the activity's single onClick, which tells them apart by id.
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

public class FBPasswordCardRechargeActivity_ViewBinding implements Unbinder {
  private FBPasswordCardRechargeActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View rechargeButtonView;

  private View rootLayoutView;

  @UiThread
  public FBPasswordCardRechargeActivity_ViewBinding(final FBPasswordCardRechargeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type.
    target.textview_1 = Utils.findRequiredViewAsType(source, R.id.password_card_recharge_activity_textview_1, "field 'textview_1'", TextView.class);
    target.textview_2 = Utils.findRequiredViewAsType(source, R.id.password_card_recharge_activity_textview_2, "field 'textview_2'", TextView.class);
    target.textview_3 = Utils.findRequiredViewAsType(source, R.id.password_card_recharge_activity_textview_3, "field 'textview_3'", TextView.class);
    target.prompt_textview = Utils.findRequiredViewAsType(source, R.id.password_card_recharge_activity_prompt_textview, "field 'prompt_textview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.password_card_recharge_activity_recharge_button, "method 'onClick'");
    rechargeButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled on the main thread, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_card_recharge_activity_root_layout, "method 'onClick'");
    rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FBPasswordCardRechargeActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview_1 = null;
    target.textview_2 = null;
    target.textview_3 = null;
    target.prompt_textview = null;

    rechargeButtonView.setOnClickListener(null);
    rechargeButtonView = null;
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
  }
}
