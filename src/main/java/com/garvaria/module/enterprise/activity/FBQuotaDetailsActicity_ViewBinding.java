/*
 * Wires the quota details activity's views and clicks. The constructor looks up the list layout,
 * remove button, select button and quota text view in the source view, and Utils fails if any is
 * missing or has the wrong type. Three views get debouncing listeners that call the activity's
 * onClick: the remove button, the select button and the head layout. unbind clears the four
 * activity fields, detaches and drops all three stored listener views, and throws if it runs
 * twice.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.list.FBOrdinaryListLayout;

public class FBQuotaDetailsActicity_ViewBinding implements Unbinder {
  private FBQuotaDetailsActicity target;

  private View removeButtonView;

  private View headLayoutView;

  private View selectButtonView;

  @UiThread
  public FBQuotaDetailsActicity_ViewBinding(final FBQuotaDetailsActicity target, View source) {
    this.target = target;

    View view;
    target.ordinaryListLayout = Utils.findRequiredViewAsType(source, R.id.quota_details_acticity_ordinarylistlayout, "field 'ordinaryListLayout'", FBOrdinaryListLayout.class);
    // One lookup serves both the field and the click listener, so the activity's button and the
    // clickable view are the same object.
    view = Utils.findRequiredView(source, R.id.quota_details_acticity_remove_button, "field 'remove_button' and method 'onClick'");
    target.remove_button = Utils.castView(view, R.id.quota_details_acticity_remove_button, "field 'remove_button'", Button.class);
    removeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quota_details_title_select_button, "field 'select_button' and method 'onClick'");
    target.select_button = Utils.castView(view, R.id.quota_details_title_select_button, "field 'select_button'", TextView.class);
    selectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.quota_textview = Utils.findRequiredViewAsType(source, R.id.quota_details_head_view_quota_textview, "field 'quota_textview'", TextView.class);
    // The head layout has no activity field. It is bound only for clicks, so the reference kept
    // here is all that unbind can detach.
    view = Utils.findRequiredView(source, R.id.quota_details_head_view_linearlayout, "method 'onClick'");
    headLayoutView = view;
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
    FBQuotaDetailsActicity target = this.target;
    // A second unbind throws here before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ordinaryListLayout = null;
    target.remove_button = null;
    target.select_button = null;
    target.quota_textview = null;

    // Each stored view has its listener removed, so a later click cannot reach the activity after
    // its fields are cleared.
    removeButtonView.setOnClickListener(null);
    removeButtonView = null;
    selectButtonView.setOnClickListener(null);
    selectButtonView = null;
    headLayoutView.setOnClickListener(null);
    headLayoutView = null;
  }
}
