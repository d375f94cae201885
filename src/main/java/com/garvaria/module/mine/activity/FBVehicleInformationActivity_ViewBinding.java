/*
 * Binds FBVehicleInformationActivity to its layout. The constructor looks up seven views from
 * source for the activity's annotated fields. It routes seven buttons to the activity's single
 * onClick, which tells them apart by view id. Each button is kept in its own field so unbind can
 * detach its listener. unbind also nulls the seven fields and clears target, so a second call
 * throws. The required lookups fail when an id is missing from the layout.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.slideswitch.SlideSwitch;

public class FBVehicleInformationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to refuse a second call.
   */
  private FBVehicleInformationActivity target;

  /**
   * One field per clicked button, each holding the view its listener was attached to.
   */
  private View deleteButtonView;

  private View keepButtonView;

  private View brandButtonView;

  private View carLineButtonView;

  private View licensePlateButtonView;

  private View carriageButtonView;

  private View engineNumberButtonView;

  @UiThread
  public FBVehicleInformationActivity_ViewBinding(final FBVehicleInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup also casts to the given class. The quoted text names the field in the failure
    // message.
    target.brand_text = Utils.findRequiredViewAsType(source, R.id.id_vehicle_information_activity_brand_text, "field 'brand_text'", TextView.class);
    target.car_line_text = Utils.findRequiredViewAsType(source, R.id.id_vehicle_information_activity_car_line_text, "field 'car_line_text'", TextView.class);
    target.license_plate_text = Utils.findRequiredViewAsType(source, R.id.id_vehicle_information_activity_license_plate_text, "field 'license_plate_text'", EditText.class);
    target.carriage_text = Utils.findRequiredViewAsType(source, R.id.id_vehicle_information_activity_carriage_text, "field 'carriage_text'", EditText.class);
    target.engine_number_text = Utils.findRequiredViewAsType(source, R.id.id_vehicle_information_activity_engine_number_text, "field 'engine_number_text'", EditText.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.id_vehicle_information_activity_keyboard_view, "field 'keyboardView'", KeyboardView.class);
    target.slideSwitch = Utils.findRequiredViewAsType(source, R.id.id_vehicle_information_activity_slide_switch, "field 'slideSwitch'", SlideSwitch.class);
    // The local view is reused for each button, so each one is copied to its field before the next
    // lookup replaces it.
    view = Utils.findRequiredView(source, R.id.id_vehicle_information_activity_engine_delete_button, "method 'onClick'");
    deleteButtonView = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread has
    // reset its shared flag. The flag is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Save button; onClick sends it to saveCarData.
    view = Utils.findRequiredView(source, R.id.id_vehicle_information_activity_engine_keep_button, "method 'onClick'");
    keepButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Brand and series buttons; onClick opens the brand picker for either one.
    view = Utils.findRequiredView(source, R.id.id_vehicle_information_activity_brand_button, "method 'onClick'");
    brandButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_vehicle_information_activity_car_line_button, "method 'onClick'");
    carLineButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The three clear buttons for plate, frame and engine number; onClick empties the matching
    // field.
    view = Utils.findRequiredView(source, R.id.id_vehicle_information_activity_license_plate_button, "method 'onClick'");
    licensePlateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_vehicle_information_activity_carriage_button, "method 'onClick'");
    carriageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_vehicle_information_activity_engine_number_button, "method 'onClick'");
    engineNumberButtonView = view;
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
    // Copied to a local first, because the field is nulled before the activity's fields are
    // cleared.
    FBVehicleInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbinding.
    target.brand_text = null;
    target.car_line_text = null;
    target.license_plate_text = null;
    target.carriage_text = null;
    target.engine_number_text = null;
    target.keyboardView = null;
    target.slideSwitch = null;

    // Each listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    keepButtonView.setOnClickListener(null);
    keepButtonView = null;
    brandButtonView.setOnClickListener(null);
    brandButtonView = null;
    carLineButtonView.setOnClickListener(null);
    carLineButtonView = null;
    licensePlateButtonView.setOnClickListener(null);
    licensePlateButtonView = null;
    carriageButtonView.setOnClickListener(null);
    carriageButtonView = null;
    engineNumberButtonView.setOnClickListener(null);
    engineNumberButtonView = null;
  }
}
