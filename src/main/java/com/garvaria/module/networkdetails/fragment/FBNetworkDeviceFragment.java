/*
 * Lists the machines of one service point, or of nearby points, and starts a wash or traffic
 * purchase for a tapped machine. onCreateView reads the node id and name from the arguments and
 * builds the views. refreshData runs there and on each visibility change, and sends either the
 * node request or the location request. Both replies come back as FBNetworkDetailsEvent, which
 * fills the adapter, the empty view, the tips and the host activity's title and image. A
 * wash-button click passes a login check and a bind check, then asks for the machine's services,
 * whose reply opens the wash-package screen or the traffic-payment screen.
 */
package com.garvaria.module.networkdetails.fragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteTix.FBLatLng;
import com.garteTix.LocationHelper;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseV4Fragment;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.flowcarwash.activity.FBTrafficPaymentActivity;
import com.garvaria.module.networkdetails.adapter.NetworkDeviceStateAdapter;
import com.garvaria.module.networkdetails.activity.FBNetworkDetailsActivity;
import com.garvaria.module.networkdetails.event.FBNetworkDetailsEvent;
import com.garvaria.module.scan.activity.FBCarWashServiceActivtiy;
import com.garvaria.module.zbar.evnet.FBMachineServiceEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.homepage.FBNetworkDetailsDataInfo;
import com.garvaria.network.netdata.homepage.FBNetworkDetailsRequestModel;
import com.garvaria.network.netdata.homepage.FBNetworkDetailsResponseModel;
import com.garvaria.network.netdata.homepage.FBNoCodeWashRequestModel;
import com.garvaria.network.netdata.scan.FBMachineServiceRequestModel;
import com.garvaria.network.netdata.scan.FBMachineServiceResponseModel;
import com.garvaria.network.netdata.scan.FBPacklistDataInfo;
import com.garvaria.network.netdata.scan.FBTotalServiceResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FBUserBindRemindUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FBNetworkDeviceFragment extends FBBaseV4Fragment implements View.OnClickListener, BaseEventProvider {

    /**
     * Returned by onCreateView; stays null when no inflater is passed.
     */
    private View rootView = null;

    /**
     * Comes from the "node_id" argument. A value above zero selects the node request; the default
     * 0 selects the location-based request.
     */
    private int nodeId = 0;

    /**
     * Starts from the "node_name" argument and is replaced by the node name in each successful
     * response.
     */
    private String nodeName="";

    private RecyclerView recyclerView = null;

    /**
     * Set from the tapped row, but requestMachineService gets the row's own id, not this field.
     */
    private String machineId= "";

    /**
     * Built with this fragment; onClick reads each row's FBNetworkDetailsDataInfo from the clicked
     * view's tag.
     */
    private NetworkDeviceStateAdapter adapter = null;

    /**
     * Hidden at creation; the response handler shows it only when the record list is empty.
     */
    private LinearLayout emptyLayout = null;

    /**
     * Holds the closed-hours notice, shown only when the response's close flag is 2.
     */
    private TextView closeTextView = null;

    private TextView chargeTextView = null;

    /**
     * Container for both notices; visible when either flag is 2.
     */
    private LinearLayout tipLayout = null;

    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null inflater the arguments and views are skipped, and the response handler would
        // have no views to update.
        if (inflater != null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                if (bundle.containsKey("node_id")) {
                    this.nodeId = bundle.getInt("node_id");
                }

                if (bundle.containsKey("node_name")) {
                    this.nodeName = bundle.getString("node_name");
                }
            }

            // Inflating without a parent gives the root no layout params, so MATCH_PARENT is set
            // by hand on the next line.
            rootView = inflater.inflate(R.layout.network_fragment,null);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            recyclerView = (RecyclerView)rootView.findViewById(R.id.network_fragment_recyclerview);
            adapter = new NetworkDeviceStateAdapter(getActivity(), this);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            emptyLayout = (LinearLayout) rootView.findViewById(R.id.network_fragment_linearlayout);
            emptyLayout.setVisibility(View.GONE);
            closeTextView = (TextView) rootView.findViewById(R.id.network_fragment_close_textview);
            chargeTextView = (TextView) rootView.findViewById(R.id.network_fragment_charge_textview);
            tipLayout = (LinearLayout) rootView.findViewById(R.id.network_fragment_tip_layout);
        }
        // Runs here and on every visibility change; the loaded flag (visible) check keeps it to one
        // successful load.
        refreshData();
        return rootView;
    }

    @Override
    public void onVisibilityChanged(Boolean hidden) {
        super.onVisibilityChanged(hidden);
        // The cast assumes the host is FBNetworkDetailsActivity; any other host throws
        // ClassCastException here.
        FBNetworkDetailsActivity activity = (FBNetworkDetailsActivity) getActivity();
        if (activity != null) {
            activity.setWithdrawVisibility(View.GONE);
        }
        refreshData();
    }

    private void refreshData() {
        if (isLoaded() && getUserVisible()) {
            // The loaded flag (visible) is set only when a non-null response arrives, so a pending or failed load
            // is retried on the next visibility change.
            if (!visible) {
                // For example, node_id 15 requests that node's machine list; a missing argument
                // leaves 0 and uses the current location.
                if (nodeId > 0) {
                    requestNodeDetails();
                } else {
                    requestNearbyDetails();
                }
            }
        }
    }

    private void requestNodeDetails() {

        FBNetworkDetailsRequestModel model = new FBNetworkDetailsRequestModel();
        model.setNodeId(this.nodeId);
        // Same service type as the nearby request; both replies are handled by returnNetworkDetailsHander.
        model.setServiceType(2);
        // The reply is wrapped in a new FBNetworkDetailsEvent, which routes it to
        // returnNetworkDetailsHander.
        ResponseConfig responseConfig = ResponseConfig.create(this, true, FBNetworkDetailsResponseModel.class, createDetailsEvent());
        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.nodeMachineListUrl,model);
        NetworkClient.getInstance().sendRequest(request,responseConfig);

    }

    private void requestNearbyDetails() {
        FBLatLng latLng = LocationHelper.getInstance().getLocation();
        // No location fix yet: nothing is sent and the loaded flag (visible) stays false, so a later refresh
        // tries again.
        if (latLng == null) {
            ToastUtils.showToast("正在定位中");
            return;
        }

        FBNoCodeWashRequestModel model = new FBNoCodeWashRequestModel();
        // City id and coordinates all come from the same location fix.
        model.setCityId(latLng.cityID);
        model.setLat(latLng.latitude);
        model.setLng(latLng.longitude);
        model.setServiceType(2);
        ResponseConfig responseConfig = ResponseConfig.create(this, true, FBNetworkDetailsResponseModel.class, createDetailsEvent());
        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.noCodeWashUrl, model);
        NetworkClient.getInstance().sendRequest(request, responseConfig);
    }

    @Subscribe
    public void returnNetworkDetailsHander(FBNetworkDetailsEvent event) {
        FBNetworkDetailsResponseModel responseModel = (FBNetworkDetailsResponseModel)event.getTarget();
        // Returning before the loaded flag (visible) is set lets the next refresh request again.
        if (responseModel == null) {
            return;
        }
        // The flag is set before the views are updated, so later visibility changes do not reload.
        visible = true;
        List<FBNetworkDetailsDataInfo> dataInfo = responseModel.getRespRecords();
        nodeName = responseModel.getNodeName();
        FragmentActivity activity = getActivity();
        // The title and picture are set only when the host is FBNetworkDetailsActivity; the list
        // and notices are updated either way.
        if (activity != null && activity instanceof FBNetworkDetailsActivity) {
            FBNetworkDetailsActivity netActivity = (FBNetworkDetailsActivity) activity;
            netActivity.setTitleText(nodeName);
            netActivity.setSelectedDate(""+responseModel.getPicUrl());
        }

        // For example, 3 records hide the empty view and 0 records show it.
        emptyLayout.setVisibility((dataInfo.size()> 0) ? View.GONE: View.VISIBLE);
        adapter.setItems(dataInfo);
        // The notice shows the closed period as start~end, and is used only when the close flag is
        // 2.
        String messageString = "* 该服务网点为封闭式服务区域,\n用户可以在"+responseModel.getCloseStaTime()+"~"+responseModel.getCloseEndTime()+"时间段外使用";
        closeTextView.setText(messageString);
        closeTextView.setVisibility((responseModel.getCloseFlag()==2)?View.VISIBLE:View.GONE);
        chargeTextView.setVisibility((responseModel.getChargeFlag()==2)?View.VISIBLE:View.GONE);
        // For example, close flag 1 and charge flag 2 show only the charge text, inside a visible
        // tip layout.
        if (responseModel.getCloseFlag()==2||responseModel.getChargeFlag()==2) {
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            tipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the wash button is handled; clicks on any other view are ignored.
        if (v.getId() == R.id.network_device_state_item_car_wash_buttom) {
            UserSession session = UserSession.getInstance();
            // 登录检查
            if (session.checkLoginOrRedirect()) {
                return;
            }

            final FBNetworkDetailsDataInfo dataInfo = (FBNetworkDetailsDataInfo) v.getTag();

            if (dataInfo != null) {
                // Only machines whose state is 2 or less go on; for example, a state of 3 does
                // nothing.
                if (dataInfo.getNodeMachineSta() <= 2) {
                    machineId = dataInfo.getMachineId();
                    // 用户绑定检测
                    FBUserBindRemindUtils.getInstance().startBindCheck(new FBUserBindRemindUtils.BindRemindCallback() {
                        @Override
                        public void onConfirm() {
                            requestMachineService(dataInfo.getMachineId());
                        }
                    });
                }
            }
        }
    }

    /**
     * 得到设备的服务信息
     */
    private void requestMachineService(String machineId) {
        FBMachineServiceRequestModel requestModel = new FBMachineServiceRequestModel();
        requestModel.setMachineId(machineId);
        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.scanMachineInfoUrl,requestModel);
        // The event comes from getBaseEvent("FBMachineServiceEvent"), so the reply reaches
        // returnMachineServiceHander. The reply is parsed as FBTotalServiceResponseModel.
        ResponseConfig responseConfig = ResponseConfig.create(this, FBTotalServiceResponseModel.class, getBaseEvent("FBMachineServiceEvent"), false);
        NetworkClient.getInstance().sendRequest(request, responseConfig);

    }

    /**
     * 设备服务信息返回处理
     */
    @Subscribe
    public void returnMachineServiceHander(FBMachineServiceEvent weatherEvent){

        FBTotalServiceResponseModel responseModel = (FBTotalServiceResponseModel)weatherEvent.getTarget();

        //获取服务信息成功
        if (responseModel != null && (weatherEvent.getStatus() == 20000||weatherEvent.getStatus() == 200000)) {

            //洗车套餐
            if (responseModel.getModelRule()==1) {
                FBMachineServiceResponseModel model = responseModel.getPackgeResp();
                // Copies the machine id onto the package response before it is put into the
                // bundle.
                model.setMachineId(responseModel.getMachineId());
                List<FBPacklistDataInfo> infos = model.getPackagePriceResps();
                // A null or empty price list means no screen is opened and nothing else happens.
                if (infos != null && infos.size() > 0) {
                    //跳转至服务界面
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("return_upper_strata", true); // 设置页面跳转返回标识
                    bundle.putSerializable("machine_service_data", model);
                    ActivityStack.startActivityForResult(FBCarWashServiceActivtiy.class, bundle);
                }

            //流量套餐
            }else {
                Bundle bundle = new Bundle();
                // The flow response goes to the payment screen as it is, with no list check.
                bundle.putSerializable("traffic_service_data", responseModel.getFlowResp());
                ActivityStack.startActivityForResult(FBTrafficPaymentActivity.class, bundle);

            }
        //获取服务信息失败
        } else if (weatherEvent.getStatus() != 20014) {
            FBLoginManager.getInstance().requestFinishFlowOrder();
        }
    }

    @Override
    public FBBaseEvent getBaseEvent(String className) {
        // Only this exact name gives an event; any other name returns null.
        if(className.equals("FBMachineServiceEvent"))
            return new FBMachineServiceEvent();
        return null;
    }

    /**
     * Each details request gets a new event instance.
     */
    public FBBaseEvent createDetailsEvent() {
        return new FBNetworkDetailsEvent();
    }
}
