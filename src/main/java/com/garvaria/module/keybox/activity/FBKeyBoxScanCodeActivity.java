/*
 * Opens a key cabinet box from a scanned code. onCreate reads the cabinet id, and every
 * refreshData sends one signed request for it. The reply comes back over the event bus as an
 * FBScanCodeOpenerEvent to returnScanCodeOpenerHander. That handler fills the message and box
 * fields and, if the reply names a transfer order, replaces this screen with that order's screen.
 * The ensure button only goes back.
 */
package com.garvaria.module.keybox.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.keybox.event.FBScanCodeOpenerEvent;
import com.garvaria.module.scan.activity.FBTransferOrderActivity;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.keybox.FBScanCodeOpenerRequestModel;
import com.garvaria.network.netdata.keybox.FBScanCodeOpenerResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * Opened by the scanner for a key cabinet code (".../Cabinet?cabinetId=..."). Sends the scanned
 * cabinet to the server, which opens a box; the reply's message and box number are shown, and a
 * reply carrying a transfer order opens that order.
 */
public class FBKeyBoxScanCodeActivity extends FBBaseActivity implements BaseEventProvider {

	/**
	 * Filled by the view binding class; null before binding and after unbind.
	 */
	@BindView(R.id.key_box_scan_code_activity_news_textview)
	protected TextView news_textview = null;
	@BindView(R.id.key_box_scan_code_activity_box_textview)
	protected TextView box_textview = null;
	/**
	 * Cabinet id from the scanned code; empty if the key is absent, and sent as is.
	 */
	private String cabinetId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so cabinetId is set when the first refreshData runs.
		Bundle bundle = getParamsBundle();
		// Only a value under cabinet_id is read. With no bundle or no key, cabinetId stays empty.
		if (bundle != null && bundle.containsKey("cabinet_id")) {
			cabinetId = bundle.getString("cabinet_id");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName)
	{
		// titleName is passed on unchanged, while the title text, back button and layout are fixed
		// here.
		super.initViews("扫码开箱", true, "key_box_scan_code_activity", titleName);
	}

	@Override
	protected void refreshData() {
		super.refreshData();
		// Each refresh sends a new request for the same cabinet, so a refresh repeats the open
		// request.
		requestScanCodeOpener();
	}

	@Override
	@OnClick({R.id.key_box_scan_code_activity_ensure_button})
	public void onClick(View v) {
		// The base class handles the click first; then the ensure button leads to goBack.
		super.onClick(v);

		switch(v.getId())
		{
		case R.id.key_box_scan_code_activity_ensure_button:
			goBack();
			break;
		}
	}

	private void requestScanCodeOpener()
	{
		FBScanCodeOpenerRequestModel requestModel = new FBScanCodeOpenerRequestModel();
		requestModel.setCabinetId(cabinetId);

		// The reply arrives as an FBScanCodeOpenerEvent and is handled by returnScanCodeOpenerHander.
		ResponseConfig config = ResponseConfig.create(this, true, FBScanCodeOpenerResponseModel.class, this.createScanCodeOpenerEvent());
		NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.userScanCabinetUrl, requestModel), config);
	}

	@Subscribe
	public void returnScanCodeOpenerHander(FBScanCodeOpenerEvent event)
	{
		// The parsed reply travels as the event's target; without one, the views are left
		// untouched.
		FBScanCodeOpenerResponseModel responseModel = (FBScanCodeOpenerResponseModel)event.getTarget();
		if(responseModel == null) {
			return ;
		}

		news_textview.setText(responseModel.getNews());
		box_textview.setText("箱号：" + responseModel.getNodeId());

		// A box opened for a transfer order continues with that order.
		if (!TextUtils.isEmpty(responseModel.getTransferOrderId())) {
			Bundle bundle = new Bundle();
			bundle.putString("transfer_order_id", responseModel.getTransferOrderId());
			// The order screen is started before this one finishes, so going back from it skips
			// this screen.
			ActivityStack.startActivity(FBTransferOrderActivity.class, bundle);
			ActivityStack.finishActivity(this);
		}
	}

	public FBBaseEvent createScanCodeOpenerEvent()
	{
		// A new event object for each request, given to ResponseConfig so the reply is posted as
		// this type.
		return new FBScanCodeOpenerEvent();
	}

	@Override
	public FBBaseEvent getBaseEvent(String eventName) {
		// This activity uses no named events, so every name gives null.
		return null;
	}
}
