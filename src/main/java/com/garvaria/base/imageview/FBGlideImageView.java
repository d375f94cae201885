/*
 * ImageView that shows a default resource until it knows its size, then loads a path or URL
 * through Glide, optionally cropped and with circular or rounded corners. Callers pass a source to
 * setBitmapSource: strings go to loadImage, while bitmaps and resource ids are shown at once.
 * Three fields work together. imageUrl remembers the last requested path, and measured turns true
 * on the first pre-draw or on setSize. loading blocks every further Glide request until
 * resetLoading or setSize clears it. A successful load broadcasts image_loaded_successfully, and
 * LoadEvent listeners are told through setImageDrawable, showResource and showBitmap.
 */
package com.garvaria.base.imageview;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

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
import com.utils.AppConfig;
import com.utils.BitmapUtils;
import com.utils.DensityUtils;
import com.utils.FileUtils;
import com.utils.LogUtils;

import java.io.File;

 @SuppressLint("AppCompatCustomView")
public class FBGlideImageView extends ImageView {
    /**
     * Evaluated once when the class initializes, so AppConfig.appContext must already be usable
     * when this class is first loaded.
     */
    public static final String filesDirPath = AppConfig.appContext.getFilesDir().getPath();

    /**
     * Fired by showResource and showBitmap on every call, and by setImageDrawable under its count
     * rule.
     */
    public interface LoadEvent {
        void onLoaded();
    }

    public void setLoadEvent(LoadEvent loadEvent) {
        this.loadEvent = loadEvent;
    }

    /**
     * Start at 0, are set to 80 by 80 in the constructor, and are replaced by onMeasure, the
     * pre-draw hook or setSize. loadImage substitutes defaultSize for any 0.
     */
    protected int width = 0;
    protected int height = 0;
    protected Context context = null;
    protected LoadEvent loadEvent = null;

    /**
     * loadImage shows only the default image until this is true.
     */
    protected Boolean measured = false;
    /**
     * True from the start of a Glide load or a direct bitmap or resource display until
     * resetLoading runs. While it is true, loadImage shows only the default image.
     */
    protected Boolean loading = false;
    protected String imageUrl = "";
    protected int defaultId = 0;

    /**
     * A value of 0 adds FBCropTransformation at the request size; any other value leaves sizing to
     * Glide's override alone.
     */
    protected int imageMode = 1;
    protected final int defaultSize = 300;
    protected String cacheDir = "";
    /**
     * Counts every setImageDrawable call, null drawables included.
     */
    protected int drawCount = 0;
    protected int filletDegree = 0;
    /**
     * -1 means no corners, 0 means a circle, and n > 0 means rounded corners of kind
     * toCornerType(n - 1).
     */
    protected int cornerType = -1;
    protected Boolean skipMemoryCache = false;
    /**
     * Held for callers; nothing in this class reads it.
     */
    protected Object recognition = null;

    public FBGlideImageView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable, or none at all, is rendered
     * from the view by BitmapUtils.captureView.
     */
    public Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;

            if (bitmapDrawable != null) {
                return bitmapDrawable.getBitmap();
            } else {
                return null;
            }
        } else {
            return BitmapUtils.captureView(this);
        }

    }

    public FBGlideImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Attribute defaults apply only when attrs is non-null: a filletDegree of 0 becomes 5 dp and a
     * defaultId of 0 becomes plugin_camera_no_pictures. Views created in code start with both at
     * 0.
     */
    public FBGlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.cacheDir = context.getFilesDir().getAbsolutePath();

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FBGlideImageView);

            try {
                this.defaultId = ta.getResourceId(R.styleable.FBGlideImageView_glide0DefaultImage, 0);
                this.imageMode = ta.getInteger(R.styleable.FBGlideImageView_glide2ImageMode, 1);
                this.filletDegree = (int) ta.getDimension(R.styleable.FBGlideImageView_glide1FilletDegree, 0);
                this.cornerType = ta.getInteger(R.styleable.FBGlideImageView_glide3CornerType, -1);
                this.skipMemoryCache = ta.getBoolean(R.styleable.FBGlideImageView_glide4SkipMemoryCache, false);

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

        this.width = 80;
        this.height = 80;
        // One-shot hook that unregisters itself before doing anything else, so its body runs on
        // the first pre-draw only.
        this.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                FBGlideImageView.this.getViewTreeObserver().removeOnPreDrawListener(this);

                // When setSize has already marked the view measured, that explicit size is kept
                // and no load starts here.
                if (measured) {
                    return true;

                }
                FBGlideImageView.this.width = FBGlideImageView.this.getWidth();
                FBGlideImageView.this.height = FBGlideImageView.this.getHeight();
                measured = true;
                // Retries the path from an earlier loadImage call that was held back for lack of a
                // size. A bitmap or resource shown in the meantime has set loading, which skips
                // the retry.
                if (FBGlideImageView.this.loading == false) {
                    FBGlideImageView.this.loadImage(FBGlideImageView.this.imageUrl);

                }
                return true;
            }

        });
    }

    /* (non-Javadoc)
     * @see android.widget.ImageView#setScaleType(android.widget.ImageView.ScaleType)
     */
    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        super.setScaleType(scaleType);
    }

    /**
     * Clears loading and marks the view measured but starts no load, so the next loadImage call
     * goes ahead with this size. Layout params must already exist whenever the size actually
     * changes.
     */
    public void setSize(int width, int height) {
        this.resetLoading();
        this.measured = true;

        if (this.width == width && this.height == height) {
            return;
        }

        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.width = width;
        params.height = height;
        this.width = width;
        this.height = height;
        this.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        // The fields keep only the size part of each spec, without its mode.
        this.width = measureWidth(widthMeasureSpec);
        this.height = measureHeight(heightMeasureSpec);
    }

    protected int measureWidth(int spec) {
        return View.MeasureSpec.getSize(spec);
    }

    protected int measureHeight(int spec) {
        return View.MeasureSpec.getSize(spec);
    }

    public void setDefaultId(int defaultId) {
        this.defaultId = defaultId;
    }

    /**
     * A positive degree also sets cornerType to 1, which toCornerType(0) turns into rounding on
     * all corners. A degree of 0 or less leaves cornerType unchanged.
     */
    public void setFilletDegree(int degree) {
        this.filletDegree = degree;

        if (degree > 0) {
            this.cornerType = 1;
        }
    }

    public void resetLoading() {
        this.loading = false;
    }

    /**
     * null becomes "-", which is a non-empty path, so it goes through the full load gate instead
     * of counting as empty. Sources that are not a String, Bitmap or Integer are ignored.
     */
    public void setBitmapSource(Object source) {
        if (source == null) {
            this.loadImage("-");
        } else if (source instanceof String) {
            this.loadImage((String) source);
        } else if (source instanceof Bitmap) {
            this.loading = true; // 如果执行showBitmap,一定要设置loading = true
            this.showBitmap((Bitmap) source);
        } else if (source instanceof Integer) {
            this.loading = true; // 如果执行showResource,一定要设置loading = true
            this.showResource((Integer) source);
        }
    }

    protected void loadImage(String path) {
        this.imageUrl = path;

        // Every call stores the path even when it is not loaded, so the pre-draw hook can retry
        // it. An unmeasured view, a load in flight or an empty path gets the default image.
        if (this.measured == false || this.loading == true || TextUtils.isEmpty(path)) {
            this.showDefaultImage();
        } else {
            this.loading = true;
            path = this.resolvePath(path);

            // For example, a width of 0 and a height of 120 request 300 by 120.
            int width = (this.width == 0 ? defaultSize : this.width);
            int height = (this.height == 0 ? defaultSize : this.height);
            Transformation<Bitmap> corner = null;
            FBCropTransformation scale = null;

            // The circle wins for cornerType 0; for instance, cornerType 3 goes to
            // toCornerType(2), which gives TOP_RIGHT.
            if (this.cornerType == 0) {
                corner = new com.garvaria.base.imageview.transformations.FBCircleTransformation(context);
            } else if (this.cornerType > 0) {
                corner = new FBRoundedCornersTransformation(context, this.filletDegree, 0,
                        this.toCornerType(this.cornerType - 1));
            }

            if (this.imageMode == 0) {
                scale = new FBCropTransformation(context, width, height);
            }

            // skipMemoryCache also turns off the disk cache. In both branches defaultId is the
            // placeholder and error image, and the result is decoded at width by height.
            DrawableRequestBuilder<String> requestBuilder = (this.skipMemoryCache ? Glide.with(context).load(path).placeholder(defaultId).error(defaultId).skipMemoryCache(this.skipMemoryCache)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().override(width, height) :
                    Glide.with(context).load(path).placeholder(defaultId).error(defaultId).dontAnimate().override(width, height)
            );


            // When both are present, the crop is applied before the corners.
            if (corner != null && scale != null) {
                requestBuilder = requestBuilder.bitmapTransform(scale, corner);
            } else if (corner != null) {
                requestBuilder = requestBuilder.bitmapTransform(corner);
            } else if (scale != null) {
                requestBuilder = requestBuilder.bitmapTransform(scale);

            }

            // Returning false lets Glide set the result into the view, so setImageDrawable and its
            // LoadEvent count still run.
            requestBuilder.listener(new RequestListener<String, GlideDrawable>() {

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                    Context activity = ActivityStack.getCurrentActivity();
                    if (activity != null) {
                        //发出通知
                        Intent intent = new Intent("image_loaded_successfully");
                        intent.putExtra("image_url", FBGlideImageView.this.imageUrl);
                        activity.sendBroadcast(intent);
                    }
                    LogUtils.info("hhhhh", "<<<<<<<<图片已就绪>>>>>>>>>");
                    return false;
                }

                @Override
                public boolean onException(Exception e, String model, Target target, boolean isFirstResource) {
                    return false;
                }
            }).into(this);
        }
    }

    /**
     * Indices 0 to 14 map in order, and anything else falls back to ALL. Callers pass cornerType -
     * 1, so an attribute value of 1 gives ALL and 15 gives DIAGONAL_FROM_TOP_RIGHT.
     */
    protected FBRoundedCornersTransformation.CornerType toCornerType(int type) {
        switch (type) {
            case 0:
                return FBRoundedCornersTransformation.CornerType.ALL;
            case 1:
                return FBRoundedCornersTransformation.CornerType.TOP_LEFT;
            case 2:
                return FBRoundedCornersTransformation.CornerType.TOP_RIGHT;
            case 3:
                return FBRoundedCornersTransformation.CornerType.BOTTOM_LEFT;
            case 4:
                return FBRoundedCornersTransformation.CornerType.BOTTOM_RIGHT;
            case 5:
                return FBRoundedCornersTransformation.CornerType.TOP;
            case 6:
                return FBRoundedCornersTransformation.CornerType.BOTTOM;
            case 7:
                return FBRoundedCornersTransformation.CornerType.LEFT;
            case 8:
                return FBRoundedCornersTransformation.CornerType.RIGHT;
            case 9:
                return FBRoundedCornersTransformation.CornerType.OTHER_TOP_LEFT;
            case 10:
                return FBRoundedCornersTransformation.CornerType.OTHER_TOP_RIGHT;
            case 11:
                return FBRoundedCornersTransformation.CornerType.OTHER_BOTTOM_LEFT;
            case 12:
                return FBRoundedCornersTransformation.CornerType.OTHER_BOTTOM_RIGHT;
            case 13:
                return FBRoundedCornersTransformation.CornerType.DIAGONAL_FROM_TOP_LEFT;
            case 14:
                return FBRoundedCornersTransformation.CornerType.DIAGONAL_FROM_TOP_RIGHT;
            default:
                return FBRoundedCornersTransformation.CornerType.ALL;
        }
    }

    /**
     * FBGlideBannerImageView overrides this to draw a rounded default whenever it has a radius.
     */
    protected void showDefaultImage() {
        this.setImageResource(this.defaultId);
    }


    /**
     * Only a path that is not an existing file gets rewritten. First, "jpgg" is replaced with
     * "jpg" if the new path names an existing file. Failing that, and unless the path already
     * contains cacheDir, the text after the last "/" is looked up with FileUtils.getFile in the
     * fixed folder; for example, "a/b.png" yields "b.png". A path without "/" uses the whole
     * string. If no candidate exists, the path comes back unchanged for Glide to fetch.
     */
    protected String resolvePath(String path) {
        if (!new File(path).exists()) {
            boolean replaceJpgg = false;
            if (path.indexOf("jpgg") != -1) {
                String newPath = path.replace("jpgg", "jpg");

                if (new File(newPath).exists()) {
                    replaceJpgg = true;
                    path = newPath;
                }
            }

            if (replaceJpgg == false && path.indexOf(this.cacheDir) == -1) {
                File file = FileUtils.getFile("/efootrope/" /* 文件夹路径 */,
                        path.substring(path.lastIndexOf("/") + 1, path.length()) /* 文件名称 */);

                if (file.exists()) {
                    path = file.getAbsolutePath();
                }
            }
        }
        return path;
    }


    // The load event is only reported from the second call on
    @Override
    public void setImageDrawable(Drawable drawable) {
        // Counted before the null check, so a null drawable still advances the count and can fire
        // the event.
        drawCount++;
        if ((this.loadEvent != null) && (drawCount >= 2)) {
            this.loadEvent.onLoaded();

        }
        // null is not passed on, so the view keeps its current image.
        if (drawable == null) {
            return;
        }

        super.setImageDrawable(drawable);
    }

    protected void showResource(Integer resId) {
        // The LoadEvent fires right away, without the drawCount rule that setImageDrawable
        // applies.
        this.setImageResource(resId);

        if (this.loadEvent != null) {
            this.loadEvent.onLoaded();
        }
    }

    protected void showBitmap(Bitmap bitmap) {
        // The LoadEvent fires here on every call, as in showResource.
        this.setImageBitmap(bitmap);

        if (this.loadEvent != null) {
            this.loadEvent.onLoaded();
        }
    }

    //用以防止图片被移除引发的异常
    @Override
    protected void onDraw(Canvas canvas) {
        // An exception thrown while drawing is logged and that frame is skipped instead of
        // propagating.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            LogUtils.info("图片已被移除");
        }
    }

    public int getImagemode() {
        return imageMode;
    }

    public void setImagemode(int imagemode) {
        this.imageMode = imagemode;
    }

    public Object getRecognition() {
        return recognition;
    }

    public void setRecognition(Object recognition) {
        this.recognition = recognition;
    }
}
