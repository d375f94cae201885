/*
 * Connects FBCertificationInformationActivity to its layout. The constructor fills the activity's
 * @BindView fields from the source view and routes taps on the agency-code row and the modify row
 * to the activity's onClick. unbind clears those fields and listeners and can be called only once.
 */
package com.garvaria.module.enterprise.activity;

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
import com.garvaria.base.imageview.FBGlideImageView;

/**
 * Implements Unbinder so the owner can release every view reference and listener set up by the
 * constructor.
 */
public class FBCertificationInformationActivity_ViewBinding implements Unbinder {
  private FBCertificationInformationActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View agencyCodeLayoutView;

  private View modifyLayoutView;

  @UiThread
  public FBCertificationInformationActivity_ViewBinding(final FBCertificationInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is missing from the layout or the view is of
    // another type, so the layout and these fields must change together.
    target.glideHeadImageView = Utils.findRequiredViewAsType(source, R.id.certification_information_activity_glideimageview, "field 'glideHeadImageView'", FBGlideHeadImageView.class);
    target.company_textview = Utils.findRequiredViewAsType(source, R.id.certification_information_activity_company_textview, "field 'company_textview'", TextView.class);
    target.legal_person_textview = Utils.findRequiredViewAsType(source, R.id.certification_information_activity_legal_person_textview, "field 'legal_person_textview'", TextView.class);
    target.id_number_textview = Utils.findRequiredViewAsType(source, R.id.certification_information_activity_id_number_textview, "field 'id_number_textview'", TextView.class);
    target.agency_code_textview = Utils.findRequiredViewAsType(source, R.id.certification_information_activity_agency_code_textview, "field 'agency_code_textview'", TextView.class);
    target.mechanism_imageview = Utils.findRequiredViewAsType(source, R.id.certification_information_activity_mechanism_imageview, "field 'mechanism_imageview'", FBGlideImageView.class);
    target.contact_textview = Utils.findRequiredViewAsType(source, R.id.certification_information_activity_contact_textview, "field 'contact_textview'", TextView.class);
    target.phone_number_textview = Utils.findRequiredViewAsType(source, R.id.certification_information_activity_phone_number_textview, "field 'phone_number_textview'", TextView.class);
    target.mailbox_number_textview = Utils.findRequiredViewAsType(source, R.id.certification_information_activity_mailbox_number_textview, "field 'mailbox_number_textview'", TextView.class);
    target.arrow_imageview = Utils.findRequiredViewAsType(source, R.id.certification_information_activity_arrow_imageview, "field 'arrow_imageview'", ImageView.class);
    target.contact_address_textview = Utils.findRequiredViewAsType(source, R.id.certification_information_activity_contact_address_textview, "field 'contact_address_textview'", TextView.class);
    // The description "method 'onClick'" is used only in the error raised when this id is absent.
    view = Utils.findRequiredView(source, R.id.certification_information_activity_agency_code_layout, "method 'onClick'");
    agencyCodeLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onClick, so the dialog
    // or toggle is not fired twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.certification_information_activity_modifylayout, "method 'onClick'");
    modifyLayoutView = view;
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
    FBCertificationInformationActivity target = this.target;
    // A second unbind throws because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before its fields, so the binding no longer holds the activity once
    // unbinding begins.
    this.target = null;

    target.glideHeadImageView = null;
    target.company_textview = null;
    target.legal_person_textview = null;
    target.id_number_textview = null;
    target.agency_code_textview = null;
    target.mechanism_imageview = null;
    target.contact_textview = null;
    target.phone_number_textview = null;
    target.mailbox_number_textview = null;
    target.arrow_imageview = null;
    target.contact_address_textview = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    agencyCodeLayoutView.setOnClickListener(null);
    agencyCodeLayoutView = null;
    modifyLayoutView.setOnClickListener(null);
    modifyLayoutView = null;
  }
}
