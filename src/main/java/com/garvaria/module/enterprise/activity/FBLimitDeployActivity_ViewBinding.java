/*
 * Attaches FBLimitDeployActivity to its layout. The constructor stores the list layout in the
 * activity's listView field and routes taps on the title create button to the activity's onClick.
 * unbind clears that field and the button's listener, and refuses to run a second time.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.list.FBOrdinaryListLayout;

public class FBLimitDeployActivity_ViewBinding implements Unbinder {
  private FBLimitDeployActivity target;

  private View createButtonView;

  @UiThread
  public FBLimitDeployActivity_ViewBinding(FBLimitDeployActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is missing or the view is not an FBOrdinaryListLayout.
    target.listView = Utils.findRequiredViewAsType(source, R.id.limit_deploy_activity_listview, "field 'listView'", FBOrdinaryListLayout.class);
    view = Utils.findRequiredView(source, R.id.limit_deploy_title_create_button, "method 'onClick'");
    createButtonView = view;
    // Debounced, so rapid taps don't start the create screen twice.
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
    FBLimitDeployActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    // The listener holds the target activity, so it is detached before the button reference is
    // dropped.
    createButtonView.setOnClickListener(null);
    createButtonView = null;
  }
}
