/*
 * Redraws a bitmap at its own size with chosen corners rounded and an optional margin left
 * undrawn. The enum names which corners to round, and transform turns it into four flags. The
 * flags become the eight-value radii array that Path.addRoundRect expects, and the path is filled
 * with a shader of the source. getId folds all three settings into the cache key, so each
 * combination is cached separately.
 */
package com.garvaria.base.imageview.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 给图片切圆角：radius为圆角半径，margin为四周留空，cornerType为要切的角
 */
public class FBRoundedCornersTransformation extends BitmapTransformation {

    /**
     * Corner sets: single corners; sides, meaning two adjacent corners; OTHER_x, meaning every
     * corner except x; and DIAGONAL_FROM_x, meaning x plus the opposite corner.
     */
    public enum CornerType {
        ALL,
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT,
        TOP, BOTTOM, LEFT, RIGHT,
        OTHER_TOP_LEFT, OTHER_TOP_RIGHT, OTHER_BOTTOM_LEFT, OTHER_BOTTOM_RIGHT,
        DIAGONAL_FROM_TOP_LEFT, DIAGONAL_FROM_TOP_RIGHT
    }

    private int radius;
    private int margin;
    private CornerType cornerType;

    public FBRoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The output keeps the source's dimensions, and outWidth and outHeight are not read.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader is not offset, so a margin neither shifts nor scales the image. The inset
        // path only masks off a band of margin pixels on every side, and that band is not drawn.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // 左上、右上、右下、左下是否为圆角
        boolean tl = false, tr = false, br = false, bl = false;
        // Every listed value sets its own flags, and anything else falls to default, which rounds
        // all four corners.
        switch (cornerType) {
            case ALL: tl = tr = br = bl = true; break;
            case TOP_LEFT: tl = true; break;
            case TOP_RIGHT: tr = true; break;
            case BOTTOM_LEFT: bl = true; break;
            case BOTTOM_RIGHT: br = true; break;
            case TOP: tl = tr = true; break;
            case BOTTOM: bl = br = true; break;
            case LEFT: tl = bl = true; break;
            case RIGHT: tr = br = true; break;
            case OTHER_TOP_LEFT: tr = br = bl = true; break;
            case OTHER_TOP_RIGHT: tl = br = bl = true; break;
            case OTHER_BOTTOM_LEFT: tl = tr = br = true; break;
            case OTHER_BOTTOM_RIGHT: tl = tr = bl = true; break;
            case DIAGONAL_FROM_TOP_LEFT: tl = br = true; break;
            case DIAGONAL_FROM_TOP_RIGHT: tr = bl = true; break;
            default: tl = tr = br = bl = true; break;
        }
        float r = radius;
        // Path.addRoundRect takes x,y radius pairs clockwise from the top-left: top-left,
        // top-right, bottom-right, bottom-left. An unflagged corner gets 0 and stays square. For
        // example, TOP with radius 10 gives {10,10,10,10,0,0,0,0}.
        float[] radii = new float[] {
                tl ? r : 0, tl ? r : 0, tr ? r : 0, tr ? r : 0,
                br ? r : 0, br ? r : 0, bl ? r : 0, bl ? r : 0 };

        Path path = new Path();
        // The rectangle is inset by margin on every side. For example, a 100x80 source with margin
        // 5 gives (5,5) to (95,75).
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin), radii, Path.Direction.CW);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    @Override
    public String getId() {
        // Each distinct radius, margin and corner set gets its own cache key.
        return "FBRoundedCornersTransformation(radius=" + radius + ", margin=" + margin + ", cornerType="
                + cornerType.name() + ")";
    }
}
