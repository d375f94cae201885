/*
 * Shows the per-minute prices of a wash machine, passed in as serviceData under
 * traffic_service_data, and starts an order for it. initViews fills the title, balance and price
 * list from serviceData, and appends a pause-time row when stopType is 1. The boot button either
 * opens the recharge page when washStatus is 2, or sends an order request for the machine. The
 * reply event, created by createFlowPayEvent, opens the device startup page with the new order id
 * and closes this page.
 */
package com.garvaria.module.flowcarwash.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.list.FBNoScrollListView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.devicestartup.activity.FBDeviceStartupActivity;
import com.garvaria.module.flowcarwash.adapter.FunctionalServiceAdapter;
import com.garvaria.module.flowcarwash.event.FBFlowOrderPayEvent;
import com.garvaria.module.mine.activity.FBRechargeActivity;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.scan.FBFlowOrderPayResponseModel;
import com.garvaria.network.netdata.scan.FBFunctionalServiceResponseModel;
import com.garvaria.network.netdata.scan.FBMachineServiceRequestModel;
import com.garvaria.network.netdata.scan.FBTrafficServiceResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 流量服务-支付页面
 */

public class FBTrafficPaymentActivity extends FBBaseActivity implements BaseEventProvider {
    @BindView(R.id.traffic_payment_activity_balance_textview)
    TextView balance_textview = null;
    @BindView(R.id.traffic_payment_activity_noscrolllistview)
    FBNoScrollListView noScrollListView = null;
    @BindView(R.id.traffic_payment_activity_boot_device_button)
    TextView boot_device_button = null;


    /**
     * Set only from the launch bundle, while initViews and the click paths read it, so the page
     * needs it supplied.
     */
    private FBTrafficServiceResponseModel serviceData = null;
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so serviceData is already set if the base class's creation
        // path calls initViews.
        Bundle bundle = getParamsBundle();
        if (null != bundle) {
            if (bundle.containsKey("traffic_service_data")) {
                serviceData = (FBTrafficServiceResponseModel) bundle.getSerializable("traffic_service_data");
            }
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // Appending an empty string turns a null node name into the text null instead of passing
        // null as the title.
        super.initViews(serviceData.getNodeName() + "", true, "traffic_payment_activity", titleName);

        String balanceText = "我的账户：" + "<font color='#FE7373'>" + serviceData.getTotalBalance() + "</font>元";
        balance_textview.setText(Html.fromHtml(balanceText));

        // Status 2 only changes the button label here, and onClick checks the same status to
        // choose the recharge path.
        if (serviceData.getWashStatus() == 2) {
            boot_device_button.setText("去充值");
        }

        FunctionalServiceAdapter flowServiceAdapter = new FunctionalServiceAdapter(this);
        noScrollListView.setAdapter(flowServiceAdapter);
        List<FBFunctionalServiceResponseModel> responseModels = serviceData.getFlowPriceList();
        // A null list is replaced so that the pause row below can still be added.
        if (null == responseModels) {
            responseModels = new ArrayList<>();
        }

        // The pause price is shown as an extra row in the same name-and-per-minute-price format as
        // the service items.
        if (serviceData.getStopType() == 1) {
            FBFunctionalServiceResponseModel tempModel = new FBFunctionalServiceResponseModel();
            tempModel.setAbilityName("暂停时间");
            tempModel.setChargePrice(serviceData.getStopPrice());
            responseModels.add(tempModel);
        }
        flowServiceAdapter.setItems(responseModels);
    }


    //点击事件
    @OnClick({R.id.traffic_payment_activity_recharge_button, R.id.traffic_payment_activity_boot_device_button})
    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == R.id.traffic_payment_activity_recharge_button) {
            //充值按钮
            openRechargePage();
        } else if (view.getId() == R.id.traffic_payment_activity_boot_device_button) {
            //开机按钮

            if (serviceData.getWashStatus() == 2) {
                //余额不足
                openRechargePage();
            } else {
                //余额足够
                FBMachineServiceRequestModel requestModel = new FBMachineServiceRequestModel();
                // Only the machine id is sent, and the reply is delivered as an
                // FBFlowOrderPayEvent to returnFlowOrderPayHander.
                requestModel.setMachineId(serviceData.getMachineId());
                SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.initFlowOrderPayUrl, requestModel);
                ResponseConfig responseConfig = ResponseConfig.create(this, FBFlowOrderPayResponseModel.class, createFlowPayEvent(), false);
                NetworkClient.getInstance().send(request, responseConfig);
            }
        }
    }

    @Subscribe
    public void returnFlowOrderPayHander(FBFlowOrderPayEvent event) {
        FBFlowOrderPayResponseModel responseModel = (FBFlowOrderPayResponseModel) event.getTarget();

        // With no body, the page stays open and orderId is unchanged.
        if (null == responseModel) {
            return;
        }
        orderId = responseModel.getOrderId();

        Bundle bundle = new Bundle();
        bundle.putString("orderId", "" + orderId);
        // The startup page receives the order id, view_type 2, the wait time from the reply and
        // the node name, and this page then finishes itself.
        bundle.putInt("view_type", 2);
        bundle.putInt("wait_time", responseModel.getWaitTime());
        bundle.putString("node_name", "" + serviceData.getNodeName());
        ActivityStack.startActivity(FBDeviceStartupActivity.class, bundle);
        ActivityStack.finishActivity(this);
    }

    /**
     * 充值
     */
    private void openRechargePage() {
        Bundle bundle = new Bundle();
        // The machine id is added only when serviceData exists, and otherwise the recharge page
        // gets an empty bundle.
        if (null != serviceData) {
            bundle.putString("machineid", "" + serviceData.getMachineId());
        }
        ActivityStack.startActivity(FBRechargeActivity.class, bundle);
    }

    @Override
    public FBBaseEvent getBaseEvent(String name) {


        // No event is built by name here, because the only request this page sends uses
        // createFlowPayEvent instead.
        return null;
    }

    public FBBaseEvent createFlowPayEvent() {
        return new FBFlowOrderPayEvent();
    }

}
