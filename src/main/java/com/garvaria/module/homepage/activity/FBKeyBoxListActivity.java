/*
 * Shows a paged pull-to-refresh list of nearby key cabinets, filtered by an optional keyword from
 * the launch bundle, and opens a navigation picker from the user's location to a chosen cabinet.
 * refreshData reads the current location and asks for page 1, and the list's pull-down and pull-up
 * callbacks ask for other pages through the same requestList. Each request carries a new
 * FBDisinfectServiceEvent as its response event. OnDataPacketHander subscribes to that event type
 * and either replaces or extends the adapter's rows. location and cityId are shared by the request
 * builder and the click handler.
 */
package com.garvaria.module.homepage.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.garteTix.FBLatLng;
import com.garteTix.LocationHelper;
import com.base.dropdownlist.PullToRefreshBase;
import com.base.dropdownlist.PullToRefreshListView;
import com.base.list.BaseListView;
import com.garvaria.baseclass.FBBaseFragmentActivity;
import com.garvaria.module.homepage.adapter.NearbyListAdapter;
import com.garvaria.module.homepage.navigation.NavigationPicker;
import com.garvaria.module.homepage.event.FBDisinfectServiceEvent;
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

import org.greenrobot.eventbus.Subscribe;

public class FBKeyBoxListActivity extends FBBaseFragmentActivity implements BaseEventProvider {
    /**
     * Filled by FBKeyBoxListActivity_ViewBinding, which looks the view up by id and sets this
     * field back to null on unbind.
     */
    @BindView(R.id.key_box_list_activity_listlayout)    protected PullToRefreshListView pullToRefreshListView = null;    /*数据列表*/
    protected NearbyListAdapter adapter     = null;     /*列表适配器*/

    /**
     * Sent as the search term with every page request; it stays empty unless the launch bundle has
     * a nodeName entry.
     */
    private String searchKeyword    = "";
    private FBLatLng location       = null;             /*位置信息*/
    /**
     * Sent with each request; it stays 200 until refreshData finds a location, and then it takes
     * that location's cityID.
     */
    private int cityId              = 200;              /*城市ID*/

    /**
     * The keyword is read from the bundle before super.onCreate runs, so it is already set for
     * anything the base class starts during creation.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getParamsBundle();
        if(bundle!=null && bundle.containsKey("nodeName")) searchKeyword = bundle.getString("nodeName");
        super.onCreate(savedInstanceState);
    }

    @Override protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The arguments passed in are replaced with this screen's own title, back flag and layout
        // name; only titleName is forwarded unchanged.
        super.initViews("附近钥匙柜", true, "key_box_list_activity", titleName);
        adapter     = new NearbyListAdapter(this, 4, this);

        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_ffffff"));
        pullToRefreshListView.setDividerHeight(DensityUtils.dpToPx(1.0F));
        pullToRefreshListView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
        pullToRefreshListView.setNoDataText("暂无相关钥匙柜!");
        pullToRefreshListView.setPullRefreshEnabled(true);         /*设置列表刷新类型*/
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setScrollLoadEnabled(true);
        // Both directions pass on the page index that the list supplies, so the paging position is
        // kept by the list view, not by this activity.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {
            @Override public void onPullDownToRefresh(PullToRefreshBase<BaseListView> refreshView, int pageIndex) {
                requestList(pageIndex);
            }

            @Override public void onPullUpToRefresh(PullToRefreshBase<BaseListView> refreshView, int pageIndex) {
                requestList(pageIndex);
            }
        });
    }

    @Override public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.id_car_wash_point_item_navigation) {       /*点击导航按钮跳入导航界面*/
            // Without a known location there is no start point, so a toast is shown and no
            // navigation starts.
            if(location==null) { ToastUtils.showToast(R.string.marked_words74); return; }
            // The row position is stored in the navigation button's tag; the tag is made into a
            // string and parsed to an int before the adapter lookup.
            FBNearbyNetworkData data = (FBNearbyNetworkData)adapter.getItem(NumberUtils.parseInt(view.getTag()+""));
            if(data==null) return;

            FBNavigateUtil.NavigatePoint posEnd = new FBNavigateUtil.NavigatePoint();
            // The destination uses the cabinet coordinates from getCabinetLat and getCabinetLng,
            // not the node's own lat and lng.
            posEnd.latitude     = NumberUtils.parseDouble(data.getCabinetLat()+"");
            posEnd.longitude    = NumberUtils.parseDouble(data.getCabinetLng()+"");
            posEnd.name         = data.getNodeName();

            FBNavigateUtil.NavigatePoint posStart   = new FBNavigateUtil.NavigatePoint();
            posStart.latitude   = location.latitude;
            posStart.longitude  = location.longitude;
            posStart.name       = location.cityName;

            NavigationPicker.getInstance().showPicker(posStart, posEnd, location.cityName);
        }
    }

    @Override protected void refreshData() {
        super.refreshData();
        // The location is fetched again on every refresh, so a later refresh can change the
        // coordinates and city sent with requests.
        location    = LocationHelper.getInstance().getLocation();
        if(location!=null) cityId = location.cityID;

        requestList(1);
    }

    private void requestList(int pageIndex) {
        FBNearbyNetworkRequestModel requestModel = new FBNearbyNetworkRequestModel();
        requestModel.setAppiontDate("");
        requestModel.setSearch(searchKeyword);
        requestModel.setAppmType(4);
        // Coordinates are sent only when a location is known; cityId is always sent, falling back
        // to its default.
        if(location!=null) { requestModel.setLat(location.latitude); requestModel.setLng(location.longitude); }
        requestModel.setCityId(cityId);
        requestModel.setPageIndex(pageIndex);

        SignedRequest request           = SignedRequest.createUserIdSigned(ApiUrls.getListNodesUrl, requestModel);
        // The response is tied to a new FBDisinfectServiceEvent, the event type that
        // OnDataPacketHander subscribes to.
        ResponseConfig responseConfig   = ResponseConfig.create(this, FBNearbyNetworkResponseModel.class, createResponseEvent());
        NetworkClient.getInstance().send(request, responseConfig);
    }

    @Subscribe
    public void OnDataPacketHander(FBDisinfectServiceEvent event) {
        FBNearbyNetworkResponseModel responseModel = (FBNearbyNetworkResponseModel)event.getTarget();
        if(responseModel==null) return;

        // A page index of 1 or less replaces the rows and higher pages append, so loading pages 1,
        // 2 and 3 in turn leaves all three pages in one list.
        if(responseModel.getPageIndex()<=1) adapter.clear();
        adapter.addNodes(responseModel.getList());
        // The page just shown and the page total are passed back to the list view to end its
        // loading state.
        pullToRefreshListView.onLoadComplete(responseModel.getPageIndex(), responseModel.getPageTotal());
    }

    public FBBaseEvent createResponseEvent() {
        return new FBDisinfectServiceEvent();
    }

    /**
     * Always returns null; requests in this class use createResponseEvent instead.
     */
    @Override public FBBaseEvent getBaseEvent(String tag) {
        return null;
    }
}
