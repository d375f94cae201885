/*
 * Connects FBSubCardCarWashDetailsActivity to its layout in the ButterKnife style. The constructor
 * looks up each view by id in source, stores it in the activity's matching field, and gives six
 * clickable views a DebouncingOnClickListener that forwards to target.onClick. unbind reverses
 * this by clearing the fields and detaching the listeners, and can run only once.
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

import com.banner.convenientbanner.ConvenientBanner;

public class FBSubCardCarWashDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here is what marks the bindings as cleared.
   */
  private FBSubCardCarWashDetailsActivity target;

  /**
   * The six View fields keep the clickable views, including four with no field on the activity, so
   * unbind can remove their listeners.
   */
  private View millionBannerView;

  private View weixinButtonView;

  private View pengyouquanButtonView;

  private View shareButtonView;

  private View helpButtonView;

  private View bindCarnumView;

  @UiThread
  public FBSubCardCarWashDetailsActivity_ViewBinding(final FBSubCardCarWashDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so a layout mismatch shows up at bind time rather than as a null field later.
    target.payment_amount_textview = Utils.findRequiredViewAsType(source, R.id.sub_card_car_wash_details_activity_payment_amount_textview, "field 'payment_amount_textview'", TextView.class);
    target.energy_text = Utils.findRequiredViewAsType(source, R.id.sub_card_car_wash_details_activity_energy_text, "field 'energy_text'", TextView.class);
    target.water_text = Utils.findRequiredViewAsType(source, R.id.sub_card_car_wash_details_activity_water_text, "field 'water_text'", TextView.class);
    target.number_text = Utils.findRequiredViewAsType(source, R.id.sub_card_car_wash_details_activity_number_text, "field 'number_text'", TextView.class);
    target.encourage_money = Utils.findRequiredViewAsType(source, R.id.sub_card_car_wash_details_activity_encourage_money, "field 'encourage_money'", TextView.class);
    target.encourage_banner = Utils.findRequiredViewAsType(source, R.id.sub_card_car_wash_details_activity_encourage_banner, "field 'encourage_banner'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.sub_card_car_wash_details_activity_banner_linearlayout, "field 'linearLayout'", LinearLayout.class);
    // Views that are both a field and a click target are looked up once and then cast, so one
    // lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.sub_card_car_wash_details_activity_million_banner, "field 'million_banner' and method 'onClick'");
    target.million_banner = Utils.castView(view, R.id.sub_card_car_wash_details_activity_million_banner, "field 'million_banner'", ImageView.class);
    millionBannerView = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.sub_card_car_wash_details_activity_recharge_banner, "field 'convenientBanner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.sub_card_car_wash_details_activity_bind_carnum_textview, "field 'bind_carnum_textview' and method 'onClick'");
    target.bind_carnum_textview = Utils.castView(view, R.id.sub_card_car_wash_details_activity_bind_carnum_textview, "field 'bind_carnum_textview'", TextView.class);
    bindCarnumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These ids have no activity field, but the layout must still contain them or binding fails.
    view = Utils.findRequiredView(source, R.id.sub_card_car_wash_details_activity_weixin_buttom, "method 'onClick'");
    weixinButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_card_car_wash_details_activity_pengyouquan_buttom, "method 'onClick'");
    pengyouquanButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_success_title_share_button, "method 'onClick'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_success_title_help_button, "method 'onClick'");
    helpButtonView = view;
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
    FBSubCardCarWashDetailsActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, handlers that run later see null view fields on the activity.
    target.payment_amount_textview = null;
    target.energy_text = null;
    target.water_text = null;
    target.number_text = null;
    target.encourage_money = null;
    target.encourage_banner = null;
    target.linearLayout = null;
    target.million_banner = null;
    target.convenientBanner = null;
    target.bind_carnum_textview = null;

    // Listeners are detached because each one captures target and would otherwise keep the
    // activity reachable from its view.
    millionBannerView.setOnClickListener(null);
    millionBannerView = null;
    weixinButtonView.setOnClickListener(null);
    weixinButtonView = null;
    pengyouquanButtonView.setOnClickListener(null);
    pengyouquanButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    helpButtonView.setOnClickListener(null);
    helpButtonView = null;
    bindCarnumView.setOnClickListener(null);
    bindCarnumView = null;
  }
}
