/*
 * Connects FBCouponNoticeActivity to its layout. The constructor finds the pull-to-refresh list
 * and the two coupon buttons, and stores the list in the activity's field. Taps on both buttons go
 * to the activity's single onClick, which tells them apart by view id. The button views are kept
 * here only so unbind can detach their listeners.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.dropdownlist.PullToRefreshListView;

public class FBCouponNoticeActivity_ViewBinding implements Unbinder {
	private FBCouponNoticeActivity target;

	private View couponButtonView;
	private View myCouponButtonView;

	@UiThread
	public FBCouponNoticeActivity_ViewBinding(final FBCouponNoticeActivity target, View source) {
		this.target = target;

		View view;
		target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.coupon_notice_activity_pulltorefreshlistview, "field 'pullToRefreshListView'", PullToRefreshListView.class);
		// A required lookup throws at bind time, with a message naming onClick, if the view is
		// missing; no null reaches the click handling later.
		view = Utils.findRequiredView(source, R.id.coupon_notice_activity_coupon_button, "method 'onClick'");
		couponButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.coupon_notice_activity_mycoupon_button, "method 'onClick'");
		myCouponButtonView = view;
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
		FBCouponNoticeActivity target = this.target;
		// Unbinding twice throws, so each binding must be unbound exactly once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.pullToRefreshListView = null;

		couponButtonView.setOnClickListener(null);
		couponButtonView = null;
		myCouponButtonView.setOnClickListener(null);
		myCouponButtonView = null;
	}
}
