/*
 * Binds the activity's annotated view fields by looking each one up in the source view by id and
 * checking its type. It also routes clicks on the return button to the activity's onClick through
 * a debouncing listener. unbind clears the fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.garvaria.module.devicestartup.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.FBColorfulRingProgressView;

public class FBDeviceStartupActivity_ViewBinding implements Unbinder {
  private FBDeviceStartupActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View returnButtonView;

  @UiThread
  public FBDeviceStartupActivity_ViewBinding(final FBDeviceStartupActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, and the description string names the field in the error raised when
    // the view is missing or of the wrong type.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.device_startup_activity_bg_background, "field 'relativeLayout'", RelativeLayout.class);
    target.ringProgressView = Utils.findRequiredViewAsType(source, R.id.device_startup_activity_progressview, "field 'ringProgressView'", FBColorfulRingProgressView.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.device_startup_activity_textview, "field 'textview'", TextView.class);
    target.second_textview = Utils.findRequiredViewAsType(source, R.id.device_startup_activity_second_textview, "field 'second_textview'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.device_startup_activity_linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.prompt_text = Utils.findRequiredViewAsType(source, R.id.device_startup_activity_prompt_text, "field 'prompt_text'", TextView.class);
    // The return button is looked up once and then used both for the field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.device_startup_activity_return_button, "field 'return_button' and method 'onClick'");
    target.return_button = Utils.castView(view, R.id.device_startup_activity_return_button, "field 'return_button'", Button.class);
    returnButtonView = view;
    // DebouncingOnClickListener passes clicks through doClick. Every click ends up in
    // target.onClick with the clicked view, and onClick switches on its id.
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
    FBDeviceStartupActivity target = this.target;
    // The target is cleared first, so any later unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.ringProgressView = null;
    target.textview = null;
    target.second_textview = null;
    target.linearLayout = null;
    target.prompt_text = null;
    target.return_button = null;

    // The listener is removed so that the view no longer holds a reference back to the activity.
    returnButtonView.setOnClickListener(null);
    returnButtonView = null;
  }
}
