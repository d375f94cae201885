/*
 * Connects the payment-success screen's fields and click handling to its inflated layout using
 * ButterKnife helpers. The constructor finds each view by id in source, casts it into the matching
 * field of target, and puts a debouncing click listener on five views that all forward to
 * target.onClick. unbind reverses this: it nulls the fields, detaches the listeners and throws if
 * called a second time. Build it on the UI thread after the layout exists, and unbind it at most
 * once.
 */
package com.garvaria.module.scan.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.banner.convenientbanner.ConvenientBanner;

public class FBPaymentSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind nulls it and uses that to refuse a
     * second call.
     */
    private FBPaymentSuccessActivity target;

    /**
     * Each of these five views gets a listener below; they are kept only so unbind can detach
     * those listeners.
     */
    private View millionBannerView;
    private View bindCarnumView;
    private View weixinButtonView;
    private View pengyouquanButtonView;
    private View shareButtonView;

    @UiThread
    public FBPaymentSuccessActivity_ViewBinding(final FBPaymentSuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent from source or the view is not of
        // the given class; the quoted text only names the binding in that error.
        target.monetary_textview = Utils.findRequiredViewAsType(source, R.id.payment_success_activity_monetary_textview, "field 'monetary_textview'", TextView.class);
        target.discount_amount_textview = Utils.findRequiredViewAsType(source, R.id.payment_success_activity_discount_amount_textview, "field 'discount_amount_textview'", TextView.class);
        target.payment_amount_textview = Utils.findRequiredViewAsType(source, R.id.payment_success_activity_payment_amount_textview, "field 'payment_amount_textview'", TextView.class);
        target.energy_text = Utils.findRequiredViewAsType(source, R.id.payment_success_activity_energy_text, "field 'energy_text'", TextView.class);
        target.water_text = Utils.findRequiredViewAsType(source, R.id.payment_success_activity_water_text, "field 'water_text'", TextView.class);
        target.number_text = Utils.findRequiredViewAsType(source, R.id.payment_success_activity_number_text, "field 'number_text'", TextView.class);
        target.encourage_money = Utils.findRequiredViewAsType(source, R.id.payment_success_activity_encourage_money, "field 'encourage_money'", TextView.class);
        target.encourage_banner = Utils.findRequiredViewAsType(source, R.id.payment_success_activity_encourage_banner, "field 'encourage_banner'", ImageView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.payment_success_activity_banner_linearlayout, "field 'linearLayout'", LinearLayout.class);
        // million_banner is both a field and a click target, so the view is looked up once, cast
        // into the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.payment_success_activity_million_banner, "field 'million_banner' and method 'onClick'");
        target.million_banner = Utils.castView(view, R.id.payment_success_activity_million_banner, "field 'million_banner'", ImageView.class);
        millionBannerView = view;
        // The debouncing listener drops a click that arrives straight after another; every
        // listener here calls the same target.onClick, which has to tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.payment_success_activity_recharge_banner, "field 'convenientBanner'", ConvenientBanner.class);
        target.banner_relativelayout = Utils.findRequiredViewAsType(source, R.id.payment_success_activity_banner_relativelayout, "field 'banner_relativelayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.payment_success_activity_bind_carnum_textview, "field 'bind_carnum_textview' and method 'onClick'");
        target.bind_carnum_textview = Utils.castView(view, R.id.payment_success_activity_bind_carnum_textview, "field 'bind_carnum_textview'", TextView.class);
        bindCarnumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The WeChat, moments and title share buttons have a listener but no field, so they skip
        // the cast step.
        view = Utils.findRequiredView(source, R.id.payment_success_activity_weixin_buttom, "method 'onClick'");
        weixinButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.payment_success_activity_pengyouquan_buttom, "method 'onClick'");
        pengyouquanButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.payment_success_title_share_button, "method 'onClick'");
        shareButtonView = view;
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
        FBPaymentSuccessActivity target = this.target;
        // target serves as the bound flag: it is cleared before anything else, so a repeat unbind
        // throws instead of touching views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.monetary_textview = null;
        target.discount_amount_textview = null;
        target.payment_amount_textview = null;
        target.energy_text = null;
        target.water_text = null;
        target.number_text = null;
        target.encourage_money = null;
        target.encourage_banner = null;
        target.linearLayout = null;
        target.million_banner = null;
        target.convenientBanner = null;
        target.banner_relativelayout = null;
        target.bind_carnum_textview = null;

        // Each listener captures target, so detaching them stops these views from keeping the
        // activity alive after unbind.
        millionBannerView.setOnClickListener(null);
        millionBannerView = null;
        bindCarnumView.setOnClickListener(null);
        bindCarnumView = null;
        weixinButtonView.setOnClickListener(null);
        weixinButtonView = null;
        pengyouquanButtonView.setOnClickListener(null);
        pengyouquanButtonView = null;
        shareButtonView.setOnClickListener(null);
        shareButtonView = null;
    }
}
