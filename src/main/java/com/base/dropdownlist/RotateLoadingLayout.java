/*
 * Builds, in code, a row with a small spinner and two lines of text. On each state change it shows
 * the spinner only while REFRESHING and sets the hint text to match.
 */
package com.base.dropdownlist;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带旋转进度的刷新/加载布局：一个旋转的进度圈、提示文字和最后更新时间
 */
public class RotateLoadingLayout extends LoadingLayout {

	/**
	 * These fields have no initializers because createLoadingView assigns them during the super
	 * constructor, and an initializer would reset them afterwards.
	 */
	private ProgressBar progressBar;
	private TextView hintText;
	private TextView timeText;

	public RotateLoadingLayout(Context context) {
		this(context, null);
	}

	public RotateLoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View createLoadingView(Context context, AttributeSet attrs) {
		// 10dp converted to pixels for the current screen density.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				context.getResources().getDisplayMetrics());
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(padding, padding, padding, padding);

		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setVisibility(View.INVISIBLE);
		layout.addView(progressBar);

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setGravity(Gravity.CENTER);
		texts.setPadding(padding, 0, 0, 0);
		hintText = new TextView(context);
		hintText.setTextColor(0xff969696);
		// Matches the default branch of onStateChanged, so NONE and RESET look the same as the
		// starting layout.
		hintText.setText("上拉加载更多");
		texts.addView(hintText);
		timeText = new TextView(context);
		timeText.setTextColor(0xff969696);
		timeText.setVisibility(View.GONE);
		texts.addView(timeText);
		layout.addView(texts);
		return layout;
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		// A null or empty label hides the time line, so it takes no space.
		timeText.setVisibility(android.text.TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
		timeText.setText(label);
	}

	@Override
	protected void onStateChanged(State curState, State oldState) {
		// The spinner shows only while REFRESHING; INVISIBLE keeps its space, so the text does not
		// shift.
		progressBar.setVisibility(curState == State.REFRESHING ? View.VISIBLE : View.INVISIBLE);
		switch (curState) {
			case PULL_TO_REFRESH:
				hintText.setText("下拉刷新");
				break;
			case RELEASE_TO_REFRESH:
				hintText.setText("松开刷新");
				break;
			case REFRESHING:
				hintText.setText("正在加载...");
				break;
			case NO_MORE_DATA:
				hintText.setText("没有更多数据了");
				break;
			// NONE and RESET fall here.
			default:
				hintText.setText("上拉加载更多");
				break;
		}
	}
}
