/*
 * Binds the recharge screen's views and listeners. The constructor looks up each required view in
 * source, stores seven of them in the activity's fields, and forwards grid item taps and the five
 * buttons' clicks to the activity's onItemClick and onClick. References to the views that carry
 * listeners are kept here so that unbind can detach those listeners and clear the activity's
 * fields. After unbind, the binding cannot be used again.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.banner.convenientbanner.ConvenientBanner;
import com.garvaria.base.FBEditText;
import com.garvaria.base.FBOtherGridView;

public class FBRechargeActivity_ViewBinding implements Unbinder {
  private FBRechargeActivity target;

  /**
   * Held only so that unbind can remove this view's listener; the same applies to the five button
   * fields below.
   */
  private View gridViewAccountView;

  private View instantRechargeView;

  private View weixinButtonView;

  private View zhifubaoButtonView;

  private View rechargeButtonView;

  private View rechargeProtocolButtonView;

  @UiThread
  public FBRechargeActivity_ViewBinding(final FBRechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source. The description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.id_recharge_activity_gridView_account, "field 'gridView' and method 'onItemClick'");
    target.gridView = Utils.castView(view, R.id.id_recharge_activity_gridView_account, "field 'gridView'", FBOtherGridView.class);
    // The local view variable is reused for every lookup, so each reference is saved before the
    // next assignment overwrites it.
    gridViewAccountView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.phone_text = Utils.findRequiredViewAsType(source, R.id.id_recharge_activity_phone_text, "field 'phone_text'", TextView.class);
    target.money_text = Utils.findRequiredViewAsType(source, R.id.id_recharge_activity_money_text, "field 'money_text'", TextView.class);
    target.weixin_imageview = Utils.findRequiredViewAsType(source, R.id.id_recharge_activity_weixin_imageview, "field 'weixin_imageview'", ImageView.class);
    target.zhifubao_imageview = Utils.findRequiredViewAsType(source, R.id.id_recharge_activity_zhifubao_imageview, "field 'zhifubao_imageview'", ImageView.class);
    target.recommendation_code = Utils.findRequiredViewAsType(source, R.id.id_recharge_activity_recommendation_code, "field 'recommendation_code'", FBEditText.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.id_recharge_activity_recharge_banner, "field 'convenientBanner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.id_recharge_activity_instant_recharge, "method 'onClick'");
    instantRechargeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks. All five buttons go through it before
    // reaching onClick, while grid item taps are forwarded directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_recharge_activity_weixin_button, "method 'onClick'");
    weixinButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_recharge_activity_zhifubao_button, "method 'onClick'");
    zhifubaoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_recharge_activity_recharge_button, "method 'onClick'");
    rechargeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_recharge_activity_recharge_protocol_button, "method 'onClick'");
    rechargeProtocolButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FBRechargeActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields and removing every listener leaves neither the activity nor
    // the views holding references to each other through this binding.
    target.gridView = null;
    target.phone_text = null;
    target.money_text = null;
    target.weixin_imageview = null;
    target.zhifubao_imageview = null;
    target.recommendation_code = null;
    target.convenientBanner = null;

    ((AdapterView<?>) gridViewAccountView).setOnItemClickListener(null);
    gridViewAccountView = null;
    instantRechargeView.setOnClickListener(null);
    instantRechargeView = null;
    weixinButtonView.setOnClickListener(null);
    weixinButtonView = null;
    zhifubaoButtonView.setOnClickListener(null);
    zhifubaoButtonView = null;
    rechargeButtonView.setOnClickListener(null);
    rechargeButtonView = null;
    rechargeProtocolButtonView.setOnClickListener(null);
    rechargeProtocolButtonView = null;
  }
}
