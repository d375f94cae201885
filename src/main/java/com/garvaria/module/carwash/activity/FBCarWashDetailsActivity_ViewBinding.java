/*
 * Binds the activity's annotated view fields and click handlers to views found in a source view,
 * and clears them again on unbind. The constructor looks up each required id, casts it to the
 * declared field type, and attaches debouncing listeners that forward to target.onClick for four
 * ids. It keeps those four views so unbind can detach their listeners. unbind nulls every field
 * and throws if it is called a second time.
 */
package com.garvaria.module.carwash.activity;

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

public class FBCarWashDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private FBCarWashDetailsActivity target;

  /**
   * The four kept views exist only so unbind can remove their listeners.
   */
  private View viewMillionBanner;

  private View viewWeixinButtom;

  private View viewPengyouquanButtom;

  private View viewShareButton;

  @UiThread
  public FBCarWashDetailsActivity_ViewBinding(final FBCarWashDetailsActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a click listener.
    View view;
    // Each required lookup reports a missing id or a wrong view type using the quoted field
    // description.
    target.monetary_textview = Utils.findRequiredViewAsType(source, R.id.car_wash_details_activity_monetary_textview, "field 'monetary_textview'", TextView.class);
    target.discount_amount_textview = Utils.findRequiredViewAsType(source, R.id.car_wash_details_activity_discount_amount_textview, "field 'discount_amount_textview'", TextView.class);
    target.payment_amount_textview = Utils.findRequiredViewAsType(source, R.id.car_wash_details_activity_payment_amount_textview, "field 'payment_amount_textview'", TextView.class);
    target.energy_text = Utils.findRequiredViewAsType(source, R.id.car_wash_details_activity_energy_text, "field 'energy_text'", TextView.class);
    target.water_text = Utils.findRequiredViewAsType(source, R.id.car_wash_details_activity_water_text, "field 'water_text'", TextView.class);
    target.number_text = Utils.findRequiredViewAsType(source, R.id.car_wash_details_activity_number_text, "field 'number_text'", TextView.class);
    target.encourage_money = Utils.findRequiredViewAsType(source, R.id.car_wash_details_activity_encourage_money, "field 'encourage_money'", TextView.class);
    target.encourage_banner = Utils.findRequiredViewAsType(source, R.id.car_wash_details_activity_encourage_banner, "field 'encourage_banner'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.car_wash_details_activity_banner_linearlayout, "field 'linearLayout'", LinearLayout.class);
    // million_banner is both a field and a click target, so it is found once, then cast, and its
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.car_wash_details_activity_million_banner, "field 'million_banner' and method 'onClick'");
    target.million_banner = Utils.castView(view, R.id.car_wash_details_activity_million_banner, "field 'million_banner'", ImageView.class);
    viewMillionBanner = view;
    // DebouncingOnClickListener ignores taps that arrive too soon after one it has handled.
    // doClick forwards the view to target.onClick, where the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.car_wash_details_activity_recharge_banner, "field 'convenientBanner'", ConvenientBanner.class);
    target.card_textview = Utils.findRequiredViewAsType(source, R.id.car_wash_details_activity_card_textview, "field 'card_textview'", TextView.class);
    // This button and the two below are bound only as click targets, with no field.
    view = Utils.findRequiredView(source, R.id.car_wash_details_activity_weixin_buttom, "method 'onClick'");
    viewWeixinButtom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_wash_details_activity_pengyouquan_buttom, "method 'onClick'");
    viewPengyouquanButtom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_success_title_share_button, "method 'onClick'");
    viewShareButton = view;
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
    // The target is copied to a local before the field is nulled, so its view fields can still be
    // cleared below.
    FBCarWashDetailsActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monetary_textview = null;
    target.discount_amount_textview = null;
    target.payment_amount_textview = null;
    target.energy_text = null;
    target.water_text = null;
    target.number_text = null;
    target.encourage_money = null;
    target.encourage_banner = null;
    target.linearLayout = null;
    target.million_banner = null;
    target.convenientBanner = null;
    target.card_textview = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    viewMillionBanner.setOnClickListener(null);
    viewMillionBanner = null;
    viewWeixinButtom.setOnClickListener(null);
    viewWeixinButtom = null;
    viewPengyouquanButtom.setOnClickListener(null);
    viewPengyouquanButtom = null;
    viewShareButton.setOnClickListener(null);
    viewShareButton = null;
  }
}
