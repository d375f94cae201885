/*
 * Builds signed ad-data requests for a city and slot and sends them through NetworkClient, with
 * each reply routed to the caller's provider and event. requestPromotion takes the city from the
 * caller, while requestPromotionByLocation and reportPromotionViewed take it from LocationHelper.
 * In every path a missing or empty city becomes 深圳市.
 */
package com.garvaria.manage.promotion;

import android.text.TextUtils;

import com.garteTix.FBLatLng;
import com.garteTix.LocationHelper;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.advertising.FBAdvertisingStatisticsRequestModel;
import com.garvaria.network.netdata.homepage.FBPromotionRequestModel;
import com.garvaria.network.netdata.homepage.FBPromotionResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.NumberUtils;

/// <summary>
/// 推广管理者
/// </summary>
public class PromotionManager {

    //region 属性

    public static PromotionManager instance;


    public static PromotionManager getInstance() {
        if (instance == null) {
            instance = new PromotionManager();
        }
        return instance;
    }

    //endregion

    public void requestPromotion(BaseEventProvider base, FBBaseEvent event, String city, int slotId) {
        FBPromotionRequestModel model = new FBPromotionRequestModel();
        // A null or empty city is replaced by 深圳市 before it goes into the request.
        city = TextUtils.isEmpty(city) ? "深圳市" : city;
        model.setCityName(city);
        model.setSlotId(slotId);
        SignedRequest request = SignedRequest.createUserIdSigned(
                ApiUrls.getApplicationAdDataUrl, model);
        // The reply is parsed as FBPromotionResponseModel and delivered as the event passed in.
        ResponseConfig config = ResponseConfig.create(base, false,
                FBPromotionResponseModel.class, event);
        NetworkClient.getInstance().send(request, config);
    }

    public void requestPromotionByLocation(BaseEventProvider base, FBBaseEvent event, int slotId) {
        FBLatLng latLng = LocationHelper.getInstance().getLocation();
        // There are two fallbacks: no location gives 深圳市 here, and a location with an empty city
        // name gets it on the next check.
        String city = latLng != null ? latLng.cityName : "深圳市";
        FBPromotionRequestModel model = new FBPromotionRequestModel();
        city = TextUtils.isEmpty(city) ? "深圳市" : city;
        model.setCityName(city);
        model.setSlotId(slotId);
        SignedRequest request = SignedRequest.createUserIdSigned(
                ApiUrls.getApplicationAdDataUrl, model);
        ResponseConfig config = ResponseConfig.create(base, false,
                FBPromotionResponseModel.class, event);
        NetworkClient.getInstance().send(request, config);
    }

    /**
     * Reports that a promotion of a slot was shown (saveApplicationAdDataUrl), in the city the
     * promotions are requested for. Nothing listens for the answer.
     */
    public void reportPromotionViewed(String adId, int slotId) {
        FBLatLng latLng = LocationHelper.getInstance().getLocation();
        String city = latLng != null ? latLng.cityName : "深圳市";
        FBAdvertisingStatisticsRequestModel model = new FBAdvertisingStatisticsRequestModel();
        // The id string goes through NumberUtils.parseInt, so the request carries an int.
        model.setAdId(NumberUtils.parseInt(adId));
        model.setSlotId(slotId);
        model.setCityName(TextUtils.isEmpty(city) ? "深圳市" : city);
        // Sent through sendRequest with a null config, unlike the send calls in the other two
        // methods.
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(
                ApiUrls.saveApplicationAdDataUrl, model), null);
    }
}
