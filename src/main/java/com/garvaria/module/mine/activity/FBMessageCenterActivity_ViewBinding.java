/*
 * Butter Knife binding for FBMessageCenterActivity. It finds seven views by id, checks each one's
 * type and stores it in the matching activity field. No click listeners are set here, because row
 * taps go through the item listener the activity registers itself. unbind nulls the same seven
 * fields once, and a second call throws IllegalStateException.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FBMessageCenterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind clears it. A null value means the bindings are already
   * released.
   */
  private FBMessageCenterActivity target;

  @UiThread
  public FBMessageCenterActivity_ViewBinding(FBMessageCenterActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the layout or the view has a
    // different type, naming the field in the message.
    target.message_linearlayout = Utils.findRequiredViewAsType(source, R.id.message_center_activity_message_linearlayout, "field 'message_linearlayout'", LinearLayout.class);
    target.closed_button = Utils.findRequiredViewAsType(source, R.id.message_center_activity_closed_button, "field 'closed_button'", ImageView.class);
    target.message_textview = Utils.findRequiredViewAsType(source, R.id.message_center_activity_message_textview, "field 'message_textview'", TextView.class);
    target.click_button = Utils.findRequiredViewAsType(source, R.id.message_center_activity_click_button, "field 'click_button'", TextView.class);
    target.number_textview = Utils.findRequiredViewAsType(source, R.id.message_center_activity_number_textview, "field 'number_textview'", TextView.class);
    target.haveread_button = Utils.findRequiredViewAsType(source, R.id.message_center_activity_haveread_button, "field 'haveread_button'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.message_center_activity_listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FBMessageCenterActivity target = this.target;
    // Guards against a second unbind, since the fields below were already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all seven fields leaves the activity holding no views after unbind.
    target.message_linearlayout = null;
    target.closed_button = null;
    target.message_textview = null;
    target.click_button = null;
    target.number_textview = null;
    target.haveread_button = null;
    target.listview = null;
  }
}
