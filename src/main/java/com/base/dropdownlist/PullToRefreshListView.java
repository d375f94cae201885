/*
 * Wraps a ListView in the pull-to-refresh container so that pulling down at the top refreshes, and
 * reaching the bottom loads the next page through a footer inside the list. createListView builds
 * the list and initListView sets it up, adding a hidden empty-state layout beside it. The caller
 * sets an adapter, then reports each finished load through onLoadComplete. That call switches
 * between the list and the empty-state layout, and marks the footer once the last page is reached.
 * Scroll events reach this class first and are then passed on to any listener given through
 * setOnScrollListener.
 */
package com.base.dropdownlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.R;
import com.base.list.BaseListView;
import com.utils.DateUtils;
import com.utils.DensityUtils;

public class PullToRefreshListView extends PullToRefreshBase implements
		AbsListView.OnScrollListener {

	private ListView listView;

	private View noDataLayout;

	private TextView noDataText;

	private Context context = null;

	/**
	 * Updated by onScroll with the adapter position at the top of the list; isFirstItemAtTop reads
	 * it to decide whether pull-down refresh may start.
	 */
	protected int firstVisibleItem = 0;

	/**
	 * A secondary listener: the list's own scroll listener stays this object (set in
	 * createListView), so a caller's listener is chained here rather than replacing it.
	 */
	private AbsListView.OnScrollListener scrollListener; // 滚动监听器

	/**
	 * Kept so onLoadComplete can count the head view as a row that holds no data.
	 */
	protected View headView = null;

	/**
	 * 数据请求失败时，在第一页的情况下更新列表状态
	 */
	private BroadcastReceiver requestReceiver = new BroadcastReceiver() {

		// Only a "request_failure" broadcast while on the first page is handled; re-running
		// onLoadComplete then lets an empty list switch to the empty-state layout, while failures
		// on later pages leave the shown rows as they are.
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("request_failure")) {
				if (currentPage <= 1)
					onLoadComplete(currentPage, totalPage);
			}
		}
	};

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// Loading more is driven by the list footer on scroll (see setScrollLoadEnabled), so
		// pull-up loading is off. The receiver is registered in onAttachedToWindow and
		// unregistered in onDetachedFromWindow.
		setPullLoadEnabled(false);
	}

	/**
	 * Stores the list in the field before returning it, and makes this object its scroll listener
	 * so onScrollStateChanged and onScroll can drive the load-more and pull-down checks.
	 */
	protected BaseListView createListView(Context context, AttributeSet attrs) {
		BaseListView lv = new BaseListView(context);
		listView = lv;
		listView.setOnScrollListener(this);
		return lv;
	}

	/**
	 * Runs the base set-up first, then styles the list and adds the default empty-state layout,
	 * hidden, to contentLayout; if that layout has no view with the prompt id, noDataText stays
	 * null and setNoDataText does nothing.
	 */
	protected void initListView(Context context, BaseListView toListView) {
		super.initRefreshableView(context, toListView);
		Resources res = context.getResources();
		listView.setDivider(res.getDrawable(R.drawable.dividers_style_1_1_c5c5c5));
		listView.setDividerHeight(1);
		listView.setScrollBarSize(DensityUtils.dpToPx(2f));
		listView.setSelector(res.getDrawable(R.drawable.dividers_style_1_1_transparent));
		listView.setFooterDividersEnabled(false);
		noDataLayout = LayoutInflater.from(context).inflate(R.layout.no_data_layout, null, false);
		noDataLayout.setVisibility(View.GONE);
		noDataLayout.setFocusable(false);
		noDataLayout.setFocusableInTouchMode(false);
		contentLayout.addView(noDataLayout);
		noDataText = (TextView) noDataLayout
				.findViewById(R.id.id_NoData_marked_words);
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createListView(context, attrs);
	}

	@Override
	protected void initRefreshableView(Context context, View refreshableView) {
		initListView(context, (BaseListView) refreshableView);
	}

	/**
	 * 设置ListView的头部view
	 */
	public void setHeadView(View view) {
		// Ignored until the list exists; the view is also remembered so onLoadComplete raises its
		// empty threshold by one.
		if (listView != null) {
			this.headView = view;
			listView.addHeaderView(headView);
		}
	}

	/**
	 * 设置分割线
	 */
	public void setDivider(int id) {
		// A resource id of 0 is never valid, so passing 0 leaves the current divider unchanged.
		if (id != 0x00) {
			Resources res = context.getResources();
			listView.setDivider(res.getDrawable(id));
		}
	}

	/**
	 * 设置分割线的高度
	 */
	public void setDividerHeight(int height) {
		if (listView != null) {
			listView.setDividerHeight(height);
		}
	}

	/**
	 * 设置没有数据的布局
	 */
	public void setNoDataLayout(int resLayout) {
		// The previous empty-state view is removed from contentLayout first, so only one is
		// attached at a time; the new one starts hidden and only onLoadComplete shows it.
		if (noDataLayout != null) {
			contentLayout.removeView(noDataLayout);
			noDataLayout = null;
		}
		noDataLayout = LayoutInflater.from(context).inflate(resLayout, null,
				false);
		noDataLayout.setVisibility(View.GONE);
		noDataLayout.setFocusable(false);
		noDataLayout.setFocusableInTouchMode(false);
		contentLayout.addView(noDataLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		noDataText = (TextView) noDataLayout
				.findViewById(R.id.id_NoData_marked_words);
	}

	/**
	 * 设置没有数据的布局
	 */
	public void setNoDataLayout(View view) {
		// Works like the resource version but uses the caller's view, which must not already have
		// a parent because it is added to contentLayout.
		if (noDataLayout != null) {
			contentLayout.removeView(noDataLayout);
			noDataLayout = null;
		}
		LayoutInflater.from(context);
		noDataLayout = view;
		noDataLayout.setVisibility(View.GONE);
		noDataLayout.setFocusable(false);
		noDataLayout.setFocusableInTouchMode(false);
		contentLayout.addView(noDataLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		noDataText = (TextView) noDataLayout
				.findViewById(R.id.id_NoData_marked_words);
	}

	/**
	 * 设置Adapter
	 */
	public void setAdapter(ListAdapter adapter) {
		if (listView != null) {
			listView.setAdapter(adapter);
		}
	}

	/**
	 * 设置item点击监听器
	 */
	public void setOnItemClickListener (AdapterView.OnItemClickListener clickListener) {
		if (listView != null) {
			listView.setOnItemClickListener(clickListener);
		}
	}

	/**
	 * 设置无数据时显示的文字
	 */
	public void setNoDataText(String str) {
		if (noDataText != null) {
			// The text is parsed as HTML, so markup in str is rendered and characters such as <
			// must be escaped to appear literally.
			noDataText.setText(Html.fromHtml(str));
		}
	}

	/**
	 * 设置是否有更多数据
	 *
	 */
	public void setHasMoreData(boolean hasMoreData) {
		// Only the false case acts: the footer goes to NO_MORE_DATA, which makes canLoadMore false
		// and stops scroll-triggered loading; this method does not clear that state when given
		// true.
		if (!hasMoreData) {
			if (footerLayout != null)
				footerLayout.setState(ILoadingLayout.State.NO_MORE_DATA);
			LoadingLayout footerLayout = getFooterLoadingLayout();
			if (footerLayout != null) {
				footerLayout.setState(ILoadingLayout.State.NO_MORE_DATA);
			}
		}
	}

	/**
	 * 设置滚动事件监听器
	 */
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		this.scrollListener = l;
	}

	/**
	 * 当加载数据完成时所调用的方法
	 */
	@Override
	public void onLoadComplete(int currentPage, int totalPage) {
		// 通过ListView的Adapter来判断是否有数据
		ListAdapter adapter = listView.getAdapter();
		// An adapter must be set before the first load completes, otherwise this throws.
		if (adapter == null) {
			throw new IllegalArgumentException("请先设置Adapter");
		} else {
			// Once headers or footers are added, ListView.getAdapter returns a wrapper whose count
			// includes them, so the threshold starts at 1 and grows by one for a head view; with a
			// head view and a count of 2, the empty-state layout replaces the list.
			int count = 1;
			if (headView != null) {
				count++;
			}
			if (adapter.getCount() <= count) {
				footerLayout.setVisibility(View.GONE);
				footerLayout.show(false);
				setInterceptTouchEventEnabled(false);
				listView.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.VISIBLE);
			} else {
				footerLayout.setVisibility(View.VISIBLE);
				footerLayout.show(true);
				setInterceptTouchEventEnabled(true);
				listView.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);
			}
		}
		// The base handling runs after the visibility switch. For example, currentPage 3 of
		// totalPage 3 then passes false and marks the footer NO_MORE_DATA, while page 2 of 3
		// leaves the footer alone.
		super.onLoadComplete(currentPage, totalPage);
		setHasMoreData(currentPage < totalPage);
		setLastUpdatedLabel(new StringBuilder().append("").append(DateUtils.getCurrentTime()).toString());
	}

	/**
	 * 注册广播接收器
	 */
	protected void registerRequestReceiver() {
		// The filter matches only the action that onReceive checks for.
		IntentFilter filter = new IntentFilter();
		filter.addAction("request_failure");
		context.registerReceiver(requestReceiver, filter);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		registerRequestReceiver();
	}

	@Override
	protected void onDetachedFromWindow() {
		context.unregisterReceiver(requestReceiver);
		super.onDetachedFromWindow();
	}

	@Override
	protected boolean isReadyForPullUp() {
		// Bottom loading needs the last row on screen and a page still to fetch; on the last page,
		// where currentPage equals totalPage, this is false even at the bottom.
		return isLastItemVisible() && currentPage < totalPage;
	}

	@Override
	protected boolean isReadyForPullDown() {
		return isFirstItemAtTop();
	}

	@Override
	protected void startRefreshing() {
		super.startRefreshing();
		// Alongside the base refresh, the in-list footer shows REFRESHING so its indicator
		// matches.
		if (footerLayout != null)
			footerLayout.setState(ILoadingLayout.State.REFRESHING);
	}

	@Override
	public void resetState() {
		super.resetState();
	}

	@Override
	public void setScrollLoadEnabled (boolean scrollLoadEnabled) {
		// The footer is created lazily and added only while it has no parent, so enabling this
		// repeatedly never adds it twice; disabling only hides the footer and leaves it in the
		// list.
		super.setScrollLoadEnabled (scrollLoadEnabled);
		if (scrollLoadEnabled) {
			if (footerLayout == null)
				footerLayout = createFooterLoadingLayout(context, null);
			if (footerLayout.getParent() == null)
				listView.addFooterView(footerLayout, null, false);
		} else {
			if (footerLayout != null)
				footerLayout.show(false);
		}
	}

	@Override
	public LoadingLayout getFooterLoadingLayout() {
		// With scroll loading on, the footer lives inside the list, so that one is returned
		// instead of the base class's.
		if (isScrollLoadEnabled()) {
			return footerLayout;
		}

		return super.getFooterLoadingLayout();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A load starts only when scroll loading is on, the footer is not in NO_MORE_DATA, and
		// scrolling is idle or flinging with the last row visible and pages left; the caller's
		// listener hears every state change either way.
		if (isScrollLoadEnabled() && canLoadMore()) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
				if (isReadyForPullUp()) {
					startRefreshing();
				}
			}
		}
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Cached for isFirstItemAtTop before the event is forwarded.
		this.firstVisibleItem = firstVisibleItem;
		if (scrollListener != null) {
			scrollListener.onScroll (view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	protected LoadingLayout createFooterLoadingLayout(Context context,
			AttributeSet attrs) {
		return new RotateLoadingLayout(context);
	}

	private boolean canLoadMore() {
		// Also true when no footer exists, so only an explicit NO_MORE_DATA blocks loading.
		return footerLayout == null
				|| footerLayout.getState() != ILoadingLayout.State.NO_MORE_DATA;
	}

	private boolean isFirstItemAtTop() {
		Adapter adapter = listView.getAdapter();
		// A missing or empty adapter counts as being at the top, so pull-down refresh is allowed
		// on an empty list.
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}

		int top = 0;
		if (listView.getChildCount() > 0) {
			top = listView.getChildAt(0).getTop();
		}
		// The first row must be position 0 and its top must not sit above the list's top edge; a
		// negative top means it is partly scrolled off.
		if (top >= 0 && firstVisibleItem <= 0) {
			return true;
		}
		return false;
	}

	private boolean isLastItemVisible() {
		Adapter adapter = listView.getAdapter();
		// Likewise, an empty list counts as being at the bottom.
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}

		final int lastItemPosition = adapter.getCount() - 1;

		final int lastVisiblePosition = listView.getLastVisiblePosition();

		// This allows one row of slack: with 10 entries lastItemPosition is 9, so position 8 or 9
		// passes. The child index is that position's offset from the first visible one, capped at
		// the last child, and it counts as at the bottom when its bottom edge stays within the
		// list's bottom.
		if (lastVisiblePosition >= lastItemPosition - 1) {
			final int childIndex = Math.min(lastVisiblePosition
					- listView.getFirstVisiblePosition(), listView.getChildCount() - 1);
			final View lastVisibleChild = listView.getChildAt(childIndex);
			if (lastVisibleChild != null) {
				// 底部
				return lastVisibleChild.getBottom() <= listView.getBottom();
			}
		}
		return false;
	}
}
