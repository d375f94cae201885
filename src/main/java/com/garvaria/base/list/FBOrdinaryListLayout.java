/*
 * Wraps an FBListView in a FrameLayout with a swappable "no data" view that the list uses as its
 * empty view. The empty view starts fully transparent; showNoData makes it visible.
 * setNoDataLayout replaces it and re-links it to the list. The other setters pass through to the
 * list or to the empty view's text.
 */
package com.garvaria.base.list;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garvaria.utils.FestivalUtils;
import com.utils.DensityUtils;

/**
 * 没有分隔线的listView
 */
public class FBOrdinaryListLayout extends FrameLayout {
	/**
	 * An FBListView is used so that horizontal swipes inside rows are not taken over by the list.
	 */
	private FBListView listView = null;		// 列表
	private TextView noDataTextView = null;	// 当数据为空显示的文言
	private View noDataView = null;			// 当数据为空的提示
	/**
	 * Kept so that setNoDataLayout can inflate a replacement layout after construction.
	 */
	private Context context = null;

	/**
	 * Delegates with null attrs and defStyle 0 through the two-argument constructor.
	 */
	public FBOrdinaryListLayout(Context context) {
		this(context, null);
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public FBOrdinaryListLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		Resources res = context.getResources();
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// 列表
		listView = new FBListView(context, attrs);
		listView.setDivider(res.getDrawable(FestivalUtils.getDrawableId("dividers_style_1_1_c5c5c5")));
		listView.setDividerHeight(1);
		listView.setScrollBarSize(DensityUtils.dpToPx(2.0F));						// 滚动条大小
		listView.setDescendantFocusability(FrameLayout.FOCUS_AFTER_DESCENDANTS);// 头部布局可以被操作
		listView.setSelector(res.getDrawable(FestivalUtils.getDrawableId("dividers_style_1_00ffffff")));//设置列表选中背景色
		listView.setCacheColorHint(res.getColor(R.color.pure_00ffffff));	// 设置cacheColorHint属性，使滚动ListView时速度提升
		listView.setFooterDividersEnabled(false);
		listView.setHeaderDividersEnabled(false);
		addView(listView, lp);

		// 当数据为空的提示
		noDataView = LayoutInflater.from(context).inflate(R.layout.no_data_layout, null, false);
		// Zero alpha hides the empty view even when the list makes it visible, until showNoData is
		// called.
		noDataView.setVisibility(View.GONE);
		noDataView.setAlpha(0);
		addView(noDataView);
		listView.setEmptyView(noDataView);

		noDataTextView = (TextView) noDataView.findViewById(R.id.id_NoData_marked_words);
	}

	public FBOrdinaryListLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 设置Apadter
	 */
	public void setAdapter(ListAdapter listAdpater) {
		listView.setAdapter(listAdpater);
	}

	/**
	 * 设置当为空的布局
	 */
	public void setNoDataLayout(int resourceId) {
		// 当数据为空的提示
		if (noDataView != null) {
			// The old empty view is removed first, so the frame never holds two empty views at
			// once.
			removeView(noDataView);
			noDataView = null;
		}

		// Inflating with a null root drops the root's layout_* attributes, so addView below uses
		// FrameLayout's default MATCH_PARENT params.
		noDataView = LayoutInflater.from(context).inflate(resourceId, null, false);
		// This is null when the new layout lacks id_NoData_marked_words. The text, color and size
		// setters then do nothing.
		noDataTextView = (TextView) noDataView.findViewById(R.id.id_NoData_marked_words);
		noDataView.setVisibility(View.GONE);
		noDataView.setAlpha(0);
		addView(noDataView);
		// Re-linking is needed because the list still points at the view that was removed.
		listView.setEmptyView(noDataView);
	}
	
	/**
	 *  显示数据为空的提示（之前是透明的）
	 */
	public void showNoData() {
		// Only the alpha changes here. Visibility is still managed by the list, so the prompt
		// appears only while the adapter is empty. Calling it again has no further effect.
		if (noDataView.getAlpha() <= 0) {
			noDataView.setAlpha(1);
			invalidate();
		}
	}

	/**
	 * 设置当为空的按钮点击事件
	 */
	public void setNoDataClickListener(View.OnClickListener onClickListener){
		if(noDataView != null){
			// The listener is attached to the current empty view, so a later setNoDataLayout drops
			// it and it must be set again.
			noDataView.setOnClickListener(onClickListener);
		}
	}

	/**
	 * 设置提示（没有数据时）文言
	 */
	public void setNoDataText(String words) {
		if (noDataTextView != null) {
			noDataTextView.setText(words);
		}
	}

	/**
	 * 设置提示（没有数据时）文言色彩
	 */
	public void setNoDataTextColor(String color){
		if (!TextUtils.isEmpty(color) && noDataTextView != null) {
			// Color.parseColor accepts forms such as "#ff0000" and throws IllegalArgumentException
			// for unknown strings. Null or empty input is skipped.
			noDataTextView.setTextColor(Color.parseColor(color));
		}
	}

	/**
	 * 设置提示（没有数据时）文言大小
	 */
	public void setNoDataTextSize(int sp) {
		if (noDataTextView != null) {
			// The value is taken as scaled pixels, so it follows the user's font-size setting.
			noDataTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		}
	}

	/**
	 * 设置选择的view
	 */
	public void setSelection(int position) {
		listView.setSelection(position);
	}

	/**
	 * 设置点击监听
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}
	
	/**
	 * 设置分隔线
	 */
	public void setDivider(int dividerColor) {
		// The argument is a drawable resource id, not a colour value.
		listView.setDivider(getResources().getDrawable(dividerColor));
	}
	
	/**
	 * 设置分隔线的高度
	 */
	public void setDividerHeight(int height) {
		listView.setDividerHeight(height);
	}
}
