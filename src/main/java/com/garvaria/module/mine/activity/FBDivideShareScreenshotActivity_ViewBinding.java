/*
 * Connects FBDivideShareScreenshotActivity to its layout by finding the container and the
 * FBGlideImageView and assigning them to the activity's fields; no click listeners are attached.
 * unbind clears both fields once and throws if called again.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvaria.base.imageview.FBGlideImageView;

public class FBDivideShareScreenshotActivity_ViewBinding implements Unbinder {
	private FBDivideShareScreenshotActivity target;

	@UiThread
	public FBDivideShareScreenshotActivity_ViewBinding(FBDivideShareScreenshotActivity target, View source) {
		this.target = target;

		// Each lookup throws at bind time if the view is missing or of another type, so a
		// successful bind leaves both fields set.
		target.linearlayout = Utils.findRequiredViewAsType(source, R.id.divide_share_screenshot_activity_linearlayout, "field 'linearlayout'", RelativeLayout.class);
		target.glideimageview=Utils.findRequiredViewAsType(source, R.id.divide_share_screenshot_activity_glideimageview, "field 'glideimageview'",  FBGlideImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		FBDivideShareScreenshotActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.linearlayout = null;
		target.glideimageview = null;
	}
}
