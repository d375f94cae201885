/*
 * ButterKnife binding for FBConsumeNoticeActivity: the constructor looks up the required
 * PullToRefreshListView by id in the source view and assigns it to the activity's field. unbind
 * sets that field back to null and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.dropdownlist.PullToRefreshListView;

public class FBConsumeNoticeActivity_ViewBinding implements Unbinder {
  private FBConsumeNoticeActivity target;

  @UiThread
  public FBConsumeNoticeActivity_ViewBinding(FBConsumeNoticeActivity target, View source) {
    this.target = target;

    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.consume_notice_activity_pulltorefreshlistview, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FBConsumeNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
  }
}
