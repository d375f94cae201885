/*
 * Connects FBKeyBoxScanCodeActivity to its views. The constructor looks up the two text views and
 * the ensure button in source and assigns the text fields. It routes button clicks to the
 * activity's onClick through a debouncing listener. unbind clears those fields and the listener,
 * and a second unbind throws.
 */
package com.garvaria.module.keybox.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the two text fields and the ensure button to the activity. unbind may run only once.
 */
public class FBKeyBoxScanCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private FBKeyBoxScanCodeActivity activity;

  private View ensureButton;

  @UiThread
  public FBKeyBoxScanCodeActivity_ViewBinding(final FBKeyBoxScanCodeActivity activity, View source) {
    this.activity = activity;

    // Throws if the view is missing or of another type; the quoted field name appears in that
    // error.
    activity.news_textview = Utils.findRequiredViewAsType(source, R.id.key_box_scan_code_activity_news_textview, "field 'news_textview'", TextView.class);
    activity.box_textview = Utils.findRequiredViewAsType(source, R.id.key_box_scan_code_activity_box_textview, "field 'box_textview'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.key_box_scan_code_activity_ensure_button, "method 'onClick'");
    ensureButton = view;
    // Debouncing ignores extra clicks fired in quick succession, so one tap leads to a single
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FBKeyBoxScanCodeActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.news_textview = null;
    target.box_textview = null;

    // The listener is removed, so the button no longer refers back to the activity.
    ensureButton.setOnClickListener(null);
    ensureButton = null;
  }
}
