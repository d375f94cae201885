/*
 * Shows a background that toggles between a normal and a pressed resource on each completed tap,
 * with an iOS-style pulse. Two equally sized TextViews sit centred on top of each other.
 * primaryView shows the state, and pulseView, added later and so drawn above it, appears only
 * while it grows to twice its size and fades out. The new background reaches both views when the
 * pulse ends, or at once if a new press cuts the pulse short. setButtonChecked sets the state
 * directly without a pulse.
 */
package com.garvaria.base;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**仿ios脉冲按钮*/
public class FBPulseEffectButton extends RelativeLayout {

    private int                normalResId    = 0;
    private int                pressedResId   = 0;
    private int                currentResId   = 0;
    private int                buttonWidth    = 0;
    private int                buttonHeight   = 0;

    /**
     * True while the finger is inside the view's bounds since the last down.
     */
    private boolean            pressed        = false;

    private TextView           primaryView    = null;
    private TextView           pulseView      = null;

    private AnimationSet       animationSet   = null;
    private final float        maxScale       = 2.0f;
    /**
     * Set when a pulse starts and cleared only by the next down.
     */
    private Boolean            animating      = false;
    private LayoutParams       pulseLayoutParams = null;



    public FBPulseEffectButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Missing values are 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FBPulseEffectButton);
        try{
            normalResId   = a.getResourceId(R.styleable.FBPulseEffectButton_peb3NormalBackground, 0);
            currentResId  = normalResId;
            pressedResId  = a.getResourceId(R.styleable.FBPulseEffectButton_peb0PressedBackground, 0);
            buttonWidth   = (int) a.getDimension(R.styleable.FBPulseEffectButton_peb2ButtonWidth, 0);
            buttonHeight   = (int) a.getDimension(R.styleable.FBPulseEffectButton_peb1ButtonHeight, 0);
            a.recycle();
        }catch (Exception e){
            e .printStackTrace();
        }

        // One LayoutParams object is shared by both views and set again on pulseView after each
        // pulse. Missing size attributes leave both views 0 × 0.
        pulseLayoutParams = new LayoutParams(buttonWidth, buttonHeight);      
        pulseLayoutParams .addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);

        primaryView       = new TextView(context);
        primaryView.setBackgroundResource(currentResId);
        addView(primaryView, pulseLayoutParams);

        pulseView   = new TextView(context);
        pulseView .setBackgroundResource(currentResId);
        addView(pulseView ,pulseLayoutParams);
        pulseView .setVisibility(View.GONE);
    }


    public FBPulseEffectButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

        case MotionEvent.ACTION_DOWN:
            // A press during a pulse ends it at once: the pulse is hidden and reset, and both
            // views take the background the pulse's end would have applied.
            if (animating) {
                pulseView.clearAnimation();          
                pulseView.setVisibility(View.GONE);
                pulseView.setAlpha(1f);
                pulseView.setLayoutParams(pulseLayoutParams);               
                primaryView.setBackgroundResource(currentResId);
                pulseView.setBackgroundResource(currentResId);
                animating = false;
            }
            pressed = true;
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // An up inside the view toggles between the normal and pressed backgrounds, then
            // pulses. A cancel, or an up after the finger left the view, changes nothing.
            if (!pressed || event.getAction() == MotionEvent.ACTION_CANCEL) {
                break;
            }
            // Each completed tap flips the state, but the views keep the old background until the
            // pulse ends.
            if (currentResId == pressedResId) {
                currentResId = normalResId;
            } else {
                currentResId = pressedResId;
            }
            startPulse();
            break;
        case MotionEvent.ACTION_MOVE:
            // Coordinates are relative to this view, so its bounds run from 0 to width and 0 to
            // height. Leaving them clears pressed and coming back sets it again, so a finger that
            // returns before lifting still completes the tap.
            if (event.getY() < 0 || event.getY() > getHeight() || event.getX() < 0 || event.getX() > getWidth()) {
                pressed = false;
            } else {
                pressed = true;
            }
            break;
        }
        // The result comes from the base class, so later events of a gesture reach this method
        // only if the base class claims the down, for example when the view is clickable.
        return super.onTouchEvent(event);
    }
    
    public void setButtonChecked(Boolean isChecked){
        if (isChecked) {
            currentResId = pressedResId;
        } else {
            currentResId = normalResId;
        }
        primaryView.setBackgroundResource(currentResId);
        pulseView  .setBackgroundResource(currentResId);
    }

    private void startPulse() {
        pulseView.setVisibility(View.VISIBLE);          
        animating                   = true;
        animationSet                = new AnimationSet(true);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so with 0.5 the view scales from 1 to 2
        // about its own centre.
        ScaleAnimation scaleAnim    = new ScaleAnimation(1, 2f ,1, 2f ,1 ,0.5f ,1 ,0.5f);       
        scaleAnim.setDuration(500);
        animationSet.addAnimation(scaleAnim);
        AlphaAnimation alphaAnim   = new AlphaAnimation(1, 0);
        alphaAnim.setDuration(500);
        animationSet.addAnimation(alphaAnim);
        // Fill-after holds the enlarged, faded end state until onAnimationEnd clears it, so the
        // pulse does not flash back to full size before being hidden.
        animationSet.setFillAfter(true);
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                pulseView.clearAnimation();
                // 隐藏pulseView
                pulseView.setVisibility(View.GONE);
                // pulseView的尺寸大小恢复，透明度恢复
                pulseView.setAlpha(1f);
                pulseView.setLayoutParams(pulseLayoutParams);

                // 设置主题的图标
                primaryView.setBackgroundResource(currentResId);
                pulseView.setBackgroundResource(currentResId);
            }

        });
        pulseView.startAnimation(animationSet);

    }
}
