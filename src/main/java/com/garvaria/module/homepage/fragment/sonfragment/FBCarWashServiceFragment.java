/*
 * Car-wash tab (serviceType 2) of the nearby-node list. Its page handler merges results into the
 * shared adapter, posts a prompt event for any server message, and places the user's usual node at
 * the top of the first page. A second handler turns atlas results into a picture list and opens
 * the preview screen. getBaseEvent and createDataEvent supply the two event types.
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
import com.garvaria.module.homepage.event.FBCarWashNearAtlasEvent;
import com.garvaria.module.homepage.event.FBCarWashServiceEvent;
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

public class FBCarWashServiceFragment extends FBBranchFragment{

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreateView so the adapter and every request use the car-wash
        // type.
        serviceType = 2;
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Subscribe
    public void OnDataPacketHander(FBCarWashServiceEvent event) {
        FBNearbyNetworkResponseModel result = (FBNearbyNetworkResponseModel) event.getTarget();
        if (result == null) {
            return;
        }
        isLoaded = true;
        if (result.getPageIndex()<=1){
            adapter.clear();
        }
        // The prompt count is taken before the usual node is added. For example, a message with 3
        // returned nodes posts a prompt with 3, while an empty message or no nodes posts a prompt
        // with 0, which hides the prompt box.
        String news = result.getNews();

        List<FBNearbyNetworkData> dataList = new ArrayList<>();
        // Copying into a new list keeps the insertion at index 0 off the response's own list. A
        // null list from getList() would throw here.
        dataList.addAll(result.getList());

        // 当前有消息提示，并且至少有一个网点数据时
        if (!TextUtils.isEmpty(news) && dataList.size() > 0)
            EventBusHelper.post(new FBNodePromptEvent(dataList.size(), news));
        else
            EventBusHelper.post(new FBNodePromptEvent(0, news));   // 隐藏提示框
        // 把常用网点插入到列表中
        FBNearbyNetworkData network = result.getUseNode();
        // The usual node is flagged as recently reserved and prepended only for page 1 or less, so
        // it appears once at the very top. Later pages ignore it.
        if(network != null && result.getPageIndex() <= 1) {
            network.setRecentReserveBool(true);
            dataList.add(0, network);
        }

        adapter.addNodes(dataList);
        listView.onLoadComplete(result.getPageIndex(), result.getPageTotal());
    }

    @Subscribe
    public void OnDataPacketHander(FBCarWashNearAtlasEvent event) {
        // Turns each atlas entry's picture URL into the list handed to the preview screen.
        FBNearAtlasResponseModel result = (FBNearAtlasResponseModel) event.getTarget();
        if (result == null) {
            return;
        }
        List<String> imageUrlList = new ArrayList<String>();
        for (FBNearAtlasDataInfo atlasDataInfo : result.getResult()) {
            imageUrlList.add(atlasDataInfo.getPicURL());
        }
        // An empty result still gives the preview one "" entry, so the list passed under
        // BitmapURLList is never empty.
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
        // Gives callers an atlas event of the type the second handler subscribes to.
        return new FBCarWashNearAtlasEvent();
    }

    @Override
    public FBBaseEvent createDataEvent() {
        return new FBCarWashServiceEvent();
    }
}
