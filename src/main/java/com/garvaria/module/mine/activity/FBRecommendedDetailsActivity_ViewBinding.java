/*
 * Binds FBRecommendedDetailsActivity to its layout. The panel layout and the QR-code image view
 * are stored in the activity's fields and made clickable, while the share button and the other
 * image view only get listeners. Each of the four listeners forwards to the activity's onClick,
 * which tells them apart by id.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.imageview.FBGlideImageView;

public class FBRecommendedDetailsActivity_ViewBinding implements Unbinder {
  private FBRecommendedDetailsActivity target;

  private View viewLinearLayout;

  private View viewGlideImageView;

  private View viewButton;

  private View viewImageView;

  @UiThread
  public FBRecommendedDetailsActivity_ViewBinding(FBRecommendedDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The panel and the QR-code view each serve both a field and the handler, so each is found
    // once as a View and cast to its declared class, failing with IllegalStateException if the
    // layout holds another type.
    view = Utils.findRequiredView(source, R.id.recommended_details_activity_linearlayout, "field 'linearLayout' and method 'onClick'");
    target.linearLayout = Utils.castView(view, R.id.recommended_details_activity_linearlayout, "field 'linearLayout'", LinearLayout.class);
    viewLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommended_details_activity_glideimageview, "field 'glideImageView' and method 'onClick'");
    target.glideImageView = Utils.castView(view, R.id.recommended_details_activity_glideimageview, "field 'glideImageView'", FBGlideImageView.class);
    viewGlideImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The button and the image view need only their listeners, so no cast is made.
    view = Utils.findRequiredView(source, R.id.recommended_details_activity_button, "method 'onClick'");
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommended_details_activity_imageview, "method 'onClick'");
    viewImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws.
    FBRecommendedDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.glideImageView = null;

    // Removing the four listeners drops the views' references to the activity, and nulling the
    // fields leaves this object holding no views either.
    viewLinearLayout.setOnClickListener(null);
    viewLinearLayout = null;
    viewGlideImageView.setOnClickListener(null);
    viewGlideImageView = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
    viewImageView.setOnClickListener(null);
    viewImageView = null;
  }
}
