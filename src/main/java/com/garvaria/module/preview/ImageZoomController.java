/*
 * Adds pinch zoom, stepped double-tap zoom, dragging and tap callbacks to an ImageView by driving
 * its image matrix. The matrix shown is the base fit matrix followed by the user's supplementary
 * matrix. Size changes, scale type changes and update() rebuild the base and clear the user part,
 * while gestures change only the supplementary matrix. Each gesture change goes through
 * checkAndDisplayMatrix, which keeps the image inside the padded view area, then sets the matrix
 * on the view and notifies the listener. After cleanup() the view reference is null, and every
 * entry point then returns early.
 */
package com.garvaria.module.preview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

/**
 * 图片缩放控制：给 ImageView 加上双指缩放、双击缩放、拖动和点击回调。
 * The view must stay in MATRIX scale type; the requested scale type only decides the base fit of
 * the drawable, and the user's zoom and drag are kept in a second matrix on top of it.
 */
public class ImageZoomController implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Receives the displayed rectangle after each change; it is the controller's shared
     * displayRect instance, so it is overwritten by the next change or getDisplayRect call.
     */
    public interface OnMatrixChangeListener {
        void onMatrixChanged(RectF rect);
    }

    /**
     * Called only when a confirmed single tap falls inside the displayed image rectangle.
     */
    public interface OnPhotoTapListener {
        /**
         * x and y are the tap position relative to the displayed image, from 0 to 1.
         */
        void onPhotoTap(View view, float x, float y);
    }

    /**
     * Called for a single tap outside the image, or for any single tap when no photo tap listener
     * is set; x and y are view pixels.
     */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private ImageView imageView;
    /**
     * Fit of the drawable into the view, chosen by scaleType; rebuilt by updateBaseMatrix.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan applied after the base fit; getScale reads only this matrix, so a scale of
     * 1 means the plain base fit.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch result of base then supplementary; reused, so callers get the same instance every
     * time.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    /**
     * Scratch buffer for getScale.
     */
    private final float[] matrixValues = new float[9];

    /**
     * The three scales are relative to the base fit: pinching stops at minimum and maximum, and a
     * double tap steps through all three.
     */
    private float minimumScale = 1.0f;
    private float mediumScale = 1.75f;
    private float maximumScale = 3.0f;
    private boolean zoomable = true;
    /**
     * When true, a drag that reaches a horizontal edge hands the touch stream back to the parent.
     */
    private boolean allowParentInterceptOnEdge = true;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    /**
     * View size seen at the last rebuild on global layout; starting at 0 makes the first measured
     * layout rebuild the base.
     */
    private int lastWidth = 0;
    private int lastHeight = 0;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;
    private OnMatrixChangeListener matrixChangeListener;
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;

    public ImageZoomController(ImageView imageView) {
        this.imageView = imageView;
        // Setting this replaces any touch listener the view already had.
        imageView.setOnTouchListener(this);
        ViewTreeObserver observer = imageView.getViewTreeObserver();
        if (observer != null) {
            observer.addOnGlobalLayoutListener(this);
        }

        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onSingleTap(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onDoubleTapZoom(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null && ImageZoomController.this.imageView != null) {
                    longClickListener.onLongClick(ImageZoomController.this.imageView);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The scroll distance is the previous position minus the current one, so it is
                // negated to move the image with the finger.
                onDrag(-distanceX, -distanceY);
                return true;
            }
        });

        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // A NaN or infinite factor would corrupt the matrix, so the event is dropped.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                float scale = getScale();
                // Enlarging is allowed only below the maximum and shrinking only above the
                // minimum. A single step can still land past a limit: at 2.9 with factor 1.1 the
                // scale becomes 3.19 with maximum 3, and the next enlarging step is then refused
                // while shrinking still works.
                if ((scale < maximumScale || factor < 1.0f) && (scale > minimumScale || factor > 1.0f)) {
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    checkAndDisplayMatrix();
                }
                return true;
            }
        });

        // At construction the view may not be measured yet; updateBaseMatrix then shows reset
        // matrices, and onGlobalLayout repeats the fit once a size exists.
        update();
    }

    /**
     * Gives the uniform zoom of the supplementary matrix as the length of its first column. For
     * example, after a 2× pinch MSCALE_X is 2 and MSKEW_Y is 0, so the result is 2.
     */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float skewY = matrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    /**
     * The rectangle the drawable occupies on screen, or null without a drawable.
     */
    public RectF getDisplayRect() {
        // The returned rectangle is the shared displayRect field.
        return getDisplayRect(getDrawMatrix());
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    public float getMediumScale() {
        return mediumScale;
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setAllowParentInterceptOnEdge(boolean allow) {
        this.allowParentInterceptOnEdge = allow;
    }

    public void setMinimumScale(float minimumScale) {
        // Takes effect from the next gesture; the current zoom is left as it is.
        this.minimumScale = minimumScale;
    }

    public void setMediumScale(float mediumScale) {
        this.mediumScale = mediumScale;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    /**
     * Null once cleanup has run.
     */
    public ImageView getImageView() {
        return imageView;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setOnMatrixChangeListener(OnMatrixChangeListener listener) {
        this.matrixChangeListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    /**
     * MATRIX is the view's own working mode and cannot be chosen as the fit.
     */
    public void setScaleType(ScaleType scaleType) {
        // Ignores null, MATRIX and the current type; any accepted change rebuilds the base fit and
        // drops the user's zoom.
        if (scaleType == null || scaleType == ScaleType.MATRIX || scaleType == this.scaleType) {
            return;
        }
        this.scaleType = scaleType;
        update();
    }

    public void setZoomable(boolean zoomable) {
        // Turning zoom off resets both matrices to identity through update. onTouch then returns
        // false, so touches go back to the view.
        this.zoomable = zoomable;
        update();
    }

    /**
     * Recomputes the base fit for the current drawable and view size and drops any user zoom.
     */
    public void update() {
        if (imageView == null) {
            return;
        }
        if (zoomable) {
            updateBaseMatrix(imageView.getDrawable());
        } else {
            // Without zoom the view shows the drawable through an identity matrix, untransformed.
            suppMatrix.reset();
            baseMatrix.reset();
            imageView.setImageMatrix(baseMatrix);
        }
    }

    /**
     * Detaches from the view; the controller does nothing afterwards.
     */
    public void cleanup() {
        if (imageView == null) {
            return;
        }
        imageView.setOnTouchListener(null);
        ViewTreeObserver observer = imageView.getViewTreeObserver();
        // A ViewTreeObserver that is no longer alive throws on removal, hence the check.
        if (observer != null && observer.isAlive()) {
            observer.removeGlobalOnLayoutListener(this);
        }
        clickListener = null;
        longClickListener = null;
        matrixChangeListener = null;
        photoTapListener = null;
        viewTapListener = null;
        // Every public and private path tests for this null, so the controller is inert from here
        // on.
        imageView = null;
    }

    @Override
    public void onGlobalLayout() {
        // Layouts are ignored while zoom is off, so the stored size is not tracked then.
        if (imageView == null || !zoomable) {
            return;
        }
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        // Global layout fires often, and each rebuild resets the user's zoom, so the base is
        // rebuilt only when the view size actually changes.
        if (width != lastWidth || height != lastHeight) {
            lastWidth = width;
            lastHeight = height;
            updateBaseMatrix(imageView.getDrawable());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!zoomable || imageView == null || imageView.getDrawable() == null) {
            return false;
        }
        // Asking the parent not to intercept at the start of each gesture keeps, for example, a
        // ViewPager from taking the drag; onDrag releases the parent again at an edge.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = v.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        // The scale detector runs first so that isInProgress is already current when the gesture
        // detector's scroll reaches onDrag.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Consuming every event means the view's own click handling never runs; taps reach the
        // listeners of this controller instead.
        return true;
    }

    private void onSingleTap(MotionEvent e) {
        if (imageView == null) {
            return;
        }
        // The click listener fires first on every single tap, before the photo tap or view tap,
        // which exclude each other.
        if (clickListener != null) {
            clickListener.onClick(imageView);
        }
        float x = e.getX();
        float y = e.getY();
        RectF rect = getDisplayRect();
        if (photoTapListener != null && rect != null && rect.contains(x, y)) {
            // Normalises the tap into the image. For example, with the rectangle spanning x 100 to
            // 300, a tap at x 150 gives (150 − 100) / 200 = 0.25.
            photoTapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
            return;
        }
        if (viewTapListener != null) {
            viewTapListener.onViewTap(imageView, x, y);
        }
    }

    /**
     * Steps minimum, medium, maximum and back to minimum, around the tapped point.
     */
    private void onDoubleTapZoom(float x, float y) {
        float scale = getScale();
        float target;
        // With scales 1, 1.75 and 3: from 1 the target is 1.75 (factor 1.75), from 2 it is 3
        // (factor 1.5), and from 3 it is 1 (factor 1/3). Anything between the medium and maximum
        // scales goes to the maximum.
        if (scale < mediumScale) {
            target = mediumScale;
        } else if (scale < maximumScale) {
            target = maximumScale;
        } else {
            target = minimumScale;
        }
        float factor = target / scale;
        suppMatrix.postScale(factor, factor, x, y);
        // The bounds check pulls the zoomed-out image back into view around the tap point.
        checkAndDisplayMatrix();
    }

    private void onDrag(float dx, float dy) {
        // Drags are ignored during a pinch so the two gestures don't fight over the translation.
        if (imageView == null || scaleDetector.isInProgress()) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        // atEdge is also true when the image is no wider than the view.
        boolean atEdge = checkAndDisplayMatrix();
        // At an edge a further drag goes to the parent, e.g. to page a ViewPager.
        if (allowParentInterceptOnEdge && atEdge) {
            ViewParent parent = imageView.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        // Because the supplementary matrix is applied after the base, user transforms work in view
        // coordinates, which is what pinch focus and tap points use.
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private RectF getDisplayRect(Matrix matrix) {
        if (imageView == null) {
            return null;
        }
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        // Maps the drawable's intrinsic bounds through the given matrix; the result is in the
        // content area's coordinates, so 0 is the inner padding edge.
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * Keeps the image inside the view (centred when smaller) and shows the result. Returns true when
     * the image touches a horizontal edge of the view.
     */
    private boolean checkAndDisplayMatrix() {
        // Bounds are corrected before display so the view never shows an out-of-range matrix.
        boolean atEdge = checkMatrixBounds();
        if (imageView != null) {
            imageView.setImageMatrix(getDrawMatrix());
            if (matrixChangeListener != null) {
                RectF rect = getDisplayRect();
                if (rect != null) {
                    matrixChangeListener.onMatrixChanged(rect);
                }
            }
        }
        return atEdge;
    }

    private boolean checkMatrixBounds() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return false;
        }
        // Compares against the content size inside the padding, matching the coordinates of the
        // display rectangle.
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        float dx = 0;
        float dy = 0;
        boolean atEdge = false;

        // A short image is centred and a tall one has any gap at the top or bottom closed. For
        // example, with viewHeight 800, an image 600 high at top 50 gets dy = 100 − 50 = 50. An
        // image 1200 high at top 30 gets dy = −30.
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }

        // The same rule applies horizontally, and any of these cases counts as an edge. Touching
        // exactly counts too (>= and <=). For example, with viewWidth 400 and the image spanning
        // −200 to 600 there is no edge. Dragged right by 250, it spans 50 to 850, gets dx = −50,
        // and reports an edge.
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
            atEdge = true;
        } else if (rect.left >= 0) {
            dx = -rect.left;
            atEdge = true;
        } else if (rect.right <= viewWidth) {
            dx = viewWidth - rect.right;
            atEdge = true;
        }

        // The correction is stored in the supplementary matrix so it persists; the caller still
        // has to display it.
        suppMatrix.postTranslate(dx, dy);
        return atEdge;
    }

    private void updateBaseMatrix(Drawable d) {
        if (imageView == null || d == null) {
            return;
        }
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        int drawableWidth = d.getIntrinsicWidth();
        int drawableHeight = d.getIntrinsicHeight();

        // Both matrices are reset together, so any user zoom is lost on every rebuild.
        baseMatrix.reset();
        suppMatrix.reset();
        // Without a measured view or an intrinsic drawable size no fit can be computed, so only
        // the reset matrices are shown.
        if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) {
            imageView.setImageMatrix(getDrawMatrix());
            return;
        }

        float widthScale = viewWidth / drawableWidth;
        float heightScale = viewHeight / drawableHeight;

        if (scaleType == ScaleType.CENTER) {
            // CENTER does not scale. For example, a view of 400×800 with a 200×200 drawable gives
            // a translation of (100, 300).
            baseMatrix.postTranslate((viewWidth - drawableWidth) / 2F, (viewHeight - drawableHeight) / 2F);
        } else if (scaleType == ScaleType.CENTER_CROP) {
            // The larger ratio fills the view and lets the overflow be cropped. For example, a
            // 400×400 drawable in a 400×800 view gives ratios 1 and 2, so it scales by 2 to
            // 800×800 and translates by (−200, 0).
            float scale = Math.max(widthScale, heightScale);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2F, (viewHeight - drawableHeight * scale) / 2F);
        } else if (scaleType == ScaleType.CENTER_INSIDE) {
            // Like CENTER_CROP but taking the smaller ratio, capped at 1, so the drawable is
            // shrunk to fit and never enlarged.
            float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2F, (viewHeight - drawableHeight * scale) / 2F);
        } else {
            RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            Matrix.ScaleToFit fit;
            if (scaleType == ScaleType.FIT_START) {
                fit = Matrix.ScaleToFit.START;
            } else if (scaleType == ScaleType.FIT_END) {
                fit = Matrix.ScaleToFit.END;
            } else if (scaleType == ScaleType.FIT_XY) {
                fit = Matrix.ScaleToFit.FILL;
            } else {
                // FIT_CENTER and any type not matched above fall back to a centred fit.
                fit = Matrix.ScaleToFit.CENTER;
            }
            baseMatrix.setRectToRect(src, dst, fit);
        }
        // The bounds check runs on the fresh base too, so an image shorter or narrower than the
        // view ends up centred on that axis. For example, a FIT_START image shorter than the view
        // is then moved down to the middle.
        checkAndDisplayMatrix();
    }
}
