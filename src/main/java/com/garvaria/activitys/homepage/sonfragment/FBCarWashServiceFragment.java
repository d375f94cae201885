/*
 * Lists nearby service points filtered by screen value "01" and opens an image preview of a
 * point's pictures. FBBranchFragment does the loading, paging and tap handling. This class sets
 * screenType and supplies FBCarWashServiceEvent for list pages and FBCarWashNearAtlasEvent for
 * picture requests. Its two Otto subscribers receive those event types, cast the event target to
 * the matching response model, and either fill the adapter or start the preview activity.
 */
package com.garvaria.activitys.homepage.sonfragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvaria.activitys.homepage.event.FBCarWashNearAtlasEvent;
import com.garvaria.activitys.homepage.event.FBCarWashServiceEvent;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.network.netdata.nearbynetwork.FBNearAtlasDataInfo;
import com.garvaria.network.netdata.nearbynetwork.FBNearAtlasResponseModel;
import com.garvaria.network.netdata.nearbynetwork.FBNearbyNetworkResponseModel;
import com.garvaria.windows.FBActivityNames;
import com.garvaria.windows.WindowNavigator;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class FBCarWashServiceFragment extends FBBranchFragment {

	@Subscribe
	public void OnDataPacketHander(FBCarWashNearAtlasEvent _event) {
		FBNearAtlasResponseModel nearAtlasResponseModel = (FBNearAtlasResponseModel) _event.getTarget();

		if (null != nearAtlasResponseModel) {
			
			ArrayList<String> imgList = new ArrayList<>();
			
			List<FBNearAtlasDataInfo> infoList = nearAtlasResponseModel.getPiclist();
			for (FBNearAtlasDataInfo fbNearAtlasDataInfo : infoList) {
				imgList.add(fbNearAtlasDataInfo.getPicURL());
			}
			
			// With no pictures the list holds one empty URL, so the preview never receives an
			// empty list.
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
	public void OnDataPacketHander(FBCarWashServiceEvent _event) {
		FBNearbyNetworkResponseModel responseModel = (FBNearbyNetworkResponseModel) _event.getTarget();
		if (null != responseModel) {

			// Setting this keeps the base class from requesting page 1 again on later visibility
			// changes.
			dataLoaded = true;

			// Page numbers of 1 or less replace the rows, and later pages append to them.
			if (responseModel.getPageNumber() <= 1) {
				adapter.clear();
			}
			adapter.addAll(responseModel.getList());
			listLayout.setPageInfo(responseModel.getPageNumber(), responseModel.getTotalPage());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Must be set before super.onCreateView, which may already issue the first list request
		// that reads screenType.
		screenType = "01";
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public FBBaseEvent getBaseEvent() {
		return new FBCarWashServiceEvent();
	}

	@Override
	public FBBaseEvent getBaseEvent(String _requestTag) {
		// The tag is ignored; each picture request gets a new FBCarWashNearAtlasEvent.
		return new FBCarWashNearAtlasEvent();
	}
}
