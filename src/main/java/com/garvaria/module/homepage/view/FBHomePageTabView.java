/*
 * Draws a tab header with self-service, manual-service and monthly tabs plus a message-center
 * button, and shows the indicator of the chosen tab. Clicks and selectTab record the tab number in
 * selectedTab, switch indicators through setTabViewStatus and report the number to the one
 * registered OnSelectTabViewListener. notifySelected re-reports the stored number without touching
 * the views. Tab 3 is gated by UserSession.checkLoginOrRedirect: when it returns true, no
 * indicator changes and the listener is not called.
 */
package com.garvaria.module.homepage.view;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.mine.activity.FBMessageCenterActivity;

/**
 * 首页Tab控件
 */

public class FBHomePageTabView extends LinearLayout implements View.OnClickListener {
	/**
	 * Indicator views; setTabViewStatus leaves at most one of the three visible.
	 */
	private View selfServiceView = null;
	private View artificialView = null;
	private View vipView = null;
	private Context context = null;
	/**
	 * Tab numbers follow the listener's convention: 1 self-service, 2 manual service, 3 monthly.
	 */
	private int selectedTab = 1;// 默认选择全自助

	public FBHomePageTabView(Context context) {
		this(context, null);
	}

	public FBHomePageTabView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FBHomePageTabView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		this.initViews();
	}

	private void initViews() {
		View root = View.inflate(this.context, R.layout.home_page_root_fragment, null);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.addView(root, params);
		this.selfServiceView = root.findViewById(R.id.home_page_root_fragment_self_service_view);
		this.artificialView = root.findViewById(R.id.home_page_root_fragment_artificial_view);
		this.vipView = root.findViewById(R.id.home_page_root_fragment_vip_view);
		View temp = root.findViewById(R.id.home_page_root_fragment_self_service_layout);
		temp.setOnClickListener(this);
		temp = root.findViewById(R.id.home_page_root_fragment_artificial_layout);
		temp.setOnClickListener(this);
		temp = root.findViewById(R.id.home_page_root_fragment_vip_layout);
		temp.setOnClickListener(this);
		temp = root.findViewById(R.id.home_page_root_fragment_message_image);
		temp.setOnClickListener(this);
		// Set from inside the constructor, before any listener can be registered, so this initial
		// selection produces no callback.
		this.selectedTab = 1;
		this.setTabViewStatus(this.selfServiceView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each tab click stores the number and tells the listener before the indicator is
		// switched.
		case R.id.home_page_root_fragment_self_service_layout:// 自助
			this.selectedTab = 1;
			if(this.selectListener != null) {
				this.selectListener.onTabSelected(this.selectedTab);
			}
			this.setTabViewStatus(this.selfServiceView);
			break;
		case R.id.home_page_root_fragment_artificial_layout:// 人工服务
			this.selectedTab = 2;
			if(this.selectListener != null) {
				this.selectListener.onTabSelected(this.selectedTab);
			}
			this.setTabViewStatus(this.artificialView);
			break;
		case R.id.home_page_root_fragment_vip_layout:// 包月
			// The login check runs before anything changes, so a true result leaves selectedTab
			// and the indicator on the previous tab.
			if (UserSession.getInstance().checkLoginOrRedirect()) {
				return;
			}
			this.selectedTab = 3;
			if(this.selectListener != null) {
				this.selectListener.onTabSelected(this.selectedTab);
			}
			this.setTabViewStatus(this.vipView);
			break;
		case R.id.home_page_root_fragment_message_image:// 消息中心
			// Opens the message center with no login check, unlike tab 3.
			ActivityStack.startActivityForResult(FBMessageCenterActivity.class);
			break;
		}
	}

	/**
	 * Hides all three and then shows one; a null argument would leave all three hidden.
	 */
	private void setTabViewStatus(View currentView) {
		this.selfServiceView.setVisibility(View.INVISIBLE);
		this.artificialView.setVisibility(View.INVISIBLE);
		this.vipView.setVisibility(View.INVISIBLE);
		
		if(currentView != null) {
			currentView.setVisibility(View.VISIBLE);
		}
	}
	
	private OnSelectTabViewListener selectListener = null;
	public interface OnSelectTabViewListener {
		// tab 1 - 3:自助 - 包月
		public void onTabSelected(int tab);
	}
	
	public void setSelectTabViewListener(OnSelectTabViewListener listener) {
		this.selectListener = listener;
	}
	
	/**
	 * Lets a caller sync a newly registered listener; with no clicks yet it reports 1.
	 */
	public void notifySelected() {
		if(this.selectListener != null) {
			this.selectListener.onTabSelected(this.selectedTab);
		}
	}

	//如果切换到包月并且没有登录，则切换不成功
	public void selectTab(int tab) {
		this.selectedTab = tab;
		switch(this.selectedTab) {
		// 切换自助
		case 1:
			this.setTabViewStatus(selfServiceView);
			break;
		// 切换人工服务
		case 2:
			this.setTabViewStatus(artificialView);
			break;
		// 切换包月
		case 3:
			if(UserSession.getInstance().checkLoginOrRedirect()) {
				return;
			}
			this.setTabViewStatus(vipView);
			break;
		}
		
		if(this.selectListener != null) {
			this.selectListener.onTabSelected(this.selectedTab);
		}
	}
}
