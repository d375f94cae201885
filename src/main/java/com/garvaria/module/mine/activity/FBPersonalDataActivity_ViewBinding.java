/*
 * Connects FBPersonalDataActivity to its layout. The constructor finds the three display views and
 * assigns them to the activity's fields, then wires the four buttons to the activity's onClick
 * through debouncing listeners. The button views are kept so that unbind can detach their
 * listeners and clear the activity's fields. unbind may run only once; a second call throws
 * IllegalStateException.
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

import com.garvaria.base.imageview.FBGlideHeadImageView;

public class FBPersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here marks the binding as already released.
   */
  private FBPersonalDataActivity target;

  private View headButtonView;

  private View phoneButtonView;

  private View nameButtonView;

  private View passwordButtonView;

  @UiThread
  public FBPersonalDataActivity_ViewBinding(final FBPersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is missing from the layout or has another type, so
    // the layout must contain all seven ids.
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.id_personal_data_activity_head_image, "field 'headImageView'", FBGlideHeadImageView.class);
    target.phone_text = Utils.findRequiredViewAsType(source, R.id.id_personal_data_activity_phone_text, "field 'phone_text'", TextView.class);
    target.name_text = Utils.findRequiredViewAsType(source, R.id.id_personal_data_activity_name_text, "field 'name_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_personal_data_activity_head_button, "method 'onClick'");
    headButtonView = view;
    // The debouncing listener filters rapid repeat clicks before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_personal_data_activity_phone_button, "method 'onClick'");
    phoneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_personal_data_activity_name_button, "method 'onClick'");
    nameButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_personal_data_activity_password_management_button, "method 'onClick'");
    passwordButtonView = view;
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
    FBPersonalDataActivity target = this.target;
    // This check makes a second unbind fail instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImageView = null;
    target.phone_text = null;
    target.name_text = null;

    // Listeners are detached so the views no longer call back into the released activity.
    headButtonView.setOnClickListener(null);
    headButtonView = null;
    phoneButtonView.setOnClickListener(null);
    phoneButtonView = null;
    nameButtonView.setOnClickListener(null);
    nameButtonView = null;
    passwordButtonView.setOnClickListener(null);
    passwordButtonView = null;
  }
}
