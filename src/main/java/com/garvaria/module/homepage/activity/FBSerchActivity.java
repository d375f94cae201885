/*
 * Runs a search screen for service points. An empty search box shows a history list of queries,
 * while typing a query or tapping a history entry hides the history and shows a paged
 * pull-to-refresh result list. Both paths set keyword and call requestResults(1), and later pages
 * come from the list's refresh callbacks with the same keyword. Results arrive as
 * FBSerchRecordeEvent, and OnDataPacketHander replaces or appends them. The location and cityId
 * from the launch bundle are used for each request and as the navigation start point, and onClick
 * also handles picture and details taps on result rows.
 */
package com.garvaria.module.homepage.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garteTix.FBLatLng;
import com.base.dropdownlist.PullToRefreshBase;
import com.base.dropdownlist.PullToRefreshListView;
import com.base.list.BaseListView;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.imageview.FBGlideImageView;
import com.garvaria.base.search.FBSearchView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.homepage.adapter.HistoryAdapter;
import com.garvaria.module.homepage.adapter.NearbyListAdapter;
import com.garvaria.module.homepage.navigation.NavigationPicker;
import com.garvaria.module.homepage.event.FBSerchRecordeEvent;
import com.garvaria.module.networkdetails.activity.FBNetworkDetailsActivity;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.nearbynetwork.FBNearAtlasRequestModel;
import com.garvaria.network.netdata.nearbynetwork.FBNearAtlasResponseModel;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FBSerchActivity extends FBBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, FBSearchView.OnSearchChangeCallBack, BaseEventProvider
{
    /**
     * Views in this class are found with findViewById in initViews, not bound by annotation.
     */
    protected ListView              historyListView;            /*历史列表*/
    protected PullToRefreshListView resultListView;             /*结果列表*/
    protected FBSearchView          searchView;                 /*搜索*/
    private HistoryAdapter historyAdapter = null;           /*历史数据*/
    private NearbyListAdapter resultAdapter     = null;     /*数据结果*/
    /**
     * Current query, shared by every page request; it is set before requestResults(1), so later
     * pages reuse it.
     */
    private String keyword   = "";                              /*搜索关键词*/
    /**
     * Taken from the launch bundle's latlng entry and not refreshed in this class; while null,
     * navigation is refused and coordinates are left out of requests.
     */
    private FBLatLng location = null;                           /*用户当前位置*/
    /**
     * Read from the bundle's cityID entry; Bundle.getInt gives 0 when that key is missing.
     */
    private int cityId        = 0;
    /**
     * Queries typed on this screen; refreshData resets it to an empty list, and it is shown again
     * when the search box is cleared.
     */
    private List<String> historyList        = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getParamsBundle();
        if(bundle!=null) {
            // getSerializable returns null when latlng is absent, which leaves location null.
            location    = (FBLatLng)bundle.getSerializable("latlng");
            cityId      = bundle.getInt("cityID");
        }

        super.onCreate(savedInstanceState);
    }

    @Override protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The passed values are ignored in favour of a blank title and this screen's own layout
        // and title layout names.
        super.initViews(" ", true, "serch_activity", "seach_butler_title");
        historyListView     = (ListView)this.findViewById(R.id.id_serch_activity_listview);
        historyAdapter      = new HistoryAdapter(this);
        historyListView.setOnItemClickListener(this);
        historyListView.setAdapter(historyAdapter);

        resultListView      = (PullToRefreshListView)this.findViewById(R.id.id_serch_activity_list_layout);
        resultAdapter       = new NearbyListAdapter(this, 1, this);
        resultListView.setAdapter(resultAdapter);
        // Results start hidden, so the history list is what shows until a search is made.
        resultListView.setVisibility(View.GONE);
        resultListView.setDivider(FestivalUtils.getDrawableId("dividers_style_1_1_f2f2f2"));
        resultListView.setDividerHeight(DensityUtils.dpToPx(1.0F));
        resultListView.setNoDataLayout(R.layout.selfhelp_orders_no_data_layout);
        resultListView.setNoDataText("暂无相关网点!");
        resultListView.setPullRefreshEnabled(true);         /*设置列表刷新类型*/
        resultListView.setPullLoadEnabled(true);
        resultListView.setScrollLoadEnabled(true);
        resultListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BaseListView>() {
            @Override public void onPullDownToRefresh(PullToRefreshBase<BaseListView> refreshView, int pageIndex) {
                requestResults(pageIndex);
            }

            @Override public void onPullUpToRefresh(PullToRefreshBase<BaseListView> refreshView, int pageIndex) {
                requestResults(pageIndex);
            }
        });

        searchView      = (FBSearchView)this.findViewById(R.id.id_seach_butler_title_seach_butler);
        // Registering this activity makes onSearchChanged run when the search text changes.
        searchView.setOnSearchChangeCallBack(this);
    }

    @Override public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.id_car_wash_point_item_navigation) {       /*点击导航按钮跳入导航界面*/
            if(location==null) { ToastUtils.showToast(R.string.marked_words74); return; }
            // The row position comes from the navigation button's tag, made into a string and
            // parsed to an int.
            FBNearbyNetworkData data = (FBNearbyNetworkData)resultAdapter.getItem(NumberUtils.parseInt(view.getTag()+""));
            if(data==null) return;

            FBNavigateUtil.NavigatePoint posEnd = new FBNavigateUtil.NavigatePoint();
            // The destination uses the node's own lat and lng, unlike the cabinet coordinates used
            // by the key cabinet list.
            posEnd.latitude     = NumberUtils.parseDouble(data.getLat()+"");
            posEnd.longitude    = NumberUtils.parseDouble(data.getLng()+"");
            posEnd.name         = data.getNodeName();

            FBNavigateUtil.NavigatePoint posStart   = new FBNavigateUtil.NavigatePoint();
            posStart.latitude   = location.latitude;
            posStart.longitude  = location.longitude;
            posStart.name       = location.cityName;

            NavigationPicker.getInstance().showPicker(posStart, posEnd, location.cityName);
        }else if(view.getId()==R.id.id_car_wash_point_item_imageview && view instanceof FBGlideImageView) {
            // The image view carries its node id through getRecognition; a parsed value of 0 is
            // treated as no id, and nothing is sent.
            long nodeID = NumberUtils.parseLong(((FBGlideImageView)view).getRecognition() + "");
            if(nodeID==0) return;
            FBNearAtlasRequestModel requestModel = new FBNearAtlasRequestModel();
            requestModel.setNodeID(nodeID);

            SignedRequest request           = SignedRequest.createUserIdSigned(ApiUrls.getNodePicUrl, requestModel);
            // The response event here comes from getBaseEvent, which returns null in this class,
            // not from createRecordEvent.
            ResponseConfig responseConfig   = ResponseConfig.create(this, FBNearAtlasResponseModel.class, getBaseEvent(""));
            NetworkClient.getInstance().send(request, responseConfig);
        }else if(view.getId()==R.id.id_car_wash_point_item_linearlayout) {
            // For the row layout the tag holds the adapter's ViewHolder, whose boundData supplies
            // the values for the details screen.
            NearbyListAdapter.ViewHolder holder   = (NearbyListAdapter.ViewHolder)view.getTag();
            if(holder==null || holder.boundData==null) return;
            Bundle bundle   = new Bundle();
            bundle.putInt("node_id", holder.boundData.getNodeId());
            // Coordinates are passed as strings built by concatenation, while node_id stays an
            // int.
            bundle.putString("longitude", ""+holder.boundData.getLng());
            bundle.putString("latitude", ""+holder.boundData.getLat());
            bundle.putString("node_name", holder.boundData.getNodeName());
            ActivityStack.startActivity(FBNetworkDetailsActivity.class, bundle);
        }
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(historyAdapter==null) return;
        // The views are switched before the request, so the result list is visible when the new
        // results load.
        historyListView.setVisibility(View.GONE);
        resultListView.setVisibility(View.VISIBLE);
        // The tapped history entry becomes both the search box text and the keyword, and then page
        // 1 is requested.
        String keyword  = historyAdapter.getItem(position).toString();
        searchView.setText(keyword);
        this.keyword    = keyword;
        this.requestResults(1);
    }

    private void requestResults(int pageIndex) {
        FBNearbyNetworkRequestModel requestModel    = new FBNearbyNetworkRequestModel();
        requestModel.setSearch(keyword);
        // Coordinates are sent only when location is non-null; cityId, which may be 0, is always
        // sent. Unlike the key cabinet list, no appointment type or date is set.
        if(location!=null) { requestModel.setLat(location.latitude); requestModel.setLng(location.longitude); }
        requestModel.setCityId(cityId);
        requestModel.setPageIndex(pageIndex);
        SignedRequest request           = SignedRequest.createUserIdSigned(ApiUrls.getListNodesUrl, requestModel);
        // Each request carries a new FBSerchRecordeEvent, the type that OnDataPacketHander
        // subscribes to.
        ResponseConfig responseConfig   = ResponseConfig.create(this, FBNearbyNetworkResponseModel.class, createRecordEvent());
        NetworkClient.getInstance().send(request, responseConfig);
    }

    @Subscribe
    public void OnDataPacketHander(FBSerchRecordeEvent event) {
        FBNearbyNetworkResponseModel responseModel = (FBNearbyNetworkResponseModel)event.getTarget();
        if(responseModel==null) return;
        // A page index of 1 or less replaces the rows and higher pages append; for example, a new
        // query's page 1 drops the previous query's results.
        if(responseModel.getPageIndex()<=1) resultAdapter.clear();
        resultAdapter.addNodes(responseModel.getList());
        resultListView.onLoadComplete(responseModel.getPageIndex(), responseModel.getPageTotal());
    }

    @Override public void onSearchChanged(String query) {
        // Clearing the box brings back the history view with the queries collected so far.
        if(TextUtils.isEmpty(query)) {
            historyListView.setVisibility(View.VISIBLE);
            resultListView.setVisibility(View.GONE);
            historyAdapter.setRecords(historyList);
            return;
        }

        historyListView.setVisibility(View.GONE);
        resultListView.setVisibility(View.VISIBLE);
        // historyList is created here if it is still null, for example when this runs before any
        // refreshData.
        if(historyList==null) {
            historyList = new ArrayList<>();
        }
        // Every non-empty query is appended, repeats included; searching "a" twice leaves two "a"
        // entries.
        historyList.add(query);
        this.keyword    = query;
        this.requestResults(1);
    }

    @Override protected void refreshData() {
        // Each refresh empties the history, so entries last only until the next refreshData.
        historyList = new ArrayList<String>();
        historyAdapter.setRecords(historyList);
        super.refreshData();
    }

    @Override protected void onPause() {
        super.onPause();
    }


    public FBBaseEvent createRecordEvent() {
        return new FBSerchRecordeEvent();
    }

    @Override public FBBaseEvent getBaseEvent(String tag) {
        // Always returns null; the picture request in onClick uses this value as its response
        // event.
        return null;
    }
}
