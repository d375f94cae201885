/*
 * Wires FBMineMaterialActivity to its layout. The constructor looks up thirteen display views by
 * id and stores them in the activity's fields. It then finds eleven clickable views and gives each
 * a listener that forwards to the activity's single onClick. Those clickable views are also kept
 * in this object's own fields so that unbind can later remove their listeners. The constructor
 * runs first, on the UI thread, with the inflated layout as source; unbind may then run once,
 * clearing the activity's fields and this object's references.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.imageview.FBGlideHeadImageView;
import com.tuesda.walker.circlerefresh.CircleRefreshLayout;

public class FBMineMaterialActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and a null value here is how a repeated
   * unbind call is detected.
   */
  private FBMineMaterialActivity target;

  /**
   * Each view* field holds one clickable view found in the constructor, kept only so unbind can
   * remove its listener and drop the reference.
   */
  private View viewCarButton;

  private View viewPersonalButton;

  private View viewInstallIcon;

  private View viewRecommendedButton;

  private View viewRechargeButton;

  private View viewNominateButton;

  private View viewMywalletButton;

  private View viewRecordButton;

  private View viewNewsButton;

  private View viewProblemButton;

  private View viewSessionButton;

  /**
   * Every lookup is required: if an id is absent from source or the view is not of the requested
   * class, Utils throws an IllegalStateException whose message includes the quoted field or method
   * description, so a layout change that removes one of these ids fails here at bind time rather
   * than later.
   */
  @UiThread
  public FBMineMaterialActivity_ViewBinding(FBMineMaterialActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view before it is copied into its own field.
    View view;
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.id_personal_information_head_icon, "field 'headImageView'", FBGlideHeadImageView.class);
    target.name_text = Utils.findRequiredViewAsType(source, R.id.id_personal_information_name_text, "field 'name_text'", TextView.class);
    target.phone_text = Utils.findRequiredViewAsType(source, R.id.id_personal_information_phone_text, "field 'phone_text'", TextView.class);
    target.balance_text = Utils.findRequiredViewAsType(source, R.id.id_personal_information_balance_text, "field 'balance_text'", TextView.class);
    target.handsel_balance_text = Utils.findRequiredViewAsType(source, R.id.id_personal_information_handsel_balance_text, "field 'handsel_balance_text'", TextView.class);
    target.red_paper_text = Utils.findRequiredViewAsType(source, R.id.id_personal_information_red_paper_text, "field 'red_paper_text'", TextView.class);
    target.integral_text = Utils.findRequiredViewAsType(source, R.id.id_personal_information_integral_text, "field 'integral_text'", TextView.class);
    target.energy_text = Utils.findRequiredViewAsType(source, R.id.id_personal_information_energy_text, "field 'energy_text'", TextView.class);
    target.water_text = Utils.findRequiredViewAsType(source, R.id.id_personal_information_water_text, "field 'water_text'", TextView.class);
    target.number_text = Utils.findRequiredViewAsType(source, R.id.id_personal_information_number_text, "field 'number_text'", TextView.class);
    target.circleRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_personal_information_refresh_layout, "field 'circleRefreshLayout'", CircleRefreshLayout.class);
    target.message_num_view = Utils.findRequiredViewAsType(source, R.id.id_personal_information_title_message_num_view, "field 'message_num_view'", TextView.class);
    target.crownImage = Utils.findRequiredViewAsType(source, R.id.id_personal_information_icon_crown, "field 'crownImage'", ImageView.class);
    // Click-only views are fetched as plain View with no cast, because only setOnClickListener is
    // needed; the description names onClick so a missing id reports which handler lost its view.
    view = Utils.findRequiredView(source, R.id.id_personal_information_car_button, "method 'onClick'");
    viewCarButton = view;
    // Every listener forwards to the same target.onClick, so the activity must tell the eleven
    // views apart by the clicked view's id; the debouncing base class suppresses a further click
    // that arrives before clicks are re-enabled, so a quick double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_personal_information_personal_button, "method 'onClick'");
    viewPersonalButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_personal_information_title_install_icon, "method 'onClick'");
    viewInstallIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_personal_information_recommended_button, "method 'onClick'");
    viewRecommendedButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_personal_information_recharge_button, "method 'onClick'");
    viewRechargeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_personal_information_nominate_button, "method 'onClick'");
    viewNominateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_personal_information_mywallet_button, "method 'onClick'");
    viewMywalletButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_personal_information_record_button, "method 'onClick'");
    viewRecordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_personal_information_news_button, "method 'onClick'");
    viewNewsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_personal_information_problem_button, "method 'onClick'");
    viewProblemButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_personal_information_session_button, "method 'onClick'");
    viewSessionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Undoes the constructor for this activity; it is marked CallSuper, so an overriding unbind must
   * call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second call finds null
    // and fails with the IllegalStateException below instead of nulling fields twice.
    FBMineMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the activity release its view references; code in the
    // activity that reads these fields after unbind will see null.
    target.headImageView = null;
    target.name_text = null;
    target.phone_text = null;
    target.balance_text = null;
    target.handsel_balance_text = null;
    target.red_paper_text = null;
    target.integral_text = null;
    target.energy_text = null;
    target.water_text = null;
    target.number_text = null;
    target.circleRefreshLayout = null;
    target.message_num_view = null;
    target.crownImage = null;

    // Each listener is removed before its field is nulled, because the anonymous listeners capture
    // the activity and would otherwise keep it referenced from the views.
    viewCarButton.setOnClickListener(null);
    viewCarButton = null;
    viewPersonalButton.setOnClickListener(null);
    viewPersonalButton = null;
    viewInstallIcon.setOnClickListener(null);
    viewInstallIcon = null;
    viewRecommendedButton.setOnClickListener(null);
    viewRecommendedButton = null;
    viewRechargeButton.setOnClickListener(null);
    viewRechargeButton = null;
    viewNominateButton.setOnClickListener(null);
    viewNominateButton = null;
    viewMywalletButton.setOnClickListener(null);
    viewMywalletButton = null;
    viewRecordButton.setOnClickListener(null);
    viewRecordButton = null;
    viewNewsButton.setOnClickListener(null);
    viewNewsButton = null;
    viewProblemButton.setOnClickListener(null);
    viewProblemButton = null;
    viewSessionButton.setOnClickListener(null);
    viewSessionButton = null;
  }
}
