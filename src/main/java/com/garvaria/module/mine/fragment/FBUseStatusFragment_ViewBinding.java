/*
 * Links FBUseStatusFragment's list and no-data fields to their views and routes buy-button clicks
 * to its onClick. The constructor does the lookups and attaches the listener, and unbind may run
 * only once.
 */
package com.garvaria.module.mine.fragment;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FBUseStatusFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and a second unbind call uses that to detect it.
   */
  private FBUseStatusFragment target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View buyNowButtonView;

  @UiThread
  public FBUseStatusFragment_ViewBinding(final FBUseStatusFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type.
    target.ordinaryListLayout = Utils.findRequiredViewAsType(source, R.id.use_status_fragment_listview, "field 'ordinaryListLayout'", ListView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.use_status_fragment_no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    // Found as a plain View because only its click listener is needed, not a typed field.
    view = Utils.findRequiredView(source, R.id.use_status_fragment_buy_now_button, "method 'onClick'");
    buyNowButtonView = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Forwards the clicked view, so onClick's switch on its id picks the buy-now case.
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FBUseStatusFragment target = this.target;
    // Calling unbind a second time fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ordinaryListLayout = null;
    target.noDataLayout = null;

    // The listener is removed so the button no longer holds a reference that reaches the fragment.
    buyNowButtonView.setOnClickListener(null);
    buyNowButtonView = null;
  }
}
