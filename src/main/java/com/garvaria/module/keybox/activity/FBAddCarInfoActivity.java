/*
 * Form screen for adding a car: the user picks a brand and series in FBCarBrandActivtiy, types a
 * plate number and saves. onActivityResult stores the picked ids and fills the brand text.
 * submitCarInfo checks both texts and posts a signed request. The FBCarDataResponseModel reply
 * comes back through FBCarDataEvent to returnCarDataHander, which closes the screen and hands the
 * saved car to the caller. The two views are filled in by FBAddCarInfoActivity_ViewBinding.
 */
package com.garvaria.module.keybox.activity;

import air.com.cslz.flashbox.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.mine.activity.FBCarBrandActivtiy;
import com.garvaria.module.mine.event.FBCarDataEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.personaldata.FBAddCarDataRequestModel;
import com.garvaria.network.netdata.personaldata.FBCarDataResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

public class FBAddCarInfoActivity extends FBBaseActivity implements BaseEventProvider{
	
	@BindView(R.id.id_vehicle_information_activity_brand_text)
	protected TextView brand_text = null;
	@BindView(R.id.add_carinfo_activity_license_plate_text)
	protected EditText license_plate_text = null;
	/**
	 * Ids returned by the picker; both stay 0 until a picker result arrives.
	 */
	private long carBrandId = 0L;
	private long carSerieId = 0L;
	
	@Override
	protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName)
	{
		// The passed arguments are ignored except titleName; the title and layout name are
		// fixed.
		super.initViews("添加新车牌", true, "add_carinfo_activity", titleName);
	}

	@Override
	@OnClick({R.id.add_carinfo_activity_brand_button, R.id.add_carinfo_activity_engine_keep_button})
	public void onClick(View v) {
		// The base class sees every click before the two buttons handled here.
		super.onClick(v);
		
		switch(v.getId())
		{
		case R.id.add_carinfo_activity_brand_button:
			ActivityStack.startActivityForResult(FBCarBrandActivtiy.class);
			break;
		case R.id.add_carinfo_activity_engine_keep_button:
			submitCarInfo();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// A picker closed without returning an intent leaves the ids and brand text as they were,
		// and super is not reached.
		if(data == null) {
			return;
		}
		
		// For example, car_brand_name A with car_serie_name B shows A-B; keys missing from the
		// bundle give 0 ids and null names.
		Bundle bundle = getReturnBundle(data);
		if(bundle != null) {
			this.carBrandId = bundle.getLong("car_brand_id");  
			this.carSerieId = bundle.getLong("car_serie_id");
			String carModel = bundle.getString("car_serie_name");
			String brandName = bundle.getString("car_brand_name");
			
			this.brand_text.setText(brandName+"-"+carModel);
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void submitCarInfo()
	{
		// The brand text, not the ids, is what is checked, so an empty text stops the save with a
		// toast and no request.
		String brandText = this.brand_text.getText().toString();
		if(TextUtils.isEmpty(brandText))
		{
			ToastUtils.showToast(R.string.marked_words114);
			return ;
		}
		
		String licensePlateText = this.license_plate_text.getText().toString();
		if(TextUtils.isEmpty(licensePlateText))
		{
			ToastUtils.showToast(R.string.marked_words116);
			return ;
		}
		
		FBAddCarDataRequestModel requestModel = new FBAddCarDataRequestModel();
		String urlStr = ApiUrls.saveUserCarUrl;
		requestModel.setCarNo(licensePlateText);
		// Ids are narrowed to int; a value above Integer.MAX_VALUE would wrap to a different
		// number.
		requestModel.setCarModelId((int)this.carSerieId);
		requestModel.setCarBrandId((int)this.carBrandId);
		
		ResponseConfig config = ResponseConfig.create(this, true, FBCarDataResponseModel.class, this.createCarDataEvent());
		NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(urlStr, requestModel), config);
	}

	@Subscribe
	public void returnCarDataHander(FBCarDataEvent event)
	{
		// With no parsed reply the screen stays open, so the user can try again.
		FBCarDataResponseModel responseModel = (FBCarDataResponseModel)event.getTarget();
		if(responseModel == null) {
			return ;
		}
		
		Bundle bundle = new Bundle();
		// The whole reply model goes back to the caller under add_car_data.
		bundle.putSerializable("add_car_data", responseModel);
		ActivityStack.finishWithResult(bundle);
	}
	
	public FBBaseEvent createCarDataEvent()
	{
		return new FBCarDataEvent();
	}

	/**
	 * Returns null for every name; the request's event comes from createCarDataEvent instead.
	 */
	@Override
	public FBBaseEvent getBaseEvent(String eventName) {
		return null;
	}
}
