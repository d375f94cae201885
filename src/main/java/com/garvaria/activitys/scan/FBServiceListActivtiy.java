/*
 * Shows a scanned machine's service with the user's balance, price and coupon, and lets the user
 * request the service, pick another coupon or recharge. onCreate takes the
 * FBMachineServiceResponseModel from the intent bundle, and initView fills the views from it and
 * computes payAmount. onActivityResult swaps in the coupon deduction from a result, and onClick
 * checks payAmount against the balance before submitOrder assembles the order request.
 * getBaseEvent supplies the FBPaymentSuccessEvent type that returnWeatherHander subscribes to, and
 * that handler forwards the model to the lucky money screen.
 */
package com.garvaria.activitys.scan;

import air.com.cslz.flashbox.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvaria.activitys.scan.event.FBPaymentSuccessEvent;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeDataInfo;
import com.garvaria.network.netdata.scan.FBCouponListDataInfo;
import com.garvaria.network.netdata.scan.FBMachineServiceResponseModel;
import com.garvaria.network.netdata.scan.FBSubmitServiceRequestModel;
import com.garvaria.network.netdata.scan.FBSubmitServiceResponseModel;
import com.garvaria.utils.ToastUtils;
import com.garvaria.windows.FBActivityNames;
import com.garvaria.windows.WindowNavigator;
import com.squareup.otto.Subscribe;

public class FBServiceListActivtiy extends FBBaseActivity implements
		View.OnClickListener, BaseEventProvider {

	protected TextView moneyText;

	protected TextView networkText;

	protected TextView surplusChargeText;

	protected TextView serviceContentText;

	protected TextView servicePriceText;

	protected TextView redEnvelopeText;

	protected TextView moreButton;

	protected TextView engineKeepButton;

	protected TextView rechargeButton;

	/**
	 * Read from the intent in onCreate. initView, onClick and onActivityResult all dereference it
	 * with no null check, so it must be set before they run.
	 */
	private FBMachineServiceResponseModel serviceModel = null;

	/**
	 * Amount to charge: cleanprice minus the current coupon value. The engine keep button compares
	 * it against the balance.
	 */
	private double payAmount = 0;

	@Override
	protected void initView(String rightText, Boolean isShowTopBar,
			int rightResId, int viewId) {

		// The caller's title, top bar flag and layout arguments are ignored and fixed values are
		// used instead; only viewId is passed through to the base class.
		super.initView(getString(R.string.service_list), true,
				R.layout.service_list_activtiy, viewId);

		moneyText = (TextView) findViewById(R.id.id_service_list_activtiy_money_text);

		networkText = (TextView) findViewById(R.id.id_service_list_activtiy_service_network_text);

		surplusChargeText = (TextView) findViewById(R.id.id_service_list_activtiy_surplus_charge_text);

		serviceContentText = (TextView) findViewById(R.id.id_service_list_activtiy_service_content_text);

		servicePriceText = (TextView) findViewById(R.id.id_service_list_activtiy_service_price_text);

		redEnvelopeText = (TextView) findViewById(R.id.id_service_list_activtiy_red_envelope_text);

		moreButton = (TextView) findViewById(R.id.id_service_list_activtiy_more_button);
		// The more button gets a click listener only when getIscheat() is 0; for any other value,
		// tapping it does nothing.
		if (serviceModel.getIscheat() == 0) {
			moreButton.setOnClickListener(this);
		}

		engineKeepButton = (TextView) findViewById(R.id.id_service_list_activtiy_engine_keep_button);
		engineKeepButton.setOnClickListener(this);

		rechargeButton = (TextView) findViewById(R.id.id_service_list_activtiy_recharge_button);
		rechargeButton.setOnClickListener(this);

		String first_mark = getString(R.string.first_mark);
		moneyText.setText(serviceModel.getBalance() + first_mark);
		networkText.setText(serviceModel.getNodeName() + "");
		serviceContentText.setText(serviceModel.getServiceName() + "");
		// Worked example: a cleanprice of 30 and a coupon value of 5 give a payAmount of 25. The
		// price view then shows 30.0 and the remaining charge shows 25.0, each followed by the
		// first_mark string.
		payAmount = serviceModel.getCleanprice();
		servicePriceText.setText(payAmount + first_mark);
		if (serviceModel.getCouponlistInfo() != null) {
			double red = serviceModel.getCouponlistInfo().getCouponValue();
			redEnvelopeText.setText(red + first_mark);
			payAmount -= red;
		} else {
			// Without a coupon, payAmount stays equal to cleanprice.
			redEnvelopeText.setText(getString(R.string.marked_words134));
		}
		surplusChargeText.setText("\uffe5" + payAmount + first_mark);

	}

	@Override
	protected void goHome() {
		WindowNavigator.openActivity(FBActivityNames.HOME_PAGE_ACTIVITY);
	}

	@Override
	public FBBaseEvent getBaseEvent() {
		return new FBPaymentSuccessEvent();
	}

	@Override
	public FBBaseEvent getBaseEvent(String str) {
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		Bundle bundle = getResultBundle(data);
		if (bundle != null) {
			if (bundle.containsKey("couponlistdatainfo")) {

				String first_mark = getString(R.string.first_mark);

				// The chosen coupon's amount replaces any earlier deduction rather than adding to
				// it. With a cleanprice of 30, a starting coupon of 5 and a chosen coupon of 8,
				// payAmount becomes 22, not 17.
				double price = serviceModel.getCleanprice();

				FBCouponListDataInfo fbCouponListDataInfo = (FBCouponListDataInfo) bundle
						.getSerializable("couponlistdatainfo");

				double red = fbCouponListDataInfo.getCouponnum();
				redEnvelopeText.setText(red + first_mark);
				payAmount = price - red;

				surplusChargeText.setText("\uffe5" + payAmount + first_mark);

			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {

		super.onClick(view);

		if (view.getId() == R.id.id_service_list_activtiy_more_button) {
			// 更多福利红包
			if (serviceModel.getIscheat() != 1) {

				Bundle bundle = new Bundle();
				bundle.putInt("serviceID", serviceModel.getServiceID());
				bundle.putString("serviceName", serviceModel.getServiceName());
				bundle.putDouble("cleanprice", serviceModel.getCleanprice());
				WindowNavigator.openActivityWithBundle(FBActivityNames.LUCKY_MONEY_ACTIVITY, bundle);
			}
		} else if (view.getId() == R.id.id_service_list_activtiy_engine_keep_button) {
			// 发动养护

			if (payAmount > serviceModel.getBalance()) {
				// Reached only when payAmount is strictly above the balance; a payAmount equal to
				// the balance goes on to submitOrder.
				ToastUtils.showToast(R.string.marked_words141);
			} else {
				submitOrder();
			}

		} else if (view.getId() == R.id.id_service_list_activtiy_recharge_button) {
			WindowNavigator.openActivity(FBActivityNames.RECHARGE_ACTIVITY);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Bundle bundle = getIntentBundle();
		if(bundle != null){
			if(bundle.containsKey("machine_service_data")){
				// The model is taken from the intent before super.onCreate is called, because
				// initView dereferences it without a null check.
				serviceModel = (FBMachineServiceResponseModel) bundle
						.getSerializable("machine_service_data");
			}
		}
		super.onCreate(savedInstanceState);
	}


	@Subscribe
	public void returnWeatherHander(FBPaymentSuccessEvent fbPaymentSuccessEvent) {

		FBSubmitServiceResponseModel fbSubmitServiceResponseModel = (FBSubmitServiceResponseModel) fbPaymentSuccessEvent.getTarget();
		// Only the null check on serviceModel gates the success toast and the jump to the lucky
		// money screen. That screen receives the whole model under the machine_service_data key.
		if (serviceModel != null) {
			ToastUtils.showToast(R.string.marked_words142);
			serviceModel.setOrderId(serviceModel.getOrderId());
			Bundle bundle = new Bundle();
			bundle.putSerializable("machine_service_data", serviceModel);
			WindowNavigator.openActivityWithBundle(FBActivityNames.LUCKY_MONEY_ACTIVITY, bundle);
		}

	}

	/**
	 * 组装下单请求参数
	 * @Title: submitOrder
	 * @return void 返回类型
	 */
	private void submitOrder() {

		FBSubmitServiceRequestModel reqData = new FBSubmitServiceRequestModel();
		reqData.setMachineID(serviceModel.getMachineId());

		FBRedEnvelopeDataInfo couponlistInfo = serviceModel.getCouponlistInfo();
		if(couponlistInfo != null){
			// The coupon ID is turned into a string by appending an empty string. Without a
			// coupon, the field is left unset.
			reqData.setCouponlistID((couponlistInfo.getID()+""));
		}

	}

}
