/*
 * Connects FBCouponActivity to its layout. The constructor finds the tab strip, the pager and the
 * register button in the source view, assigns the first two to the activity's fields, and sends
 * button taps to the activity's onClick. unbind reverses this once, clearing the fields and the
 * click listener so the views no longer point back at the activity.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvaria.base.taps.FBEasySlidingTabs;

public class FBCouponActivity_ViewBinding implements Unbinder {
	private FBCouponActivity target;

	private View registerButtonView;

	@UiThread
	public FBCouponActivity_ViewBinding(final FBCouponActivity target, View source) {
		this.target = target;

		View view;
		target.idPeckFragmentEasyslidingtabs = Utils.findRequiredViewAsType(source, R.id.id_peck_fragment_easyslidingtabs, "field 'idPeckFragmentEasyslidingtabs'", FBEasySlidingTabs.class);
		target.idPeckFragmentViewpager = Utils.findRequiredViewAsType(source, R.id.id_peck_fragment_viewpager, "field 'idPeckFragmentViewpager'", ViewPager.class);
		view = Utils.findRequiredView(source, R.id.peck_fragment_title_register_button, "method 'onClick'");
		registerButtonView = view;
		// The debouncing listener lets one tap through and ignores further taps until the main
		// thread re-enables it, so a quick double tap does not open the capture screen twice.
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
		FBCouponActivity target = this.target;
		// A second unbind throws instead of quietly clearing a target that is already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.idPeckFragmentEasyslidingtabs = null;
		target.idPeckFragmentViewpager = null;

		registerButtonView.setOnClickListener(null);
		registerButtonView = null;
	}
}
