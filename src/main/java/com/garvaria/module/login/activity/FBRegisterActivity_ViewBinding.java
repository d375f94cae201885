/*
 * Connects FBRegisterActivity to its layout. The constructor looks up each required view, stores
 * it in the activity's fields, and gives the five clickable views listeners that call the
 * activity's onClick. Each clickable view is also kept here so unbind can detach its listener.
 * unbind nulls the activity's fields and may run only once.
 */
package com.garvaria.module.login.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.FBEditTextLayout;

public class FBRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, which is how a second unbind is detected.
   */
  private FBRegisterActivity target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View codeButtonView;

  private View loginButtonView;

  private View serviceButtonView;

  private View privacyButtonView;

  private View agreeProtocolButtonView;

  @UiThread
  public FBRegisterActivity_ViewBinding(final FBRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType fails when the id is missing or the view has the wrong
    // type; the string names the field in that failure.
    target.phono_text = Utils.findRequiredViewAsType(source, R.id.id_refister_activity_phono_text, "field 'phono_text'", FBEditTextLayout.class);
    target.code_text = Utils.findRequiredViewAsType(source, R.id.id_refister_activity_identifying_code_text, "field 'code_text'", FBEditTextLayout.class);
    target.password_text = Utils.findRequiredViewAsType(source, R.id.id_refister_activity_refister_password_text, "field 'password_text'", FBEditTextLayout.class);
    target.recommend_text = Utils.findRequiredViewAsType(source, R.id.id_refister_activity_recommendation_code_text, "field 'recommend_text'", FBEditTextLayout.class);
    // The code button is both a bound field and a click source, so it is found once, cast for the
    // field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.id_refister_activity_verification_code_button, "field 'code_button' and method 'onClick'");
    target.code_button = Utils.castView(view, R.id.id_refister_activity_verification_code_button, "field 'code_button'", TextView.class);
    codeButtonView = view;
    // Every click source ends in the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.protocolIcon = Utils.findRequiredViewAsType(source, R.id.id_activity_privacy_agree_protocol_icon, "field 'protocolIcon'", ImageView.class);
    // These buttons have no field in the activity; they are found only to receive clicks.
    view = Utils.findRequiredView(source, R.id.id_activity_privacy_login_button, "method 'onClick'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_privacy_service_button, "method 'onClick'");
    serviceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_privacy_privacy_button, "method 'onClick'");
    privacyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_privacy_agree_protocol_button, "method 'onClick'");
    agreeProtocolButtonView = view;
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
    FBRegisterActivity target = this.target;
    // Throws on a second call, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phono_text = null;
    target.code_text = null;
    target.password_text = null;
    target.recommend_text = null;
    target.code_button = null;
    target.protocolIcon = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    codeButtonView.setOnClickListener(null);
    codeButtonView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    serviceButtonView.setOnClickListener(null);
    serviceButtonView = null;
    privacyButtonView.setOnClickListener(null);
    privacyButtonView = null;
    agreeProtocolButtonView.setOnClickListener(null);
    agreeProtocolButtonView = null;
  }
}
