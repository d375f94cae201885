/*
 * Lists the company's employees page by page with pull-to-refresh and load-more, and shows a badge
 * with the application count. Each onResume reloads page 1 and the count, and both requests reply
 * through event-bus events handled by the two returnRequestDataHander overloads. The list reply
 * clears the adapter for page 1 and reports paging to the list view; the count reply updates the
 * badge and reposts the model as FBStaffApplyNumEvent. Tapping an employee opens the details
 * screen with its user id, and the apply button opens the application records.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.dropdownlist.PullToRefreshBase;
import com.base.dropdownlist.PullToRefreshListView;
import com.base.list.BaseListView;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.enterprise.adapter.CorporateEmployeeAdapter;
import com.garvaria.module.enterprise.event.FBApplyNumEvent;
import com.garvaria.module.enterprise.event.FBCompanyInfoEvent;
import com.garvaria.module.enterprise.event.FBStaffApplyNumEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.enterprise.FBApplyNumResponseModel;
import com.garvaria.network.netdata.enterprise.FBCorporateEmployeeDataInfo;
import com.garvaria.network.netdata.enterprise.FBCorporateEmployeeResponseModel;
import com.garvaria.network.netdata.enterprise.FBInvoiceManageRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.utils.DensityUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 企业员工
 */
public class FBCorporateEmployeeActivity extends FBBaseActivity implements AdapterView.OnItemClickListener,BaseEventProvider {

	/**
	 * Assigned by FBCorporateEmployeeActivity_ViewBinding; it is null until binding has run.
	 */
	@BindView(R.id.corporate_employee_activity_listlayout)
	protected PullToRefreshListView pullToRefreshListView = null;
	/**
	 * Badge showing the application count, hidden when the count is 0.
	 */
	@BindView(R.id.corporate_employee_title_num_textview)
	TextView num_textview = null;

	/**
	 * Created in initViews and filled only by the list reply handler.
	 */
	private CorporateEmployeeAdapter adapter = null;

	@Override
	protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {

		// The caller's arguments are ignored; the title and layouts are fixed. The bound list view
		// is used as soon as super.initViews returns.
		super.initViews("企业员工", true, "corporate_employee_activity", "corporate_employee_title");

		// The adapter is attached before any data arrives; rows appear once the list reply fills
		// it.
		adapter = new CorporateEmployeeAdapter(this);
		pullToRefreshListView.setAdapter(adapter);
		// The divider drawable is looked up by name through FestivalUtils, and its height is 1 dp
		// converted to pixels.
		pullToRefreshListView.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_ffffff"));
		pullToRefreshListView.setDividerHeight(DensityUtils.dpToPx(1.0F));
		// Layout and text shown while the list has no rows.
		pullToRefreshListView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
		pullToRefreshListView.setNoDataText("暂无员工!");
		// Pull-down, pull-up and scroll loading are enabled; the listener below turns each pull
		// into a page request.
		pullToRefreshListView.setPullRefreshEnabled(true);
		pullToRefreshListView.setPullLoadEnabled(true);
		pullToRefreshListView.setOnItemClickListener(this);
		pullToRefreshListView.setScrollLoadEnabled(true);
		// Both directions load the page index that the list view supplies, so paging state lives
		// in the list view, not in this activity.
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<BaseListView> refreshView, int pageIndex) {

				loadEmployees(pageIndex);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<BaseListView> refreshView, int pageIndex) {

				loadEmployees(pageIndex);
			}
		});
	}

	@Override
	protected void refreshData() {

		// Loading is left to onResume.
		super.refreshData();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs each time the activity returns to the foreground, so coming back from the details
		// or records screen reloads page 1 and the count.
		loadEmployees(1);
		loadApplyNum();
	}

	/**
	 *  加载员工
	 * @param pageIndex
	 */
	private void loadEmployees(int pageIndex){

		// FBInvoiceManageRequestModel is used here only to carry the page index.
		FBInvoiceManageRequestModel requestModel = new FBInvoiceManageRequestModel();
		requestModel.setPageIndex(pageIndex);
		// The reply is parsed as FBCorporateEmployeeResponseModel and delivered as
		// FBCompanyInfoEvent.
		ResponseConfig config = ResponseConfig.create(this, false, FBCorporateEmployeeResponseModel.class, createCompanyInfoEvent());
		NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.enterpriseUserManagersUrl, requestModel),
				config);
	}

	// 有获取数据包返回,重新建立员工列表
	@Subscribe
	public void returnRequestDataHander(FBCompanyInfoEvent event) {
		FBCorporateEmployeeResponseModel responseModel = (FBCorporateEmployeeResponseModel) event.getTarget();
		if (responseModel == null) {
			return;
		}

		// Page 1 or lower clears the adapter so a refresh starts over; for later pages the new
		// list goes to setItems without clearing the rows already shown.
		if(responseModel.getPageIndex() <= 1){
			adapter.clear();
		}
		adapter.setItems(responseModel.getList());
		// Reports the received page and the page total back to the list view, e.g. page 2 of a
		// total of 3.
		pullToRefreshListView.onLoadComplete(responseModel.getPageIndex(),responseModel.getPageTotal());
	}

	//请求申请记录数量
	private void loadApplyNum(){
		// getBaseEvent supplies FBApplyNumEvent, so the reply lands in the FBApplyNumEvent
		// overload of returnRequestDataHander.
		ResponseConfig config = ResponseConfig.create(this, false, FBApplyNumResponseModel.class, getBaseEvent (""));
		NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.enterpriseApplicationsUrl, null), config);
	}

	// 申请记录数量返回
	@Subscribe
	public void returnRequestDataHander(FBApplyNumEvent event) {

		FBApplyNumResponseModel responseModel = (FBApplyNumResponseModel) event.getTarget();
		if(responseModel == null){
			return;
		}

		// A count of 0 hides the badge; a count of 3 shows it with the text 3.
		num_textview.setVisibility(responseModel.getApplications() > 0 ? View.VISIBLE : View.GONE);
		num_textview.setText("" + responseModel.getApplications());

		// The same model is reposted as FBStaffApplyNumEvent so other subscribers receive the
		// count too.
		FBStaffApplyNumEvent staffApplyNumEvent = new FBStaffApplyNumEvent();
		staffApplyNumEvent.setTarget(responseModel);
		EventBusHelper.post(staffApplyNumEvent);
	}

	@OnClick( {R.id.corporate_employee_title_apply_button})
	@Override
	public void onClick(View view) {

		// The base class handles the click first; only the apply button is handled here.
		super.onClick(view);
		int id = view.getId();
		if(id == R.id.corporate_employee_title_apply_button){ //申请记录
			ActivityStack.startActivity(FBApplicationRecordActivity.class);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int index, long arg3) {

		// A click before initViews has created the adapter is ignored.
		if(adapter == null) return;

		// The clicked position goes to the adapter unchanged, and a null item opens nothing.
		FBCorporateEmployeeDataInfo dataInfo = (FBCorporateEmployeeDataInfo) adapter.getItem(index);
		if(dataInfo != null){
			Bundle bundle = new Bundle();
			bundle.putInt("user_id",dataInfo.getUserId());
			ActivityStack.startActivity(FBEmployeeDetailsActivity.class,bundle);
		}
	}

	/**
	 * Returns FBApplyNumEvent whatever the action is, which loadApplyNum relies on.
	 */
	@Override
	public FBBaseEvent getBaseEvent(String action) {
		return new FBApplyNumEvent();
	}

	/**
	 * Event type for the employee list reply.
	 */
	public FBBaseEvent createCompanyInfoEvent(){
		return new FBCompanyInfoEvent();
	}
}
