/*
 * Binds FBPointNoticeActivity's list view field and routes clicks on the my-scores button to its
 * onClick through a debouncing listener. unbind clears the field and the listener. It may run only
 * once; a second call throws IllegalStateException.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.dropdownlist.PullToRefreshListView;

public class FBPointNoticeActivity_ViewBinding implements Unbinder {
  private FBPointNoticeActivity target;

  private View myScoresButtonView;

  @UiThread
  public FBPointNoticeActivity_ViewBinding(final FBPointNoticeActivity target, View source) {
    this.target = target;

    View view;
    // This lookup throws when the layout lacks the list id or the view there is not a
    // PullToRefreshListView.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.point_notice_activity_pulltorefreshlistview, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.point_notice_activity_my_scores_button, "method 'onClick'");
    myScoresButtonView = view;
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
    FBPointNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;

    // The listener is detached so the button no longer calls into the released activity.
    myScoresButtonView.setOnClickListener(null);
    myScoresButtonView = null;
  }
}
