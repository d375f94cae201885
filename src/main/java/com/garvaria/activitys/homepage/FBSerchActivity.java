/*
 * Search screen for nearby car-wash points. While the search box is empty, a ListView shows saved
 * search history. Once text is entered or a history item is tapped, that list is hidden and a
 * paging FBListLayout shows results instead. loadPage sends a request with the keyword, city and
 * optional position, and the reply comes back as an FBSerchRecordeEvent to the Otto subscriber
 * OnDataPacketHander, which fills resultAdapter. History is loaded from preferences in initData,
 * grows with each non-empty search and is written back in onPause; initViews must run before
 * initData because historyAdapter is created there.
 */
package com.garvaria.activitys.homepage;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garteTix.FBLatLng;
import com.garvaria.activitys.homepage.adapter.NearbyAdapter;
import com.garvaria.activitys.homepage.adapter.SearchHistoryAdapter;
import com.garvaria.activitys.homepage.event.FBSerchRecordeEvent;
import com.garvaria.base.list.FBListLayout;
import com.garvaria.base.list.ListCallbacks;
import com.garvaria.base.search.FBSearchView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.network.NetworkManager;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.ResponseHandler;
import com.garvaria.network.netdata.nearbynetwork.FBNearbyNetworkData;
import com.garvaria.network.netdata.nearbynetwork.FBNearbyNetworkRequestModel;
import com.garvaria.network.netdata.nearbynetwork.FBNearbyNetworkResponseModel;
import com.garvaria.utils.PreferenceUtils;
import com.garvaria.utils.NumberUtils;
import com.garvaria.utils.ToastUtils;
import com.garvaria.utils.navigate.FBNavigateUtil;
import com.garvaria.activitys.carwash.CarWashNavigator;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class FBSerchActivity extends FBBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, FBSearchView.OnSearchChangeCallBack,BaseEventProvider {
	
	protected ListView listView;
	protected FBListLayout listLayout;
	protected FBSearchView searchView;
	
	private SearchHistoryAdapter historyAdapter = null;
	private NearbyAdapter resultAdapter = null;
	/**
	 * Keyword of the latest search; loadPage reads it for every page, so refresh and load-more
	 * repeat the same search.
	 */
	private String searchKeyword = "";
	
	/**
	 * Position and city come from the intent bundle; location stays null when absent, which drops
	 * lat/lng from requests and blocks navigation.
	 */
	private FBLatLng location = null;
	private int cityId = 0;
	
	private List<String> history = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reading the extras before super.onCreate means location and cityId are already set for
		// anything that runs during the base class's creation.
		Bundle bundle = getIntentBundle();
		if(bundle != null){
			location = (FBLatLng) bundle.getSerializable("latlng");
			cityId = bundle.getInt("cityID");
		}
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initData() {
		// history keeps the loaded list; onSearchTextChanged appends to it and onPause saves it
		// back.
		history = PreferenceUtils.getSearchHistory();
		historyAdapter.setData(history);
		super.initData();
	}
	
	@Override
	protected void onPause() {
		PreferenceUtils.saveSearchHistory(history);
		super.onPause();
	}

	
	@Override
	protected void initViews(String title, Boolean showBack, int layoutId,int titleId) {
		// The passed title, back flag and layout ids are ignored; the fixed search layouts with a
		// blank title and a back button are always used.
		super.initViews(" ", true, R.layout.serch_activity,R.layout.seach_butler_title);
		
		listView = (ListView) findViewById(R.id.id_serch_activity_listview);
		historyAdapter = new SearchHistoryAdapter(this);
		listView.setOnItemClickListener(this);
		listView.setAdapter(historyAdapter);
		
		listLayout = (FBListLayout) findViewById(R.id.id_serch_activity_list_layout);
		
		resultAdapter = new NearbyAdapter(this, this);
		listLayout.setAdapter(resultAdapter);
		listLayout.setVisibility(View.GONE);
		// Pull-to-refresh and load-more both just request the page number the list layout
		// supplies, using the current keyword.
		listLayout.setonRefreshListener(new ListCallbacks.OnRefreshListener() {
			
			@Override
			public void onLoadMore(int currentPage) {
				loadPage(currentPage);
			}
			
			@Override
			public void onRefresh(int currentPage) {
				loadPage(currentPage);
			}
		});
		
		searchView = (FBSearchView) findViewById(R.id.id_seach_butler_title_seach_butler);
		searchView.setOnSearchChangeCallBack(this);
	}
	
	/**
	 * For example, loadPage(2) after searching "wash" asks for the second page of matches for
	 * "wash" in cityId, and OnDataPacketHander appends those rows.
	 */
	private void loadPage(int pageNumber){
		FBNearbyNetworkRequestModel requestModel = new FBNearbyNetworkRequestModel();
		requestModel.setSearch(searchKeyword);
		requestModel.setScreen(null);
		if (location != null) {
			requestModel.setLat(location.latitude);
			requestModel.setLng(location.longitude);
		}
		requestModel.setCity(cityId);
		requestModel.setPageNumber(pageNumber);
		String url = "http://api.carwash.example:9090/appServer/v1/api/node/getNodeList";
		RequestFactory request = RequestFactory.create(url, requestModel);
		// Tagging the handler with a new FBSerchRecordeEvent is how the response reaches
		// OnDataPacketHander.
		ResponseHandler responseHandler = ResponseHandler
				.create(this, FBNearbyNetworkResponseModel.class, getBaseEvent());
		NetworkManager.getInstance().send(request, responseHandler);
	}

	@Override
	public FBBaseEvent getBaseEvent() {
		return new FBSerchRecordeEvent();
	}

	@Override
	public FBBaseEvent getBaseEvent(String s) {
		return null;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		
		case R.id.id_car_wash_point_item_navigation:
			// 开始导航
			if (location == null) {
				// Without a location from the intent there is no start point, so only a message is
				// shown.
				ToastUtils.show(R.string.marked_words74);
			} else {
				// The tag is turned into a string and parsed to an int, giving the adapter
				// position of the row whose navigation button was tapped.
				FBNearbyNetworkData data = (FBNearbyNetworkData) resultAdapter.getItem(NumberUtils.toInt("" + v.getTag()));
				if (data != null) {
					// 终点
					FBNavigateUtil.NavigateParams toParams = new FBNavigateUtil.NavigateParams();
					// Lat and lng are converted to a string and parsed, so the route gets doubles
					// whatever type the data returns.
					toParams.latitude = NumberUtils.toDouble(data.getLat() + "");// 纬度
					toParams.longitude = NumberUtils.toDouble(data.getLng() + "");// 经度
					toParams.name = data.getNodeName();
					// 起点
					FBNavigateUtil.NavigateParams fromParams = new FBNavigateUtil.NavigateParams();
					fromParams.latitude = location.latitude;
					fromParams.longitude = location.longitude;
					fromParams.name = location.cityName;
					// 开始导航
					CarWashNavigator.getInstance().startNavigation(fromParams, toParams, location.cityName);
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Subscribe
	public void OnDataPacketHander(FBSerchRecordeEvent event) {
		FBNearbyNetworkResponseModel responseModel = (FBNearbyNetworkResponseModel) event.getTarget();
		
		if (responseModel != null) {
			// A page number of 1 or less starts a new result set; e.g. page 1 replaces the old
			// rows, while page 2 is added after page 1's rows.
			if (responseModel.getPageNumber() <= 1) {
				resultAdapter.clear();
			}
			resultAdapter.addData(responseModel.getList());
			// Gives the list layout the current and total page so it can tell whether more pages
			// can load.
			listLayout.setPageInfo(responseModel.getPageNumber(), responseModel.getTotalPage());
		}
	}

	@Override
	public void onSearchTextChanged(String searchText) {
		// Empty text shows the search history, otherwise the results are loaded
		if (TextUtils.isEmpty(searchText)) {
			// The history is rebound here so entries added while searching show up.
			listView.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.GONE);
			historyAdapter.setData(history);
		} else {
			listView.setVisibility(View.GONE);
			listLayout.setVisibility(View.VISIBLE);
			if (history == null) {
				history = new ArrayList<String>();
			}
			// Every non-empty change is appended, so repeated or partial texts are stored as
			// separate entries; the list is created first if preferences gave none.
			history.add(searchText);
			searchKeyword = searchText;
			loadPage(1);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (historyAdapter != null) {
			listView.setVisibility(View.GONE);
			listLayout.setVisibility(View.VISIBLE);
			String searchText = historyAdapter.getItem(position).toString();
			// Puts the chosen entry into the search box and requests its first page directly.
			searchView.setText(searchText);
			searchKeyword = searchText;
			loadPage(1);
		}
	}
	
}
