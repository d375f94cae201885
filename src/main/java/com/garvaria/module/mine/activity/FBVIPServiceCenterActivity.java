/*
 * Lists the VIP service packages for the user's city and opens a web page for the tapped one. The
 * city comes from the saved city choice, or otherwise from the current location. It is read three
 * times: as a name for the title in onCreate, and as an ID when loading the list and when building
 * the link. loadServiceList sends the request with an FBVIPServiceCenterEvent as the reply
 * carrier; returnVIPServiceHander fills the adapter, and onItemClick reads it by position. The
 * title bar's my-VIP button goes back.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garteTix.FBLatLng;
import com.garteTix.LocationHelper;
import com.evvania.CityDataManager;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.list.FBOrdinaryListLayout;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.baseclass.FBBaseWebViewActivity;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.mine.adapter.VipServiceAdapter;
import com.garvaria.module.mine.event.FBVIPServiceCenterEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.recharge.FBRechargeDataRequestModel;
import com.garvaria.network.netdata.vip.FBVIPServiceDataInfo;
import com.garvaria.network.netdata.vip.FBVIPServiceListResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;
import com.utils.PreferenceUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：VIP服务中心，web跳转页面
 */

public class FBVIPServiceCenterActivity extends FBBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BaseEventProvider {

    @BindView(R.id.vip_service_center_activity_listview)FBOrdinaryListLayout listView = null;

    private VipServiceAdapter adapter = null;
    /**
     * Stays empty if neither a saved city nor a location is available, and the title then reads
     * "VIP服务中心()".
     */
    private String cityName = "";

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so cityName already holds its value while the base class's
        // onCreate runs.
        this.cityName = PreferenceUtils.getString("city_choice_name");
        if (TextUtils.isEmpty(this.cityName)) {
            FBLatLng fbLatLng = LocationHelper.getInstance().getLocation();
            if (fbLatLng != null) {
                this.cityName = fbLatLng.cityName;
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName){
        // The titleName argument is replaced by a fixed title layout name, and the city name is
        // placed inside the parentheses of the title.
        super.initViews("VIP服务中心(" + cityName +")", true, "vip_service_center_activity", "vip_service_center_title");
        // The activity layout's own my-VIP button and title are hidden; onClick handles only the
        // title button's id.
        findViewById(R.id.vip_service_center_activity_myvip_button).setVisibility(View.GONE);
        findViewById(R.id.vip_service_center_activity_title).setVisibility(View.GONE);
        this.adapter = new VipServiceAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setDividerHeight(0);
        this.listView.setNoDataLayout(R.layout.vip_service_center_no_layout);
        this.listView.setOnItemClickListener(this);

    }

    @Override @OnClick({R.id.vip_service_center_title_myvip_button}) public void onClick(View v){
        super.onClick(v);
        if(v.getId() == R.id.vip_service_center_title_myvip_button){
            this.goBack();
        }
    }

    @Override protected void refreshData(){
        super.refreshData();
        this.loadServiceList();
    }

    /**
     * 加载数据
     */
    private void loadServiceList(){
        FBRechargeDataRequestModel requestModel = new FBRechargeDataRequestModel();
        //先取选择的城市，再取定位城市
        String selectedCity = PreferenceUtils.getString("city_choice_name");
        if (TextUtils.isEmpty(selectedCity)){
            FBLatLng fbLatLng = LocationHelper.getInstance().getLocation();
            if(fbLatLng != null){
                requestModel.setCityId(fbLatLng.cityID);
            }
        }else{
            requestModel.setCityId(CityDataManager.getInstance().getCityIdByName(selectedCity));
        }

        ResponseConfig responseConfig = ResponseConfig.create(this,FBVIPServiceListResponseModel.class, this.createServiceListEvent());
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.memberListUrl, requestModel), responseConfig);
    }
    @Subscribe public void returnVIPServiceHander(FBVIPServiceCenterEvent event) {
        FBVIPServiceListResponseModel responseModel = (FBVIPServiceListResponseModel) event.getTarget();
        // A null target leaves the list as it was.
        if(responseModel == null){ return; }
        List<FBVIPServiceDataInfo> results = responseModel.getResult();
        // An empty or missing list switches to the no-data layout; in both cases the adapter still
        // receives the list afterwards.
        if(results == null || results.size() <= 0){ this.listView.showNoData(); }

        adapter.setItems(results);
    }
    public FBBaseEvent createServiceListEvent(){ return new FBVIPServiceCenterEvent(); }

    @Override public void onItemClick(AdapterView<?> parent, View view1, int position, long id) {
        // Taps that come before initViews has created the adapter are ignored.
        if(adapter == null) { return; }
        FBVIPServiceDataInfo info = (FBVIPServiceDataInfo)adapter.getItem(position);
        if(info != null){
            //城市ID，优先取选择城市，未选择时取定位城市
            String selectedCity = PreferenceUtils.getString("city_choice_name");
            // Unlike loadServiceList, which leaves the ID unset, this path falls back to "200":
            // with no saved city and no location, the link carries city_id=200.
            String cityID = "200";
            if (TextUtils.isEmpty(selectedCity)){
                FBLatLng fbLatLng = LocationHelper.getInstance().getLocation();
                if(fbLatLng != null){
                    cityID = fbLatLng.cityID + "";
                }
            }else{
                cityID = CityDataManager.getInstance().getCityIdByName(selectedCity) + "";
            }
            // The link joins the city ID, the session's user ID and the tapped item's member ID as
            // query values, with platform_type and is_detail fixed; for example, member 5 in city
            // 200 gives "...&city_id=200&user_id=...&member_id=5&is_detail=1".
            String webUrl = ApiUrls.memberServiceUrl + "?platform_type=2&city_id=" + cityID + "&user_id=" + UserSession.getInstance().getUserId() + "&member_id=" + info.getMemberId() + "&is_detail=1";
            //跳转至WEB服务中心
            Bundle bundle = new Bundle();
            bundle.putString("webUrl", webUrl);
            bundle.putString("title", "VIP会员服务");
            // FBBaseWebViewActivity receives the link and the page title under the webUrl and
            // title bundle keys.
            ActivityStack.startActivity(FBBaseWebViewActivity.class, bundle);
        }
    }
    /**
     * Returns null for every name; the list's reply event comes from createServiceListEvent
     * instead.
     */
    @Override public FBBaseEvent getBaseEvent(String requestName) { return null; }
}
