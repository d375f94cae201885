/*
 * Vertical index bar that draws the letters array as rows of equal height and reports the letter
 * under the finger. Touch down and move turn the y position into a row index, notify
 * OnSlidingListener when the row changes, and show that letter in an optional TextView. Lifting
 * the finger hides the TextView, clears the background and resets the row. lastIndex stores the
 * last reported row, so moving within one row does not notify again.
 */
package com.garvaria.module.citychoice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

@SuppressWarnings("unused")
public class FBMyLetterListView extends View {

    private OnSlidingListener onSlidingListener;
    private Paint paint;
    private TextView tv;
    private boolean showBkg = false;
    /**
     * -1 means no row has been reported since the last lift, so the first touch always notifies.
     */
    private int lastIndex = -1;

    private String[] letters = null;

    public FBMyLetterListView(Context context) {
        super(context);
        initPaint();
    }

    /**
     * Every constructor calls initPaint(). onDraw uses that paint for every
     * letter.
     */
    public FBMyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public FBMyLetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public String[] getLetter() {
        return letters;
    }

    public void setLetter(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Paint text size is in pixels, so the letters keep this size on any screen density.
        paint.setTextSize(26);
        paint.setColor(Color.parseColor("#333333"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showBkg) {
            // Translucent overlay drawn only while a finger is down.
            canvas.drawColor(Color.parseColor("#40000000"));
        }

        if (letters == null || letters.length <= 0)
            return;
        // Both operands are ints, so the row height is truncated before it becomes a float. A
        // 500-pixel view with 26 letters gives 19, not 19.23, which leaves 6 pixels unused at the
        // bottom.
        float height = getHeight() / letters.length;
        int viewWidth = getWidth();
        for (int i = 0; i < letters.length; i++) {
            // Centers each letter by subtracting half its measured width from the middle of the
            // view.
            float posX = viewWidth / 2 - paint.measureText(letters[i]) / 2;
            // y is the text baseline, placed at the bottom of row i; with 19-pixel rows, row 0's
            // baseline is at 19.
            float posY = height * i + height;
            canvas.drawText(letters[i], posX, posY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        // Maps y proportionally onto the letters: y=250 in a 500-pixel view with 26 letters gives
        // 13. Dragging above or below the view gives indexes that the branches below reject.
        int index = (int) (y / getHeight() * letters.length);
        int oldEvent = lastIndex;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                showBkg = true;
                // If the finger is still in the same row, nothing is reported or redrawn.
                if (oldEvent != index) {
                    if (onSlidingListener == null) {
                        break;
                    }
                    // An out-of-range index is ignored, but the view still redraws so the
                    // background appears.
                    if (index >= 0 && index < letters.length) {
                        onSlidingListener.onLetterChanged(letters[index]);
                        lastIndex = index;
                        if (tv != null) {
                            tv.setVisibility(View.VISIBLE);
                            tv.setText(letters[index]);
                        }
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                showBkg = true;
                if (oldEvent != index) {
                    if (onSlidingListener == null) {
                        break;
                    }
                    // Same bounds check as the move branch, written as two nested tests.
                    if (index < letters.length) {
                        if (index >= 0) {
                            onSlidingListener.onLetterChanged(letters[index]);
                            lastIndex = index;
                            if (tv != null) {
                                tv.setVisibility(View.VISIBLE);
                                tv.setText(letters[index]);
                            }
                        }
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                showBkg = false;
                // The reset means the next touch reports its letter again, even if it is the same
                // one.
                lastIndex = -1;
                if (tv != null) {
                    tv.setVisibility(View.GONE);
                }
                invalidate();
                break;
        }
        // Consumes every event; returning true is what keeps MOVE and UP events arriving after
        // DOWN.
        return true;
    }

    public void setOnSlidingListener(OnSlidingListener onSlidingListener) {
        this.onSlidingListener = onSlidingListener;
    }

    /**
     * Optional; when set, it shows the current letter while touching and is hidden on lift.
     */
    public void setTextView(TextView tv) {
        this.tv = tv;
    }

    public interface OnSlidingListener {
        void onLetterChanged(String str);
    }
}
