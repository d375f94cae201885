/*
 * Connects FBBusinessManageActivity's six view fields and three buttons to the views under source,
 * and undoes that in unbind. All three buttons forward to the activity's one onClick, which tells
 * them apart by view id. The button views are kept in fields so that unbind can detach their
 * listeners.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.dropdownlist.PullToRefreshListView;

//账户管理
public class FBBusinessManageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; while null, a further unbind throws.
   */
  private FBBusinessManageActivity target;

  private View conditionButton;
  private View rechargeButton;
  private View regionButton;

  /**
   * Must run on the UI thread; each required lookup throws if the layout lacks the id or the view
   * has the wrong type, so layout and fields must stay in step.
   */
  @UiThread
  public FBBusinessManageActivity_ViewBinding(FBBusinessManageActivity target, View source) {
    this.target = target;

    View view;
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.business_manage_activity_listview, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.consume_textview = Utils.findRequiredViewAsType(source, R.id.business_manage_activity_consume_textview, "field 'consume_textview'", TextView.class);
    target.totalamount_textview = Utils.findRequiredViewAsType(source, R.id.business_manage_activity_totalamount_textview, "field 'totalamount_textview'", TextView.class);
    target.company_textview = Utils.findRequiredViewAsType(source, R.id.business_manage_activity_company_textview, "field 'company_textview'", TextView.class);
    target.colleagu_textview = Utils.findRequiredViewAsType(source, R.id.business_manage_activity_colleagu_textview, "field 'colleagu_textview'", TextView.class);
    target.amount_textview = Utils.findRequiredViewAsType(source, R.id.business_manage_activity_amount_textview, "field 'amount_textview'", TextView.class);
    // The quoted text only names the target in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.business_manage_activity_condition_button, "method 'onClick'");
    conditionButton = view;
    // DebouncingOnClickListener ignores a click while the re-enable from the previous click is
    // still pending on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_manage_activity_recharge_button, "method 'onClick'");
    rechargeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_manage_activity_region_button, "method 'onClick'");
    regionButton = view;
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
    FBBusinessManageActivity target = this.target;
    // Guards against a second unbind, which would otherwise act on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means any later access through the activity sees null instead of a stale
    // view.
    target.pullToRefreshListView = null;
    target.consume_textview = null;
    target.totalamount_textview = null;
    target.company_textview = null;
    target.colleagu_textview = null;
    target.amount_textview = null;

    // Detaching the listeners stops the buttons from holding a reference to the activity after
    // unbind.
    conditionButton.setOnClickListener(null);
    conditionButton = null;
    rechargeButton.setOnClickListener(null);
    rechargeButton = null;
    regionButton.setOnClickListener(null);
    regionButton = null;
  }
}
