/*
 * Binds the activity's withdraw button and promotion banner to their views and routes withdraw
 * clicks to the activity's onClick. The constructor sets the fields and the listener, and unbind
 * clears them again; unbind may run only once per binding.
 */
package com.garvaria.module.networkdetails.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.banner.convenientbanner.ConvenientBanner;

public class FBNetworkDetailsActivity_ViewBinding implements Unbinder {
  private FBNetworkDetailsActivity target;

  private View withdrawButtonView;

  @UiThread
  public FBNetworkDetailsActivity_ViewBinding(final FBNetworkDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.network_details_title_withdraw_button, "field 'withdraw_button' and method 'onClick'");
    target.withdraw_button = Utils.castView(view, R.id.network_details_title_withdraw_button, "field 'withdraw_button'", TextView.class);
    withdrawButtonView = view;
    // Clicks pass through DebouncingOnClickListener and reach target.onClick through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.network_details_activity_recharge_banner, "field 'convenientBanner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FBNetworkDetailsActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdraw_button = null;
    target.convenientBanner = null;

    // Removing the listener stops the button from calling into the activity after unbinding.
    withdrawButtonView.setOnClickListener(null);
    withdrawButtonView = null;
  }
}
