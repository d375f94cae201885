/*
 * Map screen that loads nearby car-wash nodes from the server page by page, shows the services of
 * a chosen node and starts navigation to it. CarWashMapController draws the map, and this activity
 * forwards lifecycle, button, sensor and result calls to it. setLocation, saveLocation,
 * showNodeDetails and hideDetails take position and selection updates from outside this class.
 * Paging runs in a loop: scheduleNextPage posts a delayed message, PageLoadHandler calls loadPage,
 * and the reply arrives in OnDataPacketHander, which schedules the next page. The loop stops at
 * the last page, on an empty list, before lastLatLng is set, or after onDestroy.
 */
package com.garvaria.activitys.carwash;

import air.com.cslz.flashbox.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.garteTix.FBLatLng;
import com.google.gson.Gson;
import com.garvaria.activitys.carwash.event.FBCarWashAllServiceEvent;
import com.garvaria.activitys.carwash.event.FBFindYardEvent;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.network.NetworkManager;
import com.garvaria.network.netdata.nearbynetwork.FBNearbyNetworkData;
import com.garvaria.network.netdata.nearbynetwork.FBNearbyNetworkRequestModel;
import com.garvaria.network.netdata.nearbynetwork.FBNearbyNetworkResponseModel;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.ResponseHandler;
import com.garvaria.utils.PreferenceUtils;
import com.garvaria.utils.NumberUtils;
import com.garvaria.utils.ToastUtils;
import com.garvaria.utils.navigate.FBNavigateUtil;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.List;

public class FBCarWashActivity extends FBBaseActivity implements SensorEventListener, BaseEventProvider {
	
	private MapView mapView = null;
	private TextView nameText = null;
	private TextView parkingText = null;
	private LinearLayout detailsLayout = null;
	private LinearLayout navigationBtn = null;
	
	/**
	 * Latest position passed to setLocation. While it is null, navigation is refused, sensor
	 * events are not forwarded and page requests carry no coordinates.
	 */
	private BDLocation location = null;
	
	private Drawable arrowDrawable = null;
	
	private CarWashMapController mapController = null;
	
	private PageLoadHandler handler = null;
	
	private TextView plusButton = null;
	private TextView reductionButton = null;
	
	/**
	 * Read from the intent extras in onCreate. cityName goes to CarWashMapController and into
	 * saved locations, and cityId is sent with every page request.
	 */
	private String cityName = "";
	private int cityId = 0;
	
	/**
	 * Set by saveLocation. While it is null, scheduleNextPage returns at once, so no further pages
	 * load.
	 */
	private LatLng lastLatLng = null;
	/**
	 * Last page number reported by the server. PageLoadHandler increments it before each request,
	 * so after page 2 of 5 the next request is for page 3.
	 */
	private int pageNumber = 0;
	
	private TextView quickWashText = null;
	private TextView dustAbsorptionText = null;
	private TextView disinfectionText = null;
	
	/**
	 * Set in onDestroy so that a reply arriving later cannot schedule another page.
	 */
	private boolean destroyed = false;
	
	protected void initView(String title, Boolean backable, int layout, int id) {
		
		// The title, backable and layout arguments are ignored in favour of fixed map-mode values;
		// only id is passed through.
		super.initView(getString(R.string.map_mode), true, R.layout.car_wash_activity, id);
		
		detailsLayout = (LinearLayout)findViewById(R.id.id_car_wash_activity_details_layout);
		// The details panel stays hidden until showNodeDetails is called for a node.
		detailsLayout.setVisibility(View.GONE);
		
		nameText = (TextView)findViewById(R.id.id_car_wash_activity_name_textView);
		
		parkingText = (TextView)findViewById(R.id.id_car_wash_activity_total_parking_textView);
		
		quickWashText = (TextView)findViewById(R.id.id_car_wash_activity_quick_wash);
		dustAbsorptionText = (TextView)findViewById(R.id.id_car_wash_activity_dust_absorption);
		disinfectionText = (TextView)findViewById(R.id.id_car_wash_activity_disinfection);
		
		navigationBtn = (LinearLayout)findViewById(R.id.id_car_wash_activity_navigation_btn);
		navigationBtn.setOnClickListener(this);
		
		// This local holds the details button and shadows the field, which still points at the
		// details panel.
		LinearLayout detailsLayout = (LinearLayout)findViewById(R.id.id_car_wash_activity_details_btn);
		detailsLayout.setOnClickListener(this);
		
		Button locationBtn = (Button)findViewById(R.id.id_car_wash_activity_location_button);
		locationBtn.setOnClickListener(this);
		
		Button trafficBtn = (Button)findViewById(R.id.id_car_wash_activity_traffic_button);
		trafficBtn.setOnClickListener(this);
		
		Button mapTypeBtn = (Button)findViewById(R.id.id_car_wash_activity_map_type_button);
		mapTypeBtn.setOnClickListener(this);
		
		plusButton = (TextView)findViewById(R.id.id_car_wash_activity_map_plus_button);
		plusButton.setOnClickListener(this);
		
		reductionButton = (TextView)findViewById(R.id.id_car_wash_activity_map_reduction_button);
		reductionButton.setOnClickListener(this);
		
		mapView = (MapView)findViewById(R.id.id_car_wash_activity_mapview);
		mapView.showZoomControls(false);
		
		// cityName holds whatever onCreate read from the extras before it called super.onCreate.
		mapController = new CarWashMapController(this, mapView, cityName);
	}

	protected void onCreate(Bundle arg0) {
		
		arrowDrawable = getResources().getDrawable(R.drawable.personal_arrow);
		
		Bundle bundle = getIntentBundle();
		if (bundle != null) {
			
			if (bundle.containsKey("city_data")) {
				cityName = bundle.getString("city_data");
			}
			if (bundle.containsKey("city_id")) {
				cityId = bundle.getInt("city_id");
			}
		}
		
		// The extras are read before this call, so the fields already hold their values for any
		// set-up it runs.
		super.onCreate(arg0);
	}

	protected void onDestroy() {
		
		// The flag is set first and pending page messages are cleared, so no loadPage runs after
		// destruction.
		destroyed = true;
		
		if (handler != null) {
			
			handler.removeCallbacksAndMessages(null);
		}
		handler = null;
		
		mapController.onDestroy();
		
		super.onDestroy();
	}

	protected void onPause() {
		
		mapController.onPause();
		
		super.onPause();
	}

	protected void onResume() {
		
		super.onResume();
		
		mapController.onResume();
	}

	public void onClick(View paramView) {
		
		super.onClick(paramView);
		
		switch (paramView.getId()) {
			
			case R.id.id_car_wash_activity_location_button://定位
				
				mapController.locate();
				
				break;
	
			case R.id.id_car_wash_activity_traffic_button://交通
				
				mapController.toggleTraffic(paramView);
				
				break;
				
			case R.id.id_car_wash_activity_map_type_button://地图类型
				
				mapController.switchMapType(paramView);
				
				break;
				
			case R.id.id_car_wash_activity_map_plus_button:
				
				// Zooming in always makes zooming out possible again. A true result from zoomIn
				// disables the plus button, and the reduction case mirrors this.
				reductionButton.setEnabled(true);
				if (mapController.zoomIn()) {
					
					plusButton.setEnabled(false);
				}
				
				break;
			
			case R.id.id_car_wash_activity_map_reduction_button:
				
				plusButton.setEnabled(true);
				if (mapController.zoomOut()) {
					
					reductionButton.setEnabled(false);
				}
				
				break;
			
			case R.id.id_car_wash_activity_navigation_btn://导航
				// Navigation needs a position from setLocation; without one a toast is shown and
				// nothing else happens.
				if(location==null){
					ToastUtils.show(R.string.marked_words74);
					return;
				}
				
				// The destination is the node currently selected in the controller, with its
				// coordinates parsed through NumberUtils.
				FBNearbyNetworkData nodeData = mapController.getSelectedNode();
				
				FBNavigateUtil.NavigateParams destParams = new FBNavigateUtil.NavigateParams();
				destParams.latitude = NumberUtils.parseDouble(nodeData.getLat() + "");
				destParams.longitude = NumberUtils.parseDouble(nodeData.getLng() + "");
				destParams.name = nodeData.getNodeName();
				
				FBNavigateUtil.NavigateParams orgParams = new FBNavigateUtil.NavigateParams();
				orgParams.latitude = location.getLatitude();
				orgParams.longitude = location.getLongitude();
				orgParams.name = location.getAddrStr();
				
				CarWashNavigator.getInstance().navigate(orgParams, destParams, location.getCity());
				
				break;
			
				default:
			
					break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only successful results that carry data reach the controller. When data is null, the
		// method returns before super.onActivityResult is called.
		if (resultCode == Activity.RESULT_OK) {
			
			if (data == null) {
				
				return;
			}
			
			Bundle bundle = getBundle(data);
			mapController.handleResult(bundle);
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	class PageLoadHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			
			// 10000 is the message code that scheduleNextPage posts.
			if (msg.what == 10000) {
				
				loadPage(++pageNumber);
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	
	/**
	 * Sensor readings go to the controller only once a position is known.
	 */
	public void onSensorChanged(SensorEvent event) {
		
		if (location != null) {
			
			mapController.onSensorChanged(event);
		}
	}
	
	private void loadPage(int pageNumber) {
		
		FBNearbyNetworkRequestModel model = new FBNearbyNetworkRequestModel();
		
		// Search and screen are sent empty, coordinates are added only when a position is known,
		// and the city id is always sent.
		model.setSearch("");
		model.setScreen("");
		if (location != null) {
			
			model.setLat(location.getLatitude());
			model.setLng(location.getLongitude());
		}
		model.setCity(cityId);
		model.setPageNumber(pageNumber);
		
		RequestFactory requestFac = RequestFactory.create("http://app.carwash.example:9090/appServer/v1/api/node/getNodeList", model);
		// getBaseEvent("") returns FBCarWashAllServiceEvent, so the reply is delivered to
		// OnDataPacketHander.
		ResponseHandler resultHandler = ResponseHandler.create(this, FBNearbyNetworkResponseModel.class, getBaseEvent(""));
		NetworkManager.getInstance().send(requestFac, resultHandler);
	}
	
	@Subscribe
	public void OnDataPacketHander(final FBCarWashAllServiceEvent event){

		// A null model or an empty list ends paging. Otherwise the nodes are added and pageNumber
		// takes the server's value, so page 4 of 5 schedules page 5, while page 5 of 5 stops.
		FBNearbyNetworkResponseModel dataModel=(FBNearbyNetworkResponseModel)event.getTarget();
		if (dataModel != null) {
			List<FBNearbyNetworkData> dataList = dataModel.getList();
			int len = dataList.size();
			
			if (len > 0) {
				mapController.addNodes(dataList);
				
				pageNumber = dataModel.getPageNumber();
				int totalPage = dataModel.getTotalPage();
				
				if (pageNumber < totalPage) {
					
					scheduleNextPage();
				}
			}
		}
	}
	
	public void setLocation(BDLocation location) {
		
		this.location = location;
	}
	
	/**
	 * Besides enabling paging through lastLatLng, this stores the city name, city id and
	 * coordinates as JSON under geocoder_data.
	 */
	public void saveLocation(LatLng location) {
		
		this.lastLatLng = location;
		
		Gson gson = new Gson();
		
		FBLatLng fbLatLng = new FBLatLng();
		
		fbLatLng.cityName = cityName;
		fbLatLng.cityID = cityId;
		fbLatLng.latitude = location.latitude;
		fbLatLng.longitude = location.longitude;
		
		String json = gson.toJson(fbLatLng);
		PreferenceUtils.save("geocoder_data", json);
	}

	public void showNodeDetails(FBNearbyNetworkData data) {
		
		if (detailsLayout.getVisibility() != View.VISIBLE) {
			
			detailsLayout.setVisibility(View.VISIBLE);
		}
		
		nameText.setText(data.getNodeName() + "");
		parkingText.setText(data.getLocation() + "");
		
		// nodeAbility is a comma-separated list of service codes. For example, "1,3" shows the
		// quick-wash and disinfection labels and hides dust absorption. Pieces are compared
		// exactly, so in "1, 3" the second piece is " 3" and does not match "3".
		String serverStr = data.getNodeAbility();
		String [] serviceArray = serverStr.split(",");
		
		List<String> serviceList = Arrays.asList(serviceArray);
		
		quickWashText.setVisibility(serviceList.indexOf("1") != -1 ? View.VISIBLE : View.GONE);
		dustAbsorptionText.setVisibility(serviceList.indexOf("2") != -1 ? View.VISIBLE : View.GONE);
		disinfectionText.setVisibility(serviceList.indexOf("3") != -1 ? View.VISIBLE : View.GONE);
	}
	
	public void hideDetails() {
		
		detailsLayout.setVisibility(View.GONE);
	}
	
	public void scheduleNextPage() {
		
		// Nothing is scheduled before a location has been saved or after the activity is
		// destroyed.
		if ((lastLatLng == null) || destroyed) {
			return;
		}
		
		// Pending messages are cleared so only one page load is queued, and the handler is created
		// on first use.
		if (handler != null) {
			
			handler.removeCallbacksAndMessages(null);
		} else {
			
			handler = new PageLoadHandler();
		}
		
		// PageLoadHandler requests the next page 500 ms later.
		handler.sendEmptyMessageDelayed(10000,500);
	}

	/**
	 * Event returned for calls that pass no URL; this class's own page requests use the String
	 * overload.
	 */
	@Override
	public FBBaseEvent getBaseEvent() {
		return new FBFindYardEvent();
	}

	/**
	 * The url argument is ignored, so every request made through this overload is answered with
	 * FBCarWashAllServiceEvent.
	 */
	@Override
	public FBBaseEvent getBaseEvent(String url) {
		return new FBCarWashAllServiceEvent();
	}
	
}
