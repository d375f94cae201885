/*
 * Connects FBCompanyInfoActivity to its layout. The constructor fills the activity's five
 * @BindView fields and sends taps on the invite and recharge buttons to the activity's onClick;
 * unbind clears them all and throws if called twice.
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

import com.garvaria.base.imageview.FBGlideHeadImageView;
import com.garvaria.base.list.FBOrdinaryListLayout;

public class FBCompanyInfoActivity_ViewBinding implements Unbinder {
  private FBCompanyInfoActivity target;

  /**
   * Both button views are kept so unbind can detach their listeners.
   */
  private View inviteButtonView;

  private View rechargeButtonView;

  @UiThread
  public FBCompanyInfoActivity_ViewBinding(final FBCompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails immediately if the layout lacks the id or holds another view
    // type, so the layout and fields must change together.
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.company_info_activity_glideimageview, "field 'headImageView'", FBGlideHeadImageView.class);
    target.company_textview = Utils.findRequiredViewAsType(source, R.id.company_info_activity_company_textview, "field 'company_textview'", TextView.class);
    target.colleagu_textview = Utils.findRequiredViewAsType(source, R.id.company_info_activity_colleagu_textview, "field 'colleagu_textview'", TextView.class);
    target.amount_textview = Utils.findRequiredViewAsType(source, R.id.company_info_activity_amount_textview, "field 'amount_textview'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.company_info_activity_listview, "field 'listView'", FBOrdinaryListLayout.class);
    view = Utils.findRequiredView(source, R.id.company_info_activity_invite_button, "method 'onClick'");
    inviteButtonView = view;
    // DebouncingOnClickListener ignores quick repeat taps, so one double tap does not open two
    // recharge screens or share dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_info_activity_recharge_button, "method 'onClick'");
    rechargeButtonView = view;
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
    FBCompanyInfoActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImageView = null;
    target.company_textview = null;
    target.colleagu_textview = null;
    target.amount_textview = null;
    target.listView = null;

    // Detaching the listeners frees the anonymous classes that hold the activity.
    inviteButtonView.setOnClickListener(null);
    inviteButtonView = null;
    rechargeButtonView.setOnClickListener(null);
    rechargeButtonView = null;
  }
}
