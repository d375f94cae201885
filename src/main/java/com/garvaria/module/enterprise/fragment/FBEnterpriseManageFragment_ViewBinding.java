/*
 * Connects FBEnterpriseManageFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it into the fragment's fields, and sends clicks on the logo, company
 * name and exit button to the fragment's onClick through debouncing listeners. unbind reverses
 * this by nulling the fields and detaching the three listeners. It may run only once; a second
 * call throws IllegalStateException.
 */
package com.garvaria.module.enterprise.fragment;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.imageview.FBGlideHeadImageView;

public class FBEnterpriseManageFragment_ViewBinding implements Unbinder {
  private FBEnterpriseManageFragment target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131231174;

  private View view2131231178;

  private View view2131231175;

  @UiThread
  public FBEnterpriseManageFragment_ViewBinding(final FBEnterpriseManageFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method, for the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.enterprise_manage_fragment_glideimageview, "field 'glideHeadImageView' and method 'onClick'");
    target.glideHeadImageView = Utils.castView(view, R.id.enterprise_manage_fragment_glideimageview, "field 'glideHeadImageView'", FBGlideHeadImageView.class);
    view2131231174 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_manage_fragment_company_textview, "field 'company_textview' and method 'onClick'");
    target.company_textview = Utils.castView(view, R.id.enterprise_manage_fragment_company_textview, "field 'company_textview'", TextView.class);
    view2131231178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.colleagu_textview = Utils.findRequiredViewAsType(source, R.id.enterprise_manage_fragment_colleagu_textview, "field 'colleagu_textview'", TextView.class);
    target.amount_textview = Utils.findRequiredViewAsType(source, R.id.enterprise_manage_fragment_amount_textview, "field 'amount_textview'", TextView.class);
    target.freeze_hint_textview_1 = Utils.findRequiredViewAsType(source, R.id.enterprise_manage_fragment_freeze_hint_textview_1, "field 'freeze_hint_textview_1'", TextView.class);
    target.freeze_hint_textview_2 = Utils.findRequiredViewAsType(source, R.id.enterprise_manage_fragment_freeze_hint_textview_2, "field 'freeze_hint_textview_2'", TextView.class);
    target.gridlayout = Utils.findRequiredViewAsType(source, R.id.enterprise_manage_fragment_gridview, "field 'gridlayout'", GridView.class);
    // The exit button has no fragment field; only its click listener is wired, and the view is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.enterprise_manage_fragment_exit_button, "method 'onClick'");
    view2131231175 = view;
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
    FBEnterpriseManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind hit the check above instead of
    // touching the fragment again.
    this.target = null;

    target.glideHeadImageView = null;
    target.company_textview = null;
    target.colleagu_textview = null;
    target.amount_textview = null;
    target.freeze_hint_textview_1 = null;
    target.freeze_hint_textview_2 = null;
    target.gridlayout = null;

    view2131231174.setOnClickListener(null);
    view2131231174 = null;
    view2131231178.setOnClickListener(null);
    view2131231178 = null;
    view2131231175.setOnClickListener(null);
    view2131231175 = null;
  }
}
