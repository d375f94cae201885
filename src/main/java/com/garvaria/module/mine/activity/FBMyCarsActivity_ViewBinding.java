/*
 * Binds FBMyCarsActivity's list layout and routes clicks on the title add button to the activity's
 * onClick. unbind clears the field and the listener, and throws if it is called twice.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.list.FBOrdinaryListLayout;

public class FBMyCarsActivity_ViewBinding implements Unbinder {
  private FBMyCarsActivity target;

  private View adjunctionButtonView;

  @UiThread
  public FBMyCarsActivity_ViewBinding(final FBMyCarsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not an FBOrdinaryListLayout. The
    // "field 'listLayout'" text is used only in that error message.
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.id_my_cars_activity_ordinarylistlayout, "field 'listLayout'", FBOrdinaryListLayout.class);
    view = Utils.findRequiredView(source, R.id.id_my_cars_title_adjunction_button, "method 'onClick'");
    adjunctionButtonView = view;
    // Debouncing stops a double tap from opening the vehicle information screen twice.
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
    FBMyCarsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails the null check above.
    this.target = null;

    target.listLayout = null;

    adjunctionButtonView.setOnClickListener(null);
    adjunctionButtonView = null;
  }
}
