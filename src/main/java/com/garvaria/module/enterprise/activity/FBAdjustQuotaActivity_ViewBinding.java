/*
 * Connects the layout to FBAdjustQuotaActivity. The constructor looks up four required views by
 * id, casts them to their types and stores them straight into the activity's fields. It then gives
 * the two option rows and the save button listeners that forward to target.onClick. The clicked
 * views are kept so unbind can remove their listeners; unbind nulls every reference and may run
 * only once.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.FBEditText;

public class FBAdjustQuotaActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private FBAdjustQuotaActivity target;

  /**
   * These three views are kept only so unbind can detach the listeners set on them.
   */
  private View viewLinearLayout1;

  private View viewLinearLayout2;

  private View viewSaveButton;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, with the
   * quoted field or method name in the message.
   */
  @UiThread
  public FBAdjustQuotaActivity_ViewBinding(final FBAdjustQuotaActivity target, View source) {
    this.target = target;

    View view;
    // Assigning before the click listeners are attached means onClick never runs with these fields
    // still unset.
    target.branch_textview = Utils.findRequiredViewAsType(source, R.id.adjust_quota_activity_branch_textview, "field 'branch_textview'", TextView.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.adjust_quota_activity_imageview, "field 'imageview'", ImageView.class);
    target.default_imageview = Utils.findRequiredViewAsType(source, R.id.adjust_quota_activity_default_imageview, "field 'default_imageview'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.adjust_quota_activity_edittext, "field 'editText'", FBEditText.class);
    view = Utils.findRequiredView(source, R.id.adjust_quota_activity_linearlayout_1, "method 'onClick'");
    viewLinearLayout1 = view;
    // DebouncingOnClickListener passes on only the first of clicks arriving in quick succession
    // before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.adjust_quota_activity_linearlayout_2, "method 'onClick'");
    viewLinearLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.adjust_quota_activity_save_button, "method 'onClick'");
    viewSaveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FBAdjustQuotaActivity target = this.target;
    // A second unbind throws instead of failing on the views already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.branch_textview = null;
    target.imageview = null;
    target.default_imageview = null;
    target.editText = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the released activity.
    viewLinearLayout1.setOnClickListener(null);
    viewLinearLayout1 = null;
    viewLinearLayout2.setOnClickListener(null);
    viewLinearLayout2 = null;
    viewSaveButton.setOnClickListener(null);
    viewSaveButton = null;
  }
}
