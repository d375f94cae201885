/*
 * Lists nearby service points around a location in a paged list and reacts to taps on its rows.
 * onCreateView reads the location from the "latLng" argument and builds the list and
 * NearbyAdapter. It then loads page 1 once the fragment is visible, its view is ready and a
 * location exists. Refresh and load-more then request further pages. Each request goes through
 * NetworkManager with a ResponseHandler that carries the event from getBaseEvent. Subclasses
 * override getBaseEvent so that their own subscribers receive the response.
 */
package com.garvaria.activitys.homepage.sonfragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.SDKInitializer;
import com.garteTix.FBLatLng;
import com.garvaria.activitys.carwash.CarWashNavigator;
import com.garvaria.activitys.homepage.adapter.NearbyAdapter;
import com.garvaria.base.imageview.FBGlideImageView;
import com.garvaria.base.list.FBListLayout;
import com.garvaria.base.list.ListCallbacks;
import com.garvaria.baseclass.FBBaseFragment;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.network.NetworkManager;
import com.garvaria.network.netdata.nearbynetwork.FBNearAtlasRequestModel;
import com.garvaria.network.netdata.nearbynetwork.FBNearAtlasResponseModel;
import com.garvaria.network.netdata.nearbynetwork.FBNearbyNetworkData;
import com.garvaria.network.netdata.nearbynetwork.FBNearbyNetworkRequestModel;
import com.garvaria.network.netdata.nearbynetwork.FBNearbyNetworkResponseModel;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.ResponseHandler;
import com.garvaria.utils.AppContext;
import com.garvaria.utils.NumberUtils;
import com.garvaria.utils.ToastUtils;
import com.garvaria.utils.navigate.FBNavigateUtil;
import com.garvaria.windows.FBActivityNames;
import com.garvaria.windows.WindowNavigator;

public class FBBranchFragment extends FBBaseFragment implements View.OnClickListener, ListCallbacks.OnRefreshListener, BaseEventProvider {

	protected String searchText = "";
	/**
	 * Sent as the screen value of every list request. Subclasses set it before calling
	 * super.onCreateView, so it is in place before the first load.
	 */
	protected String screenType = "";
	/**
	 * Stays null until it is supplied by the arguments or by setLocation. It gates the first load
	 * and the navigation button.
	 */
	protected FBLatLng location = null;
	/**
	 * Copied from location.cityID, and stays 0 while no location is known.
	 */
	private int cityId = 0;

	protected FBListLayout listLayout = null;

	protected NearbyAdapter adapter = null;

	/**
	 * Called from onCreateView and from each visibility change. Whichever of the four conditions
	 * becomes true last triggers the page-1 request.
	 */
	private void loadFirstPageIfReady() {
		if (isUserVisible() && isViewReady() && null != location && !dataLoaded) {
			requestNodePage(1);
		}
	}

	/**
	 * With no location, the coordinates are left unset. The city and the page number are always
	 * sent.
	 */
	private void requestNodePage(int _pageNumber) {
		FBNearbyNetworkRequestModel requestModel = new FBNearbyNetworkRequestModel();
		requestModel.setSearch("");
		requestModel.setScreen(screenType);
		if (null != location) {
			requestModel.setLat(location.latitude);
			requestModel.setLng(location.longitude);
		}
		requestModel.setCity(cityId);
		requestModel.setPageNumber(_pageNumber);

		RequestFactory requestFactory = RequestFactory.create("http://app.carwash.example:9090/appServer/v1/api/node/getNodeList",
				requestModel);

		// Because getBaseEvent is overridden, the response is delivered with the subclass's list
		// event.
		ResponseHandler responseHandler = ResponseHandler.create(this, FBNearbyNetworkResponseModel.class,
				getBaseEvent());

		NetworkManager.getInstance().send(requestFactory, responseHandler);
	}

	/**
	 * Refresh and load-more share one request path, so the response handler clears or appends by
	 * page number alone.
	 */
	@Override
	public void loadPage(int _page) {
		requestNodePage(_page);
	}

	/**
	 * Resets dataLoaded. If the fragment is visible and its view is ready, the old rows are
	 * cleared and page 1 is requested at once. Otherwise the next visibility change fetches page
	 * 1.
	 */
	public void setLocation(FBLatLng _location) {
		location = _location;
		cityId = location.cityID;

		dataLoaded = false;

		if (isUserVisible() && isViewReady()) {
			if (null != adapter) {
				adapter.clear();
			}
			requestNodePage(1);
		}
	}

	@Override
	public void onVisibilityChanged(Boolean _visible) {
		super.onVisibilityChanged(_visible);
		loadFirstPageIfReady();
	}

	@Override
	public void loadMore(int _page) {
		requestNodePage(_page);
	}

	@Override
	public FBBaseEvent getBaseEvent() {
		return null;
	}

	@Override
	public FBBaseEvent getBaseEvent(String _requestTag) {
		return null;
	}

	@Override
	public void onClick(View v) {
		// The button's tag holds the row position, which is read as an int through its string
		// form. The route runs from the current location to the tapped point.
		if (R.id.id_car_wash_point_item_navigation == v.getId()) {

			if (null == location) {
				ToastUtils.showToast(R.string.marked_words74);
			} else {
				FBNearbyNetworkData data = (FBNearbyNetworkData) adapter.getItem(NumberUtils.toInt("" + v.getTag()));
				if (data != null) {
					FBNavigateUtil.FBNavigateParams end = new FBNavigateUtil.FBNavigateParams();
					end.latitude = NumberUtils.toDouble(data.getLat() + "");
					end.longitude = NumberUtils.toDouble(data.getLng() + "");
					end.name = data.getNodeName();

					FBNavigateUtil.FBNavigateParams start = new FBNavigateUtil.FBNavigateParams();
					start.latitude = location.latitude;
					start.longitude = location.longitude;
					start.name = location.cityName;
					
					CarWashNavigator.getInstance().navigate(start, end, location.cityName);
				}
			}
		} else if (R.id.id_car_wash_point_item_imageview == v.getId()) {

			// The node ID comes from the image's recognition value, and an ID of 0 sends no
			// request. The picture response carries the event from getBaseEvent(String).
			if (v instanceof FBGlideImageView) {
				FBGlideImageView imageView = (FBGlideImageView) v;

				long nodeId = NumberUtils.toLong("" + imageView.getRecognition());
				if (nodeId != 0) {
					FBNearAtlasRequestModel requestModel = new FBNearAtlasRequestModel();
					requestModel.setNodeID(nodeId);
					RequestFactory requestFactory = RequestFactory.create("http://app.carwash.example:9090/appServer/v1/api/node/getNodePic", requestModel);
					ResponseHandler responseHandler = ResponseHandler.create(this, FBNearAtlasResponseModel.class, getBaseEvent(""));
					NetworkManager.getInstance().send(requestFactory, responseHandler);
				}
			}
		} else if (R.id.id_car_wash_point_item_linearlayout == v.getId()) {

			// The row's tag is its ViewHolder, which supplies the ID and coordinates passed to the
			// details screen.
			NearbyAdapter.ViewHolder holder = (NearbyAdapter.ViewHolder) v.getTag();

			if (null != holder && null != holder.node) {
				Bundle bundle = new Bundle();
				bundle.putLong("node_id", holder.node.getNodeID());
				bundle.putString("longitude", holder.node.getLng());
				bundle.putString("latitude", holder.node.getLat());
				WindowNavigator.navigateTo(FBActivityNames.NETWORK_DETAILS_ACTIVITY, bundle);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		SDKInitializer.initialize(AppContext.appContext);

		// When no location is passed, cityId stays 0 and the first load waits for setLocation.
		location = (FBLatLng) getArguments().getSerializable("latLng");

		if (null != location) {
			cityId = location.cityID;
		}

		View view = inflater.inflate(R.layout.branch_fragment, null, false);

		listLayout = (FBListLayout) view.findViewById(R.id.id_branch_fragment_listlayout);

		adapter = new NearbyAdapter(inflater.getContext(), this);

		listLayout.setAdapter(adapter);
		listLayout.setonRefreshListener(this);

		// Runs last, so the list and adapter exist before any response fills them.
		loadFirstPageIfReady();

		return view;
	}
}
