/*
 * Sends the two home page network requests, for weather and for reservable nodes, through one
 * shared instance. Each method builds a request model and signs it with the user id. It then sends
 * the request with a ResponseConfig, so the parsed reply comes back as the event the caller
 * supplied.
 */
package com.garvaria.module.homepage.service;

import android.text.TextUtils;

import com.garteTix.FBLatLng;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.homepage.FBReserveNodeRequestModel;
import com.garvaria.network.netdata.homepage.FBReserveNodeResponseModel;
import com.garvaria.network.netdata.weather.FBWeatherRequestModel;
import com.garvaria.network.netdata.weather.FBWeatherResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;

/**
 * 功能描述：主页网络数据请求
 */
public class HomePageService {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //  Static Member
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private static HomePageService instance = null;

    /**
     * The instance is created on the first call and reused by every later call.
     */
    public static HomePageService getInstance() {
        if( instance == null ) {
            instance = new HomePageService();
        }
        return instance;
    }

    /**
     * 请求天气信息
     *
     * @param eventController 事件控制器
     * @param baseEvent
     * @param cityName        城市名
     */
    public void requestWeather(BaseEventProvider eventController, FBBaseEvent baseEvent, String cityName, FBLatLng latLng) {
        FBWeatherRequestModel requestModel = new FBWeatherRequestModel();

        // A null or empty city name falls back to a fixed default city, so the request always
        // carries a city.
        String city = TextUtils.isEmpty(cityName) ? "深圳市" : cityName;
        requestModel.setCityName(city);

        // Coordinates are optional. When latLng is null the model's lat and lng strings are not
        // set, and only the city is sent.
        if (latLng != null) {
            requestModel.setLatStr("" + latLng.latitude);
            requestModel.setLngStr("" + latLng.longitude);
        }

        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.queryWeatherUrl, requestModel);
        // The parsed FBWeatherResponseModel comes back through baseEvent, delivered via the
        // caller's eventController.
        ResponseConfig config = ResponseConfig.create(eventController, false, FBWeatherResponseModel.class, baseEvent);
        NetworkClient.getInstance().send(request, config);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    // 请求预约节点信息
    /////////////////////////////////////////////////////////////////////////////////////////////////////

    public void requestReserveNode(BaseEventProvider eventController, FBBaseEvent baseEvent, FBReserveNodeRequestModel reserveNodeRequestModel) {
        // The caller builds the request model in full. This method only signs it, sends it, and
        // routes the FBReserveNodeResponseModel reply into baseEvent.
        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.latelyNodeUrl, reserveNodeRequestModel);
        ResponseConfig config = ResponseConfig.create(eventController, false, FBReserveNodeResponseModel.class, baseEvent);
        NetworkClient.getInstance().send(request, config);
    }
}
