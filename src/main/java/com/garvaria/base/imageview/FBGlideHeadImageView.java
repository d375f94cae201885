/*
 * Head image view that takes its styling from the FBGlideHeadImageView attribute set rather than
 * the FBGlideImageView one, and loads images through Glide. Its three-argument constructor runs
 * the parent constructor first. That sets the 80 by 80 starting size and the one-time pre-draw
 * hook, which calls this class's loadImage once the view has a size. The constructor then
 * overwrites the parent's attribute fields from its own attributes. loadImage goes through the
 * same gate, path resolution, transformation choice and broadcast as the parent's, without the
 * parent's log line.
 */
package com.garvaria.base.imageview;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.imageview.transformations.FBCropTransformation;
import com.garvaria.base.imageview.transformations.FBRoundedCornersTransformation;
import com.utils.DensityUtils;

public class FBGlideHeadImageView extends FBGlideImageView {

    public FBGlideHeadImageView(Context context) {
        this(context, null);
    }

    public FBGlideHeadImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Defaults apply only when attrs is non-null: a filletDegree of 0 becomes 5 dp and a defaultId
     * of 0 becomes plugin_camera_no_pictures. Views built in code keep whatever values the parent
     * set.
     */
    @SuppressLint("Recycle")
    public FBGlideHeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.cacheDir = context.getFilesDir().getAbsolutePath();

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FBGlideHeadImageView);

            try {
                this.defaultId = ta.getResourceId(R.styleable.FBGlideHeadImageView_glide0DefaultImage, 0);
                this.imageMode = ta.getInteger(R.styleable.FBGlideHeadImageView_glide2ImageMode, 1);
                this.filletDegree = (int) ta.getDimension(R.styleable.FBGlideHeadImageView_glide1FilletDegree, 0);
                // A cornerType of -1 means no corner transform, 0 means a circle, and n > 0 means
                // rounded corners of kind toCornerType(n - 1).
                this.cornerType = ta.getInteger(R.styleable.FBGlideHeadImageView_glide3CornerType, -1);
                this.skipMemoryCache = ta.getBoolean(R.styleable.FBGlideHeadImageView_glide4SkipMemoryCache, false);

                // 默认的圆角值
                if (this.filletDegree == 0) {
                    this.filletDegree = DensityUtils.dpToPx(5.0F);
                }

                if (this.defaultId == 0) {
                    this.defaultId = R.mipmap.plugin_camera_no_pictures;
                }

                ta.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void loadImage(String path) {
        // The path is stored before the gate so that the pre-draw hook can retry it once the view
        // is measured.
        this.imageUrl = path;

        // An unmeasured view, a load already in flight or an empty path only shows the default
        // image.
        if (this.measured == false || this.loading == true || TextUtils.isEmpty(path)) {
            this.showDefaultImage();

        } else {
            // Set before the request is built, so any later loadImage call shows only the default
            // until resetLoading clears the flag.
            this.loading = true;
            path = this.resolvePath(path);

            // Zero sizes fall back to 300, so a 0 by 120 view requests 300 by 120.
            int width = (this.width == 0 ? defaultSize : this.width);
            int height = (this.height == 0 ? defaultSize : this.height);
            Transformation<Bitmap> corner = null;
            FBCropTransformation scale = null;

            if (this.cornerType == 0) {
                corner = new com.garvaria.base.imageview.transformations.FBCircleTransformation(context);
            } else if (this.cornerType > 0) {
                corner = new FBRoundedCornersTransformation(context, this.filletDegree, 0,
                        this.toCornerType(this.cornerType - 1));
            }

            if (this.imageMode == 0) {
                scale = new FBCropTransformation(context, width, height);
            }

            // With skipMemoryCache set, both the memory cache and the disk cache are bypassed. In
            // either case defaultId serves as placeholder and error image, and override fixes the
            // decoded size.
            DrawableRequestBuilder<String> requestBuilder = (this.skipMemoryCache ? Glide.with(context).load(path).placeholder(defaultId).error(defaultId).skipMemoryCache(this.skipMemoryCache)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().override(width, height) :
                    Glide.with(context).load(path).placeholder(defaultId).error(defaultId).dontAnimate().override(width, height)
            );
            // When both transforms are set, the crop runs before the corner transform.
            if (corner != null && scale != null) {
                requestBuilder = requestBuilder.bitmapTransform(scale, corner);
            } else if (corner != null) {
                requestBuilder = requestBuilder.bitmapTransform(corner);
            } else if (scale != null) {
                requestBuilder = requestBuilder.bitmapTransform(scale);
            }
            // Both callbacks return false, so Glide still puts the loaded or error image into the
            // view itself.
            requestBuilder.listener(new RequestListener<String, GlideDrawable>() {
                /**
                 * 发送广播
                 */
                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                    Context activity = ActivityStack.getCurrentActivity();
                    if (activity != null) {
                        //发出通知
                        Intent intent = new Intent("image_loaded_successfully");
                        // The extra carries the path as passed to loadImage, not the one produced
                        // by resolvePath.
                        intent.putExtra("image_url", FBGlideHeadImageView.this.imageUrl);
                        activity.sendBroadcast(intent);
                    }
                    return false;
                }

                @Override
                public boolean onException(Exception e, String model, Target target, boolean isFirstResource) {
                    return false;
                }
            }).into(this);
        }
    }
}
