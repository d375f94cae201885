/*
 * Assigns FBPeccancyDetailsActivity's three header TextViews and its list layout from the source
 * view by id, and clears them again in unbind. No click listeners are set here; the list's item
 * clicks are registered by the activity itself in initViews.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvaria.base.list.FBOrdinaryListLayout;

public class FBPeccancyDetailsActivity_ViewBinding implements Unbinder {
  private FBPeccancyDetailsActivity target;

  @UiThread
  public FBPeccancyDetailsActivity_ViewBinding(FBPeccancyDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, naming the field in
    // the message.
    target.idPeccancyDetailsActivityTotalText = Utils.findRequiredViewAsType(source, R.id.id_peccancy_details_activity_total_text, "field 'idPeccancyDetailsActivityTotalText'", TextView.class);
    target.idPeccancyDetailsActivityFineText = Utils.findRequiredViewAsType(source, R.id.id_peccancy_details_activity_fine_text, "field 'idPeccancyDetailsActivityFineText'", TextView.class);
    target.idPeccancyDetailsActivityPointsText = Utils.findRequiredViewAsType(source, R.id.id_peccancy_details_activity_points_text, "field 'idPeccancyDetailsActivityPointsText'", TextView.class);
    target.idPeccancyDetailsActivityListLayout = Utils.findRequiredViewAsType(source, R.id.id_peccancy_details_activity_listLayout, "field 'idPeccancyDetailsActivityListLayout'", FBOrdinaryListLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FBPeccancyDetailsActivity target = this.target;
    // A second unbind throws because target was cleared the first time; after the first call all
    // four fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idPeccancyDetailsActivityTotalText = null;
    target.idPeccancyDetailsActivityFineText = null;
    target.idPeccancyDetailsActivityPointsText = null;
    target.idPeccancyDetailsActivityListLayout = null;
  }
}
