/*
 * Binds FBMyRecommendedActivity to its layout. The code text view is stored in the activity's
 * textview field and also made clickable, while the two recommend buttons only get listeners. All
 * three forward to the activity's onClick, and unbind reverses the work once.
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

public class FBMyRecommendedActivity_ViewBinding implements Unbinder {
  private FBMyRecommendedActivity target;

  private View viewText;

  private View viewRegistered;

  private View viewRecharge;

  @UiThread
  public FBMyRecommendedActivity_ViewBinding(FBMyRecommendedActivity target, View source) {
    this.target = target;

    View view;
    // This view serves both a field and a handler, so it is found once as a plain View and then
    // cast to TextView; castView throws IllegalStateException if the layout holds another type at
    // that id.
    view = Utils.findRequiredView(source, R.id.my_recommended_activity_text, "field 'textview' and method 'onClick'");
    target.textview = Utils.castView(view, R.id.my_recommended_activity_text, "field 'textview'", TextView.class);
    viewText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_recommended_activity_recommended_registered, "method 'onClick'");
    viewRegistered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_recommended_activity_recommended_recharge, "method 'onClick'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before anything else makes a second unbind throw rather than repeat the
    // cleanup.
    FBMyRecommendedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview = null;

    // Listeners are removed so the views no longer hold the activity through them.
    viewText.setOnClickListener(null);
    viewText = null;
    viewRegistered.setOnClickListener(null);
    viewRegistered = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
  }
}
