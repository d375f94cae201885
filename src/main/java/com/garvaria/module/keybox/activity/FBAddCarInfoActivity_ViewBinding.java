/*
 * Binds FBAddCarInfoActivity's views with ButterKnife: the constructor fills the brand TextView
 * and plate EditText fields and routes clicks on the save and brand buttons to activity.onClick.
 * unbind clears the fields and detaches both listeners, and it may run only once.
 */
package com.garvaria.module.keybox.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FBAddCarInfoActivity_ViewBinding implements Unbinder {
  private FBAddCarInfoActivity activity;

  /**
   * Kept so unbind can detach the listeners it attached.
   */
  private View engineKeepButton;
  private View brandButton;

  @UiThread
  public FBAddCarInfoActivity_ViewBinding(final FBAddCarInfoActivity activity, View source) {
    this.activity = activity;

    // Each required lookup throws when the id is missing from source, so a layout without these
    // views fails here rather than later.
    activity.brand_text = Utils.findRequiredViewAsType(source, R.id.id_vehicle_information_activity_brand_text, "field 'brand_text'", TextView.class);
    activity.license_plate_text = Utils.findRequiredViewAsType(source, R.id.add_carinfo_activity_license_plate_text, "field 'license_plate_text'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_carinfo_activity_engine_keep_button, "method 'onClick'");
    engineKeepButton = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap on save sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_carinfo_activity_brand_button, "method 'onClick'");
    brandButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FBAddCarInfoActivity target = this.activity;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.brand_text = null;
    target.license_plate_text = null;

    engineKeepButton.setOnClickListener(null);
    engineKeepButton = null;
    brandButton.setOnClickListener(null);
    brandButton = null;
  }
}
