/*
 * Shows the bookable wash packages for one service point, or for a no-code wash near the phone's
 * location, along with a service-type filter, a date strip and a share icon. loadData sends the
 * first requests through NetworkClient. Each request carries a fresh event object (from
 * getBaseEvent or createNetworkReserveEvent), and its answer comes back to the matching @Subscribe
 * handler, which fills the adapters and fields. The fields shared across calls are nodeId,
 * serviceId, selectedDate, packageId, shareResponse and cheapestPackage. Booking goes in this
 * order: item button click, login check, bind check, order request, then the order handler opens
 * the order screen. Sharing fetches its data first and opens the dialog only once that data is
 * held.
 */
package com.garvaria.module.networkdetails.fragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garteTix.FBLatLng;
import com.garteTix.LocationHelper;
import com.evvania.CityDataManager;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.dialog.ServiceShareDialog;
import com.garvaria.baseclass.FBBaseV4Fragment;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.homepage.control.FBDateDetailsSelectionControl;
import com.garvaria.module.homepage.event.FBNodeServiceTypeEvent;
import com.garvaria.module.mine.activity.FBPackageShareScreenshotActivity;
import com.garvaria.module.networkdetails.adapter.ReserveStateAdapter;
import com.garvaria.module.networkdetails.adapter.ServiceTypeAdapter;
import com.garvaria.module.networkdetails.activity.FBNetworkDetailsActivity;
import com.garvaria.module.networkdetails.event.FBNetworkReserveEvent;
import com.garvaria.module.networkdetails.event.FBPackageShareEvent;
import com.garvaria.module.scan.activity.FBArtificialOrderActivtiy;
import com.garvaria.module.scan.event.FBArtificialOrderEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.homepage.FBNetworkDetailsRequestModel;
import com.garvaria.network.netdata.homepage.FBNoCodeWashRequestModel;
import com.garvaria.network.netdata.homepage.FBNodeServiceTypeDataInfo;
import com.garvaria.network.netdata.homepage.FBNodeServiceTypeRequestModel;
import com.garvaria.network.netdata.homepage.FBNodeServiceTypeResponseModel;
import com.garvaria.network.netdata.homepage.FBReserveStateDataInfo;
import com.garvaria.network.netdata.homepage.FBReserveStateResponseModel;
import com.garvaria.network.netdata.scan.FBArtificialOrderRequestModel;
import com.garvaria.network.netdata.scan.FBArtificialOrderResponseModel;
import com.garvaria.network.netdata.scan.FBPackageShareRequestModel;
import com.garvaria.network.netdata.scan.FBPackageShareResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FBUserBindRemindUtils;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;
import com.utils.DateUtils;
import com.utils.PreferenceUtils;
import com.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 点开服务点，有车可洗页面
 */
public class FBNetworkReserveFragment extends FBBaseV4Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,BaseEventProvider {

    private View rootView = null;

    private RecyclerView recyclerView = null;

    /**
     * A value of zero or less means no service point was passed in, which switches every package
     * request to the location-based no-code wash; returnPackageListHander replaces it with the
     * node id carried by the answer.
     */
    private int nodeId = 0;

    private String nodeName = "";

    private ReserveStateAdapter reserveAdapter = null;

    private LinearLayout emptyLayout = null;

    /**
     * Set from the tapped item's package before the bind check, so both the order request and the
     * later order handler read the same package.
     */
    private int packageId = 0;

    /**
     * Booking date string, taken from the arguments or from the date strip; it is sent as the
     * appointment time and passed on to the order screen, and may still be empty if none was
     * given.
     */
    private String selectedDate = "";

    /**
     * 分享内容
     */
    private FBPackageShareResponseModel shareResponse = null;

    /**
     * True when the share icon was tapped before share data arrived, so returnShareNewsHander
     * opens the dialog as soon as the data comes.
     */
    private Boolean shareRequested = false;

    /**
     * Lowest-priced package seen in package answers; its name and price fill the share screen, and
     * sharing does nothing while it is null.
     */
    private FBReserveStateDataInfo cheapestPackage = null;

    private FBDateDetailsSelectionControl dateSelectionControl = null;

    private TextView tipTextView = null;

    private ListView serviceListView = null;

    private ServiceTypeAdapter serviceTypeAdapter = null;

    /**
     * Service type filter sent with every package request; 0 is the "全部" entry that
     * returnNodeServiceTypeHander puts at the head of the filter list.
     */
    private int serviceId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // All view setup depends on a non-null inflater; with null, rootView stays null and is
        // returned that way, though loadData still runs.
        if (inflater != null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                if (bundle.containsKey("node_id")) {
                    nodeId = bundle.getInt("node_id");
                }
                if (bundle.containsKey("node_name")) {
                    nodeName = bundle.getString("node_name");
                }
                if (bundle.containsKey("user_select_date")) {
                    selectedDate = bundle.getString("user_select_date");
                }
            }
            // Inflating with a null parent drops the layout root's params, so the next line sets
            // MATCH_PARENT in both directions.
            rootView = inflater.inflate(R.layout.network_reserve_fragment, null);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            tipTextView = rootView.findViewById(R.id.network_reserve_fragment_textview);
            String str = DateUtils.getCurrentDate();
            // The tip shows when no date was passed or the passed date equals
            // DateUtils.getCurrentDate() as a string; any other date, such as tomorrow's, hides
            // it.
            if (!TextUtils.isEmpty(selectedDate) && !str.equals(selectedDate)) {
                tipTextView.setVisibility(View.GONE);
            } else {
                tipTextView.setVisibility(View.VISIBLE);
            }

            recyclerView = rootView.findViewById(R.id.network_reserve_fragment_recyclerview);
            // The fragment is the adapter's click listener, so onClick receives the item's car
            // wash button and reads its tag as the package.
            reserveAdapter = new ReserveStateAdapter(getActivity(), this);
            recyclerView.setAdapter(reserveAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

            emptyLayout = rootView.findViewById(R.id.network_reserve_fragment_linearlayout);
            // Stays hidden until a package answer arrives with an empty list.
            emptyLayout.setVisibility(View.GONE);

            rootView.findViewById(R.id.network_reserve_fragment_share_icon).setOnClickListener(this);

            dateSelectionControl = rootView.findViewById(R.id.network_reserve_fragment_dateselectioncontrol);
            // A date tap only updates selectedDate and the tip; it sends no request, and the new
            // date is used later by requestArtificialOrder and the order screen.
            dateSelectionControl.setItemClickListener(new FBDateDetailsSelectionControl.DateDetailsItemClickListener() {
                @Override
                public void onItemClick(String date) {
                    selectedDate = date;

                    String str = DateUtils.getCurrentDate();
                    if (!TextUtils.isEmpty(selectedDate) && !str.equals(selectedDate)) {
                        tipTextView.setVisibility(View.GONE);
                    } else {
                        tipTextView.setVisibility(View.VISIBLE);
                    }
                }
            });

            serviceListView = rootView.findViewById(R.id.network_reserve_fragment_service_listview);
            serviceTypeAdapter = new ServiceTypeAdapter(getActivity());
            serviceListView.setAdapter(serviceTypeAdapter);
            // Taps on the service type list go to onItemClick, which refetches packages with the
            // chosen filter.
            serviceListView.setOnItemClickListener(this);
        }
        // Called last so the base-class guards in loadData decide whether this creation is the
        // moment to load.
        loadData();
        return rootView;
    }

    @Override
    public void onVisibilityChanged(Boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        FBNetworkDetailsActivity fBNetworkDetailsActivity = (FBNetworkDetailsActivity) getActivity();
        if (fBNetworkDetailsActivity !=null){
            // The withdraw view is shown on every visibility change, even when loadData sends
            // nothing.
            fBNetworkDetailsActivity.setWithdrawVisibility(View.VISIBLE);
        }
        loadData();
    }

    /**
     * Runs from both onCreateView and onVisibilityChanged, so whichever of view creation or
     * visibility comes last triggers the load. The loaded flag (visible) is set only when a package list response
     * arrives, so until then every visibility change sends the service-type and share requests
     * again.
     */
    private void loadData() {
        // Service types are always requested; share data is fetched up front only for a known
        // node, and in the no-code branch it waits until the share icon is tapped.
        if (isLoaded() && getUserVisible() && !this.visible) {
            requestNodeServiceType();
            if (nodeId>0) {
                requestNetworkDetails();
                requestPackageShare();
            } else {
                requestNoCodeWash();
            }
            // Feeds the date strip at once for a known node; for a no-code wash,
            // updateDateSelection does nothing here because nodeId is still zero or less.
            updateDateSelection();

        }
    }

    public void updateDateSelection() {
        // The date control is fed only for a specific node: a no-code wash feeds it once its answer names the node.
        if (dateSelectionControl != null && nodeId > 0) {
            if (!TextUtils.isEmpty(selectedDate) && dateSelectionControl != null) {
                // With a chosen date the strip gets the node and the date together; with none it
                // gets only the node id.
                dateSelectionControl.selectNodeAndDate(nodeId,selectedDate);
            } else {
                dateSelectionControl.setCurrentNodeId(nodeId);
            }
        }
    }

    private void requestNetworkDetails() {
        FBNetworkDetailsRequestModel requestModel = new FBNetworkDetailsRequestModel();
        requestModel.setNodeId(nodeId);
        // Service type is fixed at 1, and the filter goes in as serviceId, where 0 means all.
        requestModel.setServiceType(1);
        requestModel.setServiceId(serviceId);
        // The FBNetworkReserveEvent from createNetworkReserveEvent routes the answer to
        // returnPackageListHander.
        ResponseConfig responseConfig = ResponseConfig.create(this, Boolean.valueOf(false), FBReserveStateResponseModel.class, createNetworkReserveEvent());
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.nodePackageListUrl, requestModel), responseConfig);
    }

    /**
     * 无码洗网络请求 调后台接口
     */
    private void requestNoCodeWash() {
        FBLatLng latLng = LocationHelper.getInstance().getLocation();
        // Without a location no request is sent and the loaded flag (visible) stays false, so the next visibility
        // tries again.
        if (latLng == null) {
            ToastUtils.showToast("正在定位中");
            return;
        }
        FBNoCodeWashRequestModel requestModel = new FBNoCodeWashRequestModel();
        // City, latitude and longitude all come from the current location, not from the stored
        // city name used by requestNodeServiceType.
        requestModel.setCityId(latLng.cityID);
        requestModel.setLat(latLng.latitude);
        requestModel.setLng(latLng.longitude);
        requestModel.setServiceType(1);
        requestModel.setServiceId(serviceId);
        // Uses the same response model and event type as the node request, so both kinds of answer
        // end in returnPackageListHander.
        ResponseConfig responseConfig = ResponseConfig.create(this, Boolean.valueOf(false), com.garvaria.network.netdata.homepage.FBReserveStateResponseModel.class, createNetworkReserveEvent());
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.noCodeWashUrl, requestModel), responseConfig);
    }

    /**
     * 套餐列表网络请求返回数据 event
     * @param event 套餐列表event
     */
    @Subscribe
    public void returnPackageListHander(FBNetworkReserveEvent event) {
        FBReserveStateResponseModel responseModel = (FBReserveStateResponseModel) event.getTarget();
        if (responseModel == null) {
            return;
        }
        // Marks the fragment as loaded so later visibility changes no longer resend the first
        // requests; a null answer leaves it unloaded.
        this.visible = true;

        List<FBReserveStateDataInfo> result = responseModel.getPackageList();
        // Node answers and no-code answers can carry the list under different fields;
        // getRespRecords is used when getPackageList gives null.
        if (result == null) {
            result = responseModel.getRespRecords();
        }
        nodeName = responseModel.getNodeName();
        FragmentActivity activity = this.getActivity();
        // The title and picture are pushed to the host only when it is an
        // FBNetworkDetailsActivity.
        if (activity != null && activity instanceof FBNetworkDetailsActivity) {
            FBNetworkDetailsActivity fbNetworkDetailsActivity = (FBNetworkDetailsActivity) activity;
            fbNetworkDetailsActivity.setTitleText(nodeName);

            String picturePath = "" + responseModel.getPicUrl();
            fbNetworkDetailsActivity.setSelectedDate(picturePath);
        }
        // Must be worked out before nodeId is overwritten. Example: nodeId 0 before, answer node
        // 57 gives noCodeAnswer true, so nodeId becomes 57 and the date strip is fed with 57.
        boolean noCodeAnswer = nodeId <= 0;
        nodeId = responseModel.getNodeId();
        // The no-code answer names the node only now, so the date strip is fed here.
        if (noCodeAnswer) {
            updateDateSelection();
        }
        // A list of size 0 shows the empty layout; any other size hides it.
        emptyLayout.setVisibility(result.size() <= 0 ? View.VISIBLE : View.GONE);
        reserveAdapter.setItems(result);

        for (FBReserveStateDataInfo reserveStateDataInfo : result) {
            // The strict comparison keeps the first of equal prices; with prices 30, 25 and 40 it
            // ends on 25. The field is kept between answers, so it holds the lowest price across
            // every answer since creation.
            if (cheapestPackage == null || cheapestPackage.getServicePrice() > reserveStateDataInfo.getServicePrice()) {
                cheapestPackage = reserveStateDataInfo;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.network_reserve_fragment_share_icon:
                onShareClick();
                break;
            case R.id.reserve_state_item_car_wash_buttom:
                // When the login check returns true, the click goes no further.
                if (UserSession.getInstance().checkLoginOrRedirect()) {
                    return;
                }
                FBReserveStateDataInfo reserveStateDataInfo = (FBReserveStateDataInfo) v.getTag();
                if (reserveStateDataInfo != null) {
                    packageId = reserveStateDataInfo.getPackageId();
                    // The order is sent only from the bind check's onConfirm, so no order goes out
                    // unless the callback confirms.
                    FBUserBindRemindUtils.getInstance().startBindCheck(new FBUserBindRemindUtils.BindRemindCallback() {
                        @Override
                        public void onConfirm() {
                            requestArtificialOrder(packageId);
                        }
                    });
                }
                break;
        }
    }

    public void onShareClick() {
        // Without share data the tap only requests it and sets the flag; the dialog then opens
        // from returnShareNewsHander.
        if (this.shareResponse == null) {
            this.shareRequested = true;
            requestPackageShare();
            return;
        }
        showShareDialog();
    }

    private void showShareDialog() {
        ServiceShareDialog.ServiceShareBuilder builder = new ServiceShareDialog.ServiceShareBuilder(getActivity());
        builder.setListener(new ServiceShareDialog.ServiceShareBuilder.ShareTargetListener() {
            @Override
            public void onShareTarget(int shareTarget) {
                // no package loaded yet, nothing to share
                if (cheapestPackage == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The whole share answer travels with the cheapest package's name and price, the
                // QR code from the answer, and the chosen share target.
                bundle.putSerializable("share_news", shareResponse);
                bundle.putString("package_name", cheapestPackage.getPackageName());
                bundle.putDouble("package_price", cheapestPackage.getServicePrice());
                bundle.putString("package_qrcode", shareResponse.getPkgsQrcode());
                bundle.putInt("share_type", shareTarget);
                ActivityStack.startActivity(FBPackageShareScreenshotActivity.class, bundle);
            }
        });
        builder.create().show();
    }

    private void requestPackageShare() {
        FBPackageShareRequestModel requestModel = new FBPackageShareRequestModel();
        // Share type 2 together with the node id; for a no-code wash this uses whatever nodeId
        // holds at the time of the tap.
        requestModel.setShareType(2);
        requestModel.setNodeId(this.nodeId);
        SignedRequest signedRequest = SignedRequest.createUserIdSigned(ApiUrls.getArtificialShareUrl, requestModel);
        // Passing the share URL to getBaseEvent makes the answer arrive as an FBPackageShareEvent.
        ResponseConfig responseConfig = ResponseConfig.create(this, Boolean.valueOf(false), FBPackageShareResponseModel.class, getBaseEvent(ApiUrls.getArtificialShareUrl));
        NetworkClient.getInstance().sendRequest(signedRequest, responseConfig);
    }

    @Subscribe
    public void returnShareNewsHander(FBPackageShareEvent event) {
        FBPackageShareResponseModel responseModel = (FBPackageShareResponseModel) event.getTarget();
        if (responseModel == null) {
            return;
        }
        // The answer is cached, so later icon taps open the dialog straight away without another
        // request.
        this.shareResponse = responseModel;
        if (this.shareRequested) {
            this.shareRequested = false;
            showShareDialog();
        }
    }

    private void requestArtificialOrder(int packageId) {
        FBArtificialOrderRequestModel model = new FBArtificialOrderRequestModel();
        // The appointment time is the date string exactly as held, including an empty string when
        // no date was chosen.
        model.setAppiontTime(selectedDate);
        model.setNodeId(this.nodeId);
        model.setPackageId(packageId);
        SignedRequest signedRequest = SignedRequest.createUserIdSigned(ApiUrls.addNodeBookingUrl, model);
        // getBaseEvent("") matches neither URL branch, so this answer arrives as an
        // FBArtificialOrderEvent.
        ResponseConfig responseConfig = ResponseConfig.create(this, Boolean.valueOf(false), FBArtificialOrderResponseModel.class, getBaseEvent(""), Boolean.valueOf(false));
        NetworkClient.getInstance().sendRequest(signedRequest, responseConfig);
    }

    @Subscribe
    public void returnArtificialOrderDataHander(FBArtificialOrderEvent event) {
        FBArtificialOrderResponseModel responseModel = (FBArtificialOrderResponseModel) event.getTarget();
        if (responseModel == null) {
            return;
        }
        // When handleResponseCode returns true for the status, the order screen is not opened.
        if (FBUserBindRemindUtils.getInstance().handleResponseCode(responseModel.getStatus(), responseModel.getDiffOrderId(), responseModel.getRemark(), Boolean.valueOf(false))) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("package_data", responseModel);
        // Uses the field packageId, which was set on the same button tap that started this order.
        bundle.putInt("package_id", this.packageId);
        bundle.putInt("nodeid", nodeId);
        bundle.putString("selected_date", selectedDate);
        ActivityStack.startActivity(FBArtificialOrderActivtiy.class, bundle);
    }

    /**
     * 请求服务类型的网络请求，调的后台接口
     */
    private void requestNodeServiceType() {
        String str = PreferenceUtils.getString("city_choice_name");
        // 200 is sent as the city id when no city name is stored; otherwise the id is looked up by
        // the stored name.
        int i = 200;
        if (!TextUtils.isEmpty(str)) {
            i = CityDataManager.getInstance().getCityIdByName(str);
        }
        FBNodeServiceTypeRequestModel model = new FBNodeServiceTypeRequestModel();
        model.setCityId(i);
        SignedRequest signedRequest = SignedRequest.createUserIdSigned(ApiUrls.nodeServiceTypeListUrl, model);
        ResponseConfig responseConfig = ResponseConfig.create(this, Boolean.valueOf(false), FBNodeServiceTypeResponseModel.class, getBaseEvent(ApiUrls.nodeServiceTypeListUrl));
        NetworkClient.getInstance().sendRequest(signedRequest, responseConfig);
    }

    /**
     * 请求服务类型的网络请求返回数据
     *
     * @param event 请求服务类型的event
     */
    @Subscribe
    public void returnNodeServiceTypeHander(FBNodeServiceTypeEvent event) {
        FBNodeServiceTypeResponseModel responseNews = (FBNodeServiceTypeResponseModel) event.getTarget();
        if (responseNews == null) {
            return;
        }
        List<FBNodeServiceTypeDataInfo> serviceTypeDataInfoList = responseNews.getResult();
        FBNodeServiceTypeDataInfo dataInfo = new FBNodeServiceTypeDataInfo();
        dataInfo.setServiceId(0);
        dataInfo.setServiceName("全部");
        // Inserting the "全部" entry with id 0 at index 0 makes the first row clear the filter; list
        // positions shift by one against the server list.
        serviceTypeDataInfoList.add(0, dataInfo);
        serviceTypeAdapter.setItems(serviceTypeDataInfoList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (serviceTypeAdapter==null){
            return;
        }
        // The adapter position maps straight to the list with "全部" at position 0.
        FBNodeServiceTypeDataInfo dataInfo = (FBNodeServiceTypeDataInfo) serviceTypeAdapter.getItem(position);
        if (dataInfo!=null){
            // Changing the filter refetches through the same branch as loadData, using the new
            // serviceId. The loaded flag (visible) guard does not apply here.
            serviceId = dataInfo.getServiceId();
            serviceTypeAdapter.setSelectedServiceId(serviceId);
            if (nodeId>0){
                requestNetworkDetails();
            } else {
                requestNoCodeWash();
            }
        }
    }

    @Override
    public FBBaseEvent getBaseEvent(String url) {
        // Matching is by exact URL: the share URL gives a share event, the service type URL gives
        // a service type event, and any other string, including "", gives an order event.
        if (url.equals(ApiUrls.getArtificialShareUrl)) {
            return new FBPackageShareEvent();
        }

        if (url.equals(ApiUrls.nodeServiceTypeListUrl)){
            return new FBNodeServiceTypeEvent();
        }

        return new FBArtificialOrderEvent();
    }

    /**
     * Package requests use this factory because getBaseEvent has no branch for them.
     */
    public FBBaseEvent createNetworkReserveEvent() {
        return new FBNetworkReserveEvent();
    }
}
