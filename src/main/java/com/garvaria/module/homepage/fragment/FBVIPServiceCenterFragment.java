/*
 * Lists the VIP member services for the user's city and opens a service's web page when one is
 * tapped. Each time the fragment is built or becomes visible, requestVipServices resolves a city
 * id, first from the saved city name and otherwise from the current location. It then sends a
 * signed request, and the reply arrives as a FBVIPServiceCenterEvent at returnVIPServiceHander,
 * which fills the adapter. The list field and the My VIP button are wired by
 * FBVIPServiceCenterFragment_ViewBinding when ButterKnife.bind runs.
 */
package com.garvaria.module.homepage.fragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteTix.FBLatLng;
import com.garteTix.LocationHelper;
import com.evvania.CityDataManager;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.list.FBOrdinaryListLayout;
import com.garvaria.baseclass.FBBaseV4Fragment;
import com.garvaria.baseclass.FBBaseWebViewActivity;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.mine.activity.FBMyVIPServiceActivity;
import com.garvaria.module.mine.adapter.VipServiceAdapter;
import com.garvaria.module.mine.event.FBVIPServiceCenterEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.recharge.FBRechargeDataRequestModel;
import com.garvaria.network.netdata.vip.FBVIPServiceDataInfo;
import com.garvaria.network.netdata.vip.FBVIPServiceListResponseModel;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;
import com.utils.PreferenceUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * VIP服务中心界面
 */
public class FBVIPServiceCenterFragment extends FBBaseV4Fragment
        implements View.OnClickListener, AdapterView.OnItemClickListener, BaseEventProvider {
    /**
     * Assigned by ButterKnife.bind in onCreateView and null before that.
     */
    @BindView(R.id.vip_service_center_activity_listview)
    FBOrdinaryListLayout listView = null;

    /**
     * Created in onCreateView; onItemClick ignores taps while it is null.
     */
    private VipServiceAdapter adapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no inflater nothing is bound and null is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(FestivalUtils.getLayoutId("vip_service_center_activity"), null, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Must run before listView is touched, since this call is what assigns it.
            ButterKnife.bind(this, view);
            adapter = new VipServiceAdapter(getActivity());
            listView.setAdapter(adapter);
            listView.setDividerHeight(0);
            // This layout appears when returnVIPServiceHander calls showNoData.
            listView.setNoDataLayout(R.layout.vip_service_center_no_layout);
            listView.setOnItemClickListener(this);
            loadIfVisible();
        }
        return view;
    }

    /**
     * Reached through the binding's debounced listener; opens the user's own VIP page with
     * "home_bool" set to true.
     */
    @Override
    @OnClick({R.id.vip_service_center_activity_myvip_button})
    public void onClick(View v) {
        if (v.getId() == R.id.vip_service_center_activity_myvip_button) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("home_bool",true);
            ActivityStack.startActivity(FBMyVIPServiceActivity.class,bundle);
        }
    }

    @Override
    public void onVisibilityChanged(Boolean isVisibled){
        super.onVisibilityChanged(isVisibled);
        loadIfVisible();
    }

    /**
     * Requests only while the fragment is loaded and visible, so the list is fetched again each
     * time the tab comes into view.
     */
    private void loadIfVisible() {
        if (isLoaded() && getUserVisible()){
            requestVipServices();
        }
    }

    /**
     * A saved city name is turned into an id by CityDataManager. With no saved name and no
     * location, the request goes out with no city id set.
     */
    private void requestVipServices() {
        FBRechargeDataRequestModel requestEnt = new FBRechargeDataRequestModel();
        String cityStr = PreferenceUtils.getString("city_choice_name");
        if (TextUtils.isEmpty(cityStr)) {
            FBLatLng userLatLng = LocationHelper.getInstance().getLocation();
            if (userLatLng != null) {
                requestEnt.setCityId(userLatLng.cityID);
            }
        } else {
            requestEnt.setCityId(CityDataManager.getInstance().getCityIdByName(cityStr));
        }
        // The reply is parsed as FBVIPServiceListResponseModel and returned in a new event from
        // createVipServiceEvent.
        ResponseConfig responseConfig = ResponseConfig.create(this
                , FBVIPServiceListResponseModel.class
                , createVipServiceEvent());
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.memberListUrl, requestEnt), responseConfig);
    }

    @Subscribe
    public void returnVIPServiceHander(FBVIPServiceCenterEvent centerEvent) {
        // A null model changes nothing. A null or empty result shows the no-data layout, and the
        // result is passed to the adapter either way.
        FBVIPServiceListResponseModel responseModel = (FBVIPServiceListResponseModel) centerEvent.getTarget();
        if (responseModel == null) {
            return;
        }
        List<FBVIPServiceDataInfo> vipServiceDataInfos = responseModel.getResult();
        if (vipServiceDataInfos == null || vipServiceDataInfos.size() <= 0) {
            listView.showNoData();
        }
        adapter.setItems(vipServiceDataInfos);
    }

    @Override
    public FBBaseEvent getBaseEvent(String action) {
        return null;
    }

    public FBBaseEvent createVipServiceEvent() {
        return new FBVIPServiceCenterEvent();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (adapter == null) {
            return;
        }
        // Resolves the city id the same way as requestVipServices, except that with no saved name
        // and no location it keeps "200".
        FBVIPServiceDataInfo vipServiceDataInfo = (FBVIPServiceDataInfo) adapter.getItem(i);
        if (vipServiceDataInfo != null) {
            String cityStr = PreferenceUtils.getString("city_choice_name");
            String cityID = "200";
            if (TextUtils.isEmpty(cityStr)) {
                FBLatLng userLatLng = LocationHelper.getInstance().getLocation();
                if (userLatLng != null) {
                    cityID = userLatLng.cityID + "";
                }
            } else {
                cityID = CityDataManager.getInstance().getCityIdByName(cityStr) + "";
            }

            // For city 200, user u and member m the address ends in
            // "?platform_type=2&city_id=200&user_id=u&member_id=m&is_detail=1".
            String memberUrl = ApiUrls.memberServiceUrl + "?platform_type=" + 2
                    + "&city_id=" + cityID
                    + "&user_id=" + UserSession.getInstance().getUserId()
                    + "&member_id=" + vipServiceDataInfo.getMemberId()
                    + "&is_detail=" + 1;
            Bundle bundle = new Bundle();
            bundle.putString("webUrl", memberUrl);
            bundle.putString("title", "VIP会员服务");
            ActivityStack.startActivity(FBBaseWebViewActivity.class, bundle);
        }
    }
}
