/*
 * Wraps the WeChat open SDK for sharing links and images, sign-in, opening the WeChat app and app
 * payment, and turns WeChat result codes into toasts, tracker dismissals and UI broadcasts. One
 * shared instance creates and registers an IWXAPI on the first checkWXAPISupport call, and most
 * entry points stop when that check fails. A payment starts with a signed server request whose
 * reply is paired with an FBWeiChatEvent that responseHandle subscribes to; it either hands the
 * prepay data to WeChat or reports failure. WeChat's final answer is passed in by callers through
 * payResult, shareResult or loginResult.
 */
package com.cynevik;

import air.com.cslz.flashbox.R;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.garteTix.FBLatLng;
import com.garteTix.LocationHelper;
import com.evvania.CityDataManager;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.module.mine.activity.FBRechargeActivity;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.scan.FBWeiChatPayResponseModel;
import com.garvaria.network.netdata.uppay.FBAgainPayRequest;
import com.garvaria.network.netdata.uppay.FBEnterprisePayRequest;
import com.garvaria.network.netdata.uppay.FBMemberPayRequest;
import com.garvaria.network.netdata.uppay.FBUPPayDataInfo;
import com.garvaria.network.netdata.uppay.FBUPPayRequest;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.utils.AppConfig;
import com.utils.BitmapUtils;
import com.utils.EventTracker;
import com.utils.LogUtils;
import com.utils.PreferenceUtils;
import com.utils.ToastUtils;
import com.cynevik.event.FBWeiChatEvent;
import com.cynevik.event.FBWeiChatShareSuccessEvent;

import org.greenrobot.eventbus.Subscribe;

public class FBWeiChat implements BaseEventProvider {

    /**
     * Tracker key for the share flow; it is dismissed when a share result arrives and whenever the
     * support check fails.
     */
    public static String WEICHAT_SHARE_MARK = "weichat_share_mark";
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";//id

    private static final String MKEY = "YOUR_MKEY";

    /**
     * Set only after the support check passes and registerApp has run; from then on the check
     * returns true without testing installation or API level again.
     */
    protected boolean isWXRegister = false;
    private static FBWeiChat INSTANCE;

    /**
     * Created lazily by checkWXAPISupport with the application context and null until then, so
     * handleIntent does nothing before the first check.
     */
    protected IWXAPI wxApi;

    private static final String WX_PARTNER_ID = "YOUR_WX_PARTNER_ID";

    /**
     * Lazily creates the one shared instance; the SDK object and registration flag live on it.
     */
    public static FBWeiChat getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FBWeiChat();
        }
        return INSTANCE;
    }

    public void handleIntent(Intent intent, IWXAPIEventHandler api) {
        if (wxApi == null) return;
        wxApi.handleIntent(intent, api);
    }

    /**
     * 分享链接到微信
     */
    public void shareToWX(String title, String description, String url,
                          int shareTo, Bitmap thumbnailBmp) {

        if (!checkWXAPISupport())
            return;

        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = description;

        if (thumbnailBmp != null) {
            // The thumbnail is always scaled to 150x150 whatever the source aspect ratio, with
            // filtering on to smooth the downscale.
            Bitmap thumb = Bitmap.createScaledBitmap(thumbnailBmp, 150, 150, true);

            msg.setThumbImage(thumb);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds is the transaction tag that identifies this request in
        // WeChat's response.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // shareTo 1 selects the timeline scene; any other value, for example 0 or 2, sends to a
        // chat session.
        req.scene = (shareTo == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);

        wxApi.sendReq(req);
    }

    public void wxSharePicture(int shareTo, Bitmap bitmap, String picPath) {
        if (!checkWXAPISupport())
            return;

        WXImageObject wxImageObject;
        // A non-empty path wins, so the image is read from the file and the bitmap only feeds the
        // thumbnail; otherwise the bitmap itself is the shared image.
        if (!TextUtils.isEmpty(picPath)) {
            wxImageObject = new WXImageObject();
            wxImageObject.setImagePath(picPath);
        } else {
            wxImageObject = new WXImageObject(bitmap);
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxImageObject;
        //压缩设置
        if (bitmap != null) {
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
            // The caller's bitmap is recycled once the 200x200 thumbnail exists, so callers must
            // not draw or reuse it after this call.
            bitmap.recycle();
            // The thumbnail travels as JPEG bytes; with a null bitmap no thumbnail is attached.
            msg.thumbData = BitmapUtils.toJpegBytes(thumb);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = (shareTo == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);

        wxApi.sendReq(req);
    }

    public void openWeiChatNoPublic(Context context) {
        // Builds its own IWXAPI with signature checking off, separate from the shared wxApi and
        // never registered, just to test whether WeChat is installed.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID, false);
        if (wxApi.isWXAppInstalled()) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Starts WeChat's launcher activity by explicit component; FLAG_ACTIVITY_NEW_TASK lets
            // this work when the context is not an activity.
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "微信未安装", Toast.LENGTH_SHORT).show();
        }
    }

    public void openWeiChatLink(Context context) {
        // Same local IWXAPI approach as openWeiChatNoPublic, then asks WeChat to open a fixed page
        // in its web view.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID, false);
        if (wxApi.isWXAppInstalled()) {
            OpenWebview.Req req = new OpenWebview.Req();
            req.url = "http://pay-test.example/micro_develop/home/home/index";
            wxApi.sendReq(req);
        } else {
            Toast.makeText(context, "微信未安装", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 登录微信
     */
    public void loginToWX() {

        if (!checkWXAPISupport()) return;

        final SendAuth.Req req = new SendAuth.Req();
        // Asks for user-info authorization; the state is a fixed marker carried back in the auth
        // response.
        req.scope = "snsapi_userinfo";
        req.state = "flashBoxLogin";
        wxApi.sendReq(req);

    }

    /*payment for FB Member*/
    public void payMentFBMember(int memberId) {
        if (!checkWXAPISupport()) return;
        // Starts the payment tracker under wechat_payment; responseHandle on failure or payResult
        // later dismisses it, as in every pay entry point below.
        EventTracker.show(ActivityStack.getCurrentActivity(), "wechat_payment", 30);//EventTracker start
        FBMemberPayRequest memberPayRequest = new FBMemberPayRequest();
        memberPayRequest.setMemberId(memberId);
        // Member purchases always send pay type 2.
        memberPayRequest.setPayType(2);

        // The reply is parsed as FBUPPayDataInfo and paired with a new FBWeiChatEvent from
        // getBaseEvent, the event type responseHandle subscribes to.
        ResponseConfig config = ResponseConfig.create(this, FBUPPayDataInfo.class, getBaseEvent(), false);
        // The request is signed with the user id before going to the member purchase endpoint.
        SignedRequest signedRequest = SignedRequest.createUserIdSigned(ApiUrls.initMemberBuyUrl, memberPayRequest);
        NetworkClient.getInstance().sendRequest(signedRequest, config);
    }

    /*payment for enterprise*/
    public void enterprisePay(int rechargeId, int payType) {
        if (!checkWXAPISupport()) return;
        EventTracker.show(ActivityStack.getCurrentActivity(), "wechat_payment", 30);//EventTracker start
        FBEnterprisePayRequest req = new FBEnterprisePayRequest();
        req.setRechargeId(rechargeId);
        req.setPayType(payType);

        // A city the user picked, saved under city_choice_name, takes precedence; otherwise the
        // current location's city id is used, and with no location the city id is left unset.
        String cityName = PreferenceUtils.getString("city_choice_name");
        if (TextUtils.isEmpty(cityName)) {
            FBLatLng latLng = LocationHelper.getInstance().getLocation();
            if (latLng != null)
                req.setCityId(latLng.cityID);
        } else {
            req.setCityId(CityDataManager.getInstance().getCityIdByName(cityName));
        }
        ResponseConfig config = ResponseConfig.create(this, FBUPPayDataInfo.class, getBaseEvent(), false);
        SignedRequest signedRequest = SignedRequest.createUserIdSigned(ApiUrls.enterpriseRechargeInitUrl, req);
        NetworkClient.getInstance().sendRequest(signedRequest, config);
    }

    /*payment for common user*/
    public void pay(int rechargeId, int payWay, String recommendCode, String machineId) {
        if (!checkWXAPISupport()) return;
        EventTracker.show(ActivityStack.getCurrentActivity(), "wechat_payment", 30);//EventTracker start
        final FBUPPayRequest req = new FBUPPayRequest();
        req.setRechargeId(rechargeId);
        req.setRechType(payWay);
        req.setMachineId(machineId);
        req.setRecommendCode(recommendCode);
        // Same city rule as enterprisePay: saved city name first, then current location, else no
        // city id.
        String cityName = PreferenceUtils.getString("city_choice_name");
        if (TextUtils.isEmpty(cityName)) {
            FBLatLng latLng = LocationHelper.getInstance().getLocation();
            if (latLng != null)
                req.setCityId(latLng.cityID);
        } else {
            req.setCityId(CityDataManager.getInstance().getCityIdByName(cityName));
        }
        ResponseConfig config = ResponseConfig.create(this, FBUPPayDataInfo.class, getBaseEvent(), false);
        SignedRequest signedRequest = SignedRequest.createUserIdSigned(ApiUrls.wechatInitUrl, req);
        NetworkClient.getInstance().sendRequest(signedRequest, config);
    }

    /*order again*/
    public void pay(String rechargeOrderId) {
        if (!checkWXAPISupport()) return;
        EventTracker.show(ActivityStack.getCurrentActivity(), "wechat_payment", 30);//EventTracker start
        FBAgainPayRequest req = new FBAgainPayRequest();
        // Retrying an existing order always sends rechType 1 with the server's order id and no
        // city or recharge id.
        req.setRechType(1);
        req.setRechargeOrderId(rechargeOrderId);

        ResponseConfig config = ResponseConfig.create(this, FBUPPayDataInfo.class, getBaseEvent(), false);
        SignedRequest signedRequest = SignedRequest.createUserIdSigned(ApiUrls.againRechargeUrl, req);
        NetworkClient.getInstance().sendRequest(signedRequest, config);
    }

    @Subscribe
    public void responseHandle(FBWeiChatEvent event) {
        // A null target means the order could not be created; the paying flag and tracking are
        // reset.
        FBUPPayDataInfo data = (FBUPPayDataInfo) event.getTarget();
        if (data == null) {
            ToastUtils.showToast("生成订单失败");
            FBRechargeActivity.isPaying = false;
            EventTracker.dismiss("wechat_payment");
            transactionFailed();
        } else {
            // Either status value counts as a created order; isPaying and the tracker then stay
            // set until payResult clears them after WeChat answers.
            if (data.getStatus() == 20000
                    || data.getStatus() == 200000) {

                //wechat payment
                FBWeiChatPayResponseModel wechatPayData = data.getWechatpay();
                // The numeric timestamp is turned into a string because PayReq stores timeStamp as
                // a String.
                payWithWX(wechatPayData.getPrepayId(), wechatPayData.getNoncestr(),
                        wechatPayData.getTimestamp() + "", wechatPayData.getSign());
            } else {
                //after request weChatPay failure
                FBRechargeActivity.isPaying = false;
                EventTracker.dismiss("wechat_payment");
                transactionFailed();
            }
        }
    }

    /**
     * open weChatPay by PrepayId、Nonce、Sign ... to pay
     */
    public void openPayWithWX(String prepayId, String noncestr, String timestamp, String sign) {
        // Public path for callers already holding prepay data; unlike payWithWX it runs the
        // support check first.
        if (!checkWXAPISupport()) return;

        PayReq request = new PayReq();
        request.appId = WX_APP_ID;
        request.partnerId = WX_PARTNER_ID;
        request.prepayId = prepayId;
        // Sign=WXPay is the fixed package value WeChat app pay expects.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.sign = sign;
        wxApi.sendReq(request);
    }

    /**
     * open weChatPay by PrepayId、Nonce、Sign ... to pay
     */
    private void payWithWX(String prepayId, String noncestr, String timestamp, String sign) {
        // Called only from responseHandle, after a pay entry point has already passed
        // checkWXAPISupport, so wxApi is set and registered by then.
        PayReq request = new PayReq();
        request.appId = WX_APP_ID;
        request.partnerId = WX_PARTNER_ID;
        request.prepayId = prepayId;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.sign = sign;
        wxApi.sendReq(request);
    }

    /**
     * Creates wxApi if needed, then requires WeChat installed and an SDK API level of at least the
     * minimum below before registering the app id; each failure dismisses the share tracker and
     * shows a toast. Only success is cached, so a failed check runs again on the next call.
     */
    protected boolean checkWXAPISupport() {
        if (isWXRegister) {
            return true;
        }
        if (wxApi == null) {
            // Passing true makes the SDK verify WeChat's app signature.
            wxApi = WXAPIFactory.createWXAPI(AppConfig.appContext,
                    WX_APP_ID, true);
        }
        if (wxApi != null) {
            if (!wxApi.isWXAppInstalled()) {
                EventTracker.dismiss(WEICHAT_SHARE_MARK);
                ToastUtils.showToast(AppConfig.appContext, R.string.cwh_3, Toast.LENGTH_LONG);
                return false;
            } else if (wxApi.getWXAppSupportAPI() < 570425345) {// 最低支持的微信API版本
                EventTracker.dismiss(WEICHAT_SHARE_MARK);
                ToastUtils.showToast(AppConfig.appContext, R.string.cwh_4, Toast.LENGTH_LONG);
                return false;
            } else {
                wxApi.registerApp(WX_APP_ID);
                isWXRegister = true;
                return true;
            }
        }
        // Reached only when the factory yields no API object.
        return false;
    }

    /**
     * share result
     */
    public void shareResult(int errCode) {
        // The share tracker is dismissed for every code; success also posts
        // FBWeiChatShareSuccessEvent, a user cancel stays silent, and codes other than the three
        // listed do nothing.
        EventTracker.dismiss(WEICHAT_SHARE_MARK);
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtils.showToast(AppConfig.appContext, R.string.cwh_5, Toast.LENGTH_LONG);
                EventBusHelper.post(new FBWeiChatShareSuccessEvent());
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.showToast(AppConfig.appContext, R.string.cwh_6, Toast.LENGTH_LONG);
                break;
        }
    }

    /**
     * login result
     */
    public void loginResult(int errCode, String authToken) {
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //微信登陆成功
                Context context = ActivityStack.getCurrentActivity();
                if (context != null) {
                    // The broadcast is limited to this app's package and carries the auth value
                    // under user_token; nothing is sent when no activity is current.
                    Intent intent = new Intent("refreshUIForBusiness");
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("user_token", authToken);
                    context.sendBroadcast(intent);
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            // Denial and cancel are handled alike; any other code does nothing.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //微信授权失败
                ToastUtils.showToast("微信绑定失败");
                Context context2 = ActivityStack.getCurrentActivity();
                if (context2 != null) {
                    context2.sendBroadcast(new Intent("refreshUIForTransactionFailure"));
                }
                break;
        }
    }

    /**
     * pay result
     */
    public void payResult(int errCode) {
        // Tracker and isPaying are reset for every code, including ones no case handles, before
        // the outcome is reported.
        EventTracker.dismiss("wechat_payment");
        FBRechargeActivity.isPaying = false;
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtils.showToast("支付完成");
                FBLoginManager.getInstance().autoLogin(false);
                successfulTransaction();
                break;
            case BaseResp.ErrCode.ERR_COMM:
            case BaseResp.ErrCode.ERR_SENT_FAILED:
            case BaseResp.ErrCode.ERR_UNSUPPORT:
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // Every error except cancel logs the raw code before the failure broadcast.
                LogUtils.info(errCode + "");
                ToastUtils.showToast("支付失败");
                transactionFailed();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.showToast("支付取消");
                transactionFailed();
                break;
        }
    }

    /**
     * Sends refreshUIForTransactionFailure through the current activity; nothing is sent when the
     * activity stack has none.
     */
    public static void transactionFailed() {
        Context context = ActivityStack.getCurrentActivity();
        if (context != null) {
            context.sendBroadcast(new Intent("refreshUIForTransactionFailure"));
        }
    }

    /**
     * Counterpart of transactionFailed with the refreshUIForBusiness action and no token extra.
     */
    public static void successfulTransaction() {
        Context context = ActivityStack.getCurrentActivity();
        if (context != null) {
            context.sendBroadcast(new Intent("refreshUIForBusiness"));
        }
    }

    /**
     * Each call returns a new FBWeiChatEvent, so every request gets its own event object.
     */
    public FBBaseEvent getBaseEvent() {
        return new FBWeiChatEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String tag) {
        return null;
    }

}
