/*
 * Connects FBLoginActivity to its layout. The constructor looks up the name and password
 * FBEditTextLayout fields and seven buttons in source. Every button forwards clicks to the
 * activity's single onClick, which has to tell them apart by view id. Each button is kept in a
 * field so unbind can detach its listener. unbind clears the fields and listeners and may run only
 * once.
 */
package com.garvaria.module.login.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.FBEditTextLayout;

public class FBLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind, which is how a second call is detected.
   */
  private FBLoginActivity target;
  private View privacyButtonView;
  private View registerButtonView;
  private View passwordrecoveryButtonView;
  private View loginButtonView;
  private View alipayButtonView;
  private View serviceButtonView;
  private View weixinButtonView;

  /**
   * Must run on the UI thread with every view present in source. A missing id or a wrong type
   * makes Utils throw, naming the quoted field or method in the message.
   */
  @UiThread
  public FBLoginActivity_ViewBinding(final FBLoginActivity target, View source) {
    this.target = target;

    View view;
    // Assigned directly on the target from this class, so these fields cannot be private in
    // FBLoginActivity.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.id_login_activity_playernametext, "field 'nameText'", FBEditTextLayout.class);
    target.pwsText = Utils.findRequiredViewAsType(source, R.id.id_login_activity_passwordtext, "field 'pwsText'", FBEditTextLayout.class);
    // Every button from here on follows one pattern: find it, keep it for unbind, and attach a
    // debouncing listener that calls target.onClick.
    view = Utils.findRequiredView(source, R.id.id_login_activity_privacy_button, "method 'onClick'");
    privacyButtonView = view;
    // The listener captures the constructor's final target parameter, so it keeps calling that
    // activity until unbind removes it. Quick repeat clicks are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_login_activity_register_button, "method 'onClick'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_login_activity_passwordrecovery_button, "method 'onClick'");
    passwordrecoveryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_login_activity_login_button, "method 'onClick'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_login_activity_alipay_button, "method 'onClick'");
    alipayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_login_activity_service_button, "method 'onClick'");
    serviceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last of the seven buttons; a new button needs its own field, listener here and cleanup
    // in unbind.
    view = Utils.findRequiredView(source, R.id.id_login_activity_weixin_button, "method 'onClick'");
    weixinButtonView = view;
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
    FBLoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to the two input layouts.
    target.nameText = null;
    target.pwsText = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // the activity through the anonymous listeners.
    privacyButtonView.setOnClickListener(null);
    privacyButtonView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    passwordrecoveryButtonView.setOnClickListener(null);
    passwordrecoveryButtonView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    alipayButtonView.setOnClickListener(null);
    alipayButtonView = null;
    serviceButtonView.setOnClickListener(null);
    serviceButtonView = null;
    weixinButtonView.setOnClickListener(null);
    weixinButtonView = null;
  }
}
