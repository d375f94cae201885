/*
 * Looks up an activity's list and search views by id under a root view and stores them on the
 * activity. It also routes taps on two views to the activity's single onClick handler. The
 * constructor must run first; unbind then clears everything, and it works only once.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.dropdownlist.PullToRefreshListView;
import com.garvaria.base.search.FBSearchView;

public class FBSelectUserActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a non-null value means the bindings are still live.
   */
  private FBSelectUserActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View titleImageView;

  private View saveButtonView;

  @UiThread
  public FBSelectUserActivity_ViewBinding(final FBSelectUserActivity target, View source) {
    this.target = target;

    View view; 
    // A missing id or a view of the wrong class throws here, so the layout must contain both
    // fields.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.select_user_activity_pulltorefreshlistview, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.seach_butler = Utils.findRequiredViewAsType(source, R.id.select_user_activity_seach_butler, "field 'seach_butler'", FBSearchView.class);
    view = Utils.findRequiredView(source, R.id.select_user_title_imageview, "method 'onClick'");
    titleImageView = view;
    // The debouncing listener drops rapid repeat taps, so onClick runs at most once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_user_activity_save_button, "method 'onClick'");
    saveButtonView = view;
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
    FBSelectUserActivity target = this.target;
    // Nulling the target first makes a second unbind throw instead of quietly redoing the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
    target.seach_butler = null;

    // Removing the listener stops the view from holding the activity through the anonymous
    // listener.
    titleImageView.setOnClickListener(null);
    titleImageView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
