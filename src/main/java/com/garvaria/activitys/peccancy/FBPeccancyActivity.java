/*
 * Screen that lists violation records for one city and opens a details screen for the record
 * tapped. On start, initData calls loadCurrentCity. If LocationHolder already has a fix, its city
 * name is shown and the list is requested at once. If not, a location request is started and
 * onLocationChanged later does the same two steps. Each request's handler carries a new
 * FBPeccancyEvent, so the response comes back through the bus to extractDataHander, which fills
 * the adapter. Results from the city picker, or from adding or editing a car, trigger a new
 * request.
 */
package com.garvaria.activitys.peccancy;

import air.com.cslz.flashbox.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteTix.FBLatLng;
import com.garteTix.LocationHolder;
import com.garvaria.activitys.peccancy.adapter.PeccancyListAdapter;
import com.garvaria.activitys.peccancy.event.FBPeccancyEvent;
import com.garvaria.base.list.FBOrdinaryListLayout;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.network.NetworkManager;
import com.garvaria.network.netdata.peccancy.FBPeccancyListResponseModel;
import com.garvaria.network.netdata.peccancy.FBPeccancyRequestModel;
import com.garvaria.network.netdata.peccancy.FBPeccancyResponseModel;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.ResponseHandler;
import com.garvaria.utils.ToastUtils;
import com.garvaria.windows.FBActivityNames;
import com.garvaria.windows.WindowNavigator;
import com.squareup.otto.Subscribe;

/**
 * @描       述：违章查询
 */
public class FBPeccancyActivity extends FBBaseActivity implements AdapterView.OnItemClickListener, LocationHolder.LocationListener, BaseEventProvider
{
	/**
	 * List view that shows the records; it is populated only through the adapter.
	 */
	private FBOrdinaryListLayout listLayout = null;
	private PeccancyListAdapter adapter = null;
	/**
	 * Last known position; null until LocationHolder supplies one.
	 */
	private FBLatLng location = null;
	/**
	 * Shows the city the list was loaded for; onActivityResult reads it back to reload after car
	 * changes.
	 */
	private TextView cityText = null;
	
	/**
	 * Sends one list request for the given city and returns at once; results arrive later as an
	 * FBPeccancyEvent delivered to extractDataHander.
	 */
	private void loadPeccancyList(String city)
	{
		final FBPeccancyRequestModel model = new FBPeccancyRequestModel();
		model.setCity(city);

        // The event made by getBaseEvent is the one the response is posted as, which is how the
        // result reaches extractDataHander rather than another screen's subscriber.
        ResponseHandler handler = ResponseHandler.create(this, true, FBPeccancyListResponseModel.class, getBaseEvent());
        NetworkManager.getInstance().send(RequestFactory.build("http://server.example:9090/appServer/v1/api/car/peccancyList", model), handler);
	}
	 
	/**
	 * Needs cityText to be set already by initLayout, because both branches rely on views found
	 * there.
	 */
	private void loadCurrentCity()
	{
		location = LocationHolder.getInstance().getLocation();
        if (location != null) 
        {
        	cityText.setText(location.cityName);
        	loadPeccancyList(location.cityName);
        } else {
            //开启定位
        	LocationHolder.getInstance().requestLocation(this, this);
        	ToastUtils.show(R.string.marked_words82);
        }
	}

	@Override
	protected void initData() 
	{
		// Base setup runs first; the city lookup follows.
		super.initData();
		loadCurrentCity();
	}
	
	/**
	 * Runs each time a location arrives; every call reloads the list, so repeated fixes mean
	 * repeated requests.
	 */
	@Override
	public void onLocationChanged(FBLatLng location) 
	{
		this.location = location;
    	cityText.setText(this.location.cityName);
    	loadPeccancyList(this.location.cityName);
	}
	
	@Override
	protected void initLayout(String titleString, Boolean showBack, int layoutResID, int titleLayoutResID)
	{
		// The incoming arguments are ignored: the title, content layout and title bar layout are
		// fixed here.
		super.initLayout(getString(R.string.Illegal_query), true, R.layout.peccancy_activity, R.layout.peccancy_title);
		
		listLayout = (FBOrdinaryListLayout)findViewById(R.id.id_peccancy_activity_ordinarylistlayout);
		listLayout.setDividerHeight(1);
		listLayout.setDivider(R.drawable.dividers_style_1_1_f3f5f7);
		adapter = new PeccancyListAdapter(this);
		listLayout.setAdapter(adapter);
		listLayout.setOnItemClickListener(this);
		
		((LinearLayout)findViewById(R.id.id_peccancy_title_adjunction_locationLayout)).setOnClickListener(this);
		cityText = (TextView)findViewById(R.id.id_peccancy_title_adjunction_textview);
		((TextView)findViewById(R.id.id_peccancy_title_adjunction_button)).setOnClickListener(this);
	}
	
	@Subscribe
	public void extractDataHander(FBPeccancyEvent event)
	{
		// The target holds the parsed response model. When it is null, the list is left unchanged.
		FBPeccancyListResponseModel response = (FBPeccancyListResponseModel)event.getTarget();
		if (response != null) 
		{
			// Old rows are cleared first, so the new list replaces the old one rather than being
			// added to it.
			listLayout.clear();
			adapter.setData(response.getPecclist());
		}
	}
	
	@Override
	public FBBaseEvent getBaseEvent() 
	{
		return new FBPeccancyEvent();
	}

	/**
	 * The tagged variant is not used here and gives no event.
	 */
	@Override
	public FBBaseEvent getBaseEvent(String tag) 
	{ 
		return null;
	}

	/**
	 * 选择城市结果回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		Bundle bundle = getResultBundle(data);
    	// A city choice takes priority; the car-data keys are checked only when no city name is in
    	// the bundle.
    	if(bundle != null && bundle.containsKey("city_choice_name"))//选择城市
		{
    		String city = "" + bundle.getString("city_choice_name");
			cityText.setText(city);
			loadPeccancyList(city);
		} 
    	else if (bundle != null && (bundle.containsKey("modify_car_data") || bundle.containsKey("add_car_data")))//添加或修改车辆信息
    	{
			// After a car is added or changed, the list is reloaded for the city currently shown.
			// Concatenation turns the CharSequence into a String.
			loadPeccancyList("" + cityText.getText());
		}
	}

	@Override
	public void onClick(View v) 
	{
		super.onClick(v);
		
		if(v.getId() == R.id.id_peccancy_title_adjunction_locationLayout)//选择城市
		{
			WindowNavigator.open(FBActivityNames.SELECTPROV);
		} 
		else if (v.getId() == R.id.id_peccancy_title_adjunction_button)//车辆信息维护
		{
			WindowNavigator.open(FBActivityNames.VEHICLE_INFORMATION_ACTIVITY);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{     
		if (adapter != null) 
		{
			// The row model is passed whole as a Serializable under "peccancy_data", the key
			// FBPeccancyDetailsActivity reads in onCreate.
			FBPeccancyResponseModel moel = (FBPeccancyResponseModel)adapter.getItem(position);
			if (moel != null) 
			{
				final Bundle bundle = new Bundle();
				bundle.putSerializable("peccancy_data", moel);
				WindowNavigator.open(FBActivityNames.PECCANCY_DETAILS_ACTIVITY, bundle);
			}
		}
	}
}
