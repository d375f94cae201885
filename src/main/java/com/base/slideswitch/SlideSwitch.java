/*
 * The state lives in one field. Both the click listener and callers go through setState, which
 * only stores the value and requests a redraw, so nothing else is notified.
 */
package com.base.slideswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A two-state switch: a tap flips it; the track is green when on and grey when off, the knob sits on
 * the side of the state.
 */
public class SlideSwitch extends View {

	private boolean state = false;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();

	public SlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setState(!state);
			}
		});
	}

	public void setState(boolean state) {
		this.state = state;
		invalidate();
	}

	public boolean getState() {
		return state;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Example for a 100x40 view: the radius is 20, and the knob, with radius 18, is centred at
		// x 80 when on and x 20 when off.
		float radius = getHeight() / 2f;
		track.set(0, 0, getWidth(), getHeight());
		paint.setColor(state ? 0xff4cd964 : 0xffcccccc);
		canvas.drawRoundRect(track, radius, radius, paint);
		paint.setColor(0xffffffff);
		canvas.drawCircle(state ? getWidth() - radius : radius, radius, radius - 2, paint);
	}
}
