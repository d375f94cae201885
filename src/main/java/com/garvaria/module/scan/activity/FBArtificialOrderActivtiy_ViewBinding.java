/*
 * Connects an order screen's layout to its activity. The constructor looks up each required view
 * in the given root view by resource id, casts it to the expected widget type and stores it in a
 * field of the target activity. It also attaches debounced click listeners to four views, and all
 * four forward to the activity's single onClick method. unbind reverses this by clearing the
 * activity's view fields and detaching those listeners, so it belongs after construction, once the
 * views are no longer needed, and may run only once.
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

import com.banner.convenientbanner.ConvenientBanner;
import com.garvaria.base.FBEditText;
import com.garvaria.base.FBOtherGridView;
import com.garvaria.base.list.FBAdaptiveListView;
import com.garvaria.base.list.FBNoScrollListView;

public class FBArtificialOrderActivtiy_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields. Setting it to null during unbind also marks
   * the bindings as already cleared.
   */
  private FBArtificialOrderActivtiy target;

  /**
   * These four views carry click listeners and are held only so unbind can remove them. The other
   * views have no listener, so they need no reference here.
   */
  private View amLayoutView;
  private View pmLayoutView;
  private View deleteButtonView;
  private View payAccountLayoutView;

  @UiThread
  public FBArtificialOrderActivtiy_ViewBinding(final FBArtificialOrderActivtiy target, View source) {
    this.target = target;

    // Scratch variable reused by each of the four lookups that also attach a click listener.
    View view;
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.artificial_order_activtiy_expandablelistview, "field 'expandableListView'", FBAdaptiveListView.class);
    target.total_cost_textview = Utils.findRequiredViewAsType(source, R.id.artificial_order_bottom_layout_total_cost_textview, "field 'total_cost_textview'", TextView.class);
    target.actually_paid_textview = Utils.findRequiredViewAsType(source, R.id.artificial_order_bottom_layout_actually_paid_textview, "field 'actually_paid_textview'", TextView.class);
    target.youhui_textview = Utils.findRequiredViewAsType(source, R.id.artificial_order_bottom_layout_discount_textview, "field 'youhui_textview'", TextView.class);
    target.youhuijuan_textview = Utils.findRequiredViewAsType(source, R.id.artificial_order_bottom_layout_youhuijuan_textview, "field 'youhuijuan_textview'", TextView.class);
    target.youhuijuan_relativelayout = Utils.findRequiredViewAsType(source, R.id.artificial_order_bottom_layout_youhuijuan_relativelayout, "field 'youhuijuan_relativelayout'", LinearLayout.class);
    target.youhuima_relativelayout = Utils.findRequiredViewAsType(source, R.id.artificial_order_bottom_layout_youhuima_relativelayout, "field 'youhuima_relativelayout'", LinearLayout.class);
    target.youhuima_textview = Utils.findRequiredViewAsType(source, R.id.artificial_order_bottom_layout_youhuima_textview, "field 'youhuima_textview'", FBEditText.class);
    target.play_butoom = Utils.findRequiredViewAsType(source, R.id.artificial_order_bottom_layout_play_butoom, "field 'play_butoom'", TextView.class);
    target.code_state_textview = Utils.findRequiredViewAsType(source, R.id.artificial_order_bottom_layout_coupon_code_state_textview, "field 'code_state_textview'", TextView.class);
    target.youhuijuan_buttom = Utils.findRequiredViewAsType(source, R.id.artificial_order_bottom_layout_youhuijuan_buttom, "field 'youhuijuan_buttom'", TextView.class);
    target.no_discount_buttom = Utils.findRequiredViewAsType(source, R.id.artificial_order_bottom_layout_no_discount_buttom, "field 'no_discount_buttom'", TextView.class);
    target.fb_discount_text = Utils.findRequiredViewAsType(source, R.id.artificial_order_bottom_layout_fb_discount_text, "field 'fb_discount_text'", TextView.class);
    // am_layout needs both a field and a listener, so it is fetched first as a plain View,
    // remembered for unbind, and only then cast to TextView.
    view = Utils.findRequiredView(source, R.id.id_artificial_order_activtiy_am_layout, "field 'am_layout' and method 'onClick'");
    target.am_layout = Utils.castView(view, R.id.id_artificial_order_activtiy_am_layout, "field 'am_layout'", TextView.class);
    amLayoutView = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call the same onClick, so the activity has to tell them apart by the
        // clicked view's id.
        target.onClick(clicked);
      }
    });
    // Bound the same way as am_layout: stored as a field, kept for unbind, and given a forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.id_artificial_order_activtiy_pm_layout, "field 'pm_layout' and method 'onClick'");
    target.pm_layout = Utils.castView(view, R.id.id_artificial_order_activtiy_pm_layout, "field 'pm_layout'", TextView.class);
    pmLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.othergridview = Utils.findRequiredViewAsType(source, R.id.id_artificial_order_activtiy_othergridview, "field 'othergridview'", FBOtherGridView.class);
    target.payaccount_textview = Utils.findRequiredViewAsType(source, R.id.artificial_order_activtiy_payaccount_textview, "field 'payaccount_textview'", TextView.class);
    target.payaccount_icon = Utils.findRequiredViewAsType(source, R.id.artificial_order_activtiy_payaccount_icon, "field 'payaccount_icon'", ImageView.class);
    target.noScrollListView = Utils.findRequiredViewAsType(source, R.id.artificial_order_activtiy_payaccount_listview, "field 'noScrollListView'", FBNoScrollListView.class);
    target.preferential_layout = Utils.findRequiredViewAsType(source, R.id.artificial_order_bottom_layout_preferential_layout, "field 'preferential_layout'", LinearLayout.class);
    target.bind_carnumber_layout = Utils.findRequiredViewAsType(source, R.id.artificial_order_bottom_layout_bind_carnumber_layout, "field 'bind_carnumber_layout'", LinearLayout.class);
    target.bind_carnumber_text = Utils.findRequiredViewAsType(source, R.id.artificial_order_bottom_layout_bind_carnumber_text, "field 'bind_carnumber_text'", TextView.class);
    target.bind_car_state_textview = Utils.findRequiredViewAsType(source, R.id.artificial_order_bottom_layout_bind_car_state_textview, "field 'bind_car_state_textview'", TextView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.id_artificial_order_activtiy_recharge_banner, "field 'convenientBanner'", ConvenientBanner.class);
    // The delete button has no field on the activity and exists here only for its click handler,
    // so just the listener-holding reference is kept.
    view = Utils.findRequiredView(source, R.id.artificial_order_bottom_layout_delete_buttom, "method 'onClick'");
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Like the delete button, the pay-account row only forwards clicks and is stored solely so its
    // listener can be detached later.
    view = Utils.findRequiredView(source, R.id.artificial_order_activtiy_payaccount_linearlayout, "method 'onClick'");
    payAccountLayoutView = view;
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
    // Reading target into a local and nulling the field before any clearing means a second call
    // throws IllegalStateException instead of clearing twice.
    FBArtificialOrderActivtiy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity release the view hierarchy. After this, any
    // activity code that reads these fields gets null.
    target.expandableListView = null;
    target.total_cost_textview = null;
    target.actually_paid_textview = null;
    target.youhui_textview = null;
    target.youhuijuan_textview = null;
    target.youhuijuan_relativelayout = null;
    target.youhuima_relativelayout = null;
    target.youhuima_textview = null;
    target.play_butoom = null;
    target.code_state_textview = null;
    target.youhuijuan_buttom = null;
    target.no_discount_buttom = null;
    target.fb_discount_text = null;
    target.am_layout = null;
    target.pm_layout = null;
    target.othergridview = null;
    target.payaccount_textview = null;
    target.payaccount_icon = null;
    target.noScrollListView = null;
    target.preferential_layout = null;
    target.bind_carnumber_layout = null;
    target.bind_carnumber_text = null;
    target.bind_car_state_textview = null;
    target.convenientBanner = null;

    // Each anonymous listener captures the activity, so detaching them stops a late click from
    // calling onClick on an unbound activity.
    amLayoutView.setOnClickListener(null);
    amLayoutView = null;
    pmLayoutView.setOnClickListener(null);
    pmLayoutView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    payAccountLayoutView.setOnClickListener(null);
    payAccountLayoutView = null;
  }
}
