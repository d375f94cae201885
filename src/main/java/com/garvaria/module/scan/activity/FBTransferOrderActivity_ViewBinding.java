/*
 * Binds the activity's view fields and click listeners to the views under a given root, and clears
 * them again. The constructor looks up each bound id, casting it to the field's type. For the
 * ensure button, the order header and the pay-account header, it attaches a debouncing listener
 * that forwards to target.onClick. unbind nulls every field and detaches those three listeners,
 * and may run only once per binding.
 */
package com.garvaria.module.scan.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.FBOtherGridView;
import com.garvaria.base.list.FBNoScrollListView;

public class FBTransferOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; set to null by unbind.
   */
  private FBTransferOrderActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View ensureButtonView;

  private View linearLayoutView;

  private View payAccountLayoutView;

  @UiThread
  public FBTransferOrderActivity_ViewBinding(final FBTransferOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has another type; the string names the
    // field in that error.
    target.nodename_textview = Utils.findRequiredViewAsType(source, R.id.transfer_order_activity_nodename_textview, "field 'nodename_textview'", TextView.class);
    target.order_textview = Utils.findRequiredViewAsType(source, R.id.transfer_order_activity_order_textview, "field 'order_textview'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.transfer_order_activity_imageview, "field 'imageView'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.transfer_order_activity_gridview, "field 'gridView'", FBOtherGridView.class);
    target.money_textview = Utils.findRequiredViewAsType(source, R.id.transfer_order_activity_money_textview, "field 'money_textview'", TextView.class);
    // The ensure button is both a field and a click source, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.transfer_order_activity_ensure_button, "field 'ensure_button' and method 'onClick'");
    target.ensure_button = Utils.castView(view, R.id.transfer_order_activity_ensure_button, "field 'ensure_button'", Button.class);
    ensureButtonView = view;
    // The debouncing listener drops rapid repeat taps, on top of the activity's own paying check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.payaccount_textview = Utils.findRequiredViewAsType(source, R.id.transfer_order_activity_payaccount_textview, "field 'payaccount_textview'", TextView.class);
    target.payaccount_icon = Utils.findRequiredViewAsType(source, R.id.transfer_order_activity_payaccount_icon, "field 'payaccount_icon'", ImageView.class);
    target.noScrollListView = Utils.findRequiredViewAsType(source, R.id.transfer_order_activity_payaccount_listview, "field 'noScrollListView'", FBNoScrollListView.class);
    target.payaccount_rootlinearlayout = Utils.findRequiredViewAsType(source, R.id.transfer_order_activity_payaccount_rootlinearlayout, "field 'payaccount_rootlinearlayout'", LinearLayout.class);
    // The two headers have no fields and are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.transfer_order_activity_linearlayout, "method 'onClick'");
    linearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_order_activity_payaccount_linearlayout, "method 'onClick'");
    payAccountLayoutView = view;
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
    FBTransferOrderActivity target = this.target;
    // A second unbind throws instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nodename_textview = null;
    target.order_textview = null;
    target.imageView = null;
    target.gridView = null;
    target.money_textview = null;
    target.ensure_button = null;
    target.payaccount_textview = null;
    target.payaccount_icon = null;
    target.noScrollListView = null;
    target.payaccount_rootlinearlayout = null;

    ensureButtonView.setOnClickListener(null);
    ensureButtonView = null;
    linearLayoutView.setOnClickListener(null);
    linearLayoutView = null;
    payAccountLayoutView.setOnClickListener(null);
    payAccountLayoutView = null;
  }
}
