/*
 * Sends Alipay order requests and turns every outcome into toasts and FBWeiChat calls. Each pay
 * entry point starts the "alipay_payment" tracker, builds a request, signs it with the user id and
 * posts it through NetworkClient. The parsed answer comes back as an FBAlipayEvent to
 * responseHandle, which either starts the SDK pay step or ends the attempt. The SDK step posts its
 * result to the main thread, where payResult or loginResult finishes. Every pay ending path
 * dismisses the same tracker key and clears FBRechargeActivity.isPaying; loginResult touches
 * neither.
 */
package com.alipay;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.event.FBAlipayEvent;
import com.cynevik.FBWeiChat;
import com.evvania.CityDataManager;
import com.garteTix.FBLatLng;
import com.garteTix.LocationHelper;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.module.mine.activity.FBRechargeActivity;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.scan.FBAlipayResponseModel;
import com.garvaria.network.netdata.uppay.FBAgainPayRequest;
import com.garvaria.network.netdata.uppay.FBEnterprisePayRequest;
import com.garvaria.network.netdata.uppay.FBMemberPayRequest;
import com.garvaria.network.netdata.uppay.FBUPPayRequest;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.EventTracker;
import com.utils.LogUtils;
import com.utils.PreferenceUtils;
import com.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * Singleton wrapping the Alipay SDK for payment and login, in the shape of FBWeiChat: order
 * requests go to the server and their answers arrive as FBAlipayEvent on responseHandle; the SDK's
 * answer ends in the broadcasts "refreshUIForBusiness" / "refreshUIForTransactionFailure".
 * The Alipay SDK is not part of this build, so its pay and auth steps (payWithAli, loginToAli) have
 * no Alipay app to talk to: they answer resultStatus "6001" (cancelled by the user), so nothing is
 * paid or bound. Only a test may set another answer, through setTestAnswer.
 */
public class FBAlipay implements BaseEventProvider {

    /** Alipay's resultStatus for a paid order / an accepted authorisation. */
    public static final String RESULT_SUCCESS = "9000";
    /** Alipay's resultStatus when the user cancels. */
    public static final String RESULT_CANCELLED = "6001";

    /**
     * Created lazily by the first getInstance call. The same object is the provider for every
     * request, and its responseHandle receives their answers once it is registered on the event
     * bus.
     */
    private static FBAlipay INSTANCE;

    // What the absent SDK answers; changed only by a test's own call to setTestAnswer.
    private static String sdkResultStatus = RESULT_CANCELLED;
    /**
     * These fields are static, so a test answer set once stays in force for every later call until
     * setTestAnswer is called again.
     */
    private static String sdkAuthResult = "";

    /**
     * Bound to the main looper, so SDK results are always handled on the UI thread. Because they
     * are posted, they arrive after openPayWithAli or loginToAli has returned.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FBAlipay getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FBAlipay();
        }
        return INSTANCE;
    }

    /**
     * For tests only: the answer the SDK step gives from now on (resultStatus, and for login the
     * auth result string, e.g. "...&user_id=2088...&..."). null restores the cancelled answer.
     */
    public static void setTestAnswer(String resultStatus, String authResult) {
        sdkResultStatus = (resultStatus == null ? RESULT_CANCELLED : resultStatus);
        // A null auth result becomes an empty string, so loginResult never puts a null user_token
        // extra.
        sdkAuthResult = (authResult == null ? "" : authResult);
    }

    /*payment for common user*/
    public void pay(int rechargeId, int payWay, String recommendCode, String machineId) {
        // Each pay entry opens the tracker under "alipay_payment"; every path through
        // responseHandle and payResult closes the same key.
        EventTracker.show(ActivityStack.getCurrentActivity(), "alipay_payment", 30);
        FBUPPayRequest req = new FBUPPayRequest();
        req.setRechargeId(rechargeId);
        req.setRechType(payWay);
        req.setMachineId(machineId);
        req.setRecommendCode(recommendCode);
        // A city picked by the user wins. Only when none is stored is the current location's city
        // used, and with no location no city id is set at all.
        String cityName = PreferenceUtils.getString("city_choice_name");
        if (TextUtils.isEmpty(cityName)) {
            FBLatLng latLng = LocationHelper.getInstance().getLocation();
            if (latLng != null)
                req.setCityId(latLng.cityID);
        } else {
            req.setCityId(CityDataManager.getInstance().getCityIdByName(cityName));
        }
        // The user-id signed request goes to the recharge init endpoint; the other entry points
        // differ only in request type and URL.
        sendOrderRequest(SignedRequest.createUserIdSigned(ApiUrls.aliInitUrl, req));
    }

    /*order again*/
    public void pay(String rechargeOrderId) {
        EventTracker.show(ActivityStack.getCurrentActivity(), "alipay_payment", 30);
        FBAgainPayRequest req = new FBAgainPayRequest();
        // 2 is Alipay, as in FBRechargeActivity's pay channels (1 WeChat, 2 Alipay).
        req.setRechType(2);
        req.setRechargeOrderId(rechargeOrderId);
        sendOrderRequest(SignedRequest.createUserIdSigned(ApiUrls.againRechargeUrl, req));
    }

    /*payment for FB Member*/
    public void payMentFBMember(int memberId) {
        EventTracker.show(ActivityStack.getCurrentActivity(), "alipay_payment", 30);
        FBMemberPayRequest req = new FBMemberPayRequest();
        req.setMemberId(memberId);
        // 3 is Alipay in the payment method dialogs (2 WeChat).
        req.setPayType(3);
        sendOrderRequest(SignedRequest.createUserIdSigned(ApiUrls.initMemberBuyUrl, req));
    }

    /*payment for enterprise*/
    public void enterprisePay(int rechargeId, int payType) {
        EventTracker.show(ActivityStack.getCurrentActivity(), "alipay_payment", 30);
        FBEnterprisePayRequest req = new FBEnterprisePayRequest();
        req.setRechargeId(rechargeId);
        req.setPayType(payType);
        String cityName = PreferenceUtils.getString("city_choice_name");
        if (TextUtils.isEmpty(cityName)) {
            FBLatLng latLng = LocationHelper.getInstance().getLocation();
            if (latLng != null)
                req.setCityId(latLng.cityID);
        } else {
            req.setCityId(CityDataManager.getInstance().getCityIdByName(cityName));
        }
        sendOrderRequest(SignedRequest.createUserIdSigned(ApiUrls.enterpriseRechargeInitUrl, req));
    }

    private void sendOrderRequest(SignedRequest signedRequest) {
        // The answer is parsed into FBAlipayResponseModel and delivered in a new FBAlipayEvent
        // from getBaseEvent, which is the type responseHandle subscribes to.
        ResponseConfig config = ResponseConfig.create(this, FBAlipayResponseModel.class, getBaseEvent(), false);
        NetworkClient.getInstance().sendRequest(signedRequest, config);
    }

    @Subscribe
    public void responseHandle(FBAlipayEvent event) {
        FBAlipayResponseModel data = (FBAlipayResponseModel) event.getTarget();
        // A null model means there is no usable answer: the user sees the order-creation failure
        // toast, and the attempt ends as failed.
        if (data == null) {
            ToastUtils.showToast("生成订单失败");
            FBRechargeActivity.isPaying = false;
            EventTracker.dismiss("alipay_payment");
            FBWeiChat.transactionFailed();
        } else if (data.getStatus() == 20000 || data.getStatus() == 200000) {
            openPayWithAli(data.getOrderData());
        } else {
            FBRechargeActivity.isPaying = false;
            EventTracker.dismiss("alipay_payment");
            FBWeiChat.transactionFailed();
        }
    }

    /**
     * Pays a server-signed order string. The SDK's pay step is absent: its answer
     * (sdkResultStatus) arrives on the main thread, as the SDK's would after its own thread.
     */
    public void openPayWithAli(final String orderInfo) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The static answer is read when the runnable runs, not when it is posted.
                payResult(sdkResultStatus);
            }
        });
    }

    /**
     * 支付宝登录 / 绑定. The SDK's auth step is absent; its answer arrives on the main thread.
     */
    public void loginToAli() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loginResult(sdkResultStatus, sdkAuthResult);
            }
        });
    }

    /**
     * pay result
     */
    public void payResult(String resultStatus) {
        // The tracker and the paying flag are cleared before the status is checked, so every
        // outcome ends the attempt.
        EventTracker.dismiss("alipay_payment");
        FBRechargeActivity.isPaying = false;
        if (RESULT_SUCCESS.equals(resultStatus)) {
            ToastUtils.showToast("支付完成");
            // autoLogin(false) is called only on success, before FBWeiChat.successfulTransaction.
            FBLoginManager.getInstance().autoLogin(false);
            FBWeiChat.successfulTransaction();
        } else if (RESULT_CANCELLED.equals(resultStatus)) {
            ToastUtils.showToast("支付取消");
            FBWeiChat.transactionFailed();
        } else {
            // Any other status lands here; resultStatus + "" logs a null status as the text
            // "null".
            LogUtils.info(resultStatus + "");
            ToastUtils.showToast("支付失败");
            FBWeiChat.transactionFailed();
        }
    }

    /**
     * login result: on success the auth result goes out as extra user_token, as FBWeiChat does.
     */
    public void loginResult(String resultStatus, String authResult) {
        Context context = ActivityStack.getCurrentActivity();
        if (RESULT_SUCCESS.equals(resultStatus)) {
            // With no current activity, a success is dropped: no broadcast is sent and no toast is
            // shown.
            if (context != null) {
                Intent intent = new Intent("refreshUIForBusiness");
                // setPackage keeps the broadcast inside this app, so only its own receivers get
                // the token.
                intent.setPackage(context.getPackageName());
                intent.putExtra("user_token", authResult);
                context.sendBroadcast(intent);
            }
        } else {
            // Every status other than "9000", cancel included, shows the binding failure toast.
            ToastUtils.showToast("支付宝绑定失败");
            FBWeiChat.transactionFailed();
        }
    }

    /**
     * Called once per order request, so each answer gets its own event object.
     */
    public FBBaseEvent getBaseEvent() {
        return new FBAlipayEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String tag) {
        return null;
    }
}
