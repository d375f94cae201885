/*
 * Shows the VIP memberships the user holds for the current city. A trailing "buy more" row and a
 * no-data prompt both lead to purchase. refreshData reads whether the screen came from home, then
 * requests the list with a city id taken from the saved city name or, failing that, the current
 * location. The reply handler keeps only services whose buy status is below 3 and passes them to
 * the adapter. Tapping a service opens its detail page in a web view, using a URL built from the
 * city, user and member ids.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garteTix.FBLatLng;
import com.garteTix.LocationHelper;
import com.evvania.CityDataManager;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.list.FBOrdinaryListLayout;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.baseclass.FBBaseWebViewActivity;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.mine.adapter.VipServiceAdapter;
import com.garvaria.module.mine.event.FBVIPServiceCenterEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.recharge.FBRechargeDataRequestModel;
import com.garvaria.network.netdata.vip.FBMyVIPServiceDataInfo;
import com.garvaria.network.netdata.vip.FBMyVIPServiceResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FBMyVIPServiceActivity extends FBBaseActivity implements AdapterView.OnItemClickListener, BaseEventProvider
{
	// 列表
	@BindView(R.id.vip_service_center_activity_listview)
	FBOrdinaryListLayout listView = null;
	// 数据适配器
	private VipServiceAdapter adapter = null;
	// 是否从首页跳转过来
	private Boolean isFromHome = false;

	@Override
	protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName)
	{
		super.initViews("我的VIP", true, "vip_service_center_activity", "my_vip_service_title");
		
		// Hides two views of the inflated layout that this screen does not show.
		findViewById(R.id.vip_service_center_activity_title).setVisibility(View.GONE);
		findViewById(R.id.vip_service_center_activity_myvip_button).setVisibility(View.GONE);
		adapter = new VipServiceAdapter(this);
		listView.setAdapter(adapter);
		listView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
		listView.setNoDataText("您暂未拥有任何会员，去购买会员服务吧>>");
		listView.setNoDataTextColor("#2393F3");
		listView.setNoDataTextSize(18);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(this);
		
		// 点击列表背景和adapter的点击事件
		View.OnClickListener onGoToPurchase = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onPurchaseClicked();
            }
        };
        listView.setNoDataClickListener(onGoToPurchase);
        adapter.setClickListener(onGoToPurchase);
	}
	
	@OnClick(R.id.my_vip_service_title_purchase_card_button)
	@Override
	public void onClick(View view)
	{
		super.onClick(view);
		
		switch (view.getId()) 
		{
		case R.id.my_vip_service_title_purchase_card_button:
			onPurchaseClicked();
			break;
		}
	}
	
	private void onPurchaseClicked()
	{
	    // 如果是从首页来的
        if(isFromHome)
        {
            goBack();
        }
        else
        {
            ActivityStack.startActivity(FBVIPServiceCenterActivity.class);
        }
	}
	
	@Override
	protected void refreshData()
	{
		super.refreshData();
		
		// Reset before the bundle is read, so a value from an earlier refresh does not carry over.
		isFromHome = false;
		// 是否加载数据
		Bundle bundle = getParamsBundle();
		if (bundle != null && bundle.containsKey("home_bool"))
		{
		    isFromHome = bundle.getBoolean("home_bool");
		}
		
		requestVipServices();
	}
	
	/**
     * 请求我的vip卡服务列表
     */
    private void requestVipServices()
	{
		FBRechargeDataRequestModel requestModel = new FBRechargeDataRequestModel();
		
		// 获取城市ID
        String cityName = PreferenceUtils.getString("city_choice_name");
        // A saved city name takes priority over location. With no saved name and no location, the
        // request goes out with no city id set.
        if (TextUtils.isEmpty(cityName))
        {
            FBLatLng location = LocationHelper.getInstance().getLocation();
            if (location != null)
            {
                requestModel.setCityId(location.cityID);
            }
        }
        else
        {
            requestModel.setCityId(CityDataManager.getInstance().getCityIdByName(cityName));
        }
		
		FBBaseEvent event = createVipEvent();
	    ResponseConfig responseConfig = ResponseConfig.create(FBMyVIPServiceActivity.this, FBMyVIPServiceResponseModel.class, event);
	    
	    SignedRequest signedRequest = SignedRequest.createUserIdSigned(ApiUrls.userMemberListUrl, requestModel);
	    NetworkClient.getInstance().sendRequest(signedRequest, responseConfig);
	}
    
    /**
     * 请求结果
     * @param event
     */
    @Subscribe
    public void returnVIPServiceHander(FBVIPServiceCenterEvent event) 
    {
        FBMyVIPServiceResponseModel responseModel = (FBMyVIPServiceResponseModel) event.getTarget();
        if (null == responseModel)
        {
            return;
        }
        
        List<FBMyVIPServiceDataInfo> dataList = responseModel.getResult();
        List<Object> serviceList = new ArrayList<Object>();
        // For example, services with buy status 1, 3 and 2 give [service 1, service 2,
        // "去购买更多会员服务>>"]. If every service is at 3 or higher, the list is empty and the no-data
        // layout shows. The adapter receives the list in every case, empty included.
        if(null != dataList && dataList.size() > 0)
        {
            // 只保留购买状态小于3的服务
            for (FBMyVIPServiceDataInfo dataInfo : dataList) {
                if(dataInfo.getBuySta() < 3)
                {
                    serviceList.add(dataInfo);
                }
            }
            
            // 有数据时在末尾加入一个去购买项
            if(serviceList.size() <= 0)
            {
                listView.showNoData();
            }
            else
            {
                serviceList.add("去购买更多会员服务>>");
            }
        }
        else
        {
            listView.showNoData();
        }
        adapter.setItems(serviceList);
    }

    public FBBaseEvent createVipEvent() 
    {
        return new FBVIPServiceCenterEvent();
    }
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if(null == adapter)
		{
		    return;
		}
		FBMyVIPServiceDataInfo serviceInfo = (FBMyVIPServiceDataInfo) adapter.getItem(position);
		if(null == serviceInfo)
		{
			return;
		}
		
		// Uses the same order as requestVipServices, saved name first and then location. If
		// neither is available, cityID keeps its initial "200".
		String cityID = "200";
		String cityName = PreferenceUtils.getString("city_choice_name");
		if(TextUtils.isEmpty(cityName))
		{
			FBLatLng location = LocationHelper.getInstance().getLocation();
			if(null != location)
			{
				cityID = location.cityID+"";
			}
		}
		else
		{
			cityID = CityDataManager.getInstance().getCityIdByName(cityName)+"";
		}
		
		// Only city_id, user_id and member_id vary; the other query values are fixed.
		String webUrl = ApiUrls.memberServiceUrl+"?platform_type=2&city_id="+cityID+"&user_id="+
				UserSession.getInstance().getUserId()+"&member_id="+serviceInfo.getMemberId()+"&is_detail=2";
		
       Bundle bundle = new Bundle();
       bundle.putString("webUrl", webUrl);
       bundle.putString("title", "VIP会员服务");
       ActivityStack.startActivity(FBBaseWebViewActivity.class, bundle);
	}
	
	@Override
	public FBBaseEvent getBaseEvent(String flag)
	{
		// Always returns null; events for this screen come from createVipEvent.
		return null;
	}
}
