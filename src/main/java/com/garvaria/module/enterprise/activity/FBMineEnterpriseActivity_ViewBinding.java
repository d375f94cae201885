/*
 * Wires the enterprise activity's views and its invite click. The constructor looks up the frame
 * layout and invite button in the source view, and Utils fails if either is missing or has the
 * wrong type. Invite clicks go through a debouncing listener to the activity's onClick. unbind
 * clears the fields and detaches the listener, and a second call throws.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FBMineEnterpriseActivity_ViewBinding implements Unbinder {
  private FBMineEnterpriseActivity target;

  private View inviteButtonView;

  @UiThread
  public FBMineEnterpriseActivity_ViewBinding(final FBMineEnterpriseActivity target, View source) {
    this.target = target;

    View view;
    target.rootFrameLayout = Utils.findRequiredViewAsType(source, R.id.mine_enterprise_activity_linearlayout, "field 'rootFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_enterprise_title_invite_button, "field 'invite_button' and method 'onClick'");
    target.invite_button = Utils.castView(view, R.id.mine_enterprise_title_invite_button, "field 'invite_button'", TextView.class);
    // Kept so unbind can detach the click listener after the activity field is cleared.
    inviteButtonView = view;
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
    FBMineEnterpriseActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootFrameLayout = null;
    target.invite_button = null;

    inviteButtonView.setOnClickListener(null);
    inviteButtonView = null;
  }
}
