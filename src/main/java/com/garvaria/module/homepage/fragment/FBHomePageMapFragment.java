/*
 * Drives the home page map screen: it shows service points on a map, a detail card for the
 * selected point, a recently booked point, weather, promotions and an order notice. Location fixes
 * and map moves enter through onLocationChanged, onCityChanged and scheduleLocationUpdate, which
 * send network requests. Each request carries an event object from getBaseEvent, and the matching
 * @Subscribe handler fills the views when the response arrives. The views and handlers share
 * cityId, cityName, currentLatLng, bookStatus and lastRequestedCityId. The selected point's
 * details are kept as a tag on the card, booking and navigation views, which later handlers read
 * back.
 */
package com.garvaria.module.homepage.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import air.com.cslz.flashbox.R;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.garteTix.FBLatLng;
import com.garteTix.LocationHelper;
import com.banner.convenientbanner.ConvenientBanner;
import com.evvania.CityDataManager;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.dialog.HtmlPromptDialog;
import com.garvaria.base.dialog.MiniPromptDialog;
import com.garvaria.baseclass.FBBaseV4Fragment;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.UserSession;
import com.garvaria.manage.login.event.FBCheckOrderUpdateUIEvent;
import com.garvaria.manage.promotion.PromotionManager;
import com.garvaria.module.homepage.activity.FBHomePageActivity;
import com.garvaria.module.homepage.activity.FBHomePageListActivity;
import com.garvaria.module.homepage.control.FBHomePageLinearLayout;
import com.garvaria.module.homepage.map.HomePageMapController;
import com.garvaria.module.homepage.event.FBActivityAddBookedEvent;
import com.garvaria.module.homepage.event.FBActivityDeleteBookeEvent;
import com.garvaria.module.homepage.event.FBDeleteBookeEvent;
import com.garvaria.module.homepage.event.FBManualLocationEvent;
import com.garvaria.module.homepage.event.FBMapNodesEvent;
import com.garvaria.module.homepage.event.FBOutletsDetailsEvent;
import com.garvaria.module.homepage.event.FBPeccancyEvent;
import com.garvaria.module.homepage.event.FBPromotionEvent;
import com.garvaria.module.homepage.event.FBRecentlyBookedEvent;
import com.garvaria.module.homepage.event.FBReserveNodeEvent;
import com.garvaria.module.homepage.navigation.NavigationPicker;
import com.garvaria.module.homepage.service.HomePageService;
import com.garvaria.module.homepage.view.FBEvaluationReminderControl;
import com.garvaria.module.networkdetails.activity.FBNetworkDetailsActivity;
import com.garvaria.module.scan.activity.FBArtificialPaySuccessActivity;
import com.garvaria.module.scan.activity.FBSpreadOrderDetailsActivity;
import com.garvaria.module.scan.activity.FBTransferOrderActivity;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.commonproblem.FBOutletsDetailsRequestModel;
import com.garvaria.network.netdata.commonproblem.FBOutletsDetailsResponseModel;
import com.garvaria.network.netdata.homepage.FBDeleteBookeResponseModel;
import com.garvaria.network.netdata.homepage.FBMapNodesInfoResponseModel;
import com.garvaria.network.netdata.homepage.FBMapNodesRequestModel;
import com.garvaria.network.netdata.homepage.FBMapNodesResponseModel;
import com.garvaria.network.netdata.homepage.FBPromotionDataInfo;
import com.garvaria.network.netdata.homepage.FBPromotionResponseModel;
import com.garvaria.network.netdata.homepage.FBReserveNodeRequestModel;
import com.garvaria.network.netdata.homepage.FBReserveNodeResponseModel;
import com.garvaria.network.netdata.login.FBCheckOrderResponseModel;
import com.garvaria.network.netdata.weather.FBWeatherResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.garvaria.utils.PromotionBanner;
import com.garvaria.utils.navigate.FBNavigateUtil;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.utils.AndroidUtils;
import com.utils.DensityUtils;
import com.utils.EventTracker;
import com.utils.NumberUtils;
import com.utils.PreferenceUtils;
import com.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the event provider for its own requests, so every response built with getBaseEvent comes
 * back to the subscriber methods below; it also receives sensor updates and all view clicks
 * through one onClick switch.
 */
public class FBHomePageMapFragment extends FBBaseV4Fragment implements SensorEventListener, View.OnClickListener, BaseEventProvider {
    private View rootView = null;
    private TextView v_weather = null;

    /**
     * City id looked up from cityName through CityDataManager; requestMapNodes sends it and also
     * uses it as its duplicate-request key.
     */
    private int cityId = 0;
    /**
     * Name of the city shown on the map; it starts empty, so the first onLocationChanged always
     * requests weather and promotions.
     */
    private String cityName = "";

    /**
     * City id of the map-nodes request still in flight, or -1 when none is pending; it is reset to
     * -1 by the nodes response, the location button and pauseMap.
     */
    private int lastRequestedCityId = -1;
    /**
     * User position used for centring and for node requests; the first fix sets it, and after that
     * LocationHandler overwrites its coordinates in place.
     */
    private FBLatLng currentLatLng = null;
    /**
     * Whether the bottom panel is scrolled up; the toggle icon flips it after each animation.
     */
    private Boolean isExpanded = false;

    // ui
    private MapView mapView = null;


    // map control
    private LocationHandler locationHandler = null;
    /**
     * Wraps the map view and owns markers, selection, geocoding and locating; it is built in
     * onCreateView, before any of its users run.
     */
    private HomePageMapController mapController = null;
    /**
     * Detail card for the selected point; it stays hidden until a details response fills it, and
     * its visibility decides whether later booking events refresh it.
     */
    private LinearLayout latticePointLayout = null;
    private TextView lPNameTextView = null;
    private TextView lPStateTextView = null;
    private TextView lPBespokeTextView = null;
    private TextView reserveTimeView = null;
    private TextView addressTextView = null;
    private TextView distanceTextView = null;
    private TextView bespokeButtom = null;
    private TextView navigationButtom = null;

    private TextView couponsView = null;
    private TextView manualCouponsView = null;
    private ImageView vipTagImage = null;

    private LinearLayout messageLayout = null;
    private TextView messageText = null;
    private ImageView chargeImage = null;
    private ImageView closeImage = null;

    //预约button状态
    private int bookStatus = 3;

    private Boolean isFirstLocate = true;
    private Boolean isNeedRequestData = false;

    // sliding
    private FBHomePageLinearLayout homePageLinearLayout = null;

    private ImageView toggleBottomVisibilityIconView = null;

    private TextView weather_brief = null;
    private TextView weather_city = null;
    private TextView weather_info = null;
    private RelativeLayout weatherLayout = null;


    // banner
    private PromotionBanner promotionBanner = null;
    private ConvenientBanner adview = null;

    //评价提醒控件
    private FBEvaluationReminderControl evaluationReminder;

    //服务单号
    private TextView serviceNumber;

    /**
     * True until the first non-empty nodes response after start or pauseMap, so only that response
     * may centre the map on the user.
     */
    private Boolean isAutoLocate = true;

    //最近预约
    private RelativeLayout recently_booked_layout;
    private TextView recently_booked_name;
    private TextView recently_booked_status;
    private TextView recently_booked_reserve;
    private TextView recently_booked_distance;
    /**
     * Details of the user's recently booked point; once it is set, requestRecentBooked stops
     * sending requests, and the recently booked reserve button reads it.
     */
    private FBOutletsDetailsResponseModel outletsDetailsResponseModel = null;


    /**
     * Inflates the layout, binds views and click listeners, hides the card, recently booked strip
     * and banner, then moves the map to the stored position and starts locating.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // With no inflater, the method returns the current rootView, which is still null on the
        // first call.
        if (inflater == null) {
            return rootView;
        }
        // The layout is inflated without a parent, so it has no layout params of its own, and
        // match-parent params are set by hand below.
        rootView = inflater.inflate(FestivalUtils.getLayoutId("home_page_map_fragment"), null);
        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(params);

        latticePointLayout = rootView.findViewById(R.id.home_page_map_fragmen_lattice_point);
        latticePointLayout.setVisibility(View.GONE);
        latticePointLayout.setOnClickListener(this);

        toggleBottomVisibilityIconView = rootView.findViewById(R.id.home_page_map_fragmen_imageview);
        toggleBottomVisibilityIconView.setOnClickListener(this);
        homePageLinearLayout = rootView.findViewById(R.id.home_page_map_fragment_homepagelinearlayout);

        lPNameTextView = rootView.findViewById(R.id.lattice_point_head_layout_name_textview);
        lPStateTextView = rootView.findViewById(R.id.lattice_point_head_layout_state_textview);
        lPBespokeTextView = rootView.findViewById(R.id.lattice_point_head_layout_bespoke_textview);
        reserveTimeView = rootView.findViewById(R.id.lattice_point_head_layout_reserve_time_textview);
        addressTextView = rootView.findViewById(R.id.lattice_point_head_layout_address_textview);
        distanceTextView = rootView.findViewById(R.id.lattice_point_head_layout_distance_textview);
        bespokeButtom = rootView.findViewById(R.id.lattice_point_head_layout_bespoke_buttom);
        navigationButtom = rootView.findViewById(R.id.lattice_point_head_layout_navigation_buttom);

        couponsView = rootView.findViewById(R.id.lattice_point_head_layout_coupons_view);
        manualCouponsView = rootView.findViewById(R.id.lattice_point_head_layout_manual_coupons_view);
        vipTagImage = rootView.findViewById(R.id.lattice_point_head_layout_vip_tab_view);

        messageLayout = rootView.findViewById(R.id.home_page_map_fragment_message_linearlayout);
        messageText = rootView.findViewById(R.id.home_page_map_fragment_message_textview);

        //评价提醒控件
        evaluationReminder = rootView.findViewById(R.id.home_page_map_fragment_evaluationremindercontrol);

        chargeImage = rootView.findViewById(R.id.lattice_point_head_layout_charge_image);
        closeImage = rootView.findViewById(R.id.lattice_point_head_layout_close_image);

        serviceNumber = rootView.findViewById(R.id.lattice_point_head_layout_services_number_textview);

        //最近预约
        recently_booked_layout = rootView.findViewById(R.id.recently_booked_layout_root_view);
        recently_booked_layout.setVisibility(View.GONE);
        recently_booked_name = rootView.findViewById(R.id.recently_booked_layout_name_view);
        recently_booked_status = rootView.findViewById(R.id.recently_booked_layout_status_view);
        recently_booked_reserve = rootView.findViewById(R.id.recently_booked_layout_reserve_view);
        recently_booked_distance = rootView.findViewById(R.id.recently_booked_layout_distance_view);

        rootView.findViewById(R.id.recently_booked_layout_reserve_button).setOnClickListener(this);
        rootView.findViewById(R.id.recently_booked_layout_close_button).setOnClickListener(this);

        messageLayout.setOnClickListener(this);

        bespokeButtom.setOnClickListener(this);
        navigationButtom.setOnClickListener(this);

        rootView.findViewById(R.id.home_page_map_fragmen_location_buttom).setOnClickListener(this);
        rootView.findViewById(R.id.home_page_map_fragmen_people_buttom).setOnClickListener(this);
        rootView.findViewById(R.id.home_page_map_fragmen_customer_buttom).setOnClickListener(this);
        rootView.findViewById(R.id.home_page_map_fragmen_reserve_buttom).setOnClickListener(this);

        adview = rootView.findViewById(R.id.home_page_map_fragmen_small_ad_view);
        adview.setVisibility(View.GONE);

        // The banner controller drives the ad view, which shows only after a non-empty promotion
        // response.
        promotionBanner = new PromotionBanner(getActivity(), adview, 2, R.mipmap.small_banner);


        mapView = rootView.findViewById(R.id.home_page_activity_mapView);
        weatherLayout = rootView.findViewById(R.id.home_page_map_fragment_weather_relativelayout);
        v_weather = rootView.findViewById(R.id.home_page_map_fragment_weather_textview);
        weather_brief = rootView.findViewById(R.id.home_page_map_fragment_status_textview);
        weather_city = rootView.findViewById(R.id.home_page_map_fragment_city_textview);
        weather_info = rootView.findViewById(R.id.home_page_map_fragment_celsius_textview);

        mapView.showZoomControls(false);
        // The controller gets this fragment so it can call back into it, for example through
        // requestNodeDetails or scheduleLocationUpdate.
        mapController = new HomePageMapController(this, mapView);

        // 移动到上次记录的位置上
        String defaultLatLngValue = PreferenceUtils.getString("user_location_latlng");
        if (!TextUtils.isEmpty(defaultLatLngValue)) {
            String[] latLngArray = defaultLatLngValue.split(",");
            if (latLngArray != null && latLngArray.length > 2) {
                LatLng latLng = new LatLng(NumberUtils.parseDouble(latLngArray[0]), NumberUtils.parseDouble(latLngArray[1]));
                mapController.moveToLocation(latLng);
            }
        }

        // Locating begins only after the map is centred on the stored point, so the map shows the
        // last place until a fix arrives.
        mapController.startLocating();
        adjustLayoutMargins();
        // Asks for the pending order notice if the user is logged in and the fragment is visible.
        refreshLoginState();
        return rootView;
    }

    /**
     * Only in festival mode, the point card and order message are pushed below the status bar; for
     * example, at density 3 with a 72 px status bar, the top margin is 150 + 72 = 222 px.
     */
    protected void adjustLayoutMargins() {
        if (FestivalUtils.isFestival) {
            int statusHeight = AndroidUtils.getStatusBarHeight(getActivity());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) latticePointLayout.getLayoutParams();
            params.setMargins(DensityUtils.dpToPx(11.0F), DensityUtils.dpToPx(50.0F) + statusHeight, DensityUtils.dpToPx(11.0F), 0);
            latticePointLayout.setLayoutParams(params);

            RelativeLayout.LayoutParams affiche_params = (RelativeLayout.LayoutParams) messageLayout.getLayoutParams();

            affiche_params.setMargins(DensityUtils.dpToPx(15.0F), statusHeight + DensityUtils.dpToPx(50.0F), DensityUtils.dpToPx(15.0F), 0);
            messageLayout.setLayoutParams(affiche_params);
        }
    }

    /**
     * Turns a chosen map node into a details request tagged FBOutletsDetailsEvent, so the answer
     * fills the point card through returnDataHander.
     */
    public void requestNodeDetails(FBMapNodesInfoResponseModel nodes) {
        if (nodes == null) {
            return;
        }
        // 网点详情
        requestOutletDetails(nodes.getNodeId(), "FBOutletsDetailsEvent");
    }

    /**
     * Switches the shown city: it updates the name and id, copies them onto currentLatLng, and
     * returns the map to the device position when that position is in the new city. It then
     * geocodes the city, reloads weather and promotions, and drops the selected marker.
     */
    public void onCityChanged(String city) {
        this.cityName = city;
        this.cityId = CityDataManager.getInstance().getCityIdByName(this.cityName);

        if (currentLatLng != null) {
            currentLatLng.cityID = cityId;
            currentLatLng.cityName = city;
        }

        // The device location from LocationHelper, not currentLatLng, decides whether to move
        // back; it is also passed on to the weather request.
        FBLatLng latLng = LocationHelper.getInstance().getLocation();

        // 如果切换到的是当前城市则定位回来
        if (latLng != null && latLng.cityID == cityId) {
            mapController.moveToLocation(new LatLng(latLng.latitude, latLng.longitude));
        }

        mapController.geocodeCity(city);
        requestHomeData(city, latLng);
        mapController.clearSelection();
    }


    public void hideLatticePoint() {
        latticePointLayout.setVisibility(View.GONE);
    }

    /**
     * Posts the new map centre to LocationHandler after 500 ms, where it becomes currentLatLng and
     * starts the node and recent-booking requests.
     */
    public void scheduleLocationUpdate(LatLng latlng) {
        if (latlng == null) {
            return;
        }
        // The handler is created lazily on the calling thread, so it is bound to that thread's
        // Looper; a later message does not cancel an earlier one, and each fires after its own
        // delay.
        if (locationHandler == null) {
            locationHandler = new LocationHandler();
        }
        Message msg = Message.obtain();
        msg.what = 10000;
        msg.obj = latlng;
        locationHandler.sendMessageDelayed(msg, 500);
    }

    /**
     * Handles a device fix, which must not be null. Weather and promotions are reloaded when no
     * city is known yet or the city name has changed; for example, when cityName is empty the
     * request always goes out. The map is then centred on currentLatLng.
     */
    public void onLocationChanged(FBLatLng latLng) {
        if (currentLatLng == null) {
            // Only the first fix is stored here; later fixes do not replace it, so the centring
            // below uses the first fix unless LocationHandler has since overwritten the
            // coordinates.
            currentLatLng = latLng;
        }
        if (TextUtils.isEmpty(cityName) || !this.cityName.equals(latLng.cityName)) {
            requestHomeData(latLng.cityName, latLng);
        }

        if (isNeedRequestData) {
            isNeedRequestData = false;
            requestMapNodes(new LatLng(latLng.latitude, latLng.longitude));
        } else {
            // 用于移动地图到用户定位的地方
            if (mapController != null && currentLatLng != null) {
                mapController.moveToLocation(new LatLng(currentLatLng.latitude, currentLatLng.longitude));
            }
        }

        // The city fields are updated last, so the comparison above sees the previous city.
        cityName = latLng.cityName;
        cityId = CityDataManager.getInstance().getCityIdByName(latLng.cityName);
    }


    /**
     * Fires the weather and promotion requests; their answers arrive as FBPeccancyEvent and
     * FBPromotionEvent. Note that "" + city turns a null city into the text null.
     */
    public void requestHomeData(String city, FBLatLng latLng) {
        HomePageService.getInstance().requestWeather(this, createWeatherEvent(), "" + city, latLng);
        PromotionManager.getInstance().requestPromotionByLocation(this, getBaseEvent("FBPromotionEvent"), 2);
    }

    /**
     * Starts the two-step recently booked lookup for a logged-in user. It runs only while no
     * recently booked details are stored, so a null details response leaves the model empty and a
     * later call tries again.
     */
    private void requestRecentBooked() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }

        if (outletsDetailsResponseModel != null) {
            return;
        }

        FBReserveNodeRequestModel reserveNodeRequestModel = new FBReserveNodeRequestModel();
        reserveNodeRequestModel.setUserId(UserSession.getInstance().getUserId());

        HomePageService.getInstance().requestReserveNode(this, this.getBaseEvent("FBRecentlyBookedEvent"), reserveNodeRequestModel);
    }

    /**
     * First step of the lookup: a node id of zero or less means there is no recent booking.
     * Otherwise the details request is tagged FBReserveNodeEvent, so the answer goes to the
     * recently booked strip instead of the point card.
     */
    @Subscribe
    public void returnRecentAppointmentsHander(FBRecentlyBookedEvent event) {
        FBReserveNodeResponseModel result = (FBReserveNodeResponseModel) event.getTarget();
        if (result == null || result.getNodeId() <= 0) {
            return;
        }

        requestOutletDetails(result.getNodeId(), "FBReserveNodeEvent");
    }

    @Subscribe
    public void returnReserveNodeDataHander(FBReserveNodeEvent event) {
        // The model is assigned before the null check, so a null response clears any stored recent
        // booking.
        outletsDetailsResponseModel = (FBOutletsDetailsResponseModel) event.getTarget();
        if (outletsDetailsResponseModel == null) {
            return;
        }
        recently_booked_layout.setVisibility(View.VISIBLE);
        recently_booked_name.setText("" + outletsDetailsResponseModel.getNodeName());

        // Node status 1 or 2 gets the blue background and 3 gets the grey one; any other value
        // keeps the previous background.
        switch (outletsDetailsResponseModel.getNodeStatus()) {
            case 1:
            case 2:
                recently_booked_status.setText("");
                recently_booked_status.setBackgroundResource(FestivalUtils.getDrawableId("rounded_rectangle_40_40_40_2196f3"));
                break;
            case 3:
                recently_booked_status.setText("");
                recently_booked_status.setBackgroundResource(FestivalUtils.getDrawableId("rounded_rectangle_40_40_40_bbbbbb"));
                break;
            default:
                break;
        }

        if (outletsDetailsResponseModel.getNodeBookStatus() == 1 || outletsDetailsResponseModel.getNodeBookStatus() == 2) {
            recently_booked_reserve.setText("");
            recently_booked_status.setBackgroundResource(FestivalUtils.getDrawableId("rounded_rectangle_40_40_40_2196f3"));
        } else {
            recently_booked_reserve.setText("");
            recently_booked_status.setBackgroundResource(FestivalUtils.getDrawableId("rounded_rectangle_40_40_40_bbbbbb"));
        }

        recently_booked_distance.setText("" + AndroidUtils.formatDistance(outletsDetailsResponseModel.getDistance()));
    }


    /**
     * Shows the small banner only when the response has at least one promotion; the ad view stays
     * hidden otherwise.
     */
    @Subscribe
    public void returnHomePageBannerHander(FBPromotionEvent event) {
        FBPromotionResponseModel result = (FBPromotionResponseModel) event.getTarget();
        if (result == null) {
            return;
        }
        List<FBPromotionDataInfo> list = result.getResultOfAdInfoEnts();
        if (list == null || list.size() <= 0) {
            return;
        }
        if (promotionBanner != null) {
            adview.setVisibility(View.VISIBLE);
            promotionBanner.setPromotions(list);
            // Reported after setPromotions, so the view that is reported is one from the new list.
            promotionBanner.reportCurrentViewed();
        }
    }

    /**
     * Refreshes after returning to the screen: it reloads the evaluation reminder and pushes the
     * current bookStatus onto the selected marker. It refetches that point's card only if the card
     * is showing, then clears markers and asks again for the city's nodes.
     */
    public void refreshSelectedNode() {
        if (evaluationReminder != null){
            evaluationReminder.loadReminder();
        }
        // The booking button's tag holds the last details response, which is how the selected
        // point is found here.
        FBOutletsDetailsResponseModel nodes = (FBOutletsDetailsResponseModel) bespokeButtom.getTag();
        if (nodes != null) {
            mapController.updateNodeStatus(nodes.getNodeId(), nodes.getNodeStatus(), bookStatus);
            // 如果是显示状态
            if (latticePointLayout.getVisibility() == View.VISIBLE) {
                requestOutletDetails(nodes.getNodeId(), "FBOutletsDetailsEvent");
            }
        }

        if (mapController != null && currentLatLng != null) {
            mapController.clearMarkers();
            // This request is skipped while one for the same city is still pending, because of the
            // guard in requestMapNodes.
            requestMapNodes(new LatLng(currentLatLng.latitude, currentLatLng.longitude));
        }

    }

    /**
     * Rechecks orders on every visibility change, then resumes the map when shown and pauses it
     * when hidden.
     */
    @Override
    public void onVisibilityChanged(Boolean is_exposure) {
        super.onVisibilityChanged(is_exposure);
        refreshLoginState();
        if (is_exposure) {
            resumeMap();

        } else {
            pauseMap();
        }
    }

    /**
     * The order check runs only for a logged-in user while the fragment is visible; its result
     * comes back as FBCheckOrderUpdateUIEvent.
     */
    private void refreshLoginState() {
        if (UserSession.getInstance().isLoggedIn()) {
            // 登录
            if (getUserVisible()) {
                FBLoginManager.getInstance().requestCheckOrder();
            }
        }
    }


    /**
     * Shows the order notice when the different, transfer or art status equals 2, checked in that
     * order. The response is kept as the layout's tag so that a click opens the screen for the
     * same status, and a null response hides the notice.
     */
    @Subscribe
    public void returnCheckOrderHander(FBCheckOrderUpdateUIEvent event) {
        FBCheckOrderResponseModel checkOrderResponseModel = (FBCheckOrderResponseModel) event.getTarget();
        if (checkOrderResponseModel == null) {
            messageLayout.setVisibility(View.GONE);
            return;
        }
        messageLayout.setTag(checkOrderResponseModel);
        String desc = checkOrderResponseModel.getNews();
        if (checkOrderResponseModel.getDifferentStatus() == 2) {
            messageLayout.setVisibility(View.VISIBLE);
        } else if (checkOrderResponseModel.getTransferStatus() == 2) {
            messageLayout.setVisibility(View.VISIBLE);
        } else if (checkOrderResponseModel.getArtStatus() == 2) {
            messageLayout.setVisibility(View.VISIBLE);
        } else {
            messageLayout.setVisibility(View.GONE);
        }
        messageText.setText(desc);
    }


    /**
     * Fills the weather views; weather_info gets the part of the temperature before the " ~ "
     * separator, so 18 ~ 25 shows 18.
     */
    @Subscribe
    public void returnWeatherHander(FBPeccancyEvent event) {
        FBWeatherResponseModel weatherResultsInfo = (FBWeatherResponseModel) event.getTarget();
        if (weatherResultsInfo == null) {
            return;
        }

        String temperature = weatherResultsInfo.getTemperature();
        v_weather.setText("" + temperature + "" + weatherResultsInfo.getWeatherInfo());
        weather_brief.setText("" + weatherResultsInfo.getWeatherInfo());
        weather_city.setText(AndroidUtils.isEmpty(cityName) ? "" : cityName);

        // Without the separator, weather_info keeps whatever text it had before.
        if (temperature.indexOf(" ~ ") != -1) {
            weather_info.setText(temperature.substring(0, temperature.indexOf(" ~ ")) + "");
        }
    }

    /**
     * Maps an event name to a new event instance of that type, which selects the subscriber that
     * receives the response. Any other name, including the empty one that requestMapNodes passes,
     * gives FBMapNodesEvent. A null name throws.
     */
    @Override
    public FBBaseEvent getBaseEvent(String name) {
        if (name.equals("FBOutletsDetailsEvent")) {
            return new FBOutletsDetailsEvent();
        }
        if (name.equals("FBDeleteBookeEvent")) {
            return new FBDeleteBookeEvent();
        }
        if (name.equals("FBPromotionEvent")) {
            return new FBPromotionEvent();
        }
        if (name.equals("FBReserveNodeEvent")) {
            return new FBReserveNodeEvent();
        }
        if (name.equals("FBRecentlyBookedEvent")) {
            return new FBRecentlyBookedEvent();
        }
        return new FBMapNodesEvent();
    }

    /**
     * Weather results are delivered as FBPeccancyEvent, which is the type returnWeatherHander
     * subscribes to.
     */
    public FBBaseEvent createWeatherEvent() {
        return new FBPeccancyEvent();
    }

    /**
     * One switch over view ids serves every clickable view bound in onCreateView.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.home_page_map_fragmen_location_buttom) {

            // Clearing the in-flight city lets the next node request for the same city go out; the
            // posted FBManualLocationEvent is left for its subscribers to handle.
            lastRequestedCityId = -1;
            if (mapController != null) {
                mapController.clearSelection();
            }
            EventBusHelper.post(new FBManualLocationEvent());

        } else if (id == R.id.home_page_map_fragmen_people_buttom) {
            Bundle bundle = new Bundle();
            // currentLatLng may still be null here if no fix or map move has arrived yet.
            bundle.putSerializable("current_latlng", currentLatLng);
            ActivityStack.startActivity(FBHomePageListActivity.class, bundle);

        } else if (id == R.id.home_page_map_fragmen_customer_buttom) {
            // The same string resource is shown as the dialog message and parsed as the call Uri.
            String content = getResources().getString(R.string.marked_words145);
            MiniPromptDialog.MiniPromptBuilder builder = new MiniPromptDialog.MiniPromptBuilder(getActivity());
            builder.setTitle("");
            builder.setMessage(content);
            builder.setConfirmText("");
            builder.setCancelText("");
            builder.setListener(new MiniPromptDialog.MiniPromptBuilder.MiniPromptResultListener() {
                @Override
                public void onResult(Boolean result) {
                    if (result) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        Uri data = Uri.parse("" + content);
                        intent.setData(data);
                        try {
                            // ACTION_CALL needs the call permission; when it is denied, the
                            // SecurityException path retries with ACTION_DIAL, which only opens
                            // the dialer.
                            getActivity().startActivity(intent);
                        } catch (SecurityException e) {
                            intent.setAction(Intent.ACTION_DIAL);
                            getActivity().startActivity(intent);
                        }
                    }
                }
            });

            builder.create().show();


        } else if (id == R.id.home_page_map_fragmen_imageview) {
            // Scrolls the panel 65 dp over 200 ms and hides the weather strip, or scrolls back and
            // shows it again, and changes the notice's top margin between 128 dp and 48 dp on the
            // same params object.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) messageLayout.getLayoutParams();
            if (!isExpanded) {
                weatherLayout.setVisibility(View.GONE);
                homePageLinearLayout.smoothScrollTo(0, DensityUtils.dpToPx(65.0F), 200);
                toggleBottomVisibilityIconView.setImageResource(FestivalUtils.getMipmapId("home_icon_under"));

                params.setMargins(DensityUtils.dpToPx(15.0F), DensityUtils.dpToPx(128.0F), DensityUtils.dpToPx(15.0F), 0);
            } else {
                weatherLayout.setVisibility(View.VISIBLE);
                homePageLinearLayout.smoothScrollTo(0, 0, 200);
                toggleBottomVisibilityIconView.setImageResource(FestivalUtils.getMipmapId("home_icon_top"));

                params.setMargins(DensityUtils.dpToPx(15.0F), DensityUtils.dpToPx(48.0F), DensityUtils.dpToPx(15.0F), 0);
            }
            isExpanded = !isExpanded;

        } else if (id == R.id.home_page_map_fragmen_lattice_point) {
            // 网点详情
            FBOutletsDetailsResponseModel node = (FBOutletsDetailsResponseModel) v.getTag();
            if (node == null) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putInt("node_id", node.getNodeId());
            bundle.putString("longitude", "" + node.getLng());
            bundle.putString("latitude", "" + node.getLat());
            bundle.putString("node_name", node.getNodeName());

            ActivityStack.startActivity(FBNetworkDetailsActivity.class, bundle);

        } else if (id == R.id.home_page_map_fragmen_reserve_buttom) {
            // 预约
            FBHomePageActivity homePageActivity = (FBHomePageActivity) getActivity();
            homePageActivity.selectTabView(2);

        } else if (id == R.id.lattice_point_head_layout_bespoke_buttom) {
            // A true result from the login check ends the click here.
            if (UserSession.getInstance().checkLoginOrRedirect()) {
                return;
            }

            FBOutletsDetailsResponseModel node = (FBOutletsDetailsResponseModel) v.getTag();
            if (node == null) {
                return;
            }


            // bookStatus 2 opens the point details screen, 1 opens the pay success screen with the
            // wash id, and any other value does nothing.
            if (bookStatus == 2) {
                Bundle bundle = new Bundle();
                bundle.putInt("node_id", node.getNodeId());
                bundle.putString("longitude", "" + node.getLng());
                bundle.putString("latitude", "" + node.getLat());
                bundle.putString("node_name", node.getNodeName());
                bundle.putBoolean("is_manually_slide", false);

                ActivityStack.startActivity(FBNetworkDetailsActivity.class, bundle);
            } else if (bookStatus == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("washId", node.getWashId());
                ActivityStack.startActivity(FBArtificialPaySuccessActivity.class, bundle);
            }


        } else if (id == R.id.lattice_point_head_layout_navigation_buttom) {

            FBOutletsDetailsResponseModel node = (FBOutletsDetailsResponseModel) v.getTag();
            if (node == null) {
                return;
            }

            // Navigation needs a device fix from LocationHelper; without one, the tap does
            // nothing.
            FBLatLng latLng = LocationHelper.getInstance().getLocation();

            if (latLng == null) {
                return;
            }

            // A close flag of 2 means a confirmation prompt is shown before the route picker.
            if (node.getCloseFlag() == 2) {
                HtmlPromptDialog.HtmlPromptBuilder promptBuilder = new HtmlPromptDialog.HtmlPromptBuilder(getActivity());
                promptBuilder.setTitle("");
                promptBuilder.setCancelText("");
                promptBuilder.setMessage("您将使用的网点属于仅限区域内部使用，是否要继续导航？");
                promptBuilder.setConfirmText("");
                promptBuilder.setListener(new HtmlPromptDialog.HtmlPromptBuilder.HtmlPromptResultListener() {
                    @Override
                    public void onResult(Boolean result) {
                        if (!result) {
                            FBNavigateUtil.NavigatePoint end = new FBNavigateUtil.NavigatePoint();
                            end.latitude = NumberUtils.parseDouble("" + node.getLat());
                            end.longitude = NumberUtils.parseDouble("" + node.getLng());
                            end.name = node.getNodeName();

                            FBNavigateUtil.NavigatePoint start = new FBNavigateUtil.NavigatePoint();
                            start.latitude = latLng.latitude;
                            start.longitude = latLng.longitude;
                            start.name = latLng.cityName;

                            NavigationPicker.getInstance().showPicker(start, end, latLng.cityName);
                        }
                    }
                });
                promptBuilder.create().show();
            } else {
                // The start point uses the device position and is labelled with its city name; the
                // end point is built from the node's coordinates through their text form.
                FBNavigateUtil.NavigatePoint end = new FBNavigateUtil.NavigatePoint();
                end.latitude = NumberUtils.parseDouble("" + node.getLat());
                end.longitude = NumberUtils.parseDouble("" + node.getLng());
                end.name = node.getNodeName();

                FBNavigateUtil.NavigatePoint start = new FBNavigateUtil.NavigatePoint();
                start.latitude = latLng.latitude;
                start.longitude = latLng.longitude;
                start.name = latLng.cityName;

                NavigationPicker.getInstance().showPicker(start, end, latLng.cityName);
            }
        } else if (id == R.id.home_page_map_fragment_message_linearlayout) {
            // Reads back the response stored by returnCheckOrderHander and opens the screen for
            // the first status equal to 2, in the same order the notice was chosen.
            FBCheckOrderResponseModel checkOrderResponseModel = (FBCheckOrderResponseModel) v.getTag();

            if (checkOrderResponseModel == null) {
                return;
            }

            Bundle bundle = new Bundle();
            if (checkOrderResponseModel.getDifferentStatus() == 2) {
                bundle.putString("spread_order_id", checkOrderResponseModel.getDiffOrderId());
                ActivityStack.startActivity(FBSpreadOrderDetailsActivity.class, bundle);
            } else if (checkOrderResponseModel.getTransferStatus() == 2) {
                bundle.putString("transfer_order_id", checkOrderResponseModel.getTransferOrderId());
                ActivityStack.startActivity(FBTransferOrderActivity.class, bundle);
            } else if (checkOrderResponseModel.getArtStatus() == 2) {
                bundle.putString("washId", checkOrderResponseModel.getWashId());
                ActivityStack.startActivity(FBArtificialPaySuccessActivity.class, bundle);
            }

            //最近预约取消
        } else if (id == R.id.recently_booked_layout_close_button) {
            // Only hides the strip; the stored model stays, so requestRecentBooked will not fetch
            // it again.
            if (recently_booked_layout != null) {
                recently_booked_layout.setVisibility(View.GONE);
            }

            //最近预约详情
        } else if (id == R.id.recently_booked_layout_reserve_button) {
            // Opens the recently booked point's details with an empty selected date.
            if (outletsDetailsResponseModel == null) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putInt("node_id", outletsDetailsResponseModel.getNodeId());
            bundle.putString("longitude", "" + outletsDetailsResponseModel.getLng());
            bundle.putString("latitude", "" + outletsDetailsResponseModel.getLat());
            bundle.putString("node_name", outletsDetailsResponseModel.getNodeName());
            bundle.putString("user_select_date", "");
            bundle.putBoolean("is_manually_slide", false);

            ActivityStack.startActivity(FBNetworkDetailsActivity.class, bundle);
        }

    }


    /**
     * Sets bookStatus to 1, pushes it onto the selected marker, and refetches that point's card
     * only if the card is showing.
     */
    @Subscribe
    public void returnActivityAddBookedDataHander(FBActivityAddBookedEvent event) {
        bookStatus = 1;

        FBOutletsDetailsResponseModel node = (FBOutletsDetailsResponseModel) bespokeButtom.getTag();

        if (node != null) {
            mapController.updateNodeStatus(node.getNodeId(), node.getNodeStatus(), bookStatus);
            if (latticePointLayout.getVisibility() == View.VISIBLE) {
                requestOutletDetails(node.getNodeId(), "FBOutletsDetailsEvent");
            }
        }
    }

    /**
     * Same as the handler above, but sets bookStatus to 2.
     */
    @Subscribe
    public void returnActivityDeleteBookeDataHander(FBActivityDeleteBookeEvent event) {
        bookStatus = 2;

        FBOutletsDetailsResponseModel node = (FBOutletsDetailsResponseModel) bespokeButtom.getTag();

        if (node != null) {
            mapController.updateNodeStatus(node.getNodeId(), node.getNodeStatus(), bookStatus);
            if (latticePointLayout.getVisibility() == View.VISIBLE) {
                requestOutletDetails(node.getNodeId(), "FBOutletsDetailsEvent");
            }
        }
    }


    /**
     * Handles the cancel response: it updates the user's cancel count and sets bookStatus to 2. It
     * then refetches the selected card whether or not it is showing, and gives the marker the book
     * status saved in the tag until the new details call updateNodeStatus again.
     */
    @Subscribe
    public void returnDeleteBookeDataHander(FBDeleteBookeEvent event) {
        FBDeleteBookeResponseModel result = (FBDeleteBookeResponseModel) event.getTarget();

        if (result == null) {
            return;
        }

        if (UserSession.getInstance().getUserEntity() != null) {
            UserSession.getInstance().getUserEntity().setCancelNum(result.getCancelNum());
        }

        bookStatus = 2;
        FBOutletsDetailsResponseModel node = (FBOutletsDetailsResponseModel) bespokeButtom.getTag();

        if (node != null) {
            requestOutletDetails(node.getNodeId(), "FBOutletsDetailsEvent");
            mapController.updateNodeStatus(node.getNodeId(), node.getNodeStatus(), node.getNodeBookStatus());
        }

    }


    /**
     * Sensor readings are passed to the map only after a position is known.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (currentLatLng != null) {
            mapController.onSensorChanged(event);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Requests every node of cityId, sending the lat and lng when a point is given. The returned
     * event is FBMapNodesEvent from getBaseEvent("").
     */
    public void requestMapNodes(LatLng mylatlng) {
        // 同一城市的请求未返回前不重复请求
        if (lastRequestedCityId == cityId) {
            return;
        }
        lastRequestedCityId = cityId;
        FBMapNodesRequestModel requestModel = new FBMapNodesRequestModel();
        if (mylatlng != null) {
            requestModel.setLat(mylatlng.latitude);
            requestModel.setLng(mylatlng.longitude);
        }
        requestModel.setCityId(cityId);
        SignedRequest signedRequest = SignedRequest.createUserIdSigned(ApiUrls.getMapNodesUrl, requestModel);
        String uuid = ApiUrls.getMapNodesUrl;
        // The request tag and the EventTracker call below use the same URL as their key.
        signedRequest.setTag(uuid);
        ResponseConfig config = ResponseConfig.create(this, false, FBMapNodesResponseModel.class, getBaseEvent(""));
        NetworkClient.getInstance().sendRequest(signedRequest, config);
        EventTracker.showWithTimeout(getActivity(), ApiUrls.getMapNodesUrl, 30, R.string.marked_words222);
    }

    /**
     * Sends a details request for one node; className picks the event type, so the same request
     * can fill either the point card or the recently booked strip.
     */
    public void requestOutletDetails(int nodeId, String className) {
        FBOutletsDetailsRequestModel requestModel = new FBOutletsDetailsRequestModel();
        requestModel.setNodeId(nodeId);
        SignedRequest mapNodeInfoRequest = SignedRequest.createUserIdSigned(ApiUrls.getMapNodeInfoUrl, requestModel);
        ResponseConfig config = ResponseConfig.create(this, false, FBOutletsDetailsResponseModel.class, getBaseEvent(className));
        NetworkClient.getInstance().sendRequest(mapNodeInfoRequest, config);
    }

    /**
     * Shows and fills the point card. It stores the result on the card, booking and navigation
     * views for later clicks and handlers, copies the server's book status into bookStatus, and
     * updates the node's marker.
     */
    @Subscribe
    public void returnDataHander(FBOutletsDetailsEvent event) {
        FBOutletsDetailsResponseModel result = (FBOutletsDetailsResponseModel) event.getTarget();
        if (result == null) {
            return;
        }

        // 显示网点信息
        latticePointLayout.setVisibility(View.VISIBLE);
        latticePointLayout.setTag(result);
        bespokeButtom.setTag(result);
        bespokeButtom.setText("");
        reserveTimeView.setText("");

        navigationButtom.setTag(result);

        lPNameTextView.setText("" + result.getNodeName());
        // Each badge shows only when its flag equals 2; the service count shows only when greater
        // than zero.
        couponsView.setVisibility(result.getAvailableCoupons() == 2 ? View.VISIBLE : View.GONE);
        manualCouponsView.setVisibility(result.getEmployeeCoupons() == 2 ? View.VISIBLE : View.GONE);
        vipTagImage.setVisibility(result.getMemberFlag() == 2 ? View.VISIBLE : View.GONE);
        chargeImage.setVisibility(result.getChargeFlag() == 2 ? View.VISIBLE : View.GONE);
        closeImage.setVisibility(result.getCloseFlag() == 2 ? View.VISIBLE : View.GONE);
        serviceNumber.setVisibility(result.getServiceNums() > 0 ? View.VISIBLE : View.GONE);
        serviceNumber.setText("" + result.getServiceNums() + "");


        switch (result.getNodeStatus()) {
            case 1:
                lPStateTextView.setText("");
                lPStateTextView.setBackgroundResource(FestivalUtils.getDrawableId("rounded_rectangle_40_40_40_2196f3"));
                break;
            case 2:
                lPStateTextView.setText("");
                lPStateTextView.setBackgroundResource(FestivalUtils.getDrawableId("rounded_rectangle_40_40_40_2196f3"));
                break;
            case 3:
                lPStateTextView.setText("");
                lPStateTextView.setBackgroundResource(FestivalUtils.getDrawableId("rounded_rectangle_40_40_40_bbbbbb"));
                break;
            default:
                break;
        }

        // The server's value replaces any bookStatus set earlier by the booking events.
        bookStatus = result.getNodeBookStatus();
        String customBottomText = "";
        switch (bookStatus) {
            case 1:
                bespokeButtom.setText("");
                bespokeButtom.setTextColor(Color.parseColor(""));
                bespokeButtom.setBackgroundResource(FestivalUtils.getDrawableId("rounded_rectangle_0_0_13_0_55b2ff"));
                // An appointment count of zero or less uses the text without the count; otherwise
                // the count is added.
                if (result.getNodeAppiontNum() <= 0) {
                    customBottomText = "" + result.getNodeName() + "网点的养护服务,请您及时前往该网点";
                } else {
                    customBottomText = "" + result.getNodeName() + "网点的养护服务 ," + "已预约" + result.getNodeAppiontNum() + "";
                }
                break;
            case 2:
                bespokeButtom.setText("");
                bespokeButtom.setTextColor(Color.parseColor(""));
                bespokeButtom.setBackgroundResource(FestivalUtils.getDrawableId("rounded_rectangle_0_0_13_0_55b2ff"));
                if (result.getNodeAppiontNum() <= 0) {
                    customBottomText = "";
                } else {
                    customBottomText = "该网点可预约养护服务," + "已预约" + result.getNodeAppiontNum() + "";
                }
                break;
            case 3:
                customBottomText = "";
                bespokeButtom.setTextColor(Color.parseColor(""));
                bespokeButtom.setBackgroundResource(FestivalUtils.getDrawableId("rounded_rectangle_0_0_13_0_eeeeee"));
                break;
            default:
                break;
        }
        mapController.updateNodeStatus(result.getNodeId(), result.getNodeStatus(), result.getNodeBookStatus());

        // The text is parsed as HTML, so tags in the point name would be rendered, not shown as
        // text.
        lPBespokeTextView.setText(Html.fromHtml(customBottomText));
        addressTextView.setText("" + result.getNodeLocation());
        distanceTextView.setText(AndroidUtils.formatDistance(result.getDistance()));
    }


    /**
     * Handles the node list. The in-flight key is cleared before the null check, so even a failed
     * response allows the next request.
     */
    @Subscribe
    public void returnDataHander(FBMapNodesEvent event) {
        lastRequestedCityId = -1;
        FBMapNodesResponseModel result = (FBMapNodesResponseModel) event.getTarget();
        if (result == null) {
            return;
        }
        if (mapController != null) {

            List<FBMapNodesInfoResponseModel> nodesInfo = result.getAllNode();
            FBMapNodesInfoResponseModel appoint = result.getAppNode();



            // Markers are drawn when there is at least one node or an appointed node with a
            // nonzero id; otherwise a toast says the city has no points.
            if ((nodesInfo != null && nodesInfo.size() > 0)
                    || (appoint != null && appoint.getNodeId() != 0)) {

                if (appoint != null && appoint.getNodeId() != 0) {
                    // A copy: the event's list is shared by every subscriber, and the map's
                    // marker task reads this one off the main thread.
                    nodesInfo = nodesInfo == null ? new ArrayList<FBMapNodesInfoResponseModel>() : new ArrayList<>(nodesInfo);
                    // 预约网点添加到网点列表中
                    nodesInfo.add(appoint);
                }
                // 标注网点
                mapController.showNodes(nodesInfo, isAutoLocate);
                // Only the first drawn response after start or pauseMap recentres on
                // currentLatLng, and only when no node is selected.
                if (isAutoLocate) {
                    // 移动到自动定位的位置上
                    if (mapController != null && mapController.getSelectedNode() == null) {
                        mapController.moveToLocation(new LatLng(currentLatLng.latitude, currentLatLng.longitude));
                    }
                }
                isAutoLocate = false;
            } else {
                ToastUtils.showToast("该城市暂无网点");
            }
        }

    }


    /**
     * Restarts locating; the markers cleared by pauseMap come back through the next nodes
     * response.
     */
    public void resumeMap() {
        if (mapController != null) {
            mapController.startLocating();
        }
    }

    /**
     * Resets isAutoLocate and the in-flight key, so the first response after resuming recentres
     * the map and is not blocked. It then clears the markers and pauses the map.
     */
    public void pauseMap() {
        isAutoLocate = true;
        lastRequestedCityId = -1;

        if (mapController != null) {
            mapController.clearMarkers();
            mapController.pause();
        }
    }

    /**
     * Clears the markers, then destroys the map; the controller should not be used after this.
     */
    public void stopMap(){
        if (mapController != null){
            mapController.clearMarkers();
            mapController.destroy();
        }
    }


    /**
     * Inner Handler bound to the thread that creates it; as a non-static inner class it keeps a
     * reference to the fragment while messages are pending.
     */
    class LocationHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only the message code posted by scheduleLocationUpdate is handled; the centre point
            // becomes the current position, tagged with the current city, before nodes and the
            // recent booking are requested.
            if (msg.what == 10000) {
                LatLng latLng = (LatLng) msg.obj;

                if (currentLatLng == null) {
                    currentLatLng = new FBLatLng();
                }

                currentLatLng.latitude = latLng.latitude;
                currentLatLng.longitude = latLng.longitude;
                currentLatLng.cityID = cityId;
                currentLatLng.cityName = cityName;
                requestMapNodes(latLng);
                requestRecentBooked();
            }
        }
    }

}
