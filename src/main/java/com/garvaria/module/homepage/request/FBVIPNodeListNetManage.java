/*
 * Turns a VIP node list response into a JSON string for a listener. When an FBVIPNodeListEvent
 * arrives, the handler casts its target to the response model and serializes the model's result
 * with Gson. It passes the text to the stored ResultCallback only if one is set.
 */
package com.garvaria.module.homepage.request;

import com.google.gson.Gson;
import com.garvaria.module.homepage.event.FBVIPNodeListEvent;
import com.garvaria.network.netdata.homepage.FBVIPNodeListResponseModel;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;

import org.greenrobot.eventbus.Subscribe;

public class FBVIPNodeListNetManage implements BaseEventProvider {
    private static FBVIPNodeListNetManage instance = null;
    private ResultCallback callback = null;

    public interface ResultCallback {
        void onResult(String nodeJsonList);
    }

    @Subscribe
    public void returnNodeInfoByMemberHander(FBVIPNodeListEvent event){
        FBVIPNodeListResponseModel model = (FBVIPNodeListResponseModel) event.getTarget();
        // An event with no model produces no callback.
        if(model == null) {
            return;
        }

        Gson gson = new Gson();
        String json = gson.toJson(model.getResult());
        if (callback != null) callback.onResult(json);
    }

    @Override
    public FBBaseEvent getBaseEvent(String requestTag) {
        return null;
    }
}
