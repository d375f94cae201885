/*
 * Binds the views of a payment-success layout to fields of its activity, and sends clicks on nine
 * views back to the activity's single onClick handler. The constructor looks up each view by id in
 * the given root and casts it to its field type. For each clickable view it installs a debouncing
 * listener that forwards the clicked view, and it keeps that view in this object's own fields so
 * unbind can later detach the listener. unbind must follow the constructor exactly once; a second
 * call throws because the target reference has already been cleared.
 */
package com.garvaria.module.scan.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.imageview.FBGlideImageView;

public class FBArtificialPaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private FBArtificialPaySuccessActivity target;

  /**
   * Each view given a click listener is kept here, including views with no field on the target,
   * because unbind needs them to remove their listeners.
   */
  private View viewCredentialImage;

  private View viewEnsureButton;

  private View viewLinearLayout;

  private View viewKeyBoxButton;

  private View viewShareButton;

  private View viewBindCarnum;

  private View viewRelativeLayout;

  private View viewTakeCarAddress;

  private View viewNextOrder;

  /**
   * Must run on the UI thread. Every lookup is required, so a layout missing any of these ids
   * fails here with an error naming the field or method from the description string, instead of
   * leaving a null field.
   */
  @UiThread
  public FBArtificialPaySuccessActivity_ViewBinding(final FBArtificialPaySuccessActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: the same View is cast into the target field and then stored
    // for unbind, so one lookup serves both uses.
    View view;
    target.status_textview = Utils.findRequiredViewAsType(source, R.id.artificial_pay_success_activity_status_textview, "field 'status_textview'", TextView.class);
    target.depict_textview = Utils.findRequiredViewAsType(source, R.id.artificial_pay_success_activity_depict_textview, "field 'depict_textview'", TextView.class);
    target.arrow_icon_1 = Utils.findRequiredViewAsType(source, R.id.artificial_pay_success_activity_arrow_icon_1, "field 'arrow_icon_1'", ImageView.class);
    // The description names both the field and the onClick method, so an error for a missing id
    // reports both uses; castView then checks that the view is an FBGlideImageView.
    view = Utils.findRequiredView(source, R.id.artificial_pay_success_activity_credential_imageview, "field 'glideImageView' and method 'onClick'");
    target.glideImageView = Utils.castView(view, R.id.artificial_pay_success_activity_credential_imageview, "field 'glideImageView'", FBGlideImageView.class);
    viewCredentialImage = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, then passes the clicked view to target.onClick, which tells the sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // credential_view is kept as a plain View, so no cast is made.
    target.credential_view = Utils.findRequiredView(source, R.id.artificial_pay_success_activity_credential_view, "field 'credential_view'");
    target.credential_texttwe = Utils.findRequiredViewAsType(source, R.id.artificial_pay_success_activity_credential_texttwe, "field 'credential_texttwe'", TextView.class);
    target.storage_linearlayout = Utils.findRequiredViewAsType(source, R.id.artificial_pay_success_activity_storage_linearlayout, "field 'storage_linearlayout'", LinearLayout.class);
    target.take_textview = Utils.findRequiredViewAsType(source, R.id.artificial_pay_success_activity_take_textview, "field 'take_textview'", TextView.class);
    target.arrow_icon_2 = Utils.findRequiredViewAsType(source, R.id.artificial_pay_success_activity_arrow_image_2, "field 'arrow_icon_2'", ImageView.class);
    target.take_image_linearlayout = Utils.findRequiredViewAsType(source, R.id.artificial_pay_success_activity_take_image_linearlayout, "field 'take_image_linearlayout'", LinearLayout.class);
    target.take_imageview_1 = Utils.findRequiredViewAsType(source, R.id.artificial_pay_success_activity_take_imageview_1, "field 'take_imageview_1'", FBGlideImageView.class);
    target.take_imageview_2 = Utils.findRequiredViewAsType(source, R.id.artificial_pay_success_activity_take_imageview_2, "field 'take_imageview_2'", FBGlideImageView.class);
    view = Utils.findRequiredView(source, R.id.artificial_pay_success_activity_ensure_button, "field 'ensure_button' and method 'onClick'");
    target.ensure_button = Utils.castView(view, R.id.artificial_pay_success_activity_ensure_button, "field 'ensure_button'", Button.class);
    viewEnsureButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.image_prompt_textview = Utils.findRequiredViewAsType(source, R.id.artificial_pay_success_activity_image_prompt_textview, "field 'image_prompt_textview'", TextView.class);
    target.key_prompt = Utils.findRequiredViewAsType(source, R.id.artificial_pay_success_activity_key_prompt, "field 'key_prompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.artificial_pay_success_activity_key_box_button, "field 'key_box_button' and method 'onClick'");
    target.key_box_button = Utils.castView(view, R.id.artificial_pay_success_activity_key_box_button, "field 'key_box_button'", TextView.class);
    viewKeyBoxButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.artificial_pay_success_activity_relativelayout, "field 'relativeLayout' and method 'onClick'");
    target.relativeLayout = Utils.castView(view, R.id.artificial_pay_success_activity_relativelayout, "field 'relativeLayout'", RelativeLayout.class);
    viewRelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.artificial_pay_success_title_share_button, "field 'share_button' and method 'onClick'");
    target.share_button = Utils.castView(view, R.id.artificial_pay_success_title_share_button, "field 'share_button'", TextView.class);
    viewShareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.credential_relativelayout = Utils.findRequiredViewAsType(source, R.id.artificial_pay_success_activity_credential_relativelayout, "field 'credential_relativelayout'", RelativeLayout.class);
    target.prompt_layout = Utils.findRequiredViewAsType(source, R.id.artificial_pay_success_activity_prompt_layout, "field 'prompt_layout'", LinearLayout.class);
    target.prompt_icon = Utils.findRequiredViewAsType(source, R.id.artificial_pay_success_activity_prompt_icon, "field 'prompt_icon'", ImageView.class);
    target.prompt_textview = Utils.findRequiredViewAsType(source, R.id.artificial_pay_success_activity_prompt_textview, "field 'prompt_textview'", TextView.class);
    target.info_linearlayout = Utils.findRequiredViewAsType(source, R.id.artificial_pay_success_activity_info_linearlayout, "field 'info_linearlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.artificial_pay_success_activity_bind_carnum_textview, "field 'bind_carnum_textview' and method 'onClick'");
    target.bind_carnum_textview = Utils.castView(view, R.id.artificial_pay_success_activity_bind_carnum_textview, "field 'bind_carnum_textview'", TextView.class);
    viewBindCarnum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and the next two carry only a click handler and have no field on the activity, so
    // the reference stored here is the only one kept.
    view = Utils.findRequiredView(source, R.id.artificial_pay_success_activity_linearlayout, "method 'onClick'");
    viewLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.artificial_pay_success_activity_take_caraddresslayout, "method 'onClick'");
    viewTakeCarAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.artificial_pay_success_activity_next_order_button, "method 'onClick'");
    viewNextOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The target is copied into a local and this.target is nulled first, so any later call hits the
   * check and throws instead of clearing the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    FBArtificialPaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of the layout being discarded.
    target.status_textview = null;
    target.depict_textview = null;
    target.arrow_icon_1 = null;
    target.glideImageView = null;
    target.credential_view = null;
    target.credential_texttwe = null;
    target.storage_linearlayout = null;
    target.take_textview = null;
    target.arrow_icon_2 = null;
    target.take_image_linearlayout = null;
    target.take_imageview_1 = null;
    target.take_imageview_2 = null;
    target.ensure_button = null;
    target.image_prompt_textview = null;
    target.key_prompt = null;
    target.key_box_button = null;
    target.relativeLayout = null;
    target.share_button = null;
    target.credential_relativelayout = null;
    target.prompt_layout = null;
    target.prompt_icon = null;
    target.prompt_textview = null;
    target.info_linearlayout = null;
    target.bind_carnum_textview = null;

    // Each listener is removed because every anonymous listener holds the target activity; the
    // stored view reference is then dropped too.
    viewCredentialImage.setOnClickListener(null);
    viewCredentialImage = null;
    viewEnsureButton.setOnClickListener(null);
    viewEnsureButton = null;
    viewKeyBoxButton.setOnClickListener(null);
    viewKeyBoxButton = null;
    viewRelativeLayout.setOnClickListener(null);
    viewRelativeLayout = null;
    viewShareButton.setOnClickListener(null);
    viewShareButton = null;
    viewBindCarnum.setOnClickListener(null);
    viewBindCarnum = null;
    viewLinearLayout.setOnClickListener(null);
    viewLinearLayout = null;
    viewTakeCarAddress.setOnClickListener(null);
    viewTakeCarAddress = null;
    viewNextOrder.setOnClickListener(null);
    viewNextOrder = null;
  }
}
