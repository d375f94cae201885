/*
 * Assigns the fragment's banner and grid fields from views found by id in the given root, and
 * nulls them again in unbind. Each binding may be unbound once only.
 */
package com.garvaria.module.homepage.fragment;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.banner.convenientbanner.ConvenientBanner;
import com.garvaria.base.FBOtherGridView;

public class FBHomePageServiceFragment_ViewBinding implements Unbinder {
  private FBHomePageServiceFragment target;

  @UiThread
  public FBHomePageServiceFragment_ViewBinding(FBHomePageServiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or of the wrong type, naming the field
    // in the message.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.homepage_service_fragment_recharge_banner, "field 'convenientBanner'", ConvenientBanner.class);
    target.otherGridView = Utils.findRequiredViewAsType(source, R.id.homepage_service_fragment_othergridview, "field 'otherGridView'", FBOtherGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FBHomePageServiceFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
    target.otherGridView = null;
  }
}
