/*
 * Lists nearby service points with an empty screen value and opens an image preview for a point's
 * pictures. FBBranchFragment does the loading, paging and tap handling. This class supplies the
 * event objects that FBBranchFragment passes to its response handlers: FBAllServiceEvent for list
 * pages and FBAllNearAtlasEvent for picture requests. The two Otto subscribers receive those event
 * types.
 */
package com.garvaria.activitys.homepage.sonfragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvaria.activitys.homepage.event.FBAllNearAtlasEvent;
import com.garvaria.activitys.homepage.event.FBAllServiceEvent;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.network.netdata.nearbynetwork.FBNearAtlasDataInfo;
import com.garvaria.network.netdata.nearbynetwork.FBNearAtlasResponseModel;
import com.garvaria.network.netdata.nearbynetwork.FBNearbyNetworkResponseModel;
import com.garvaria.windows.FBActivityNames;
import com.garvaria.windows.WindowNavigator;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class FBAllServiceFragment extends FBBranchFragment {

	@Subscribe
	public void OnDataPacketHander(FBAllNearAtlasEvent _event) {

		FBNearAtlasResponseModel nearAtlasResponseModel = (FBNearAtlasResponseModel) _event.getTarget();

		if (null != nearAtlasResponseModel) {
			ArrayList<String> imgList = new ArrayList<>();

			List<FBNearAtlasDataInfo> infoList = nearAtlasResponseModel.getPiclist();
			for (FBNearAtlasDataInfo fbNearAtlasDataInfo : infoList) {
				imgList.add(fbNearAtlasDataInfo.getPicURL());
			}

			// An empty picture list becomes one empty URL, so the preview always gets at least one
			// entry.
			if (imgList.size() <= 0) {
				imgList.add("");
			}

			Bundle bundle = new Bundle();
			bundle.putInt("ID", 0);
			bundle.putSerializable("BitmapURLList", imgList);
			bundle.putInt("defaultId", R.drawable.node_default_img);
			WindowNavigator.navigateTo(FBActivityNames.PREVIEW_ACTIVITY, bundle);
		}
	}

	@Subscribe
	public void OnDataPacketHander(FBAllServiceEvent _event) {
		FBNearbyNetworkResponseModel responseModel = (FBNearbyNetworkResponseModel) _event.getTarget();
		if (null != responseModel) {

			// Setting this stops loadFirstPageIfReady from requesting page 1 again on later
			// visibility changes.
			dataLoaded = true;

			// Page 1 replaces the rows and later pages append, so pages 1 and then 2 leave both
			// pages in the adapter.
			if (responseModel.getPageNumber() <= 1) {
				adapter.clear();
			}
			adapter.addAll(responseModel.getList());
			listLayout.setPageInfo(responseModel.getPageNumber(), responseModel.getTotalPage());
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// screenType keeps its empty default, so list requests from this fragment send an empty
		// screen value.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public FBBaseEvent getBaseEvent() {
		return new FBAllServiceEvent();
	}

	@Override
	public FBBaseEvent getBaseEvent(String _requestTag) {
		// The tag is ignored, and each picture request gets a new FBAllNearAtlasEvent.
		return new FBAllNearAtlasEvent();
	}
}
