/*
 * Binds four display views of a car-wash service layout to fields of its activity, and connects
 * three clickable containers to the activity's onClick through debouncing listeners. The
 * constructor does all lookups and wiring, and unbind undoes them once, throwing on a second call.
 */
package com.garvaria.module.scan.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.list.FBNoScrollListView;

public class FBCarWashServiceActivtiy_ViewBinding implements Unbinder {
  private FBCarWashServiceActivtiy target;

  /**
   * None of the three clickable views has a field on the activity, so these references are all
   * unbind has for detaching their listeners.
   */
  private View viewPayAccount;

  private View viewTitleImage;

  private View viewDisclaimer;

  @UiThread
  public FBCarWashServiceActivtiy_ViewBinding(final FBCarWashServiceActivtiy target, View source) {
    this.target = target;

    View view;
    target.payaccount_textview = Utils.findRequiredViewAsType(source, R.id.car_wash_service_activtiy_payaccount_textview, "field 'payaccount_textview'", TextView.class);
    target.payaccount_icon = Utils.findRequiredViewAsType(source, R.id.car_wash_service_activtiy_payaccount_icon, "field 'payaccount_icon'", ImageView.class);
    target.noScrollListView = Utils.findRequiredViewAsType(source, R.id.car_wash_service_activtiy_payaccount_listview, "field 'noScrollListView'", FBNoScrollListView.class);
    target.preferential_layout = Utils.findRequiredViewAsType(source, R.id.car_wash_service_activtiy_preferential_layout, "field 'preferential_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.car_wash_service_activtiy_payaccount_linearlayout, "method 'onClick'");
    viewPayAccount = view;
    // Forwards the clicked view, and the activity tells the three sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_wash_service_title_imageview, "method 'onClick'");
    viewTitleImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_wash_service_activtiy_disclaimer_linearlayout, "method 'onClick'");
    viewDisclaimer = view;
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
    // this.target is nulled before the fields are cleared, so a repeated unbind throws rather than
    // running twice.
    FBCarWashServiceActivtiy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payaccount_textview = null;
    target.payaccount_icon = null;
    target.noScrollListView = null;
    target.preferential_layout = null;

    // Listeners are removed because each one captures the activity.
    viewPayAccount.setOnClickListener(null);
    viewPayAccount = null;
    viewTitleImage.setOnClickListener(null);
    viewTitleImage = null;
    viewDisclaimer.setOnClickListener(null);
    viewDisclaimer = null;
  }
}
