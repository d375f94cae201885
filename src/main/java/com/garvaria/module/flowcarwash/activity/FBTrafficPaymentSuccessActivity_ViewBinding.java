/*
 * Binds the activity's view fields and click handling to the inflated layout. The constructor
 * looks up each required view by id and stores it in the matching field of the activity. It also
 * attaches debouncing listeners to the five clickable views, and each listener forwards to
 * target.onClick. References to those clickable views are kept here so unbind can detach their
 * listeners. unbind nulls every bound field and listener and may run only once, because a second
 * call throws IllegalStateException.
 */
package com.garvaria.module.flowcarwash.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.banner.convenientbanner.ConvenientBanner;
import com.garvaria.base.list.FBAdaptiveListView;

public class FBTrafficPaymentSuccessActivity_ViewBinding implements Unbinder {
    private FBTrafficPaymentSuccessActivity target;

    /**
     * million_banner and bind_carnum_textview mirror views the activity also holds. The chat
     * buttons and the title share button exist only here, kept just for unbinding.
     */
    private View million_banner;

    private View weixin_buttom;

    private View pengyouquan_buttom;

    private View sharebuttom;

    private View bind_carnum_textview;

    @UiThread
    public FBTrafficPaymentSuccessActivity_ViewBinding(final FBTrafficPaymentSuccessActivity target,
                                                       View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted field name in its message if the id is
        // missing or the view has a different type. The layout must therefore contain every one of
        // these views.
        target.noScrollListView = Utils.findRequiredViewAsType(source, R.id.traffic_payment_success_activity_noscrolllistview, "field 'noScrollListView'", FBAdaptiveListView.class);
        target.payment_amount_textview = Utils.findRequiredViewAsType(source, R.id.traffic_payment_success_activity_payment_amount_textview, "field 'payment_amount_textview'", TextView.class);
        target.energy_text = Utils.findRequiredViewAsType(source, R.id.traffic_payment_success_activity_energy_text, "field 'energy_text'", TextView.class);
        target.water_text = Utils.findRequiredViewAsType(source, R.id.traffic_payment_success_activity_water_text, "field 'water_text'", TextView.class);
        target.number_text = Utils.findRequiredViewAsType(source, R.id.traffic_payment_success_activity_number_text, "field 'number_text'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.traffic_payment_success_activity_scrollview, "field 'scrollView'", ScrollView.class);
        target.encourage_money = Utils.findRequiredViewAsType(source, R.id.traffic_payment_success_activity_encourage_money, "field 'encourage_money'", TextView.class);
        target.encourage_banner = Utils.findRequiredViewAsType(source, R.id.traffic_payment_success_activity_encourage_banner, "field 'encourage_banner'", ImageView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.traffic_payment_success_activity_banner_linearlayout, "field 'linearLayout'", LinearLayout.class);
        // This view is both a bound field and a click target, so it is looked up once, cast for
        // the field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.traffic_payment_success_activity_million_banner, "field 'million_banner' and method 'onClick'");
        target.million_banner = Utils.castView(view, R.id.traffic_payment_success_activity_million_banner, "field 'million_banner'", ImageView.class);
        million_banner = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap does not start a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.traffic_payment_success_activity_recharge_banner, "field 'convenientBanner'", ConvenientBanner.class);
        view = Utils.findRequiredView(source, R.id.traffic_payment_success_activity_bind_carnum_textview, "field 'bind_carnum_textview' and method 'onClick'");
        target.bind_carnum_textview = Utils.castView(view, R.id.traffic_payment_success_activity_bind_carnum_textview, "field 'bind_carnum_textview'", TextView.class);
        bind_carnum_textview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.card_textview = Utils.findRequiredViewAsType(source, R.id.traffic_payment_success_activity_card_textview, "field 'card_textview'", TextView.class);

        // The two chat buttons are looked up only for their clicks, so the message names just the
        // method.
        view = Utils.findRequiredView(source, R.id.traffic_payment_success_activity_weixin_buttom, "method 'onClick'");
        weixin_buttom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.traffic_payment_success_activity_pengyouquan_buttom, "method 'onClick'");
        pengyouquan_buttom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The share button has a title-bar id, but it must still be found inside the source view
        // passed to this constructor.
        view = Utils.findRequiredView(source, R.id.payment_success_title_share_button, "method 'onClick'");
        sharebuttom = view;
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
        FBTrafficPaymentSuccessActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of acting on views that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noScrollListView = null;
        target.payment_amount_textview = null;
        target.energy_text = null;
        target.water_text = null;
        target.number_text = null;
        target.scrollView = null;
        target.encourage_money = null;
        target.encourage_banner = null;
        target.linearLayout = null;
        target.million_banner = null;
        target.convenientBanner = null;
        target.bind_carnum_textview = null;
        target.card_textview = null;
        // The listeners are removed so these views can no longer call into the activity after
        // unbinding.
        million_banner.setOnClickListener(null);
        million_banner = null;

        weixin_buttom.setOnClickListener(null);
        weixin_buttom = null;

        pengyouquan_buttom.setOnClickListener(null);
        pengyouquan_buttom = null;

        sharebuttom.setOnClickListener(null);
        sharebuttom = null;

        bind_carnum_textview.setOnClickListener(null);
        bind_carnum_textview = null;
    }
}
