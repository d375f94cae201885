/*
 * Connects the activity's view fields and click handling to its layout. The constructor looks up
 * each required view by id, casts it and stores it on the target; for the node name, description
 * and my-card views it also installs a DebouncingOnClickListener that forwards to target.onClick.
 * unbind undoes this by nulling the target's fields and removing the listeners. It may run once
 * per binding: a second call finds target null and throws IllegalStateException.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FBSecondaryCardBuyActivity_ViewBinding implements Unbinder {
  private FBSecondaryCardBuyActivity target;

  /**
   * These views are kept so unbind can detach their click listeners.
   */
  private View nodeNameView;

  private View descriptionButtonView;

  private View myCardButtonView;

  @UiThread
  public FBSecondaryCardBuyActivity_ViewBinding(final FBSecondaryCardBuyActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the layout lacks this id.
    target.listView = Utils.findRequiredViewAsType(source, R.id.secondary_card_buy_activity_buylistview, "field 'listView'", ListView.class);
    target.no_data_textView = Utils.findRequiredViewAsType(source, R.id.secondary_card_buy_activity_no_data_textview, "field 'no_data_textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.secondary_card_buy_activity_nodename_textview, "field 'nodename_textview' and method 'onClick'");
    target.nodename_textview = Utils.castView(view, R.id.secondary_card_buy_activity_nodename_textview, "field 'nodename_textview'", TextView.class);
    nodeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.secondary_card_buy_activity_description_button, "field 'description_button_layout' and method 'onClick'");
    target.description_button_layout = Utils.castView(view, R.id.secondary_card_buy_activity_description_button, "field 'description_button_layout'", LinearLayout.class);
    descriptionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The my-card button has no field on the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.secondary_card_buy_title_my_card_button, "method 'onClick'");
    myCardButtonView = view;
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
    FBSecondaryCardBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call fails the check above.
    this.target = null;

    target.listView = null;
    target.no_data_textView = null;
    target.nodename_textview = null;
    target.description_button_layout = null;

    nodeNameView.setOnClickListener(null);
    nodeNameView = null;
    descriptionButtonView.setOnClickListener(null);
    descriptionButtonView = null;
    myCardButtonView.setOnClickListener(null);
    myCardButtonView = null;
  }
}
