/*
 * Butter Knife binding for FBIDCardDetailsActivity. The constructor finds each required view by id
 * and assigns it to the matching activity field. It then puts a debouncing click listener on the
 * header row that forwards to the activity's onClick. unbind reverses this: it nulls the six view
 * fields and detaches the listener held in nodeListToggleView. It throws IllegalStateException if
 * the bindings were already cleared.
 */
package com.garvaria.module.mine.activity;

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

public class FBIDCardDetailsActivity_ViewBinding implements Unbinder {
  private FBIDCardDetailsActivity target;

  /**
   * This is kept only so unbind can remove the click listener from the header row.
   */
  private View nodeListToggleView;

  @UiThread
  public FBIDCardDetailsActivity_ViewBinding(final FBIDCardDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in the error message.
    target.status_textview = Utils.findRequiredViewAsType(source, R.id.id_card_details_activity_status_textview, "field 'status_textview'", TextView.class);
    target.number_textview = Utils.findRequiredViewAsType(source, R.id.id_card_details_activity_number_textview, "field 'number_textview'", TextView.class);
    target.money_textview = Utils.findRequiredViewAsType(source, R.id.id_card_details_activity_money_textview, "field 'money_textview'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.id_card_details_activity_imageview, "field 'imageView'", ImageView.class);
    target.nodelist_textview = Utils.findRequiredViewAsType(source, R.id.id_card_details_activity_nodelist_textview, "field 'nodelist_textview'", TextView.class);
    target.nodelist_layout = Utils.findRequiredViewAsType(source, R.id.id_card_details_activity_nodelist_layout, "field 'nodelist_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_card_details_activity_linearlayout, "method 'onClick'");
    nodeListToggleView = view;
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
    FBIDCardDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind call fails the check
    // above.
    this.target = null;

    target.status_textview = null;
    target.number_textview = null;
    target.money_textview = null;
    target.imageView = null;
    target.nodelist_textview = null;
    target.nodelist_layout = null;

    nodeListToggleView.setOnClickListener(null);
    nodeListToggleView = null;
  }
}
