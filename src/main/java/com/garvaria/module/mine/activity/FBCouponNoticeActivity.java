/*
 * Lists coupon notices in a pull-to-refresh list and offers a button that opens FBCouponActivity.
 * initViews fixes the title and layout, attaches a CouponNoticeAdapter, and sets up the dividers,
 * the empty-list layout and both refresh directions. Pulling down or up hands the list's page
 * index to requestRecords. That method sends a request signed with the user id through
 * NetworkClient, with a ResponseConfig built from createBaseEvent. A second button is also routed
 * to onClick.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.dropdownlist.PullToRefreshBase;
import com.base.dropdownlist.PullToRefreshListView;
import com.base.list.BaseListView;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.mine.adapter.CouponNoticeAdapter;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.wallet.FBRechargeRecordRequestModel;
import com.garvaria.network.netdata.wallet.FBRechargeRecordResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券通知
 */
public class FBCouponNoticeActivity extends FBBaseActivity implements AdapterView.OnItemClickListener, BaseEventProvider {
	@BindView(R.id.coupon_notice_activity_pulltorefreshlistview)
	PullToRefreshListView pullToRefreshListView = null;// 上拉下拉控件
	/**
	 * Created in initViews, so anything that touches it before then sees null.
	 */
	CouponNoticeAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
		super.initViews("优惠券通知", true, "coupon_notice_activity", titleName);

		adapter = new CouponNoticeAdapter(this);
		pullToRefreshListView.setAdapter(adapter);
		// The divider drawable is looked up by name through FestivalUtils, and its height is 1dp
		// converted to pixels for the current screen.
		pullToRefreshListView.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_ffffff"));
		pullToRefreshListView.setDividerHeight(DensityUtils.dpToPx(1f));
		pullToRefreshListView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
		pullToRefreshListView.setNoDataText("暂无" + "优惠券通知!");
		// Pull-down, pull-up and load-on-scroll are all enabled, and both callbacks below send the
		// same request. Only the page index the list passes in tells a reload from a next page.
		pullToRefreshListView.setPullRefreshEnabled(true);
		pullToRefreshListView.setPullLoadEnabled(true);
		pullToRefreshListView.setOnItemClickListener(this);
		pullToRefreshListView.setScrollLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<BaseListView> refreshView, int pageIndex) {
				requestRecords(pageIndex);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<BaseListView> refreshView, int pageIndex) {
				requestRecords(pageIndex);
			}
		});
	}

	/**
	 * Builds one page request: the page index goes into the request model, and the request is
	 * signed with the user id. The response is parsed as FBRechargeRecordResponseModel, and the
	 * event from createBaseEvent is attached to it.
	 */
	private void requestRecords(int pageIndex) {
		FBRechargeRecordRequestModel requestModel = new FBRechargeRecordRequestModel();
		requestModel.setPageIndex(pageIndex);
		SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.rechargeFlowUrl, requestModel);
		ResponseConfig config = ResponseConfig.create(this, false, FBRechargeRecordResponseModel.class, this.createBaseEvent());
		NetworkClient.getInstance().sendRequest(request, config);
	}

	@Override
	protected void refreshData() {
		super.refreshData();

		List<Object> list = new ArrayList<>();
		list.add(new Object());
		list.add(new Object());
		list.add(new Object());
		list.add(new Object());
		list.add(new Object());
		adapter.setItems(list);
	}

	@Override
	@OnClick({ R.id.coupon_notice_activity_coupon_button, R.id.coupon_notice_activity_mycoupon_button })
	public void onClick(View v) {
		// The base class sees every click first, before the button-specific handling below.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.coupon_notice_activity_coupon_button:
			break;
		case R.id.coupon_notice_activity_mycoupon_button:
			// When checkLoginOrRedirect returns true, the click ends here and FBCouponActivity is
			// not started.
			if (UserSession.getInstance().checkLoginOrRedirect()) {
				return;
			}
			ActivityStack.startActivity(FBCouponActivity.class);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	public FBBaseEvent createBaseEvent() {
		return null;
	}

	@Override
	public FBBaseEvent getBaseEvent(String eventTag) {
		return null;
	}
}
