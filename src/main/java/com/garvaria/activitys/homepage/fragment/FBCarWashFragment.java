/*
 * Home tab fragment that shows the current city, a weather line with a wash index, and shortcut
 * buttons that open other screens. onCreateView wires the views and then calls loadLocation, which
 * either uses a cached position from LocationHolder or requests one and waits for
 * onLocationChanged. Once a city is known, from location or from showCity, loadWeather sends a
 * request whose reply returns as an FBPeccancyEvent to returnWeatherHander, which fills the
 * weather texts. Most shortcuts open their screen only when LoginManager2 reports that no login is
 * needed.
 */
package com.garvaria.activitys.homepage.fragment;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteTix.FBLatLng;
import com.garteTix.LocationHolder;
import com.garvaria.account.login.LoginManager;
import com.garvaria.account.login.LoginManager2;
import com.garvaria.activitys.homepage.FBHomePageActivity;
import com.garvaria.activitys.homepage.FBMoreViewLayout;
import com.garvaria.activitys.peccancy.event.FBPeccancyEvent;
import com.garvaria.base.banner.android.phone.bean.FBADInfo;
import com.garvaria.baseclass.FBBaseFragment;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.network.NetworkManager;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.ResponseHandler;
import com.garvaria.network.netdata.weather.FBWeatherRequestModel;
import com.garvaria.network.netdata.weather.FBWeatherResponseModel;
import com.garvaria.utils.ToastUtils;
import com.garvaria.windows.WindowNavigator;
import com.garvaria.windows.FBActivityNames;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class FBCarWashFragment extends FBBaseFragment implements View.OnClickListener,LocationHolder.LocationListener,BaseEventProvider {
	private List<ImageView> banners = new ArrayList<ImageView>();
	private List<FBADInfo> adList = new ArrayList<FBADInfo>();
	/**
	 * Taken from the inflater in onCreateView; loadLocation and the shop button use it, so both
	 * need the view to have been created first.
	 */
	private Context context = null;
	private FBLatLng location = null;
	private LinearLayout locationLayout = null;
	private TextView cityText = null;
	private FBMoreViewLayout moreView = null;
	private TextView weatherText = null;
	private TextView weatherState = null;
	private TextView washDescText = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		context = inflater.getContext();
		View rootView = inflater.inflate(R.layout.car_wash_fragment, container, false);
		TextView homeTitle = (TextView) rootView.findViewById(R.id.id_TitleTextView);
		homeTitle.setText("");
		
		weatherText = (TextView) rootView.findViewById(R.id.id_car_wash_fragment_weather_text1);
		weatherState = (TextView) rootView.findViewById(R.id.id_car_wash_fragment_weather_state);
		washDescText = (TextView) rootView.findViewById(R.id.id_car_wash_fragment_wash_description);
		
		locationLayout = (LinearLayout) rootView.findViewById(R.id.id_home_page_title_locationLayout);
		// The city row stays hidden until a city is known, either from location or from showCity.
		locationLayout.setVisibility(View.GONE);
		locationLayout.setOnClickListener(this);
		cityText = (TextView) rootView.findViewById(R.id.id_home_page_title_textview);
		ImageView moneyImage = (ImageView) rootView.findViewById(R.id.id_id_home_page_title_money_icon);
		moneyImage.setOnClickListener(this);
		ImageView returnImage = (ImageView) rootView.findViewById(R.id.title_return_btn);
		returnImage.setVisibility(View.GONE);
		
		moreView = (FBMoreViewLayout) rootView.findViewById(R.id.id__car_wash_fragment_more_view_layout);
		// The more panel is opened by the money icon and closed again by hideMoreView.
		moreView.setVisibility(View.GONE);
		
		LinearLayout salesLayout = (LinearLayout) rootView.findViewById(R.id.id_car_wash_fragment_selling_goods);
		salesLayout.setOnClickListener(this);
		LinearLayout rechargeLayout = (LinearLayout) rootView.findViewById(R.id.id_car_wash_fragment_balance_recharge);
		rechargeLayout.setOnClickListener(this);
		LinearLayout peccancyLayout = (LinearLayout) rootView.findViewById(R.id.id_car_wash_fragment_illegal_query);
		peccancyLayout.setOnClickListener(this);
		LinearLayout nominatLayout = (LinearLayout) rootView.findViewById(R.id.id_car_wash_fragment_recommend_courteous);
		nominatLayout.setOnClickListener(this);
		RelativeLayout sweepLayout = (RelativeLayout) rootView.findViewById(R.id.id_car_wash_fragment_sweep_btn);
		sweepLayout.setOnClickListener(this);
		// Called last because it may write to locationLayout and cityText, which must already be
		// looked up.
		loadLocation();
		return rootView;
	}
	
	private void loadLocation(){
		// A cached position is used at once; otherwise a location request is registered with this
		// fragment as listener and the user is told one is pending.
		location = LocationHolder.getInstance().getLocation();
		if (location == null) {
			LocationHolder.getInstance().requestLocation(context, this);
			ToastUtils.show(R.string.marked_words82);
		} else {
			locationLayout.setVisibility(View.VISIBLE);
			cityText.setText(location.cityName);
			loadWeather(location.cityName);
		}
	}
	
	/**
	 * Sends a weather request for the given city name; the reply reaches returnWeatherHander
	 * through the event returned by getBaseEvent.
	 */
	private void loadWeather(String city){
		FBWeatherRequestModel requestModel = new FBWeatherRequestModel();
		requestModel.setCity(city);
		String url = "http://api.carwash.example:9090/appServer/v1/api/weather/getweather";
		RequestFactory request = RequestFactory.create(url, requestModel);
		ResponseHandler responseHandler = ResponseHandler
				.create(this, FBWeatherResponseModel.class, getBaseEvent());
		NetworkManager.getInstance().send(request, responseHandler);
	}
	
	public void hideMoreView() {
		if (moreView != null) {
			moreView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLocationChanged(FBLatLng location) {
		// Stores the new fix and refreshes the city label and weather from its city name, just as
		// the cached path in loadLocation does.
		this.location = location;
		locationLayout.setVisibility(View.VISIBLE);
		cityText.setText(this.location.cityName);
		loadWeather(location.cityName);
	}
	
	/**
	 * Lets a caller set a city by name; it updates the label and weather and forwards the city to
	 * the host, which must be an FBHomePageActivity or the cast fails.
	 */
	public void showCity(String city) {
		locationLayout.setVisibility(View.VISIBLE);
		cityText.setText(city);
		loadWeather(city);
		((FBHomePageActivity)getActivity()).setCity(city);
	}
	
	@Override
	public FBBaseEvent getBaseEvent() {
		// returnWeatherHander casts this event's target to FBWeatherResponseModel, so the event
		// must carry a weather response when it reaches that subscriber.
		return new FBPeccancyEvent();
	}

	@Override
	public FBBaseEvent getBaseEvent(String s) {
		return null;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.id_car_wash_fragment_illegal_query:// 违章查询
			// When needsLogin returns true the screen is not opened here; the other shortcut
			// branches follow the same rule.
			if(!LoginManager2.getInstance().needsLogin()){
				WindowNavigator.open(FBActivityNames.PECCANCY_ACTIVITY);
			}
			break;
		case R.id.id_car_wash_fragment_sweep_btn:// 扫一扫
			if(!LoginManager2.getInstance().needsLogin()){
				WindowNavigator.open(FBActivityNames.CODE_SCAN_ACTIVITY);
			}
			break;
		case R.id.id_car_wash_fragment_recommend_courteous:// 文明提名
			if(!LoginManager2.getInstance().needsLogin()){
				WindowNavigator.open(FBActivityNames.NOMINAT_ACTIVITY);
			}
			break;
		case R.id.id_car_wash_fragment_balance_recharge:// 余额充值
			if(!LoginManager2.getInstance().needsLogin()){
				WindowNavigator.open(FBActivityNames.RECHARGE_ACTIVITY);
			}
			break;
		case R.id.id_car_wash_fragment_selling_goods:// 商品
			if(!LoginManager2.getInstance().needsLogin()){
				Bundle bundle = new Bundle();
				// The shop page opens in a browser screen with the user's token appended as the
				// last query value.
				bundle.putString("webUrl", "http://mall.carwash.example/index.php?m=default&c=new_user&a=login&login_type=2&url_type=5&param="+LoginManager.getInstance().getUserToken());
				bundle.putString("title", context.getString(R.string.explore));
				WindowNavigator.open(FBActivityNames.RETURN_BROWESER,bundle);
			}
			break;
		case R.id.id_home_page_title_locationLayout:
			// Unlike the shortcuts, tapping the city row opens the province selection screen
			// without a login check.
			WindowNavigator.show(FBActivityNames.SELECTPROV);
			break;
		case R.id.id_id_home_page_title_money_icon:
			if (moreView != null) {
				moreView.setVisibility(View.VISIBLE);
			}
			break;	
		default:
			break;
		}
	}
	
	@Subscribe
	public void returnWeatherHander(FBPeccancyEvent event) {
		FBWeatherResponseModel responseModel = (FBWeatherResponseModel) event
				.getTarget();
		if (responseModel != null) {
			// For example, a temperature of 25 with info "Sunny" shows "25°/Sunny".
			weatherText.setText(responseModel.getTemperature() + "°/" + responseModel.getInfo());
			// Appending "" turns the value into a String, so setText shows it as text rather than
			// taking the int overload.
			weatherState.setText(responseModel.getWashIndex() + "");
			washDescText.setText(responseModel.getWashIndexDesc() + "");
		}
	}
}
