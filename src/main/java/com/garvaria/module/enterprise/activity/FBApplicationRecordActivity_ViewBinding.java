/*
 * Binds FBApplicationRecordActivity's list: the constructor finds the required list view by id,
 * casts it and stores it in the activity's listview field, throwing if the view is absent or of
 * another type. unbind clears the field and may run only once; a second call throws
 * IllegalStateException.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvaria.base.list.FBOrdinaryListLayout;

public class FBApplicationRecordActivity_ViewBinding implements Unbinder {
  private FBApplicationRecordActivity target;

  @UiThread
  public FBApplicationRecordActivity_ViewBinding(FBApplicationRecordActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.application_record_activity_listview, "field 'listview'", FBOrdinaryListLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FBApplicationRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
