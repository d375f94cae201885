/*
 * Shows one quota group: its quota value and member list, which are reloaded from the server on
 * every resume. The user can remove one member (handle type 1) or the whole group (handle type 3),
 * edit the group through FBCreateGroupQuotaActivity, or add members through FBSelectUserActivity.
 * A group id of 0 hides or blocks the group-level actions. Replies arrive as event-bus events, and
 * getBaseEvent picks the event type from an action name. The group-handle URL maps to
 * FBRemoveGroupEvent, which closes the screen. Any other name maps to FBGroupOperationEvent, which
 * reloads the list.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.dialog.HtmlPromptDialog;
import com.garvaria.base.list.FBOrdinaryListLayout;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.enterprise.adapter.QuotaDetailsAdapter;
import com.garvaria.module.enterprise.event.FBGroupOperationEvent;
import com.garvaria.module.enterprise.event.FBQuotaDetailsEvent;
import com.garvaria.module.enterprise.event.FBRemoveGroupEvent;
import com.garvaria.module.enterprise.event.FBUpdateLimitEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.enterprise.FBGroupOperationRequestModel;
import com.garvaria.network.netdata.enterprise.FBGroupRespsResponseModel;
import com.garvaria.network.netdata.enterprise.FBQuotaDetailsRequestModel;
import com.garvaria.network.netdata.enterprise.FBQuotaDetailsResponseModel;
import com.garvaria.network.netdata.enterprise.FBUserRespsResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.FBBaseResponseModel;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.utils.NumberUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 配额详情
 */
public class FBQuotaDetailsActicity extends FBBaseActivity implements BaseEventProvider{
	/**
	 * Must arrive as extra "group_resps_data_info". Without it, initViews and every request
	 * dereference null.
	 */
	private FBGroupRespsResponseModel groupResps = null;
	@BindView(R.id.quota_details_acticity_ordinarylistlayout)
	FBOrdinaryListLayout ordinaryListLayout = null;
	@BindView(R.id.quota_details_acticity_remove_button)
	Button remove_button = null;
	@BindView(R.id.quota_details_title_select_button)
	TextView select_button = null;
	private QuotaDetailsAdapter adapter = null;
	@BindView(R.id.quota_details_head_view_quota_textview)
	TextView quota_textview = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate because initViews uses groupResps without a null check.
		Bundle bundle = getParamsBundle();
		if(bundle != null){
			if(bundle.containsKey("group_resps_data_info")){
				groupResps = (FBGroupRespsResponseModel) bundle.getSerializable("group_resps_data_info");
			}
		}
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initViews(String titleString, Boolean showBack,	String layoutName, String titleName) {
		super.initViews(groupResps.getGroupName(), true, "quota_details_acticity",
				"quota_details_title");

		ordinaryListLayout.setDivider(R.drawable.dividers_style_1_00ffffff);
		ordinaryListLayout.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
		ordinaryListLayout.setNoDataText("暂未添加员工");
		// The adapter gets the group id and this activity twice, as the second and third
		// arguments.
		adapter = new QuotaDetailsAdapter(groupResps.getGroupId(),this,this);
		ordinaryListLayout.setAdapter(adapter);
		
		// Shows the quota passed in with the group, formatted to two decimals, until the details
		// reply replaces it.
		quota_textview.setText(NumberUtils.formatTwoDecimals(Double.valueOf(groupResps.getQuotaVal())));
		// Group id 0 hides both group-level buttons. onClick also returns early for id 0 on the
		// head and select views.
		remove_button.setVisibility(groupResps.getGroupId() == 0 ? View.GONE : View.VISIBLE);
		select_button.setVisibility(groupResps.getGroupId() == 0 ? View.GONE : View.VISIBLE);
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// Reloading on every resume picks up members added in FBSelectUserActivity and quota
		// changes made in the edit screen.
		loadQuotaDetails();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Copies the name and type returned by the edit screen into groupResps and refreshes the
		// title. This keeps later dialogs and edits in step with the new values.
		Bundle bundle = getReturnBundle(data);
		if(bundle != null){
			if(bundle.containsKey("group_name")){
				groupResps.setGroupName("" + bundle.getString("group_name"));
				setTitleText(groupResps.getGroupName());
			}
			
			if(bundle.containsKey("group_type")){
				groupResps.setGroupType(bundle.getInt("group_type"));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void loadQuotaDetails() {
		FBQuotaDetailsRequestModel requestModel = new FBQuotaDetailsRequestModel();
		requestModel.setGroupId(groupResps.getGroupId());
		ResponseConfig responseConfig = ResponseConfig.create(this,
				false, FBQuotaDetailsResponseModel.class,
				createDetailsEvent());
		NetworkClient.getInstance().sendRequest(
				SignedRequest.createUserIdSigned(ApiUrls.enterpriseGroupUserListUrl, requestModel),
				responseConfig);
	}
	
	@Subscribe
	public void returnRequestDataHander(FBQuotaDetailsEvent event) {
		FBQuotaDetailsResponseModel netResponseModel = (FBQuotaDetailsResponseModel) event.getTarget();
		if (netResponseModel == null) {
			return;
		}
		
		// The reply's quota overwrites both the display and groupResps, so a later edit screen
		// receives the current value.
		quota_textview.setText(NumberUtils.formatTwoDecimals(Double.valueOf(netResponseModel.getGroupQuotaVal())));
		groupResps.setQuotaVal(netResponseModel.getGroupQuotaVal());

		List<FBUserRespsResponseModel> users = netResponseModel.getUserListResps();
		// An empty or null list shows the no-data layout, but the adapter is still given the list
		// so old rows are replaced.
		if (users == null || users.size() <= 0) {
			ordinaryListLayout.showNoData();
		}
		adapter.setUsers(users);
	}
	
	@Override
	@OnClick(value = { R.id.quota_details_acticity_remove_button,R.id.quota_details_head_view_linearlayout, R.id.quota_details_title_select_button }) 
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		// This id is not in the @OnClick list. It arrives through the adapter, which holds this
		// activity, and the clicked view's tag must carry the row's user model.
		if(id == R.id.quota_details_item_remove_textview){// 删除用户
			FBUserRespsResponseModel dataInfo = (FBUserRespsResponseModel) v.getTag();
			if(dataInfo == null){
				return;
			}
			HtmlPromptDialog.HtmlPromptBuilder builder = new HtmlPromptDialog.HtmlPromptBuilder(this);
			builder.setMessage("确定将" + dataInfo.getUserName() + "从" + groupResps.getGroupName() + "中移除？");
			builder.setCancelText("确定");
			builder.setConfirmText("取消");
			builder.setListener(new HtmlPromptDialog.HtmlPromptBuilder.HtmlPromptResultListener() {

				@Override
				public void onResult(Boolean confirm) {
					if (confirm) {
						removeUser(dataInfo.getUserId());
					}
				}

			});
			builder.create().show();
		}else if(id == R.id.quota_details_head_view_linearlayout){
			// Group id 0 cannot be edited, so the head view does nothing for it.
			if(groupResps.getGroupId() == 0){
				return;
			}
			
			Bundle bundle = new Bundle();
			bundle.putSerializable("group_resps", groupResps);
			// Started for a result so that onActivityResult receives the edited group name and
			// type.
			ActivityStack.startActivityForResult(FBCreateGroupQuotaActivity.class, bundle);
		}else if(id == R.id.quota_details_acticity_remove_button){
			HtmlPromptDialog.HtmlPromptBuilder builder = new HtmlPromptDialog.HtmlPromptBuilder(this);
			builder.setMessage("是否要移除该配额项，移除后用户将会使用系统默认配额。");
			builder.setCancelText("确定");
			builder.setConfirmText("取消");
			builder.setListener(new HtmlPromptDialog.HtmlPromptBuilder.HtmlPromptResultListener() {

				@Override
				public void onResult(Boolean confirm) {
					if (confirm) {
						removeGroup(groupResps.getGroupId());
					}
				}

			});
			builder.create().show();
		}else if(id == R.id.quota_details_title_select_button){
			if(groupResps.getGroupId() == 0){
				return;
			}
			
			Bundle bundle = new Bundle();
			bundle.putInt("groupid", groupResps.getGroupId());
			// The "groupid" key matches the one FBSelectUserActivity reads in its onCreate.
			ActivityStack.startActivity(FBSelectUserActivity.class, bundle);
		}
	}

	/**
	 * Sends handle type 1 with the user id. Passing "" to getBaseEvent yields
	 * FBGroupOperationEvent, so returnRemoveUserDataHander reloads the members.
	 */
	private void removeUser(int userId) {
		FBGroupOperationRequestModel requestModel = new FBGroupOperationRequestModel();
		requestModel.setGroupId(groupResps.getGroupId());
		requestModel.setHandleType(1);
		requestModel.setUserId(userId);
		ResponseConfig responseConfig = ResponseConfig.create(this,
				false, FBBaseResponseModel.class,
				getBaseEvent(""));
		NetworkClient.getInstance().sendRequest(
				SignedRequest.createUserIdSigned(ApiUrls.enterpriseGroupHandleUrl, requestModel),
				responseConfig);
	}
	
	@Subscribe
	public void returnRemoveUserDataHander(FBGroupOperationEvent event) {
		loadQuotaDetails();
	}

	/**
	 * Sends handle type 3 with no user id. Passing the group-handle URL as the action name makes
	 * getBaseEvent return FBRemoveGroupEvent, so the reply closes the screen.
	 */
	private void removeGroup(int groupId) {
		FBGroupOperationRequestModel requestModel = new FBGroupOperationRequestModel();
		requestModel.setGroupId(groupId);
		requestModel.setHandleType(3);
		ResponseConfig responseConfig = ResponseConfig.create(this,
				false, FBBaseResponseModel.class,
				getBaseEvent(ApiUrls.enterpriseGroupHandleUrl));
		NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.enterpriseGroupHandleUrl, requestModel),
				responseConfig);
	}
	
	@Subscribe
	public void returnRemoveGroupHander(FBRemoveGroupEvent event) {
		// Closing through goBack also posts FBUpdateLimitEvent.
		goBack();
	}
	
	@Override
	protected void goBack() {
		// Posted before the base close so anything showing group limits refreshes on every exit
		// through goBack.
		EventBusHelper.post(new FBUpdateLimitEvent());
		
		super.goBack();
	}

	@Override
	public FBBaseEvent getBaseEvent(String actionName) {
		// Only the exact group-handle URL maps to group removal; "" and every other name give
		// FBGroupOperationEvent.
		if(actionName.equals(ApiUrls.enterpriseGroupHandleUrl)){
			return new FBRemoveGroupEvent();
		}
		
		return new FBGroupOperationEvent();
	}

	/**
	 * A separate event type keeps the details reply apart from the two operation replies.
	 */
	public FBBaseEvent createDetailsEvent() {
		return new FBQuotaDetailsEvent();
	}

}
