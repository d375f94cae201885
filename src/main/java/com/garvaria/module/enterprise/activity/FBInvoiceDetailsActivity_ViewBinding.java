/*
 * Attaches FBInvoiceDetailsActivity to its layout. The constructor fills the five bound fields
 * from the view tree and routes taps on the confirm and cancel buttons to the activity's onClick,
 * which tells them apart by view id. The two button views are kept so that unbind can remove their
 * listeners. unbind also clears the fields, so the activity holds no view references after it
 * runs.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FBInvoiceDetailsActivity_ViewBinding implements Unbinder {
  private FBInvoiceDetailsActivity target;

  /**
   * Held only so unbind can detach the listener from this button.
   */
  private View defineButtonView;

  private View cancelButtonView;

  @UiThread
  public FBInvoiceDetailsActivity_ViewBinding(FBInvoiceDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has a different type, and the message
    // names the field.
    target.total_money_textview = Utils.findRequiredViewAsType(source, R.id.invoice_details_activity_total_money_textview, "field 'total_money_textview'", TextView.class);
    target.lookup_textview = Utils.findRequiredViewAsType(source, R.id.invoice_details_activity_lookup_textview, "field 'lookup_textview'", TextView.class);
    target.code_textview = Utils.findRequiredViewAsType(source, R.id.invoice_details_activity_code_textview, "field 'code_textview'", TextView.class);
    target.address_textview = Utils.findRequiredViewAsType(source, R.id.invoice_details_activity_address_textview, "field 'address_textview'", TextView.class);
    target.money_textview = Utils.findRequiredViewAsType(source, R.id.invoice_details_activity_money_textview, "field 'money_textview'", EditText.class);
    view = Utils.findRequiredView(source, R.id.invoice_details_activity_define_button, "method 'onClick'");
    defineButtonView = view;
    // A debounced listener, so a fast double tap on confirm doesn't reach onClick twice and send a
    // second submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_details_activity_cancel_button, "method 'onClick'");
    cancelButtonView = view;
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
    FBInvoiceDetailsActivity target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total_money_textview = null;
    target.lookup_textview = null;
    target.code_textview = null;
    target.address_textview = null;
    target.money_textview = null;

    // Listeners are removed before the button references are dropped, since each listener holds
    // the target activity.
    defineButtonView.setOnClickListener(null);
    defineButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
