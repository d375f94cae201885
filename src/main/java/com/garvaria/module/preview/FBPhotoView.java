package com.garvaria.module.preview;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.garvaria.base.imageview.FBGlideImageView;

/**
 * Image view whose scale, touch zoom and listeners all go through an ImageZoomController.
 */
public class FBPhotoView extends FBGlideImageView {

    private ImageZoomController attacher;

    /**
     * Must have no initializer: a field initializer would run after super() returns and wipe out a
     * value stored there.
     */
    private ScaleType pendingScaleType;

    public FBPhotoView(final Context context) {
        this(context, null);
    }

    public FBPhotoView(final Context context, final AttributeSet attr) {
        this(context, attr, 0);
    }

    public FBPhotoView(final Context context, final AttributeSet attr, final int defStyle) {
        super(context, attr, defStyle);
        // Calls the superclass directly so the view itself stays in MATRIX mode. The override
        // below would only store the type as pending, because attacher is still null here.
        super.setScaleType(ScaleType.MATRIX);
        attacher = new ImageZoomController(this);
        setDefaultId(R.mipmap.default_chart);
        // The super constructor may call setScaleType before attacher exists. That value is held
        // as pending and applied once the controller is built.
        if (pendingScaleType != null) {
            setScaleType(pendingScaleType);
            pendingScaleType = null;
        }
    }

    /**
     * Returns the current scale value
     *
     * @return float - current scale value
     */
    public float getScale() {
        return attacher.getScale();
    }

    /**
     * Gets the Display Rectangle of the currently displayed Drawable.
     *
     * @return - RectF of Displayed Drawable
     */
    public RectF getDisplayRect() {
        return attacher.getDisplayRect();
    }

    /**
     * @return Returns the minimum allowable scale value
     */
    public float getMinScale() {
        return attacher.getMinimumScale();
    }

    public float getMidScale() {
        return attacher.getMediumScale();
    }

    /**
     * @return Returns the maximum allowable scale value
     */
    public float getMaxScale() {
        return attacher.getMaximumScale();
    }

    @Override
    public ScaleType getScaleType() {
        return attacher.getScaleType();
    }

    /**
     * @param allow whether to allow the parent to intercept the touch event.
     */
    public void setAllowParentInterceptOnEdge(boolean allow) {
        attacher.setAllowParentInterceptOnEdge(allow);
    }

    /**
     * Sets the minimum allowable scale value.
     */
    public void setMinScale(float minScale) {
        attacher.setMinimumScale(minScale);
    }

    public void setMidScale(float midScale) {
        attacher.setMediumScale(midScale);
    }

    /**
     * Sets the maximum allowable scale value.
     */
    public void setMaxScale(float maxScale) {
        attacher.setMaximumScale(maxScale);
    }

    /**
     * attacher is null while the super constructor runs, and that constructor may already set an
     * image.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            // Update attacher because the image's size could have changed
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            // Update attacher because the image's size could have changed
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            // Update attacher because the image's size could have changed
            attacher.update();
        }
    }

    // Getters and Setters

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Clicks are handed to the controller, so it decides when a tap counts as a click.
        attacher.setOnClickListener(l);
    }

    public void setOnMatrixChangeListener(ImageZoomController.OnMatrixChangeListener listener) {
        attacher.setOnMatrixChangeListener(listener);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        attacher.setOnLongClickListener(l);
    }

    public void setOnPhotoTapListener(ImageZoomController.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    public void setOnViewTapListener(ImageZoomController.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (attacher != null) {
            attacher.setScaleType(scaleType);
        } else {
            pendingScaleType = scaleType;
        }
    }

    @Override
    protected void loadImage(String child_url) {
        imageUrl = child_url;
        // Loads only after measuring and while no load is running. An empty URL or an unmeasured
        // view shows defaultId instead.
        if (measured && !loading && !TextUtils.isEmpty(child_url)) {
            loading = true;

            String model = resolvePath(child_url);

            // A dimension of 0 falls back to 300 px, for example 0x480 becomes 300x480.
            int width = this.width == 0 ? 300 : this.width;
            int height = this.height == 0 ? 300 : this.height;

            // imageMode 0 crops to fill the requested size; any other value skips the crop.
            if (imageMode == 0) {
                Glide.with(context).load(model)
                        .centerCrop()
                        .override(width, height)
                        .placeholder(defaultId)
                        .error(defaultId)
                        .crossFade()
                        .into(this);
            } else {
                Glide.with(context).load(model)
                        .placeholder(defaultId)
                        .override(width, height)
                        .error(defaultId)
                        .crossFade()
                        .into(this);
            }
        } else {
            setImageResource(defaultId);
        }
    }

    public void setZoomable(boolean zoomable) {
        attacher.setZoomable(zoomable);
    }

    @Override
    protected void onAttachedToWindow() {
        // A view attached again (a pager page swiped back) gets a new controller, since the
        // cleanup at its last detach released the old one. Listeners are set again by the caller.
        if (attacher.getImageView() == null) {
            attacher = new ImageZoomController(this);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Controller cleanup runs before the view finishes detaching.
        attacher.cleanup();
        super.onDetachedFromWindow();
    }
}
