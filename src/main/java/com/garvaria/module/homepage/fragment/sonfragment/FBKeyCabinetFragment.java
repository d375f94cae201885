/*
 * Key-cabinet tab (serviceType 4) of the nearby-node list, with its own empty-list text. Its page
 * handler posts a message prompt and merges results. Its atlas handler opens the picture preview.
 * It reuses the disinfection event types, and EventBus delivers by event type, so every registered
 * subscriber to those types receives the posts.
 */
package com.garvaria.module.homepage.fragment.sonfragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.module.homepage.event.FBDisinfectNearAtlasEvent;
import com.garvaria.module.homepage.event.FBDisinfectServiceEvent;
import com.garvaria.module.homepage.event.FBNodePromptEvent;
import com.garvaria.module.preview.FBPreviewActivity;
import com.garvaria.network.netdata.nearbynetwork.FBNearAtlasDataInfo;
import com.garvaria.network.netdata.nearbynetwork.FBNearAtlasResponseModel;
import com.garvaria.network.netdata.nearbynetwork.FBNearbyNetworkData;
import com.garvaria.network.netdata.nearbynetwork.FBNearbyNetworkResponseModel;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FBKeyCabinetFragment extends FBBranchFragment{

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Type 4 makes the base adapter and clicks use cabinet coordinates, and it must be set
        // before super.onCreateView.
        serviceType = 4;
        View contentView = super.onCreateView(inflater,container,savedInstanceState);
        // Runs after super so it replaces the default no-data text the base just set.
        listView.setNoDataText("暂无相关钥匙柜!");
        return contentView;
    }

    @Subscribe
    public void OnDataPacketHander(FBDisinfectServiceEvent event) {
        FBNearbyNetworkResponseModel result = (FBNearbyNetworkResponseModel) event.getTarget();
        if (result == null) {
            return;
        }
        isLoaded = true;
        // A page index of 1 or less starts the list over, and higher pages append.
        if (result.getPageIndex()<=1){
            adapter.clear();
        }
        String news = result.getNews();

        // Used as returned, without a copy. A null list skips the count and posts the hide prompt,
        // and is still handed to addNodes.
        List<FBNearbyNetworkData> dataList = result.getList();

        // 当前有消息提示，并且至少有一个网点数据时
        if (!TextUtils.isEmpty(news) && dataList != null && dataList.size() > 0)
            EventBusHelper.post(new FBNodePromptEvent(dataList.size(), news));
        else
            EventBusHelper.post(new FBNodePromptEvent(0, news));   // 隐藏提示框


        adapter.addNodes(dataList);
        // Finishes the pull or scroll load with this page's position and the page total.
        listView.onLoadComplete(result.getPageIndex(), result.getPageTotal());
    }

    @Subscribe
    public void OnDataPacketHander(FBDisinfectNearAtlasEvent event) {
        // A null atlas result opens nothing.
        FBNearAtlasResponseModel result = (FBNearAtlasResponseModel) event.getTarget();
        if (result == null) {
            return;
        }
        List<String> imageUrlList = new ArrayList<String>();
        for (FBNearAtlasDataInfo atlasDataInfo : result.getResult()) {
            imageUrlList.add(atlasDataInfo.getPicURL());
        }
        // An empty picture list still gets one "" entry before the preview starts.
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
        // Returns the disinfection atlas event type, which the handler above subscribes to.
        return new FBDisinfectNearAtlasEvent();
    }

    @Override
    public FBBaseEvent createDataEvent() {
        // This tab's page responses arrive as FBDisinfectServiceEvent, the same type the
        // disinfection tab subscribes to.
        return new FBDisinfectServiceEvent();
    }
}
