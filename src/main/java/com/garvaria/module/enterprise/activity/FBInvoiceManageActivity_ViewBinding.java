/*
 * Attaches FBInvoiceManageActivity to its layout. The constructor stores the refreshable list in
 * the activity's field and sends taps on the title bill button to the activity's onClick. unbind
 * reverses this by clearing the field and the button's listener, and it may run only once per
 * binding.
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

public class FBInvoiceManageActivity_ViewBinding implements Unbinder {
  private FBInvoiceManageActivity target;

  private View billButtonView;

  @UiThread
  public FBInvoiceManageActivity_ViewBinding(FBInvoiceManageActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is missing or the view isn't a PullToRefreshListView.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.invoice_manage_activity_listlayout, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.invoice_manage_title_bill_button, "method 'onClick'");
    billButtonView = view;
    // Debounced, so taps in quick succession don't open the details screen twice.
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
    FBInvoiceManageActivity target = this.target;
    // A null target means unbind already ran, so a repeat call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;

    // The listener refers to the target, so it is removed before the button reference is dropped.
    billButtonView.setOnClickListener(null);
    billButtonView = null;
  }
}
