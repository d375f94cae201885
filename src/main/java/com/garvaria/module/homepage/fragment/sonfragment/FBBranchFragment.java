/*
 * Base fragment for a pull-to-refresh list of nearby nodes, filtered by service type, location,
 * city, appointment date and search keyword. onCreateView builds the list and adapter, and
 * requestPage sends a signed request whose parsed response is posted as the event from
 * createDataEvent(). Subclasses override that method and subscribe to the event, filling the
 * adapter and setting isLoaded. The setters either reload page 1 at once when the view is created
 * and visible, or clear isLoaded so that loadIfReady fetches page 1 on the next visibility change.
 * onClick starts navigation to a node or opens its details.
 */
package com.garvaria.module.homepage.fragment.sonfragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.garteTix.FBLatLng;
import com.base.dropdownlist.PullToRefreshBase;
import com.base.dropdownlist.PullToRefreshListView;
import com.base.list.BaseListView;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseV4Fragment;
import com.garvaria.base.dialog.HtmlPromptDialog;
import com.garvaria.module.homepage.adapter.NearbyListAdapter;
import com.garvaria.module.homepage.navigation.NavigationPicker;
import com.garvaria.module.networkdetails.activity.FBNetworkDetailsActivity;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.nearbynetwork.FBNearbyNetworkData;
import com.garvaria.network.netdata.nearbynetwork.FBNearbyNetworkRequestModel;
import com.garvaria.network.netdata.nearbynetwork.FBNearbyNetworkResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.garvaria.utils.navigate.FBNavigateUtil;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.DensityUtils;
import com.utils.NumberUtils;
import com.utils.ToastUtils;

public class FBBranchFragment extends FBBaseV4Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, BaseEventProvider {
    /**
     * 标题
     */
    protected String title = "";
    /** 服务类型  1 全部 2洗车 3消杀  4钥匙柜 */
    protected int serviceType = 1;
    /**
     * 经纬度
     */
    protected FBLatLng location = null;

    /**
     * 预约日期
     */
    protected String appointDate = "";
    /*当前定位的城市id*/
    private int cityId = 0;
    /*列表布局*/
    protected PullToRefreshListView listView = null;

    /*适配器*/
    protected NearbyListAdapter adapter = null;

    /**
     * Sent as the request's search value on every page request.
     */
    protected String searchKeyword = "";

    /**
     * Sent as the serviceId on every page request.
     */
    protected int serviceId=0;

    /**
     * True once a subclass handler has received a page. Setters clear it when they cannot reload
     * right away. It is a separate thing from the base-class isLoaded() method tested next to it.
     */
    protected boolean isLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // getArguments() must be non-null here. A missing "latLng" leaves location null, and no
        // first load happens until setLocation supplies one.
        location = (FBLatLng)getArguments().getSerializable("latLng");
        if (location!=null)
            cityId = location.cityID;
        // The adapter below is built with the current serviceType, so subclasses must assign
        // serviceType before calling super.onCreateView.
        View contentView = inflater.inflate(R.layout.branch_fragment, null, false);
        /*列表控件*/
        listView = (PullToRefreshListView) contentView.findViewById(R.id.id_branch_fragment_listlayout);
        /*适配器*/
        adapter = new NearbyListAdapter(inflater.getContext(),serviceType,this);
        /*添加适配器*/
        listView.setAdapter(adapter);
        listView.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_ffffff"));
        //设置分割线高度
        listView.setDividerHeight(DensityUtils.dpToPx(1.0F));
        //设置没有数据时
        listView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
        //设置没有数据时的文字信息
        listView.setNoDataText("暂无相关网点!");
        listView.setPullRefreshEnabled(true);
        listView.setPullLoadEnabled(true);
        listView.setScrollLoadEnabled(true);
        //设置选择监听
        listView.setOnItemClickListener(this);
        //设置上拉下拉监听
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BaseListView> refreshView,int lastVisible) {
                // Both pull directions pass the list's lastVisible value straight through as the
                // page index to request.
                requestPage(lastVisible);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BaseListView> refreshView, int lastVisible) {
                requestPage(lastVisible);
            }
        });
        // The first load happens here or in onVisibilityChanged, whichever first finds the view
        // created, visible and located.
        loadIfReady();
        return contentView;
    }

    @Override
    public void onVisibilityChanged(Boolean isFirst) {
        super.onVisibilityChanged(isFirst);
        // Re-checks on every visibility change so that a load blocked while hidden, or marked
        // stale by a setter, runs once the tab is shown.
        loadIfReady();
    }

    /**
     * 当前碎片已创建并且可见, 同时已获取到定位且尚未加载数据时请求第一页
     *
     */
    private void loadIfReady(){
        // All four conditions must hold. For example, setAppointDate called while hidden clears
        // isLoaded, so the next visible change requests page 1 with the new date.
        if (isLoaded() && getUserVisible() && location!=null&&!isLoaded){
            requestPage(1);
        }
    }

    /**
     * 设置经纬度刷新网点列表
     * @param location 刚刚定位的经纬度和城市信息
     */
    public void setLocation(FBLatLng location){
        // 城市不同才会刷新
        if(cityId == location.cityID)
            return;
        // The location argument must be non-null because its cityID is read first. A new position
        // within the same city returns early and keeps the old coordinates. Example: created
        // without a location (cityId 0), then given cityID 12, the values differ, so it is stored
        // and a reload is attempted.
        this.location = location;
        cityId = location.cityID;
        if (isLoaded() && getUserVisible()){
            requestPage(1);
        }else{
            isLoaded = false;
        }
    }

    /**
     * 设置预约日期切换网点列表
     * @param appointDate 预约日期
     */
    public void setAppointDate(String appointDate){
        this.appointDate = appointDate;
        if (isLoaded() && getUserVisible()){
            requestPage(1);
        }else{
            // Marks the list stale so the next onVisibilityChanged reloads page 1 with the new date.
            isLoaded = false;
        }
    }

    /**
     * 设置搜索关键字刷新网点列表
     * @param searchKeyword 搜索关键字
     */
    public void setSearchKeyword(String searchKeyword){
        // The keyword is stored before the reload so requestPage sends it with page 1.
        this.searchKeyword = searchKeyword;
        if (isLoaded() && getUserVisible()){
            requestPage(1);
        }else{
            isLoaded = false;
        }
    }

    /**
     * Reloads page 1 with the current filters, or marks the list stale so the next visibility
     * change reloads it.
     */
    public void refresh(){
        if (isLoaded() && getUserVisible()){
            requestPage(1);
        }else{
            isLoaded = false;
        }
    }
    /**
     * 网络请求
     * @param index 页码
     */
    private void requestPage(int index){
        // Every field is read at call time, so a request always carries the latest date, keyword,
        // type and location.
        FBNearbyNetworkRequestModel request = new FBNearbyNetworkRequestModel();
        request.setAppiontDate(appointDate);
        request.setSearch(searchKeyword);
        request.setAppmType(serviceType);
        // Without a location, lat and lng keep the request model's own defaults, while cityId is
        // still sent.
        if(location != null){
            request.setLat(location.latitude);
            request.setLng(location.longitude);
        }
        request.setCityId(cityId);
        request.setServiceId(this.serviceId);
        request.setPageIndex(index);
        SignedRequest signedRequest = SignedRequest.createUserIdSigned(ApiUrls.getListNodesUrl,request);
        // The response is parsed into FBNearbyNetworkResponseModel and delivered as the event from
        // createDataEvent(). The event class decides which @Subscribe handler receives it.
        ResponseConfig config = ResponseConfig.create(this,false, FBNearbyNetworkResponseModel.class,createDataEvent());
        NetworkClient.getInstance().sendRequest(signedRequest, config);
    }

    /**
     * Returns null here. Each concrete tab overrides it with its own event type.
     */
    public FBBaseEvent createDataEvent() {
        return null;
    }

    @Override
    public FBBaseEvent getBaseEvent(String tag) {
        return null;
    }

    @Override
    public void onClick(View v) {
        //导航
        if (v.getId() == R.id.id_car_wash_point_item_navigation){
            // The start point is built from location, so navigation is refused with a toast until
            // a position is known.
            if(location == null){
                ToastUtils.showToast(R.string.marked_words74);
                return;
            }
            //获取条目信息
            final FBNearbyNetworkData node = (FBNearbyNetworkData) adapter.getItem(NumberUtils.parseInt("" + v.getTag()));
            // The view's tag holds the row position, which is turned into a string and parsed
            // before the lookup. A null item ends the click.
            if(node == null)
                return;
            // A closeFlag of 2 requires the user to confirm in a prompt dialog before any
            // navigation starts.
            if(node.getCloseFlag() == 2){


                // 显示区域提示
                HtmlPromptDialog.HtmlPromptBuilder promptBuilder = new HtmlPromptDialog.HtmlPromptBuilder(getActivity());
                promptBuilder.setCancelText("取消");
                promptBuilder.setConfirmText("确定");
                promptBuilder.setMessage("您将使用的网点属于仅限区域内部使用，是否要继续导航？");
                promptBuilder.setTitle("提示");
                promptBuilder.setListener(new HtmlPromptDialog.HtmlPromptBuilder.HtmlPromptResultListener() {
                    @Override
                    public void onResult(Boolean result) {
                        // Navigation runs only when the listener receives false.
                        if (!result) {
                            FBNavigateUtil.NavigatePoint endPoint = new FBNavigateUtil.NavigatePoint();
                            // Key cabinets (serviceType 4) use the cabinet coordinates, and every
                            // other type uses the node's own. Concatenating with "" lets
                            // parseDouble accept any value type.
                            endPoint.latitude = NumberUtils.parseDouble((serviceType != 4 ? node.getLat() : node.getCabinetLat()) + "");
                            endPoint.longitude = NumberUtils.parseDouble((serviceType != 4 ? node.getLng() : node.getCabinetLng()) + "");
                            endPoint.name = node.getNodeName();
                            FBNavigateUtil.NavigatePoint startPoint = new FBNavigateUtil.NavigatePoint();
                            startPoint.latitude = location.latitude;
                            startPoint.longitude = location.longitude;
                            startPoint.name = location.cityName;
                            NavigationPicker.getInstance().showPicker(startPoint, endPoint,location.cityName);
                        }
                    }
                });
                promptBuilder.create().show();
            }else{
                // This is the same route as in the dialog branch, taken without asking.
                FBNavigateUtil.NavigatePoint endPoint = new FBNavigateUtil.NavigatePoint();
                endPoint.latitude = NumberUtils.parseDouble((serviceType != 4 ? node.getLat() : node.getCabinetLat()) + "");
                endPoint.longitude = NumberUtils.parseDouble((serviceType != 4 ? node.getLng() : node.getCabinetLng()) + "");
                endPoint.name = node.getNodeName();
                FBNavigateUtil.NavigatePoint startPoint = new FBNavigateUtil.NavigatePoint();
                startPoint.latitude = location.latitude;
                startPoint.longitude = location.longitude;
                startPoint.name = location.cityName;
                NavigationPicker.getInstance().showPicker(startPoint, endPoint,location.cityName);
            }

        } else if (v.getId() == R.id.id_car_wash_point_item_linearlayout){
            //获取条目信息
            NearbyListAdapter.ViewHolder nodeHolder = (NearbyListAdapter.ViewHolder) v.getTag();
            // For the row layout the tag holds the adapter's ViewHolder, and its boundData
            // supplies the node to open.
            if(nodeHolder == null || nodeHolder.boundData == null)
                return;
            Bundle homeBundle = new Bundle();
            homeBundle.putInt("node_id", nodeHolder.boundData.getNodeId());
            homeBundle.putString("longitude", (serviceType != 4 ? nodeHolder.boundData.getLng() : nodeHolder.boundData.getCabinetLng()) + "");
            homeBundle.putString("latitude",(serviceType != 4 ? nodeHolder.boundData.getLat() : nodeHolder.boundData.getCabinetLat()) + "");
            homeBundle.putString("node_name",nodeHolder.boundData.getNodeName());
            homeBundle.putString("user_select_date",appointDate);
            // Every tab except the all-services one (type 1) adds is_manually_slide as false to
            // the details bundle.
            if (serviceType!=1){
                homeBundle.putBoolean("is_manually_slide",false);
            }
            ActivityStack.startActivity(FBNetworkDetailsActivity.class,homeBundle);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
