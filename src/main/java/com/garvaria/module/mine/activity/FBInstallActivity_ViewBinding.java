/*
 * Butter Knife binding for FBInstallActivity. The constructor finds four TextViews and ten
 * clickable rows in the inflated layout. It stores the TextViews in the activity's fields and
 * wires every row to the activity's single onClick, which tells rows apart by view id. Lookups go
 * through Utils.findRequiredView, so an id missing from the layout fails when binding runs, with
 * the quoted field or method name in the message. unbind reverses all of this once: it nulls the
 * activity fields and detaches every row listener. A second call throws IllegalStateException.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FBInstallActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. It becomes null in unbind, which is how a second unbind is detected.
   */
  private FBInstallActivity target;

  /**
   * Each of these view fields holds one clicked row. It is kept only so unbind can remove that
   * row's listener.
   */
  private View view2131231387;

  private View view2131231388;

  private View view2131231390;

  private View view2131231391;

  private View view2131231392;

  private View view2131231393;

  private View view2131231396;

  private View view2131231397;

  private View view2131231399;

  private View view2131231400;

  @UiThread
  public FBInstallActivity_ViewBinding(final FBInstallActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks that the found view is a TextView, and fails at bind time
    // if the layout uses another type.
    target.number_text = Utils.findRequiredViewAsType(source, R.id.id_install_activity_number_text, "field 'number_text'", TextView.class);
    target.location_text = Utils.findRequiredViewAsType(source, R.id.id_install_activity_location_text, "field 'location_text'", TextView.class);
    target.alipay_status = Utils.findRequiredViewAsType(source, R.id.id_install_activity_alipay_status, "field 'alipay_status'", TextView.class);
    target.weichat_status = Utils.findRequiredViewAsType(source, R.id.id_install_activity_weichat_status, "field 'weichat_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_install_activity_about_button, "method 'onClick'");
    view2131231387 = view;
    // DebouncingOnClickListener drops clicks that come right after another debounced click, so a
    // quick double tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The listeners are attached in a different order than the annotation lists the ids. Order
    // does not matter, because every row calls the same onClick with the clicked view.
    view = Utils.findRequiredView(source, R.id.id_install_activity_contact_button, "method 'onClick'");
    view2131231392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_install_activity_clause_button, "method 'onClick'");
    view2131231391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_install_activity_quit_button, "method 'onClick'");
    view2131231396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_install_activity_version_detection_button, "method 'onClick'");
    view2131231399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_install_activity_location_button, "method 'onClick'");
    view2131231393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The Alipay and WeChat rows get this debounce on top of the bindingInProgress guard inside
    // the activity.
    view = Utils.findRequiredView(source, R.id.id_install_activity_alipay_button, "method 'onClick'");
    view2131231388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_install_activity_weichat_button, "method 'onClick'");
    view2131231400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_install_activity_cancel_account_button, "method 'onClick'");
    view2131231390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_install_activity_server_button, "method 'onClick'");
    view2131231397 = view;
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
    FBInstallActivity target = this.target;
    // Stops a second unbind. At that point the fields below are already null and would throw on
    // use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the activity fields are touched.
    this.target = null;

    // The four TextView fields are nulled so the activity holds no views after unbind.
    target.number_text = null;
    target.location_text = null;
    target.alipay_status = null;
    target.weichat_status = null;

    // Removing each listener drops the anonymous classes that capture the activity. Nulling the
    // field then releases the view itself.
    view2131231387.setOnClickListener(null);
    view2131231387 = null;
    view2131231392.setOnClickListener(null);
    view2131231392 = null;
    view2131231391.setOnClickListener(null);
    view2131231391 = null;
    view2131231396.setOnClickListener(null);
    view2131231396 = null;
    view2131231399.setOnClickListener(null);
    view2131231399 = null;
    view2131231393.setOnClickListener(null);
    view2131231393 = null;
    view2131231388.setOnClickListener(null);
    view2131231388 = null;
    view2131231400.setOnClickListener(null);
    view2131231400 = null;
    view2131231390.setOnClickListener(null);
    view2131231390 = null;
    view2131231397.setOnClickListener(null);
    view2131231397 = null;
  }
}
