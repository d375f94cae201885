/*
 * Shows the user's recharge history as a paged pull-to-refresh list, with a promotion banner above
 * it, and lets the user pay again for any record whose status is 1. refreshData requests page 1,
 * registers a receiver for payment broadcasts, and asks PromotionManager for banner promotions for
 * the located city, or a default city when no location is known. Results come back as EventBus
 * events: FBRechargeRecordEvent fills the adapter and FBRechargeRecordBannerEvent feeds the
 * banner. Tapping a status-1 record opens a payment dialog; the chosen method sets payType and
 * requestPending and starts a WeChat (2) or Alipay (3) payment for the stored orderId. A
 * login-success event opens the recharge success screen.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import com.alipay.FBAlipay;
import com.garteTix.FBLatLng;
import com.garteTix.LocationHelper;
import com.banner.convenientbanner.ConvenientBanner;
import com.base.dropdownlist.PullToRefreshBase;
import com.base.dropdownlist.PullToRefreshListView;
import com.base.list.BaseListView;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.event.FBUserLoginSuccessEvent;
import com.garvaria.manage.promotion.PromotionManager;
import com.garvaria.module.mine.adapter.RechargeRecordAdapter;
import com.garvaria.module.mine.event.FBRechargeRecordBannerEvent;
import com.garvaria.module.mine.event.FBRechargeRecordEvent;
import com.garvaria.module.scan.dialog.PaymentMethodDialog;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.homepage.FBPromotionDataInfo;
import com.garvaria.network.netdata.homepage.FBPromotionResponseModel;
import com.garvaria.network.netdata.wallet.FBRechargeRecordDataInfo;
import com.garvaria.network.netdata.wallet.FBRechargeRecordRequestModel;
import com.garvaria.network.netdata.wallet.FBRechargeRecordResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.garvaria.utils.PromotionBanner;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.utils.DensityUtils;
import com.cynevik.FBWeiChat;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 充值记录
 */
public class FBRechargeRecordActivity extends FBBaseActivity implements AdapterView.OnItemClickListener, BaseEventProvider {

    /**
     * Created in initViews; onItemClick checks it for null because a click could in principle
     * arrive before it exists.
     */
    private RechargeRecordAdapter adapter = null;

    /**
     * initViews calls methods on this view straight away, so the binding must be in place before
     * initViews runs.
     */
    @BindView(R.id.id_recharge_record_activity_listlayout)
    protected PullToRefreshListView pullToRefreshListView = null;

    /**
     * Starts at 2, the WeChat value, and is overwritten each time the payment dialog reports a
     * choice.
     */
    private int payType = 2;

    /**
     * Holds the order id of the last status-1 record tapped, and the dialog listener reads it
     * later, when the user picks a method.
     */
    private String orderId = "";

    /**
     * Seeded from the "whether_Request" extra, set true when a payment starts, and set false by
     * either broadcast action the receiver handles.
     */
    private boolean requestPending = false;

    private PromotionBanner bannerHelper = null;

    /**
     * Only reacts to the two actions added in registerRechargeReceiver; both paths end by clearing
     * requestPending.
     */
    private BroadcastReceiver rechargeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equalsIgnoreCase("request_failure")) {
                requestPending = false;
            } else if (action.equalsIgnoreCase("refreshUIForBusiness")) {
                EventBusHelper.refreshBusiness(FBRechargeRecordActivity.this);
                FBLoginManager.getInstance().fetchToken();
                requestPending = false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is read before super.onCreate, so requestPending already holds it when the
        // base class's creation steps run.
        Bundle bundle = getParamsBundle();
        if (bundle != null){
            if (bundle.containsKey("whether_Request")){
                requestPending = bundle.getBoolean("whether_Request");
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String  layoutName, String titleName) {
        // The incoming title and right-side arguments are ignored. Only titleName is passed through.
        super.initViews("充值记录", true, "recharge_record_activity", titleName);
        adapter = new RechargeRecordAdapter(this);
        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_ffffff"));
        pullToRefreshListView.setDividerHeight(DensityUtils.dpToPx(1.0F));
        pullToRefreshListView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
        pullToRefreshListView.setNoDataText("暂无充值记录!");
        // Pull-down, pull-up and scroll loading are all on, and every path reaches
        // requestRechargeRecords through the listener below.
        pullToRefreshListView.setPullRefreshEnabled(true);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setOnItemClickListener(this);
        pullToRefreshListView.setScrollLoadEnabled(true);
        // The list supplies the page index for both directions. The pageIndex in the response, not
        // the gesture, decides whether the adapter is cleared.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BaseListView> refreshView, int pageIndex) {
                requestRechargeRecords(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BaseListView> refreshView, int pageIndex) {
                requestRechargeRecords(pageIndex);
            }
        });

        // The header is added to the list's parent at index 0, so it sits before the list as a
        // sibling rather than scrolling with the list rows.
        View headerView = View.inflate(this, R.layout.recharge_record_view, null);
        ((ViewGroup) pullToRefreshListView.getParent()).addView(headerView, 0);

        // The 7 passed here is the same value given to requestPromotion in refreshData.
        bannerHelper = new PromotionBanner(this, (ConvenientBanner)headerView.findViewById(R.id.recharge_record_view_imageview), 7, R.mipmap.banner_200);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Always asks for page 1, so the list is rebuilt from the start. The receiver registered
        // next is removed in onDestroy.
        requestRechargeRecords(1);
        registerRechargeReceiver();
        FBLatLng latLng = LocationHelper.getInstance().getLocation();
        // This is the fallback city when LocationHelper has no location.
        String cityName = "深圳市";
        if (latLng != null) {
            cityName = latLng.cityName;
        }
        // getBaseEvent ignores its argument, so the promotion reply always comes back as
        // FBRechargeRecordBannerEvent and lands in the handler below.
        PromotionManager.getInstance().requestPromotion(this, getBaseEvent("FBRechargeRecordBannerEvent"), cityName + "", 7);
    }

    @Subscribe
    public void returnRechargeRecordActivitiesDataHander(FBRechargeRecordBannerEvent event) {
        FBPromotionResponseModel responseModel = (FBPromotionResponseModel) event.getTarget();
        if (responseModel == null) {
            return;
        }

        // The list is handed to the banner as it is; the banner helper only exists once initViews
        // has run, hence the null check.
        List<FBPromotionDataInfo> bannerList = responseModel.getResultOfAdInfoEnts();

        //加载banner
        if (bannerHelper != null) {
            bannerHelper.setPromotions(bannerList);
            bannerHelper.reportCurrentViewed();
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy, while the activity is still a valid
        // Context.
        unregisterRechargeReceiver();
        super.onDestroy();
    }

    private void registerRechargeReceiver() {
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction("request_failure");
        ifilter.addAction("refreshUIForBusiness");
        registerAppReceiver(rechargeReceiver, ifilter);
    }

    private void unregisterRechargeReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example when refreshData never ran; that case is only logged.
        try {
            if (rechargeReceiver != null) {
                unregisterReceiver(rechargeReceiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    //登录成功后进入充值成功页
    @Subscribe
    public void updateUserInfoData(FBUserLoginSuccessEvent event) {
        // Reacts to any login-success event delivered while this activity is subscribed, whichever
        // screen caused the login.
        ActivityStack.startActivity(FBRechargeSuccessActivity.class);
    }

    //请求充值记录列表
    private void requestRechargeRecords(int pageIndex) {
        FBRechargeRecordRequestModel requestModel = new FBRechargeRecordRequestModel();
        requestModel.setPageIndex(pageIndex);

        // The request is signed with the user id, and its reply is delivered as a fresh
        // FBRechargeRecordEvent from createRecordEvent.
        SignedRequest signedRequest = SignedRequest.createUserIdSigned(ApiUrls.rechargeFlowUrl, requestModel);
        ResponseConfig responseConfig = ResponseConfig.create(this, false, FBRechargeRecordResponseModel.class, createRecordEvent());
        NetworkClient.getInstance().send(signedRequest, responseConfig);
    }

    //收到充值记录结果回调
    @Subscribe
    public void OnDataPacketHander(FBRechargeRecordEvent event) {
        FBRechargeRecordResponseModel responseModel = (FBRechargeRecordResponseModel) event.getTarget();
        if (responseModel == null) {
            return;
        }

        // Example: a response with pageIndex 1 (or 0) empties the adapter and then adds its rows;
        // pageIndex 2 only appends them after the existing rows.
        if (responseModel.getPageIndex() <= 1) {
            adapter.clear();
        }
        adapter.appendRecords(responseModel.getList());
        // Hands the list the current page and the total page count from the response.
        pullToRefreshListView.onLoadComplete(responseModel.getPageIndex(), responseModel.getPageTotal());  // 完成加载
    }

    @Override
    public FBBaseEvent getBaseEvent(String action) {
        // The action string is not looked at; every caller gets a banner event.
        return new FBRechargeRecordBannerEvent();
    }

    public FBBaseEvent createRecordEvent() {
        return new FBRechargeRecordEvent();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter == null) {
            return;
        }

        FBRechargeRecordDataInfo dataInfo = (FBRechargeRecordDataInfo) adapter.getItem(position);
        // Records with any other status, or a null item, ignore the tap.
        if (dataInfo != null && dataInfo.getRechargeStatus() == 1) {
            orderId = dataInfo.getRechargeOrderId();

            // The dialog is opened with both amounts set to 0.0 and the flag set to false.
            PaymentMethodDialog paymentMethodDialog = new PaymentMethodDialog(FBRechargeRecordActivity.this, 0.0D, 0.0D, false);
            paymentMethodDialog.setListener(new PaymentMethodDialog.OnPaymentMethodSelectedListener() {
                @Override
                public void onPaymentMethodSelected(int paymentMethod) {
                    // Any value is stored and sets requestPending, but only 2 and 3 start a
                    // payment; other values do nothing more.
                    payType = paymentMethod;
                    requestPending = true;

                    if (payType == 2) { //微信
                        FBWeiChat.getInstance().pay(orderId);
                    } else if (payType == 3) {  //支付宝
                        FBAlipay.getInstance().pay(
                                orderId);
                    }
                }

            });

            paymentMethodDialog.show();
        }
    }
}
