/*
 * Runs the confirm-payment step of a per-minute wash order identified by the orderId launch
 * parameter. refreshData loads the order's pay details and shows the user payment, order price,
 * discount and a per-item price list. The confirm button posts a payment-completion request, and
 * its reply event starts a TimerManager timer whose handler repeatedly queries the order's flow
 * info. The first flow-info reply with an accepted status and a body stops the timer, dismisses
 * the waiting prompt and opens the payment-success page. orderId, timerTask and handler are shared
 * across these steps, and onDestroy tears down the timer and any pending handler messages.
 */
package com.garvaria.module.flowcarwash.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.list.FBNoScrollListView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.flowcarwash.adapter.MachineFlowPriceAdapter;
import com.garvaria.module.flowcarwash.event.FBOrderFlowInfoEvent;
import com.garvaria.module.flowcarwash.event.FBOrderPayDetailsEvent;
import com.garvaria.module.flowcarwash.event.FBWashFinishEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.scan.FBCompletePayRequestModel;
import com.garvaria.network.netdata.scan.FBCompletePayResponseModel;
import com.garvaria.network.netdata.scan.FBMachineFlowPriceResponseModel;
import com.garvaria.network.netdata.scan.FBServiceShareRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.FBBaseResponseModel;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.EventTracker;
import com.utils.NumberUtils;
import com.utils.timer.TimerEntry;
import com.utils.timer.TimerManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 流量服务-确认支付
 */

public class FBFlowConfirmPaymentActivity extends FBBaseActivity implements BaseEventProvider {
    @BindView(R.id.flow_confirm_payment_activity_payment_amount_textview)
    TextView payment_amount_textview = null;
    @BindView(R.id.flow_confirm_payment_activity_preferential_textview)
    TextView preferential_textview = null;
    @BindView(R.id.flow_confirm_payment_activity_offer_textview)
    TextView offer_textview = null;
    @BindView(R.id.flow_confirm_payment_activity_noscrolllistview)
    FBNoScrollListView noScrollListView = null;

    /**
     * Stays empty unless the launch bundle supplies it, and every request on this page sends this
     * value as its order id.
     */
    private String orderId = "";
    private MachineFlowPriceAdapter flowPriceAdapter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Parameters are read before super.onCreate, so orderId is already set if the base class's
        // creation path triggers refreshData and its request.
        Bundle bundle = getParamsBundle();
        if (null != bundle) {
            if (bundle.containsKey("orderId")) {
                orderId = bundle.getString("orderId");
            }
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The incoming arguments are ignored except titleName. The title and layout name are
        // fixed for this page.
        super.initViews("确认支付", true, "flow_confirm_payment_activity", titleName);

        // The adapter starts empty, and returnOrderPayDetailsHander fills it once the pay-details
        // reply arrives.
        flowPriceAdapter = new MachineFlowPriceAdapter(this);
        noScrollListView.setAdapter(flowPriceAdapter);
    }

    @Override
    protected void refreshData() {
        super.refreshData();

        loadPayDetails();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer and clearing queued messages keeps a late tick from calling
        // queryFlowInfo or opening the success page after the page is gone.
        stopPolling();
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void loadPayDetails() {
        FBServiceShareRequestModel serviceShareRequestModel = new FBServiceShareRequestModel();
        serviceShareRequestModel.setOrderId(orderId);
        SignedRequest requestTime = SignedRequest.createUserIdSigned(ApiUrls.ORDER_PAY_DETAILS_URL, serviceShareRequestModel);
        // The reply is delivered as the FBOrderPayDetailsEvent from createPayDetailsEvent, which
        // returnOrderPayDetailsHander receives.
        ResponseConfig responseConfig = ResponseConfig.create(this, false, FBCompletePayResponseModel.class, createPayDetailsEvent());
        NetworkClient.getInstance().send(requestTime, responseConfig);
    }

    @Subscribe
    public void returnOrderPayDetailsHander(FBOrderPayDetailsEvent event) {
        FBCompletePayResponseModel responseModel = (FBCompletePayResponseModel) event.getTarget();
        // A missing body leaves the views as they were.
        if (null == responseModel) {
            return;
        }


        payment_amount_textview.setText(NumberUtils.formatTwoDecimals(responseModel.getOrderUserPay()) + "元");

        //洗车消费
        String preferentialString = "洗车消费" + NumberUtils.formatTwoDecimals(responseModel.getOrderPrice()) + "元<font color='#666666'>（优惠" + NumberUtils.formatTwoDecimals(responseModel.getOrderDiscount()) + "元）</font>";
        // The grey font tag in the string takes effect only because the text passes through
        // Html.fromHtml.
        preferential_textview.setText(Html.fromHtml(preferentialString));

        //节省
        String offerString = "节省" + NumberUtils.formatTwoDecimals(responseModel.getOrderDiscount()) + "元";
        offer_textview.setText(offerString);


        // A null list is passed through, and the adapter treats it as zero rows.
        List<FBMachineFlowPriceResponseModel> responseModels = responseModel.getMachineFlowPriceList();
        if (null != flowPriceAdapter) {
            flowPriceAdapter.setItems(responseModels);
        }
    }

    @OnClick({R.id.flow_confirm_payment_activity_login_button})
    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == R.id.flow_confirm_payment_activity_login_button) {
            // The prompt is keyed by trafficservicestart_closedevice, and
            // returnOrderFlowInfoHander dismisses it with the same key, so both strings must stay
            // equal.
            EventTracker.showWithTimeout(this, "trafficservicestart_closedevice", 30, R.string.marked_words152);

            FBCompletePayRequestModel requestModel = new FBCompletePayRequestModel();
            requestModel.setOrderId(orderId);
            SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.payCompleteUrl, requestModel);
            // getBaseEvent maps this name to a new FBWashFinishEvent, so the reply reaches
            // returnWashFinishHander.
            ResponseConfig responseConfig = ResponseConfig.create(this, FBBaseResponseModel.class, getBaseEvent(FBWashFinishEvent.class.getSimpleName()));
            NetworkClient.getInstance().send(request, responseConfig);
        }
    }

    @Subscribe
    public void returnWashFinishHander(FBWashFinishEvent event) {
        // Polling begins only after the completion request replies, not when the button is tapped.
        startPolling();
    }

    private TimerEntry timerTask = null;

    private void startPolling() {
        // The null check keeps repeated wash-finish events from registering a second timer.
        if (null == timerTask) {
            timerTask = TimerManager.getInstance().addTimer(handler, 20, 0);
        }
    }

    private void stopPolling() {
        if (null != timerTask) {
            // The entry is paused, removed and then nulled, so a later startPolling can register a
            // fresh timer.
            TimerManager.pauseEntry(timerTask);
            TimerManager.getInstance().removeEntry(timerTask);
            timerTask = null;
        }
    }

    /**
     * Only messages whose what is 10001 trigger a flow-info query, and any other message is
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 10001) {
                queryFlowInfo();
            }
        }
    };

    private void queryFlowInfo() {
        FBCompletePayRequestModel requestModel = new FBCompletePayRequestModel();
        requestModel.setOrderId(orderId);
        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.orderFlowInfoUrl, requestModel);
        // The reply arrives as an FBOrderFlowInfoEvent through getBaseEvent and is handled by
        // returnOrderFlowInfoHander.
        ResponseConfig responseConfig = ResponseConfig.create(this, FBCompletePayResponseModel.class, getBaseEvent(FBOrderFlowInfoEvent.class.getSimpleName()), false);
        NetworkClient.getInstance().send(request, responseConfig);
    }


    @Subscribe
    public void returnOrderFlowInfoHander(FBOrderFlowInfoEvent event) {
        int status = event.getStatus();
        // Any status other than the two accepted codes returns early and leaves the timer running,
        // so the next tick queries again.
        if (status != 20000 && status != 200000) {
            return;
        }
        FBCompletePayResponseModel responseModel = (FBCompletePayResponseModel) event.getTarget();
        if (null == responseModel) {
            return;
        }

        // Polling stops only once a usable result arrives, and the whole response is then passed
        // to the success page under completepay_datainfo.
        stopPolling();
        EventTracker.dismiss("trafficservicestart_closedevice");

        Bundle bundle = new Bundle();
        bundle.putSerializable("completepay_datainfo", responseModel);
        bundle.putString("orderId", "" + orderId);
        bundle.putBoolean("return_upper_strata", false);
        ActivityStack.startActivity(FBTrafficPaymentSuccessActivity.class, bundle);
    }

    @Override
    public FBBaseEvent getBaseEvent(String name) {

        // Maps a simple class name to a fresh event instance for ResponseConfig, and names other
        // than the two handled here yield null.
        if (name.equals(FBWashFinishEvent.class.getSimpleName())) {
            return new FBWashFinishEvent();
        } else if (name.equals(FBOrderFlowInfoEvent.class.getSimpleName())) {
            return new FBOrderFlowInfoEvent();
        }
        return null;
    }

    /**
     * Supplies the pay-details event separately, since loadPayDetails does not go through
     * getBaseEvent.
     */
    public FBBaseEvent createPayDetailsEvent() {
        return new FBOrderPayDetailsEvent();
    }


}
