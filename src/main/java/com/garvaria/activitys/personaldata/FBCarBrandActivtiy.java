/*
 * Shows a car-brand list with a letter index bar, and a slide-out drawer that lists the series of
 * the tapped brand; picking a series closes the window and returns the brand and series to the
 * caller. The brand list is requested when data is initialised and arrives as an FBCarBrandEvent.
 * Tapping a brand row records selectedBrand, requests its series and opens the drawer, and those
 * results arrive as an FBCarSeriesEvent. onItemClick then reads selectedBrand together with the
 * tapped series to build the result bundle. A separate path forwards a city name received from
 * another window back to the caller.
 */
package com.garvaria.activitys.personaldata;

import air.com.cslz.flashbox.R;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garteTix.FBLatLng;
import com.garvaria.activitys.citychoice.FBMyLetterListView;
import com.garvaria.activitys.personaldata.adapter.BrandListHolder;
import com.garvaria.activitys.personaldata.adapter.CarBrandAdapter;
import com.garvaria.activitys.personaldata.adapter.CarSeriesAdapter;
import com.garvaria.activitys.personaldata.event.FBCarBrandEvent;
import com.garvaria.activitys.personaldata.event.FBCarSeriesEvent;
import com.garvaria.base.list.FBOrdinaryListLayout;
import com.garvaria.base.menudrawer.FBMenuDrawer;
import com.garvaria.base.menudrawer.FBPosition;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.network.NetworkManager;
import com.garvaria.network.netdata.personaldata.FBCarBrandItemResponseModel;
import com.garvaria.network.netdata.personaldata.FBCarBrandRequestModel;
import com.garvaria.network.netdata.personaldata.FBCarBrandResponseModel;
import com.garvaria.network.netdata.personaldata.FBCarSerieItemResponseModel;
import com.garvaria.network.netdata.personaldata.FBCarSerieRequestModel;
import com.garvaria.network.netdata.personaldata.FBCarSerieResponseModel;
import com.garvaria.network.netdata.personaldata.FBCharaDataInfo;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.ResponseHandler;
import com.garvaria.windows.WindowNavigator;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * 功能：汽车品牌选择类
 */
public class FBCarBrandActivtiy extends FBBaseActivity implements AdapterView.OnItemClickListener, BaseEventProvider{

	//=============================================================
	// protect Object
	protected ListView listView = null;
	protected FBMyLetterListView letterListView = null;
	protected TextView letterHintView = null;
	//=============================================================
	// private Object
	private CarBrandAdapter brandAdapter = null;
	/**
	 * When the window is being closed for a returned city, the result is only sent in onResume.
	 */
	private FBLatLng location = null;
	private List<Object> items = null;
	/**
	 * Empty means no city has been returned; a non-empty value makes onResume close this window
	 * with it.
	 */
	private String cityName = "";
	private FBMenuDrawer menuDrawer = null;
	private TextView brandNameView = null;
	private FBOrdinaryListLayout seriesListLayout = null;
	private CarSeriesAdapter seriesAdapter = null;
	/**
	 * The brand last tapped in the main list. onItemClick needs it and ignores series taps until a
	 * brand has been chosen.
	 */
	private FBCarBrandItemResponseModel selectedBrand = null;

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		super.initData();
		// The request result comes back asynchronously through OnDataPacketHander, so the list
		// stays empty until then.
		loadCarBrands();
	}

	/**
	 * 销毁时调用
	 * 
	 */
	@Override
	protected void onDestroy() {
		if(brandAdapter != null){
			// Released before super.onDestroy so the adapter lets go of its resources while the
			// activity still exists.
			brandAdapter.release();
		}
		super.onDestroy();
	}

	/** 
	 * 函数功能：重写回调方法，从第二个页面返回到第一个页面时会执行该方法
	 * @param requestCode 第二个页面的请求码
	 * @param resultCode 第二个页面的结果码
	 * @param data 第二个页面返回的数据
	 */ 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bundle bundle = getBundle(data);
		if(bundle == null){
			return;
		}

		// Only a bundle carrying this key is acted on; the value is kept and sent back on the next
		// onResume, which Android runs after onActivityResult.
		if(bundle.containsKey("city_choice_name")){
			cityName = bundle.getString("city_choice_name");
		}
	}

	/**
	 * 界面恢复时调用，已选城市时回传结果
	 * 
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, so once a city has been returned this window never stays open and
		// passes the name straight back to its own caller.
		if(!TextUtils.isEmpty(cityName)){
			Bundle bundle = new Bundle();
			bundle.putString("city_choice_name", cityName);
			WindowNavigator.closeWithResult(bundle);
		}
	}

	/**
	 * 功能：初始化各个界面控件
	 * @param title  设置界面标题
	 * @param isHasBackButton 是否有返回按钮
	 * @param resourcesID 通过资源ID的形式设置Activity的布局
	 * @param titleResourcesID 通过资源ID的形式设置Activity标题的的布局
	 */
	@Override
	protected void initView(String title, Boolean isHasBackButton, int resourcesID,
			int titleResourcesID) {
		
		// Window features must be requested before content is added, so the custom title is
		// requested before the drawer is attached and the layout inflated.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		LayoutInflater inflater = getWindow().getLayoutInflater();
		// The drawer wraps the content view and overlays from the END side. The brand layout is
		// always used, and resourcesID is not read.
		menuDrawer = FBMenuDrawer.attach(this, FBMenuDrawer.Type.OVERLAY, FBPosition.END);
		contentView = inflater.inflate(R.layout.car_brand_activtiy, null, false);
		menuDrawer.setContentView(contentView);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, titleResourcesID);
		titleFrameLayout = findViewById(R.id.id_TitleFrameLayout);
		// A null title or the reference "" falls back to the app name.
		if(title == null || title == "" ){
			title = getString(R.string.app_name);
		}
		titleTextView = (TextView)findViewById(R.id.id_TitleTextView);
		titleTextView.setText(title);

		titleReturnButton = (ImageView)findViewById(R.id.title_return_btn);
		if(isHasBackButton){
			titleReturnButton.setVisibility(View.VISIBLE);
			titleReturnButton.setOnClickListener(this);
		}else{
			titleReturnButton.setVisibility(View.GONE);
		}

		listView = (ListView) contentView.findViewById(R.id.id_car_brand_activtiy_expandablelistview);
		brandAdapter = new CarBrandAdapter(this, this);
		listView.setAdapter(brandAdapter);

		letterListView = (FBMyLetterListView) contentView.findViewById(R.id.id_car_brand_activtiy_my_letterview);
		letterHintView = (TextView) contentView.findViewById(R.id.id_car_brand_activtiy_textview);
		letterHintView.setVisibility(View.GONE);
		letterListView.setTextView(letterHintView);
		letterListView.setOnSlidingListener(new FBMyLetterListView.OnSlidingListener() {
			
			@Override
			public void onLetterSelected(String letter) {
				letterHintView.setText(letter);
				// The "热门" entry is the first index letter and maps to row 0, which holds the
				// hot-brand row. Every other letter is resolved by the adapter, e.g. "B" jumps to
				// the row getLetterPosition returns for "B".
				if(letter.equals("热门")){
					listView.setSelection(0);
				}else{
					int position = brandAdapter.getLetterPosition(letter);
					listView.setSelection(position);	
				}
			}

		});

		// Must run after menuDrawer is attached, since the drawer receives the series menu view.
		initMenuView(inflater);
	}

	private void initMenuView(LayoutInflater inflater){
		View view = inflater.inflate(R.layout.menu_listview, null, false);
		brandNameView = (TextView) view.findViewById(R.id.id_menu_listview_textview);
		seriesListLayout = (FBOrdinaryListLayout) view.findViewById(R.id.id_menu_listview_ordinarylistlayout);
		seriesListLayout.setDivider(R.drawable.dividers_style_1_00ffffff);
		seriesAdapter = new CarSeriesAdapter(this);
		seriesListLayout.setAdapter(seriesAdapter);
		// Series taps go to onItemClick on this activity.
		seriesListLayout.setOnItemClickListener(this);
		menuDrawer.setMenuView(view);
	}
	
	/**
	 * 功能：加载车品牌
	 */
	private void loadCarBrands() {
		FBCarBrandRequestModel requestModel = new FBCarBrandRequestModel();
		RequestFactory request = RequestFactory.create("http://api.carwash.example:9090/appServer/v1/api/car/getCarBrand", requestModel);
		// getBaseEvent() produces an FBCarBrandEvent, so the response is delivered to
		// OnDataPacketHander.
		ResponseHandler handler = ResponseHandler.create(this, FBCarBrandResponseModel.class, getBaseEvent());
		NetworkManager networkManager = NetworkManager.getInstance();
		networkManager.send(request, handler);
	}
	
	private void loadCarSeries(long carID) {
		FBCarSerieRequestModel requestModel = new FBCarSerieRequestModel();
		requestModel.setCarID(carID);
		RequestFactory request = RequestFactory.create("http://api.carwash.example:9090/appServer/v1/api/car/getCarBrandModel", requestModel);
		// The tag-taking getBaseEvent overload produces an FBCarSeriesEvent, which routes this
		// response to OnSeriesDataPacketHander rather than the brand handler. The "" value itself
		// is not read.
		ResponseHandler handler = ResponseHandler.create(this, FBCarSerieResponseModel.class, getBaseEvent(""));
		NetworkManager networkManager = NetworkManager.getInstance();
		networkManager.send(request, handler);
	}

	/**
	 * 功能: 车品牌数据回调
	 * @param event 汽车品牌事件
	 */
	@Subscribe
	public void OnDataPacketHander(FBCarBrandEvent event){
		FBCarBrandResponseModel brandResponseModel = (FBCarBrandResponseModel) event.getTarget();
		if (brandResponseModel != null){
			//热门品牌
			brandAdapter.setHotBrands(brandResponseModel.getHotcarlist());
			//品牌
			List<FBCarBrandItemResponseModel> brandlist = brandResponseModel.getCarbrandlist();
			// A null is inserted at position 0 so the brand rows line up after the hot-brand row,
			// matching the "热门" index letter that scrolls to row 0.
			brandlist.add(0, null);
			brandAdapter.setBrands(brandlist);
			//字母
			String[] letters = new String[brandResponseModel.getCharlist().size() + 1];
			letters[0] = "热门";
			int index = 1;
			for (FBCharaDataInfo info : brandResponseModel.getCharlist()) {
				letters[index++] = info.getChara();
			}

			letterListView.setLetter(letters);
		}
	}
	
	/**
	 * 功能: 车系列数据回调
	 * @param event 汽车品牌事件
	 */
	@Subscribe
	public void OnSeriesDataPacketHander(FBCarSeriesEvent event){
		FBCarSerieResponseModel responseModel = (FBCarSerieResponseModel) event.getTarget();
		if (responseModel != null){
			// Replaces the drawer's series list. Series taps still rely on selectedBrand, which
			// onClick set before this request was sent.
			seriesAdapter.setSeries(responseModel.getCarmodel());
		}
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);

		// Both brand row layouts carry a view holder in their tag. Its brandItem is the brand
		// shown on that row, and rows without a brand are ignored.
		if(view.getId() == R.id.id_car_brand_item_layout){
			//item点击事件
			CarBrandAdapter.CarBrandViewHolder viewHolder = (CarBrandAdapter.CarBrandViewHolder) view.getTag();
			if(viewHolder == null || viewHolder.brandItem == null){
				return;
			}
			// The name is shown as the drawer header while the series for this brand are loaded
			// and the drawer slides open.
			selectedBrand = viewHolder.brandItem;
			brandNameView.setText(selectedBrand.getCar_brand());
			loadCarSeries(selectedBrand.getCarId());
			menuDrawer.openMenu();
		}else if(view.getId() == R.id.id_car_brand_item_2_layout){
			//item点击事件
			BrandListHolder.BrandListItemHolder viewHolder = (BrandListHolder.BrandListItemHolder) view.getTag();
			if(viewHolder != null && viewHolder.brandItem != null){
				selectedBrand = viewHolder.brandItem;
				brandNameView.setText(selectedBrand.getCar_brand());
				loadCarSeries(selectedBrand.getCarId());
				menuDrawer.openMenu();
			}
			menuDrawer.openMenu();
		}
	}

	@Override
	public FBBaseEvent getBaseEvent() {
		// Used for the brand-list request.
		return new FBCarBrandEvent();
	}

	@Override
	public FBBaseEvent getBaseEvent(String uniaueTag) {
		// Returns an FBCarSeriesEvent for any tag, so every request built with this overload is
		// routed to the series handler.
		return new FBCarSeriesEvent();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Nothing is returned until a brand has been chosen and the series adapter exists.
		if(selectedBrand == null || seriesAdapter == null){
			return;
		}

		FBCarSerieItemResponseModel item = (FBCarSerieItemResponseModel) seriesAdapter.getItem(position);
		if(item == null){
			return;
		}

		Bundle bundle = new Bundle();
		bundle.putString("car_brand_name", selectedBrand.getCar_brand());
		bundle.putString("car_serie_name", item.getCar_name());
		bundle.putLong("car_brand_id", selectedBrand.getCarId());
		bundle.putLong("car_serie_id", item.getId());
		// Returns the chosen brand and series names and ids to the caller and closes this window.
		WindowNavigator.closeWithResult(bundle);
	}
}
