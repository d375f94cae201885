/*
 * Connects FBBusinessRechargeAvtivity's grid, amount text, two payment images and balance text to
 * the views under source. It routes the grid's item clicks to onItemClick and five buttons to the
 * shared onClick, which tells them apart by view id. unbind reverses all of it: it clears the
 * fields and removes each listener set here, after which the binding cannot be unbound again.
 */
package com.garvaria.module.enterprise.activity;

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

import com.garvaria.base.FBOtherGridView;

//充值企业
public class FBBusinessRechargeAvtivity_ViewBinding implements Unbinder {
  private FBBusinessRechargeAvtivity target;

  /**
   * The grid and the five buttons are kept only so unbind can remove their listeners.
   */
  private View gridViewAccount;
  private View instantRechargeButton;
  private View weixinButton;
  private View zhifubaoButton;
  private View rechargeButton;
  private View protocolButton;

  /**
   * Must run on the UI thread; every required lookup throws if the id is missing or the view has
   * the wrong type.
   */
  @UiThread
  public FBBusinessRechargeAvtivity_ViewBinding(FBBusinessRechargeAvtivity target, View source) {
    this.target = target;

    View view;
    // The grid is looked up once and serves both as the typed field and as the source of item
    // clicks, so the plain lookup is followed by castView.
    view = Utils.findRequiredView(source, R.id.business_recharge_avtivity_gridView_account, "field 'gridView' and method 'onItemClick'");
    target.gridView = Utils.castView(view, R.id.business_recharge_avtivity_gridView_account, "field 'gridView'", FBOtherGridView.class);
    gridViewAccount = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    // The remaining fields are plain typed lookups with no listeners.
    target.money_text = Utils.findRequiredViewAsType(source, R.id.business_recharge_avtivity_money_text, "field 'money_text'", TextView.class);
    target.weixin_imageview = Utils.findRequiredViewAsType(source, R.id.business_recharge_avtivity_weixin_imageview, "field 'weixin_imageview'", ImageView.class);
    target.zhifubao_imageview = Utils.findRequiredViewAsType(source, R.id.business_recharge_avtivity_zhifubao_imageview, "field 'zhifubao_imageview'", ImageView.class);
    target.balance_textview = Utils.findRequiredViewAsType(source, R.id.business_recharge_avtivity_balance_textview, "field 'balance_textview'", TextView.class);
    // The instant recharge button is debounced, on top of the paying flag the activity itself
    // checks.
    view = Utils.findRequiredView(source, R.id.business_recharge_avtivity_instant_recharge, "method 'onClick'");
    instantRechargeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two payment buttons only change payType and icons, so a dropped repeat click has no
    // effect on the outcome.
    view = Utils.findRequiredView(source, R.id.business_recharge_avtivity_weixin_button, "method 'onClick'");
    weixinButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_recharge_avtivity_zhifubao_button, "method 'onClick'");
    zhifubaoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The zone and agreement buttons open another screen or a dialog; debouncing keeps a fast
    // double tap from opening two.
    view = Utils.findRequiredView(source, R.id.business_recharge_avtivity_recharge_button, "method 'onClick'");
    rechargeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_recharge_avtivity_recharge_protocol_button, "method 'onClick'");
    protocolButton = view;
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
    FBBusinessRechargeAvtivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding refuses any later unbind even while the rest of
    // this method runs.
    this.target = null;

    target.gridView = null;
    target.money_text = null;
    target.weixin_imageview = null;
    target.zhifubao_imageview = null;
    target.balance_textview = null;

    ((AdapterView<?>) gridViewAccount).setOnItemClickListener(null);
    gridViewAccount = null;
    // Removing each button listener drops their references to the activity.
    instantRechargeButton.setOnClickListener(null);
    instantRechargeButton = null;
    weixinButton.setOnClickListener(null);
    weixinButton = null;
    zhifubaoButton.setOnClickListener(null);
    zhifubaoButton = null;
    rechargeButton.setOnClickListener(null);
    rechargeButton = null;
    protocolButton.setOnClickListener(null);
    protocolButton = null;
  }
}
