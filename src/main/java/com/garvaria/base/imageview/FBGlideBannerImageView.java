/*
 * Banner image view that swaps the plain default-image display for a rounded one whenever a corner
 * radius is set. The default resource is decoded, scaled by BitmapUtils to the view's current
 * width and height, and drawn through a mask into a bitmap of exactly that size. The result is
 * shown as a RoundedBitmapDrawable with radius filletDegree. Remote loading stays with
 * FBGlideImageView.
 */
package com.garvaria.base.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.AttributeSet;

import com.utils.BitmapUtils;

public class FBGlideBannerImageView extends FBGlideImageView {
    public FBGlideBannerImageView(Context context) {
        super(context);
    }

    public FBGlideBannerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FBGlideBannerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void showDefaultImage() {
        // A radius of zero or less keeps the parent behaviour of showing defaultId as a plain
        // resource.
        if (this.filletDegree <= 0) {
            super.showDefaultImage();
            return;
        }

        Bitmap defaultImage = BitmapFactory.decodeResource(this.getResources(), this.defaultId);

        // A failed decode or a zero view size leaves the view showing whatever it had before,
        // because nothing is set.
        if (defaultImage == null || defaultImage.getWidth() <= 0 || defaultImage.getHeight() <= 0 || this.width == 0 || this.height == 0)
            return;

        // Both later steps are skipped when scaling yields null.
        Bitmap result = BitmapUtils.scaleBitmap(defaultImage, this.width, this.height);

        if (result != null) {
            result = maskBitmap(result, this.width, this.height);
        }

        if (result != null) {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(this.context.getResources(), result);
            drawable.setCornerRadius(this.filletDegree);
            this.setImageDrawable(drawable);
        }
    }

    private Bitmap maskBitmap(Bitmap src, int width, int height) {
        if (src == null)
            return null;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The output always has the view's size, whatever size the scaled source came back with.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Rect rect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(rect);

        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRect(rectF, paint);
        // SRC_IN keeps source pixels only where the opaque rectangle was drawn, so the source is
        // clipped to width by height.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The source is centred; for example, a width of 400 and a 380-pixel source give an x
        // offset of (400 - 380) / 2 = 10.
        canvas.drawBitmap(src, (width - src.getWidth()) / 2f, (height - src.getHeight()) / 2f, paint);

        return output;
    }
}
