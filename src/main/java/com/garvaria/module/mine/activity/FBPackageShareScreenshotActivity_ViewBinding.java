/*
 * Binds the three views FBPackageShareScreenshotActivity uses: the styled text, the QR code image
 * and the card layout that gets captured. No click listeners are attached, and unbind only nulls
 * those fields, throwing if it runs twice.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvaria.base.imageview.FBGlideImageView;

/**
 * 套餐截屏分享
 */
public class FBPackageShareScreenshotActivity_ViewBinding implements Unbinder {
    private FBPackageShareScreenshotActivity target;

    @UiThread
    public FBPackageShareScreenshotActivity_ViewBinding(FBPackageShareScreenshotActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing from source or belongs to another view class.
        target.textview = Utils.findRequiredViewAsType(source, R.id.package_share_screenshot_activity_textview, "field 'textview'", TextView.class);
        target.codeImageView = Utils.findRequiredViewAsType(source, R.id.package_share_screenshot_activity_code_icon, "field 'codeImageView'", FBGlideImageView.class);
        target.linearlayout = Utils.findRequiredViewAsType(source, R.id.package_share_screenshot_activity_linearlayout, "field 'linearlayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FBPackageShareScreenshotActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes the null check reject a repeat unbind.
        this.target = null;

        target.textview = null;
        target.codeImageView = null;
        target.linearlayout = null;
    }
}
