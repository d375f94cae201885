/*
 * Lists the user's vehicles and opens the vehicle information screen, either empty from the title
 * add button or with a tapped car's data. Every onResume sends a user-id-signed request for page
 * 1, so the list is fetched again whenever the user returns from the information screen. The reply
 * comes back as an FBMyCarsListEvent and is handed to the adapter. getBaseEvent hands out an
 * FBRemoveCarEvent for any flag.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.list.FBOrdinaryListLayout;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.mine.adapter.MyCarsAdapter;
import com.garvaria.module.mine.event.FBMyCarsListEvent;
import com.garvaria.module.mine.event.FBRemoveCarEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.personaldata.FBCarDataResponseModel;
import com.garvaria.network.netdata.personaldata.FBObtainCarDataRequestModel;
import com.garvaria.network.netdata.personaldata.FBObtainCarDataResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的车辆数据页面
 */
public class FBMyCarsActivity extends FBBaseActivity implements AdapterView.OnItemClickListener, BaseEventProvider
{
	// 列表布局
	@BindView(R.id.id_my_cars_activity_ordinarylistlayout)
	protected FBOrdinaryListLayout listLayout = null;
	// 适配器
	private MyCarsAdapter adapter = null;

	@Override
	protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) 
	{
		// The incoming arguments are replaced by this screen's fixed title and layout names.
		super.initViews("车辆管理", true, "my_cars_activity", "my_cars_title");
		
		adapter = new MyCarsAdapter(this, this);
		listLayout.setAdapter(adapter);
		listLayout.setDividerHeight(0);
		listLayout.setNoDataLayout(R.layout.car_no_data_layout);
		listLayout.setOnItemClickListener(this);
	}
	
	@Override
	protected void refreshData() {
		// Only calls super, so loading happens in onResume instead.
		super.refreshData();
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		
		// Only page 1 is ever requested, so a later page is never loaded from this screen.
		requestCars(1);
	}
	
	@OnClick(R.id.id_my_cars_title_adjunction_button)
	@Override
	public void onClick(View view) {
		super.onClick(view);
		
		switch (view.getId())
		{
		case R.id.id_my_cars_title_adjunction_button:
			ActivityStack.startActivityForResult(FBVehicleInformationActivity.class);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// The returned bundle is not used here; the list is fetched again by onResume once the
		// child screen closes.
		getReturnBundle(data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
     * 请求车辆数据
     * @param pageNumber
     */
    private void requestCars(int pageNumber)
	{
		FBObtainCarDataRequestModel requestModel = new FBObtainCarDataRequestModel();
		requestModel.setPageNumber(pageNumber);
		
		FBBaseEvent event = createCarsEvent();
	    ResponseConfig responseConfig = ResponseConfig.create(FBMyCarsActivity.this,
	    		true, FBObtainCarDataResponseModel.class, event);
	    
	    SignedRequest signedRequest = SignedRequest.createUserIdSigned(ApiUrls.userCarListUrl, requestModel);
	    NetworkClient.getInstance().sendRequest(signedRequest, responseConfig);
	}
    
    /**
     * 请求结果
     * @param event
     */
    @Subscribe
    public void onDataCallBack(FBMyCarsListEvent event)
    {
    	FBObtainCarDataResponseModel responseModel = (FBObtainCarDataResponseModel) event.getTarget();
    	if(null == responseModel)
    	{
    		return;
    	}
    	
    	List<FBCarDataResponseModel> dataList = responseModel.getResult();
    	// A null or empty result shows the no-data layout, but setCars still receives the list,
    	// null included.
    	if(null == dataList || dataList.size() <= 0)
		{
			listLayout.showNoData();
		}
    	adapter.setCars(dataList);
    }

    public FBBaseEvent createCarsEvent() 
    {
        return new FBMyCarsListEvent();
    }
    
    @Override
	public FBBaseEvent getBaseEvent(String flag) 
	{
		// The flag is ignored; every call returns a new FBRemoveCarEvent.
		return new FBRemoveCarEvent();
	}
    
    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// The row id, not the position, is cast to int and used as the adapter index. Negative ids
		// and a missing adapter end here.
		if(id < 0 || null == adapter)
		{
			return;
		}
		
		FBCarDataResponseModel carData = (FBCarDataResponseModel) adapter.getItem((int) id);
		if(null == carData)
		{
			return;
		}
		
		Bundle bundle = new Bundle();
		// The car is passed as a Serializable under "car_data", which the information screen reads
		// to show that vehicle.
		bundle.putSerializable("car_data", carData);
		ActivityStack.startActivityForResult(FBVehicleInformationActivity.class, bundle);
	}
}
