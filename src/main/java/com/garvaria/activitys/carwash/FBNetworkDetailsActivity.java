/*
 * Detail screen for one car-wash node. The node id and coordinates come from intent extras, a
 * marker is drawn at those coordinates on the map, and the node's name, address, photos and
 * machines are fetched from the server. initData sends the request, and the reply arrives as
 * FBNetworkDetailsEvent in rechargeDataHandr, which fills the adapters and text views. Navigation
 * starts from the last location held by LocationHolder and ends at the coordinates from the
 * extras. Tapping a photo opens the preview screen with the full photo list.
 */
package com.garvaria.activitys.carwash;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.garteTix.FBLatLng;
import com.garteTix.LocationHolder;
import com.garvaria.activitys.carwash.adapter.MachineAdapter;
import com.garvaria.activitys.carwash.adapter.NearAtlasAdapter;
import com.garvaria.activitys.carwash.event.FBNetworkDetailsEvent;
import com.garvaria.base.list.FBHorizontalListView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.network.NetworkManager;
import com.garvaria.network.netdata.carwash.FBNetworkDetailsDataInfo;
import com.garvaria.network.netdata.carwash.FBNetworkDetailsRequestModel;
import com.garvaria.network.netdata.carwash.FBNetworkDetailsResponseModel;
import com.garvaria.network.netdata.nearbynetwork.FBNearAtlasDataInfo;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.ResponseHandler;
import com.garvaria.utils.NumberUtils;
import com.garvaria.utils.ToastUtils;
import com.garvaria.utils.navigate.FBNavigateUtil;
import com.garvaria.windows.FBActivityNames;
import com.garvaria.windows.WindowNavigator;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class FBNetworkDetailsActivity extends FBBaseActivity implements AdapterView.OnItemClickListener, BaseEventProvider {
	
	private FBHorizontalListView listView = null;//网点图片
	private FBHorizontalListView deviceListView = null;//设备图标
	private TextView nameText= null;
	private TextView addressText= null;
	private NearAtlasAdapter nodeAdapter=null;
	private MachineAdapter machineAdapter=null;
	private MapView mapView = null;
	private long nodeId=0;
	/**
	 * The coordinates stay as strings from the extras and are parsed with NumberUtils each time
	 * they are used.
	 */
	private String latitude = "";
	private String longitude = "";
	private BaiduMap baiduMap = null;
	/**
	 * Current zoom, starting at 11; zoomIn and zoomOut step it by 1 and clamp it to the map's
	 * limits.
	 */
	private float zoomLevel = 11;
	/**
	 * Captured once in onCreate from LocationHolder; while it is null, navigation shows a toast
	 * instead.
	 */
	protected FBLatLng nodeLocation = null;
	/**
	 * The single marker on the map; refreshMarker removes it before adding a new one.
	 */
	private Marker marker = null;
	
	/**
	 * The extras are read and the saved location captured before super.onCreate runs.
	 */
	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle arg0) {
		
		Bundle bundle = getIntentBundle();
		if (bundle != null) {
			
			if (bundle.containsKey("node_id")) {
				nodeId = bundle.getLong("node_id");
			}
			if (bundle.containsKey("longitude")) {
				longitude = bundle.getString("longitude");
			}
			if (bundle.containsKey("latitude")) {
				latitude = bundle.getString("latitude");
			}
		}
		nodeLocation = LocationHolder.getInstance().getLastLatLng();
		super.onCreate(arg0);
	}

	@Override
	protected void initData() {
		
		super.initData();
		// Node info is requested once here, and getBaseEvent() makes the reply arrive as
		// FBNetworkDetailsEvent.
		requestNodeInfo();
	}

	private void requestNodeInfo() {
		
		FBNetworkDetailsRequestModel model = new FBNetworkDetailsRequestModel();
		model.setNodeID(nodeId);
		RequestFactory requestFac = RequestFactory.build("http://app.carwash.example:9090/appServer/v1/api/node/getNodeInfo", model);
		ResponseHandler resultHandler = ResponseHandler.create(this, true, FBNetworkDetailsResponseModel.class, getBaseEvent());
		NetworkManager.getInstance().send(requestFac, resultHandler);
	}

	protected void initView(String title, Boolean backable, int layout, int id) {
		
		super.initView(getString(R.string.network_details), true, R.layout.network_details_activity, id);
		
		listView = (FBHorizontalListView) findViewById(R.id.network_details_activity_horizontallistview);
		deviceListView = (FBHorizontalListView) findViewById(R.id.network_details_activity_device_horizontallistview);
		mapView = (MapView) findViewById(R.id.network_details_activity_mapview);
		mapView.showZoomControls(false);
		nameText = (TextView) findViewById(R.id.network_details_activity_textview);
		addressText = (TextView) findViewById(R.id.network_details_activity_address);
		findViewById(R.id.network_details_activity_navigation_btn).setOnClickListener(this);
		findViewById(R.id.network_details_activity_map_plus_button).setOnClickListener(this);
		findViewById(R.id.network_details_activity_map_reduction_button).setOnClickListener(this);
		
		nodeAdapter=new NearAtlasAdapter(this);
		listView.setAdapter(nodeAdapter);
		listView.setOnItemClickListener(this);
		
		machineAdapter=new MachineAdapter(this);
		deviceListView.setAdapter(machineAdapter);
		
		initMap();
	}
	
	private void initMap() {
		
		baiduMap = mapView.getMap();
		
		// The map starts with the normal type at zoomLevel; then the marker is placed and the map
		// centred on it.
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		
		MapStatusUpdate statusUpdate = MapStatusUpdateFactory.zoomTo(zoomLevel);
		baiduMap.setMapStatus(statusUpdate);
		
		baiduMap.setBuildingsEnabled(true);
		refreshMarker();
	}
	
	public Boolean zoomIn() {
		
		// Returns true when the step reaches the maximum. For example, with a maximum of 20, a
		// level of 19.5 becomes 20.5, is clamped to 20 and returns true. onClick here ignores the
		// result.
		zoomLevel += 1.0f;
		
		Boolean result = false;
		if (zoomLevel >= baiduMap.getMaxZoomLevel()) {
			
			zoomLevel = baiduMap.getMaxZoomLevel();
			result = true;
		}
		
		MapStatusUpdate statusUpdate = MapStatusUpdateFactory.zoomTo(zoomLevel);
		baiduMap.setMapStatus(statusUpdate);
		
		return result;
	}
	
	public Boolean zoomOut() {
		
		// Mirrors zoomIn, clamping at the minimum and returning true there.
		zoomLevel -= 1.0f;
		
		Boolean result = false;
		if (zoomLevel <= baiduMap.getMinZoomLevel()) {
			
			zoomLevel = baiduMap.getMinZoomLevel();
			result = true;
		}
		
		MapStatusUpdate statusUpdate = MapStatusUpdateFactory.zoomTo(zoomLevel);
		baiduMap.setMapStatus(statusUpdate);
		
		return result;
	}
	
	protected void refreshMarker() {
		
		// The old marker is removed first, so repeated calls never stack markers.
		if (marker != null) {
			
			marker.remove();
		}
		marker = null;
		
		BitmapDescriptor descriptor = createMarkerIcon(R.layout.cover_layout1, true);
		
		// The marker position and the map centre both use these parsed coordinates from the
		// extras.
		double latitude_d = NumberUtils.parseDouble(latitude);
		double longitude_d = NumberUtils.parseDouble(longitude);
		LatLng point = new LatLng(latitude_d, longitude_d);
		
		MarkerOptions markerOptions = new MarkerOptions().position(point).icon(descriptor).zIndex(1);
		marker = (Marker)baiduMap.addOverlay(markerOptions);
		// This title tags the marker as the selected point.
		marker.setTitle("selected_point");
		
		LatLng center = new LatLng(latitude_d, longitude_d);
		moveMapTo(center);
	}
	
	protected void moveMapTo(LatLng center) {
		
		if (center != null) {
			
			MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLng(center);
			// The map pans to the point over 100 ms; a null center is ignored.
			baiduMap.animateMapStatus(statusUpdate, 100);
		}
	}
	
	private BitmapDescriptor createMarkerIcon(int id, Boolean selected) {
		
		// Inflates the given layout, sets the fixed chosen icon and renders the view to a bitmap
		// for the marker.
		View markerView = View.inflate(this, id, null);
		
		ImageView markerImageView = (ImageView)markerView.findViewById(R.id.id_cover_layout_imageview);
		markerImageView.setImageResource(R.drawable.chosen_icon1);
		
		BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(markerView);
		
		return descriptor;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.network_details_activity_map_plus_button:
			{
				zoomIn();
				break;
			}
			case R.id.network_details_activity_map_reduction_button:
			{
				zoomOut();
				break;
			}
			case R.id.network_details_activity_navigation_btn://导航
			{
				// The start point is the saved location, named by its city. The end point is the
				// coordinates from the extras, named by the node name that the reply filled in.
				if(nodeLocation==null){
					ToastUtils.show(R.string.marked_words74);
					return;
				}
				
				FBNavigateUtil.NavigateParams destParams = new FBNavigateUtil.NavigateParams();
				destParams.latitude = NumberUtils.parseDouble(latitude + "");
				destParams.longitude = NumberUtils.parseDouble(longitude + "");
				destParams.name = nameText.getText().toString().trim();
				
				FBNavigateUtil.NavigateParams orgParams = new FBNavigateUtil.NavigateParams();
				orgParams.latitude = nodeLocation.latitude;
				orgParams.longitude = nodeLocation.longitude;
				orgParams.name = nodeLocation.cityName;
				
				CarWashNavigator.getInstance().navigate(orgParams, destParams, nodeLocation.cityName);
				break;
			}
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
		// Every photo URL is collected so the preview can page through all of them, starting at
		// the tapped position, with node_default_img passed as defaultId.
		if (nodeAdapter != null) {
			List<FBNearAtlasDataInfo> imgList = nodeAdapter.getList();
			ArrayList<String> imgUrlList = new ArrayList<String>();
			for (FBNearAtlasDataInfo model : imgList) {
				imgUrlList.add(model.getPicURL());
			}
			
			Bundle bundle = new Bundle();
			
			bundle.putInt("ID", position);
			bundle.putSerializable("BitmapURLList", imgUrlList);
			bundle.putInt("defaultId", R.drawable.node_default_img);
			WindowNavigator.open(FBActivityNames.PREVIEW_ACTIVITY, bundle);
		}
	}
	@Subscribe
	public void rechargeDataHandr(final FBNetworkDetailsEvent event){
		FBNetworkDetailsResponseModel dataModel=(FBNetworkDetailsResponseModel)event.getTarget();
		// A null reply is ignored; otherwise both adapters and both text views are replaced with
		// the node's data.
		if (dataModel != null) {
			FBNetworkDetailsDataInfo nodeInfo = dataModel.getNodeInfo();
			List<FBNearAtlasDataInfo> nodepiclist=nodeInfo.getNodepiclist();
			if(nodepiclist==null){
				List<FBNearAtlasDataInfo> nullList = new ArrayList<FBNearAtlasDataInfo>();
				FBNearAtlasDataInfo nullData = new FBNearAtlasDataInfo();
				nullList.add(nullData);
			}else{
				// An empty photo list has one blank entry added to it.
				if(nodepiclist.size()<=0){
					FBNearAtlasDataInfo nullData = new FBNearAtlasDataInfo();
					nodepiclist.add(nullData);
				}
			}
			nodeAdapter.setList(nodeInfo.getNodepiclist());
			machineAdapter.setList(nodeInfo.getMachines());
			nameText.setText(nodeInfo.getNodeName());
			addressText.setText(nodeInfo.getLocation());
		}
	}

	/**
	 * Event type that this screen's request replies with, matched by rechargeDataHandr.
	 */
	@Override
	public FBBaseEvent getBaseEvent() {
		return new FBNetworkDetailsEvent();
	}

	/**
	 * Callers using the URL overload get no event from this screen.
	 */
	@Override
	public FBBaseEvent getBaseEvent(String url) {
		return null;
	}

}
