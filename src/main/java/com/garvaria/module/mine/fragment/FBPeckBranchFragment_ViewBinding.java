/*
 * Connects FBPeckBranchFragment's list field to a view found in a given root, and releases it
 * again: the constructor looks up the view by id and stores it, and unbind clears the field and
 * the held fragment.
 */
package com.garvaria.module.mine.fragment;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.dropdownlist.PullToRefreshListView;

public class FBPeckBranchFragment_ViewBinding implements Unbinder {
  private FBPeckBranchFragment target;

  @UiThread
  public FBPeckBranchFragment_ViewBinding(FBPeckBranchFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a PullToRefreshListView; the quoted field name
    // appears in that error.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.id_branch_fragment_listlayout, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FBPeckBranchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.pullToRefreshListView = null;
  }
}
