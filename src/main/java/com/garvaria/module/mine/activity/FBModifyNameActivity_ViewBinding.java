/*
 * Binds FBModifyNameActivity's edit box and routes clicks on its reset and keep buttons to the
 * activity's onClick, then undoes both in unbind. The Butterknife findRequired calls throw if an
 * id is missing from source, so the layout must contain all three views.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.FBEditText;

public class FBModifyNameActivity_ViewBinding implements Unbinder {
  private FBModifyNameActivity target;

  /**
   * Both button views are kept so that unbind can detach their listeners.
   */
  private View resetButtonView;

  private View keepButtonView;

  @UiThread
  public FBModifyNameActivity_ViewBinding(final FBModifyNameActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.id_modify_name_activity_edittext, "field 'editText'", FBEditText.class);
    view = Utils.findRequiredView(source, R.id.id_modify_name_activity_reset_button, "method 'onClick'");
    resetButtonView = view;
    // A debouncing listener ignores clicks that come in while one is being handled, so a fast
    // double tap on keep does not send two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_modify_name_title_keep_button, "method 'onClick'");
    keepButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FBModifyNameActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
    keepButtonView.setOnClickListener(null);
    keepButtonView = null;
  }
}
