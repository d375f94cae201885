/*
 * Shows nearby nodes for every service type, keeping the base class's default serviceType of 1.
 * Page responses arrive through the FBAllServiceEvent subscriber and are merged into the shared
 * adapter and list. getBaseEvent hands out an FBAllNearAtlasEvent.
 */
package com.garvaria.module.homepage.fragment.sonfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvaria.module.homepage.event.FBAllNearAtlasEvent;
import com.garvaria.module.homepage.event.FBAllServiceEvent;
import com.garvaria.network.netdata.nearbynetwork.FBNearbyNetworkResponseModel;
import com.project.busEvent.FBBaseEvent;

import org.greenrobot.eventbus.Subscribe;

public class FBAllServiceFragment extends FBBranchFragment{

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Subscribe
    public void OnDataPacketHander(FBAllServiceEvent event) {
        FBNearbyNetworkResponseModel result = (FBNearbyNetworkResponseModel) event.getTarget();
        if (result == null) {
            return;
        }
        // Setting the flag stops loadIfReady from requesting page 1 again when the tab becomes
        // visible.
        isLoaded = true;
        // A page index of 1 or less means a fresh first page, so the old rows are dropped and a
        // reload replaces the list instead of appending to it.
        if (result.getPageIndex()<=1){
            adapter.clear();
        }
        adapter.addNodes(result.getList());
        // The list gets the returned page index and page total so it can decide whether another
        // page can still be loaded.
        listView.onLoadComplete(result.getPageIndex(), result.getPageTotal());
    }

    @Override
    public FBBaseEvent getBaseEvent(String tag) {
        return new FBAllNearAtlasEvent();
    }

    @Override
    public FBBaseEvent createDataEvent() {
        return new FBAllServiceEvent();
    }
}
