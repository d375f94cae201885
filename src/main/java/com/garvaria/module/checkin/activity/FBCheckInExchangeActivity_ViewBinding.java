/*
 * Binds FBCheckInExchangeActivity's annotated view fields and click handler to views found under a
 * source view, and undoes that in unbind. The constructor looks up each view by id and sends
 * clicks from both buttons through debouncing listeners to target.onClick. unbind nulls the fields
 * and listeners, and it may run only once.
 */
package com.garvaria.module.checkin.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FBCheckInExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, and serves as the marker that the bindings are still active.
   */
  private FBCheckInExchangeActivity target;

  private View checkinButtonView;
  private View cheatsButtonView;

  @UiThread
  public FBCheckInExchangeActivity_ViewBinding(final FBCheckInExchangeActivity target,
      View source) {
    this.target = target;

    View view;
    // A "required" lookup fails with an exception if the id is missing. The string names the field
    // or method in that error message.
    target.total_number_text = Utils.findRequiredViewAsType(source, R.id.checkin_exchange_activity_total_number_text, "field 'total_number_text'", TextView.class);
    // The check-in button is looked up once and used both as the bound field and as the click
    // source; the reference is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.checkin_exchange_activity_checkin_button, "field 'checkin_button' and method 'onClick'");
    target.checkin_button = Utils.castView(view, R.id.checkin_exchange_activity_checkin_button, "field 'checkin_button'", TextView.class);
    checkinButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.prompt_textview = Utils.findRequiredViewAsType(source, R.id.checkin_exchange_activity_prompt_textview, "field 'prompt_textview'", TextView.class);
    target.othergridview = Utils.findRequiredViewAsType(source, R.id.checkin_exchange_activity_othergridview, "field 'othergridview'", GridView.class);
    // The cheats button has no field in the activity, so only its view is kept, again so unbind
    // can clear its listener.
    view = Utils.findRequiredView(source, R.id.checkin_exchange_activity_cheats_button, "method 'onClick'");
    cheatsButtonView = view;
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
    FBCheckInExchangeActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of touching
    // views that were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total_number_text = null;
    target.checkin_button = null;
    target.prompt_textview = null;
    target.othergridview = null;

    checkinButtonView.setOnClickListener(null);
    checkinButtonView = null;
    cheatsButtonView.setOnClickListener(null);
    cheatsButtonView = null;
  }
}
