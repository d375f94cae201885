/*
 * The contract PullToRefreshBase uses to drive header and footer layouts through the State values
 * and to read the height it uses as the pull threshold.
 */
package com.base.dropdownlist;

/**
 * 下拉刷新/加载更多的头部与底部布局的接口
 */
public interface ILoadingLayout {

	/**
	 * 布局的状态
	 */
	enum State {
		/** 初始状态 */
		NONE,
		/** 复位 */
		RESET,
		/** 下拉/上拉刷新 */
		PULL_TO_REFRESH,
		/** 松开刷新 */
		RELEASE_TO_REFRESH,
		/** 正在刷新 */
		REFRESHING,
		/** 没有更多的数据 */
		NO_MORE_DATA,
	}

	void setState(State state);

	State getState();

	/**
	 * 布局的内容高度（下拉多少后松开可刷新）
	 */
	int getContentSize();

	/**
	 * 设置最后更新时间的文字
	 */
	void setLastUpdatedLabel(CharSequence label);
}
