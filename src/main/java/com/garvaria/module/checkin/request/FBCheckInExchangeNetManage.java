/*
 * Sends the check-in module's signed requests: share-for-points, daily check-in, the redeemable
 * goods list, and redeeming one item. Check-in, list and redeem responses go to the target and
 * event the caller supplies. Share-for-points passes this singleton and a new FBSharePointsEvent
 * instead, and returnShareGetPointsHander then shows a points dialog over the current activity.
 * The shareType field is written by sharePoints and read by the handler, so if several shares are
 * pending, the message uses the type of the last one sent.
 */
package com.garvaria.module.checkin.request;

import android.app.Activity;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.dialog.ShareSuccessDialog;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.checkin.event.FBSharePointsEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.checkin.FBRedeemGoodsListResponseModel;
import com.garvaria.network.netdata.checkin.FBRedeemGoodsResponseModel;
import com.garvaria.network.netdata.checkin.FBSharePointsRequestModel;
import com.garvaria.network.netdata.checkin.FBSharePointsResponseModel;
import com.garvaria.network.netdata.checkin.FBUserCheckInResponseModel;
import com.garvaria.network.netdata.checkin.FBUserRedeemGoodsRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;

import org.greenrobot.eventbus.Subscribe;

public class FBCheckInExchangeNetManage implements BaseEventProvider {

    /**
     * Read when the share response arrives: 1 or 2 selects the share message, and any other value
     * selects the reading message.
     */
    private int shareType;

    private static FBCheckInExchangeNetManage instance = null;

    /**
     * Created lazily on the first call; later calls return the same object, so shareType persists
     * between calls.
     */
    public static FBCheckInExchangeNetManage getInstance() {
        if (instance == null) {
            instance = new FBCheckInExchangeNetManage();
        }
        return instance;
    }

    // 接口：分享获得积分(分享内容ID号，分享类型)
    public void sharePoints(String objNo, int shareType) {
        // When logged out, no request is sent and shareType keeps its previous value.
        if (!UserSession.getInstance().isLoggedIn())
            return;
        this.shareType = shareType;
        FBSharePointsRequestModel model = new FBSharePointsRequestModel();
        model.setObjNo(objNo);
        model.setShareType(shareType);
        SignedRequest request = SignedRequest
                .createUserIdSigned(ApiUrls.shareGetPointsUrl, model);
        // This object is the response target, and a new FBSharePointsEvent is the event; the
        // @Subscribe handler below takes that event type.
        ResponseConfig config = ResponseConfig.create(this, true, FBSharePointsResponseModel.class,
                createShareEvent(), false);
        NetworkClient.getInstance().sendRequest(request, config);
    }

    @Subscribe
    public void returnShareGetPointsHander(FBSharePointsEvent event) {
        FBSharePointsResponseModel responseModel = (FBSharePointsResponseModel) event.getTarget();
        // Two status values, 20000 and 200000, count as success; a null model or any other status
        // shows nothing.
        if (responseModel == null || responseModel.getStatus() != 20000 && responseModel.getStatus() != 200000)
            return;
        // With no current activity there is nothing to attach the dialog to, so the points are not
        // shown.
        Activity currentActivity = ActivityStack.getCurrentActivity();
        if (currentActivity == null)
            return;
        String msg = "";
        // For example, shareType 2 with 10 points gives the share message with +10, and shareType
        // 3 gives the reading message with +10.
        if ((shareType == 1) || (shareType == 2)) {
            msg = "分享完成，+" + responseModel.getPointsNum() + "积分";
        } else {
            msg = "阅读完成，+" + responseModel.getPointsNum() + "积分";
        }
        new ShareSuccessDialog.ShareSuccessBuilder(currentActivity, msg).create().show();
    }

    /**
     * Sends no body model, only the user-id-signed request; the result goes to the caller's target
     * and event.
     */
    public void checkIn(BaseEventProvider target, FBBaseEvent event) {
        SignedRequest request = SignedRequest
                .createUserIdSigned(ApiUrls.userSignGetInteUrl, null);
        ResponseConfig config = ResponseConfig.create(target, false, FBUserCheckInResponseModel.class,
                event);
        NetworkClient.getInstance().sendRequest(request, config);
    }

    public void getRedeemGoodsList(BaseEventProvider target, FBBaseEvent event) {
        SignedRequest request = SignedRequest
                .createUserIdSigned(ApiUrls.convTradeDatalistUrl, null);
        ResponseConfig config = ResponseConfig.create(target, false,
                FBRedeemGoodsListResponseModel.class, event);
        NetworkClient.getInstance().sendRequest(request, config);
    }

    public void redeemGoods(BaseEventProvider target, FBBaseEvent event, String phoneNumber, int goodsId) {
        FBUserRedeemGoodsRequestModel model = new FBUserRedeemGoodsRequestModel();
        // The goods id and phone number become the request's exchange fields.
        model.setExchange_id(goodsId);
        model.setExchange_phone(phoneNumber);
        SignedRequest request = SignedRequest
                .createUserIdSigned(ApiUrls.inteConvUrl, model);
        ResponseConfig config = ResponseConfig.create(target, false,
                FBRedeemGoodsResponseModel.class, event);
        NetworkClient.getInstance().sendRequest(request, config);
    }

    // 创建Event
    public FBBaseEvent createShareEvent() {
        return new FBSharePointsEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String eventName) {
        return null;
    }
}
