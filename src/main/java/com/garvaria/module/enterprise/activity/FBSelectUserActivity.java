/*
 * Lists users in pages, with an optional search query, and lets the user tick users to add to the
 * group whose id arrives under "groupid". Pull-down, pull-up and scroll loading all call loadUsers
 * with the list's page index. The reply handler clears the adapter for page 1 and otherwise
 * appends. The save button sends the adapter's selected user ids to the add-user endpoint. The
 * reply arrives as FBDetermineChoicEvent and closes the screen.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.dropdownlist.PullToRefreshBase;
import com.base.dropdownlist.PullToRefreshListView;
import com.base.list.BaseListView;
import com.garvaria.base.search.FBSearchView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.enterprise.adapter.SelectUserAdapter;
import com.garvaria.module.enterprise.event.FBDetermineChoicEvent;
import com.garvaria.module.enterprise.event.FBSelectUserEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.enterprise.FBDistributionUserRequestModel;
import com.garvaria.network.netdata.enterprise.FBSelectUserDataInfo;
import com.garvaria.network.netdata.enterprise.FBSelectUserRequestModel;
import com.garvaria.network.netdata.enterprise.FBSelectUserResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.FBBaseResponseModel;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.DensityUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 选择用户
 */
public class FBSelectUserActivity extends FBBaseActivity implements AdapterView.OnItemClickListener, FBSearchView.OnSearchChangeCallBack,BaseEventProvider{
	@BindView(R.id.select_user_activity_pulltorefreshlistview)
	protected PullToRefreshListView pullToRefreshListView = null;
	@BindView(R.id.select_user_activity_seach_butler)
	FBSearchView seach_butler = null;

	private SelectUserAdapter adapter = null;
	/**
	 * Empty until a search is typed, and reset to "" when the search view is hidden. It is sent
	 * with every page request.
	 */
	private String queryString = "";
	/**
	 * Stays 0 if the extra is missing, and 0 is then sent as the group id on save.
	 */
	private int groupId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Bundle bundle = getParamsBundle();
		if(bundle != null){
			if(bundle.containsKey("groupid")){
				groupId = bundle.getInt("groupid");
			}
		}
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initViews(String titleString, Boolean showBack,String layoutName, String titleName) {
		super.initViews("选择用户", true, "select_user_activity",
				"select_user_title");
		
		seach_butler.setOnSearchChangeCallBack(this);
		
		adapter = new SelectUserAdapter(this);
		pullToRefreshListView.setAdapter(adapter);
		pullToRefreshListView.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_ffffff"));
		pullToRefreshListView.setDividerHeight(DensityUtils.dpToPx(1.0f));
		pullToRefreshListView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
		pullToRefreshListView.setNoDataText("暂无员工!");
		pullToRefreshListView.setPullRefreshEnabled(true);
		pullToRefreshListView.setPullLoadEnabled(true);
		pullToRefreshListView.setOnItemClickListener(this);
		pullToRefreshListView.setScrollLoadEnabled(true);
		// Both pull directions pass the list's own page index straight through, so the list
		// decides which page comes next.
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<BaseListView> refreshView,
					int pageIndex) {
				loadUsers(pageIndex);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<BaseListView> refreshView,
					int pageIndex) {
				loadUsers(pageIndex);
			}
		});
	}

	@Override
	protected void refreshData() {
		super.refreshData();
		
		// Page 1 makes the reply handler clear the adapter, so a refresh replaces rows rather than
		// adding to them.
		loadUsers(1);
	}

	private void loadUsers(int pageIndex) {
		FBSelectUserRequestModel requestModel = new FBSelectUserRequestModel();
		requestModel.setPageIndex(pageIndex);
		requestModel.setQueryStr(queryString);
		ResponseConfig responseConfig = ResponseConfig.create(this,
				true, FBSelectUserResponseModel.class,
				createSelectUserEvent());
		NetworkClient.getInstance().sendRequest(
				SignedRequest.createUserIdSigned(ApiUrls.enterpriseGroupUserConstantUrl, requestModel),
				responseConfig);
	}
	
	@Subscribe
	public void returnRequestDataHander(FBSelectUserEvent event) {
		FBSelectUserResponseModel netResponseModel = (FBSelectUserResponseModel) event.getTarget();
		if (netResponseModel == null) {
			return;
		}
		
		// Page 1 or lower clears the adapter first. For example, page 1 of 3 replaces the rows,
		// and page 2 appends to them.
		if(netResponseModel.getPageIndex() <= 1){
			adapter.clear();
		}
		
		adapter.appendUsers(netResponseModel.getList());
		// The page index and total let the list decide whether more pages can be loaded.
		pullToRefreshListView.onLoadComplete(netResponseModel.getPageIndex(),
				netResponseModel.getPageTotal());
	}
	
	private void submitSelection() {
		FBDistributionUserRequestModel requestModel = new FBDistributionUserRequestModel();
		requestModel.setGroupId(groupId);
		// The adapter keeps the ticked user ids; onItemClick toggles them.
		requestModel.setUserIds(adapter.getSelectedUserIds());
		ResponseConfig responseConfig = ResponseConfig.create(this,
				true, FBBaseResponseModel.class,
				getBaseEvent(""));
		NetworkClient.getInstance().sendRequest(
				SignedRequest.createUserIdSigned(ApiUrls.enterpriseGroupAddUserUrl, requestModel),
				responseConfig);
	}
	
	@Subscribe
	public void returnDetermineChoiceHander(FBDetermineChoicEvent event) {
		goBack();
	}

	@Override
	@OnClick({ R.id.select_user_title_imageview, R.id.select_user_activity_save_button }) 
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if(id == R.id.select_user_activity_cancel_button){
			goBack();
		}else if(id == R.id.select_user_activity_save_button){
			submitSelection();
		}else if(id == R.id.select_user_title_imageview){
			// The search icon toggles the search view. Showing it loads nothing, while hiding it
			// drops the query and reloads page 1 unfiltered.
			if(seach_butler.getVisibility() == View.GONE){
				seach_butler.setVisibility(View.VISIBLE);
			}else{
				seach_butler.setVisibility(View.GONE);
				queryString = "";
				loadUsers(1);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Guards against clicks before initViews has created the adapter.
		if(adapter == null){
			return;
		}
		
		// A row with no data model is ignored; otherwise the row's user id is toggled in the
		// selection.
		FBSelectUserDataInfo dataInfo = (FBSelectUserDataInfo) adapter.getItem(position);
		if(dataInfo != null){
			adapter.toggleSelection(dataInfo.getUserId());
		}
	}
	
	@Override
	public FBBaseEvent getBaseEvent(String actionName) {
		return new FBDetermineChoicEvent();
	}

	public FBBaseEvent createSelectUserEvent() {
		return new FBSelectUserEvent();
	}

	@Override
	public void onSearchChanged(String string) {
		// Each change of the search text starts again from page 1, which clears the current rows
		// when the reply arrives.
		queryString = string;
		
		loadUsers(1);
	}

}
