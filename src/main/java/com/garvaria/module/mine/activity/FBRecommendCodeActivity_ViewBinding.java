/*
 * Connects the ensure button of FBRecommendCodeActivity to the activity's onClick through a
 * debouncing listener. The view is kept only so unbind can detach that listener, and a second
 * unbind throws IllegalStateException.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FBRecommendCodeActivity_ViewBinding implements Unbinder {
  private FBRecommendCodeActivity target;

  private View ensureButton;

  @UiThread
  public FBRecommendCodeActivity_ViewBinding(final FBRecommendCodeActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the layout has no view with this id; the text only names the binding in that error.
    view = Utils.findRequiredView(source, R.id.recommend_code_activity_ensure_button, "method 'onClick'");
    ensureButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FBRecommendCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listener removes the anonymous class's reference to the activity.
    ensureButton.setOnClickListener(null);
    ensureButton = null;
  }
}
