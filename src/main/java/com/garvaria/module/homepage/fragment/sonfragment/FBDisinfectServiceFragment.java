/*
 * Disinfection tab (serviceType 3) of the nearby-node list. Page responses are merged into the
 * shared adapter, and atlas responses become a picture list for the preview screen.
 * createDataEvent and getBaseEvent return the event types these two subscribers take.
 */
package com.garvaria.module.homepage.fragment.sonfragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.module.homepage.event.FBDisinfectNearAtlasEvent;
import com.garvaria.module.homepage.event.FBDisinfectServiceEvent;
import com.garvaria.module.preview.FBPreviewActivity;
import com.garvaria.network.netdata.nearbynetwork.FBNearAtlasDataInfo;
import com.garvaria.network.netdata.nearbynetwork.FBNearAtlasResponseModel;
import com.garvaria.network.netdata.nearbynetwork.FBNearbyNetworkResponseModel;
import com.project.busEvent.FBBaseEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FBDisinfectServiceFragment extends FBBranchFragment{

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreateView because the base builds the adapter from serviceType.
        serviceType = 3;
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Subscribe
    public void OnDataPacketHander(FBDisinfectServiceEvent event) {
        FBNearbyNetworkResponseModel result = (FBNearbyNetworkResponseModel) event.getTarget();
        if (result == null) {
            return;
        }
        isLoaded = true;
        // A page index of 1 or less clears the old rows so that a reload starts over.
        if (result.getPageIndex()<=1){
            adapter.clear();
        }
        adapter.addNodes(result.getList());
        // This passes the page position and total so the list can stop offering more pages after
        // the last one.
        listView.onLoadComplete(result.getPageIndex(), result.getPageTotal());
    }

    @Subscribe
    public void OnDataPacketHander(FBDisinfectNearAtlasEvent event) {
        // A null result is ignored and no preview opens.
        FBNearAtlasResponseModel result = (FBNearAtlasResponseModel) event.getTarget();
        if (result == null) {
            return;
        }
        List<String> imageUrlList = new ArrayList<String>();
        for (FBNearAtlasDataInfo atlasDataInfo : result.getResult()) {
            imageUrlList.add(atlasDataInfo.getPicURL());
        }
        // With no pictures, a single "" entry is added, so the preview always receives at least
        // one item.
        if (imageUrlList.size()<=0){
            imageUrlList.add("");
        }
        Bundle bundle = new Bundle();
        bundle.putInt("ID", 0);
        bundle.putSerializable("BitmapURLList", (ArrayList<String>) imageUrlList);
        bundle.putInt("defaultId", R.mipmap.bg_13);
        ActivityStack.startActivity(FBPreviewActivity.class,bundle);
    }

    @Override
    public FBBaseEvent getBaseEvent(String tag) {
        // Returns the atlas event type that the second subscriber above handles.
        return new FBDisinfectNearAtlasEvent();
    }

    @Override
    public FBBaseEvent createDataEvent() {
        // Requests from this tab are delivered as FBDisinfectServiceEvent.
        return new FBDisinfectServiceEvent();
    }
}
