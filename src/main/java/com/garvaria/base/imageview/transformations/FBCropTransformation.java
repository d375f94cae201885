/*
 * Scales a bitmap to cover a fixed width x height box and crops the overflow evenly on both sides.
 * The constructor fixes the target size, and transform sizes the output from it. The scaled source
 * is drawn into a rectangle that may extend past the output's edges, so only the centre stays
 * visible. getId puts both sizes in the cache key, so different sizes are cached apart.
 */
package com.garvaria.base.imageview.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 把图片按比例缩放并居中裁剪成 width x height
 */
public class FBCropTransformation extends BitmapTransformation {
    private int width;
    private int height;

    public FBCropTransformation(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // A zero width or height falls back to that dimension of the source. outWidth and
        // outHeight are not read.
        int w = width == 0 ? source.getWidth() : width;
        int h = height == 0 ? source.getHeight() : height;
        // Keeps the source's pixel format when it is known. getConfig can return null, and then
        // ARGB_8888 is used.
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = pool.get(w, h, config);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(w, h, config);
        }

        // The larger ratio makes the image cover both sides. For 400x200 into 100x100, scale is
        // max(0.25, 0.5) = 0.5, giving 200x100 with left = -50, so 50 px are cut from each side.
        float scale = Math.max((float) w / source.getWidth(), (float) h / source.getHeight());
        float scaledWidth = scale * source.getWidth();
        float scaledHeight = scale * source.getHeight();
        float left = (w - scaledWidth) / 2;
        float top = (h - scaledHeight) / 2;
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(source, null, targetRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return bitmap;
    }

    @Override
    public String getId() {
        return "FBCropTransformation(width=" + width + ", height=" + height + ")";
    }
}
