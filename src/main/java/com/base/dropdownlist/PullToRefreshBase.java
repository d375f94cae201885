/*
 * Stacks a header LoadingLayout above a FrameLayout that holds the subclass's refreshable view,
 * and turns a downward drag at the top of that view into a pull-to-refresh gesture. The header is
 * hidden by negative top padding and revealed as the finger moves. onInterceptTouchEvent decides
 * when to take the gesture, and onTouchEvent moves the header and sets its state. Releasing past
 * the header height calls onPullDownToRefresh with page 1; the caller must finish with
 * onLoadComplete or resetState to collapse the header.
 */
package com.base.dropdownlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 下拉刷新、上拉加载更多的基类：头部布局 + 可刷新的View（放在contentLayout里），
 * 并记录当前页与总页数，刷新时把要加载的页号交给OnRefreshListener。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * 刷新的监听器，pageIndex为要加载的页
	 */
	public interface OnRefreshListener<V extends View> {
		/** 下拉刷新（加载第一页） */
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView, int pageIndex);

		/** 上拉/滚动加载下一页 */
		void onPullUpToRefresh(PullToRefreshBase<V> refreshView, int pageIndex);
	}

	/** 拉动的阻尼系数 */
	private static final float OFFSET_RADIO = 2.5f;

	protected T refreshableView;
	protected FrameLayout contentLayout;
	protected LoadingLayout headerLayout;
	protected LoadingLayout footerLayout;

	/**
	 * Set only by onLoadComplete; startRefreshing asks for the page after it.
	 */
	protected int currentPage = 0;
	protected int totalPage = 0;

	private OnRefreshListener<T> refreshListener;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	private boolean scrollLoadEnabled = false;
	private boolean interceptEventEnable = true;
	/**
	 * True once the current gesture has been taken as a pull. It stays true until up or cancel, so
	 * the rest of the gesture keeps coming here.
	 */
	private boolean isHandledTouchEvent = false;
	/**
	 * The header content height, set in onSizeChanged. It is the drag distance past which a
	 * release refreshes, and the offset held while refreshing.
	 */
	private int headerHeight = 0;
	private int touchSlop;
	private float lastMotionY = -1;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		headerLayout = createHeaderLoadingLayout(context, attrs);
		// INVISIBLE rather than GONE, so the header is still measured and its height can drive the
		// padding.
		headerLayout.setVisibility(View.INVISIBLE);
		addView(headerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		refreshableView = createRefreshableView(context, attrs);
		contentLayout = new FrameLayout(context);
		contentLayout.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Zero height with weight 1 lets the content fill whatever space the header leaves.
		addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

		initRefreshableView(context, refreshableView);
	}

	/**
	 * 创建可以刷新的View
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * 初始化可以刷新的View（子类可添加其它View到contentLayout）
	 */
	protected void initRefreshableView(Context context, T refreshableView) {
	}

	/**
	 * 是否可以下拉刷新
	 */
	protected abstract boolean isReadyForPullDown();

	/**
	 * 是否可以上拉加载
	 */
	protected abstract boolean isReadyForPullUp();

	protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
		return new RotateLoadingLayout(context);
	}

	protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
		return new RotateLoadingLayout(context);
	}

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
		this.pullRefreshEnabled = pullRefreshEnabled;
	}

	public boolean isPullRefreshEnabled() {
		return pullRefreshEnabled && null != headerLayout;
	}

	public void setPullLoadEnabled(boolean pullLoadEnabled) {
		this.pullLoadEnabled = pullLoadEnabled;
	}

	public boolean isPullLoadEnabled() {
		return pullLoadEnabled;
	}

	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		this.scrollLoadEnabled = scrollLoadEnabled;
	}

	public boolean isScrollLoadEnabled() {
		return scrollLoadEnabled;
	}

	public void setInterceptTouchEventEnabled(boolean enabled) {
		this.interceptEventEnable = enabled;
	}

	public boolean isInterceptTouchEventEnabled() {
		return interceptEventEnable;
	}

	public LoadingLayout getHeaderLoadingLayout() {
		return headerLayout;
	}

	public LoadingLayout getFooterLoadingLayout() {
		// Returns null, so resetState resets only the header unless a subclass returns a footer.
		return null;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		if (null != headerLayout) {
			headerLayout.setLastUpdatedLabel(label);
		}
	}

	public boolean isPullRefreshing() {
		return null != headerLayout && headerLayout.getState() == ILoadingLayout.State.REFRESHING;
	}

	/**
	 * 数据加载完成：记录页数并复位刷新状态
	 */
	public void onLoadComplete(int currentPage, int totalPage) {
		this.currentPage = currentPage;
		this.totalPage = totalPage;
		resetState();
	}

	/**
	 * 复位头部与底部布局
	 */
	public void resetState() {
		if (null != headerLayout) {
			headerLayout.setState(ILoadingLayout.State.RESET);
		}
		LoadingLayout footer = getFooterLoadingLayout();
		if (null != footer) {
			footer.setState(ILoadingLayout.State.RESET);
		}
		setHeaderOffset(0);
	}

	/**
	 * 开始加载下一页
	 */
	protected void startRefreshing() {
		if (null != refreshListener) {
			// Example: after onLoadComplete(2, 5), this asks for page 3.
			refreshListener.onPullUpToRefresh(this, currentPage + 1);
		}
	}

	/**
	 * 开始下拉刷新（加载第一页）
	 */
	protected void startPullDownRefreshing() {
		// A refresh that is already running is not started twice.
		if (isPullRefreshing()) {
			return;
		}
		headerLayout.setState(ILoadingLayout.State.REFRESHING);
		setHeaderOffset(headerHeight);
		if (null != refreshListener) {
			refreshListener.onPullDownToRefresh(this, 1);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int height = null != headerLayout ? headerLayout.getContentSize() : 0;
		if (height != headerHeight) {
			headerHeight = height;
			// The offset is set in a posted runnable, after the current layout pass. It keeps the
			// header open if a refresh is already running.
			post(new Runnable() {
				@Override
				public void run() {
					setHeaderOffset(isPullRefreshing() ? headerHeight : 0);
				}
			});
		}
	}

	/**
	 * 头部露出offset像素（0为隐藏）
	 */
	private void setHeaderOffset(int offset) {
		if (null == headerLayout) {
			return;
		}
		headerLayout.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
		// Top padding is the offset minus the header height. With a 60px header, an offset of 0
		// gives -60 and hides it, 60 gives 0 and shows it fully, and 90 gives 30 and pushes the
		// content further down.
		setPadding(getPaddingLeft(), offset - headerLayout.getHeight(), getPaddingRight(), getPaddingBottom());
	}

	private int getHeaderOffset() {
		// The inverse of setHeaderOffset: a paddingTop of -60 with a 60px header reads back as 0.
		return getPaddingTop() + (null != headerLayout ? headerLayout.getHeight() : 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// With interception or pull refresh off, children get every event.
		if (!isInterceptTouchEventEnabled() || !isPullRefreshEnabled()) {
			return false;
		}
		int action = event.getAction();
		// Up or cancel ends the gesture and clears the flag, so the next gesture starts undecided.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			isHandledTouchEvent = false;
			return false;
		}
		// Once a gesture is taken, the rest of it is intercepted without further checks.
		if (action != MotionEvent.ACTION_DOWN && isHandledTouchEvent) {
			return true;
		}
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				lastMotionY = event.getY();
				isHandledTouchEvent = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaY = event.getY() - lastMotionY;
				// Moves within touchSlop are left to the child, unless a refresh is showing the
				// header.
				if (Math.abs(deltaY) > touchSlop || isPullRefreshing()) {
					lastMotionY = event.getY();
					// Taken only when the view is at its top and either the finger moves down or
					// the header is already out, so an upward move can push an open header back.
					isHandledTouchEvent = isReadyForPullDown() && (deltaY > 0 || getHeaderOffset() > 0);
				}
				break;
			default:
				break;
		}
		return isHandledTouchEvent;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = false;
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastMotionY = ev.getY();
				isHandledTouchEvent = false;
				break;
			case MotionEvent.ACTION_MOVE:
				final float deltaY = ev.getY() - lastMotionY;
				lastMotionY = ev.getY();
				if (isPullRefreshEnabled() && isReadyForPullDown()) {
					// The finger movement is divided by 2.5, so dragging 100px grows the offset by
					// 40px; the offset never goes below zero.
					int offset = Math.max(0, getHeaderOffset() + (int) (deltaY / OFFSET_RADIO));
					setHeaderOffset(offset);
					if (!isPullRefreshing()) {
						// Example with a 60px header: an offset of 61 is RELEASE_TO_REFRESH, while
						// 60 is still PULL_TO_REFRESH.
						headerLayout.setState(offset > headerHeight
								? ILoadingLayout.State.RELEASE_TO_REFRESH
								: ILoadingLayout.State.PULL_TO_REFRESH);
					}
					handled = true;
				} else {
					isHandledTouchEvent = false;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// Only a gesture this view took moves or refreshes the header on release.
				if (isHandledTouchEvent) {
					isHandledTouchEvent = false;
					if (isPullRefreshing()) {
						// A drag made during a refresh snaps back to the full header height.
						setHeaderOffset(headerHeight);
					} else if (headerLayout.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
						startPullDownRefreshing();
						handled = true;
					} else {
						// Released before the threshold, so the header collapses.
						resetState();
					}
				}
				break;
			default:
				break;
		}
		return handled;
	}
}
