/*
 * Keeps the current and previous State and calls onStateChanged only on a real change. Subclasses
 * build the content view and redraw it for each state.
 */
package com.base.dropdownlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 下拉刷新的头部与加载更多的底部布局的基类，状态改变时更新显示
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {

	private View container;
	private State curState = State.NONE;
	private State preState = State.NONE;

	public LoadingLayout(Context context) {
		this(context, null);
	}

	public LoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// createLoadingView runs inside this constructor, before a subclass's own field
		// initializers. A subclass field set there must therefore have no initializer, or it would
		// be reset.
		container = createLoadingView(context, attrs);
		addView(container, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * 显示或隐藏布局的内容
	 */
	public void show(boolean show) {
		if (show == (container.getVisibility() == View.VISIBLE)) {
			return;
		}
		container.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setState(State state) {
		// Setting the same state again is ignored, so onStateChanged never fires twice in a row
		// for one state.
		if (curState != state) {
			preState = curState;
			curState = state;
			onStateChanged(state, preState);
		}
	}

	@Override
	public State getState() {
		return curState;
	}

	protected State getPreState() {
		return preState;
	}

	@Override
	public int getContentSize() {
		if (null != container) {
			// Returns zero until the container has been laid out.
			return container.getHeight();
		}
		return 0;
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
	}

	/**
	 * 创建布局的内容
	 */
	protected abstract View createLoadingView(Context context, AttributeSet attrs);

	/**
	 * 状态改变时调用
	 */
	protected abstract void onStateChanged(State curState, State oldState);
}
