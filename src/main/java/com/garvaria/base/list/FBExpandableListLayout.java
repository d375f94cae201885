/*
 * Wraps an ExpandableListView in a FrameLayout together with an inflated "no data" view that the
 * list uses as its empty view. The constructor builds both children and styles the list's
 * dividers, selector and scroll bar. The public methods pass adapter, selection, click and divider
 * settings straight through to the inner list.
 */
package com.garvaria.base.list;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvaria.utils.FestivalUtils;
import com.utils.DensityUtils;

/**
 * 有分隔线的listView
 */
public class FBExpandableListLayout extends FrameLayout {
	private ExpandableListView listView = null;		// 列表
	private TextView noDataTextView = null;			// 当数据为空显示的文言
	private View noDataView = null;					// 当数据为空的提示

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public FBExpandableListLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Resources res = context.getResources();
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// 列表
		listView = new ExpandableListView(context, attrs);
		listView.setDivider(res.getDrawable(FestivalUtils.getDrawableId("dividers_style_1_1_c5c5c5")));
		listView.setDividerHeight(1);
		listView.setScrollBarSize(DensityUtils.dpToPx(2.0F));					// 滚动条大小
		listView.setDescendantFocusability(FrameLayout.FOCUS_AFTER_DESCENDANTS);// 头部布局可以被操作
		listView.setSelector(res.getDrawable(FestivalUtils.getDrawableId("dividers_style_1_1_c5c5c5")));//设置列表选中背景色
		listView.setFooterDividersEnabled(false);
		listView.setHeaderDividersEnabled(false);
		// The list fills the whole frame because of the MATCH_PARENT params built above.
		addView(listView, lp);

		// 当数据为空的提示
		noDataView = LayoutInflater.from(context).inflate(R.layout.no_data_layout, null, false);
		// Once setEmptyView is called below, the list switches this view between visible and gone
		// as the adapter empties or fills. The zero alpha keeps it transparent even while it is
		// shown.
		noDataView.setVisibility(View.GONE);
		noDataView.setAlpha(0);
		addView(noDataView);
		listView.setEmptyView(noDataView);

		// Looked up after inflation; setNoDataText writes through this reference.
		noDataTextView = (TextView) noDataView.findViewById(R.id.id_NoData_marked_words);
	}

	public FBExpandableListLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 设置Apadter
	 */
	public void setAdapter(ExpandableListAdapter listAdpater) {
		listView.setAdapter(listAdpater);
	}

	/**
	 * 设置提示（没有数据时）文言
	 */
	public void setNoDataText(String words) {
		noDataTextView.setText(words);
	}

	/**
	 * 设置选择的view
	 */
	public void setSelection(int position) {
		// The position is an index into the flat list of visible rows, so it counts expanded child
		// rows as well as groups.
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
		// Despite its name, the argument is used as a drawable resource id and resolved through
		// Resources.getDrawable.
		listView.setDivider(getResources().getDrawable(dividerColor));
	}
	
	/**
	 * 设置分隔线的高度
	 */
	public void setDividerHeight(int height) {
		listView.setDividerHeight(height);
	}
}
