/*
 * Shows the summary of a paid service order from the FBMachineServiceResponseModel passed under
 * machine_service_data, and offers to share red packets for that order or to return home. onCreate
 * stores the model before super.onCreate, and initView fills the name, price, coupon and remaining
 * charge from it. onClick opens ShareDialog with the model's order ID.
 */
package com.garvaria.activitys.scan;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.network.netdata.scan.FBMachineServiceResponseModel;
import com.garvaria.utils.NumberUtils;
import com.garvaria.windows.FBActivityNames;
import com.garvaria.windows.WindowNavigator;

public class FBServiceOrderActivity extends FBBaseActivity implements
		View.OnClickListener {
	
	protected TextView surplusChargeText;

	protected TextView serviceContentText;

	protected TextView servicePriceText;

	protected TextView redEnvelopeText;

	protected TextView shareButton;
	
	protected TextView returnHomeButton;
	
	/**
	 * Set in onCreate from the intent. initView and onClick dereference it without a null check.
	 */
	private FBMachineServiceResponseModel serviceModel = null;

	@Override
	protected void initView(String rightText, Boolean isShowTopBar,
			int rightResId, int viewId) {
		
		super.initView(getString(R.string.service_order), true,
				R.layout.service_order_activity, viewId);
		
		surplusChargeText = (TextView) findViewById(R.id.id_service_order_activity_surplus_charge_text);

		serviceContentText = (TextView) findViewById(R.id.id_service_order_activity_service_content_text);

		servicePriceText = (TextView) findViewById(R.id.id_service_order_activity_service_price_text);

		redEnvelopeText = (TextView) findViewById(R.id.id_service_order_activity_red_envelope_text);

		shareButton = (TextView) findViewById(R.id.id_service_order_activity_share_red_packets_button);
		shareButton.setOnClickListener(this);
		
		returnHomeButton = (TextView) findViewById(R.id.id_service_order_activity_return_home_button);
		returnHomeButton.setOnClickListener(this);
		
		serviceContentText.setText(serviceModel.getServiceName() +"");
		String first_mark = getString(R.string.first_mark);
		// Amounts are converted to float with NumberUtils.toFloat before display, both here and
		// after the coupon is subtracted.
		float price = NumberUtils.toFloat(serviceModel.getCleanprice());
		servicePriceText.setText(price + first_mark);
		if (serviceModel.getCouponlistInfo() != null) {
			double red = serviceModel.getCouponlistInfo().getCouponValue();
			redEnvelopeText.setText(red + first_mark);
			price = NumberUtils.toFloat(price - red);
		} else {
			redEnvelopeText.setText(getString(R.string.marked_words134));
		}
		
		// A coupon larger than the price shows 0 rather than a negative value: a price of 40 and a
		// coupon of 50 give -10, displayed as 0. Only the displayed text is clamped, not the price
		// variable.
		surplusChargeText.setText("\uffe5" + (price<0 ? 0 : price) + first_mark);

	}
	
	@Override
	protected void goHome() {
		WindowNavigator.openActivity(FBActivityNames.HOME_PAGE_ACTIVITY);
	}

	@Override
	public void onClick(View view) {

		super.onClick(view);

		if (view.getId() == R.id.id_service_order_activity_share_red_packets_button) {

			ShareDialog.Builder builder = new ShareDialog.Builder(this);
			// When this screen is opened from FBServiceListActivtiy2, this is the order ID its
			// payment handler copied from the response into the model.
			builder.setOrderId(serviceModel.getOrderId());
			builder.create().show();

		} else if (view.getId() == R.id.id_service_order_activity_return_home_button) {

			WindowNavigator.openActivity(FBActivityNames.HOME_PAGE_ACTIVITY);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Bundle bundle = getIntentBundle();
		if(bundle != null){
			if(bundle.containsKey("machine_service_data")){
				serviceModel = (FBMachineServiceResponseModel) bundle
						.getSerializable("machine_service_data");
			}
		}
		super.onCreate(savedInstanceState);
	}
	
	
	
}
