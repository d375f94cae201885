/*
 * Connects FBNewsMoneyWithdrawActivity to its layout. Six widget fields are looked up in source
 * and written into the activity: two selector images, two status texts, the amount editor and the
 * balance text. The Alipay row, the WeChat row and the submit button each forward clicks to the
 * activity's onClick. unbind clears those fields, detaches the three listeners and refuses a
 * second call; the layout views are held here only for that cleanup.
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

import com.garvaria.base.FBEditText;

/**
 * 提现
 */
public class FBNewsMoneyWithdrawActivity_ViewBinding implements Unbinder {
    private FBNewsMoneyWithdrawActivity target;

    @UiThread
    public FBNewsMoneyWithdrawActivity_ViewBinding(FBNewsMoneyWithdrawActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent or the view is not of the stated class, so a
        // layout mismatch surfaces when the activity binds.
        target.alipay_image = Utils.findRequiredViewAsType(source, R.id.news_money_withdraw_activity_alipay_image, "field 'alipay_image'", ImageView.class);
        target.alipay_textview = Utils.findRequiredViewAsType(source, R.id.news_money_withdraw_activity_alipay_textview, "field 'alipay_textview'", TextView.class);
        target.weichat_image = Utils.findRequiredViewAsType(source, R.id.news_money_withdraw_activity_weichat_image, "field 'weichat_image'", ImageView.class);
        target.weichat_textview = Utils.findRequiredViewAsType(source, R.id.news_money_withdraw_activity_weichat_textview, "field 'weichat_textview'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.news_money_withdraw_activity_edittext, "field 'editText'", FBEditText.class);
        target.handsel_money = Utils.findRequiredViewAsType(source, R.id.news_money_withdraw_activity_handsel_money, "field 'handsel_money'", TextView.class);
        View view;
        // Listeners go on the row layouts rather than the images, so a tap anywhere in a row
        // reaches onClick, which then tells the rows apart by ID.
        view = Utils.findRequiredView(source, R.id.news_money_withdraw_activity_alipay_layout, "method 'onClick'");
        viewAlipayLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.news_money_withdraw_activity_weichat_layout, "method 'onClick'");
        viewWeichatLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.news_money_withdraw_activity_button, "method 'onClick'");
        viewWithdrawButton = view;
        // The debounced listener drops extra taps until its posted re-enable runs, so a double tap
        // within one frame sends one withdraw request.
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
        FBNewsMoneyWithdrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the check above rejects any later unbind.
        this.target = null;

        target.alipay_image = null;
        target.alipay_textview = null;
        target.weichat_image = null;
        target.weichat_textview = null;
        target.editText = null;
        target.handsel_money = null;

        viewAlipayLayout.setOnClickListener(null);
        viewAlipayLayout = null;
        viewWeichatLayout.setOnClickListener(null);
        viewWeichatLayout = null;
        viewWithdrawButton.setOnClickListener(null);
        viewWithdrawButton = null;
    }

    private View viewAlipayLayout;
    private View viewWeichatLayout;
    private View viewWithdrawButton;
}
