/*
 * Binds FBCarBriefListActivity's list layout with ButterKnife and routes debounced clicks on the
 * add button to target.onClick. unbind clears the field and detaches the listener, and it may run
 * only once.
 */
package com.garvaria.module.keybox.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.list.FBOrdinaryListLayout;

public class FBCarBriefListActivity_ViewBinding implements Unbinder {
  private FBCarBriefListActivity target;

  private View engineKeepButton;

  @UiThread
  public FBCarBriefListActivity_ViewBinding(final FBCarBriefListActivity target, View source) {
    this.target = target;

    // A required lookup: it throws when the id is missing from source or the view has a different
    // type.
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.car_brief_list_activity_ordinarylistlayout, "field 'listLayout'", FBOrdinaryListLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.car_brief_list_activity_engine_keep_button, "method 'onClick'");
    engineKeepButton = view;
    // Debounced, so a quick double tap opens the add screen once.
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
    FBCarBriefListActivity target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLayout = null;

    engineKeepButton.setOnClickListener(null);
    engineKeepButton = null;
  }
}
