/*
 * Manages the user's list of cars. The first page is loaded from the server when data is
 * initialised. Edit and add buttons open the vehicle-information window, and whatever that window
 * sends back (a removed, added or modified car) is applied straight to the adapter, with no
 * reload. A deletion asks for confirmation in an action sheet, then sends the delete request and
 * removes the row at once, without waiting for the server's reply. Requests are told apart by
 * event type: the list reply arrives as FBMyCarsListEvent and the delete reply as
 * FBRemoveCarEvent.
 */
package com.garvaria.activitys.personaldata;

import air.com.cslz.flashbox.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garvaria.activitys.personaldata.adapter.MyCarsAdapter;
import com.garvaria.activitys.personaldata.event.FBMyCarsListEvent;
import com.garvaria.activitys.personaldata.event.FBRemoveCarEvent;
import com.garvaria.base.dialog.ActionSheetDialog;
import com.garvaria.base.list.FBOrdinaryListLayout;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.network.NetworkManager;
import com.garvaria.network.netdata.personaldata.FBCarDataResponseModel;
import com.garvaria.network.netdata.personaldata.FBObtainCarDataRequestModel;
import com.garvaria.network.netdata.personaldata.FBObtainCarDataResponseModel;
import com.garvaria.network.netdata.personaldata.FBRemoveCarRequestModel;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.FBBaseResponseModel;
import com.garvaria.network.response.ResponseHandler;
import com.garvaria.utils.NumberUtils;
import com.garvaria.utils.ToastUtils;
import com.garvaria.windows.WindowNavigator;
import com.garvaria.windows.FBActivityNames;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * 功能：我的车管理界面
 */
public class FBMyCarsActivity extends FBBaseActivity implements AdapterView.OnItemClickListener, BaseEventProvider {

	//=============================================================
	// private Object
	private MyCarsAdapter carsAdapter = null;
	private FBOrdinaryListLayout listLayout = null;

	/**
	 * 函数功能：初始化数据，请求第一页车辆列表
	 */
	@Override
	protected void initData() {
		super.initData();
		// Only page 1 is ever requested from here.
		loadCars(1);
	}

	/**
	 * 函数功能：重写回调函数
	 * 参数含义：	requestCode:请求码
	 * 			resultCode：结果码
	 * 			data：数据包
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The three keys are checked one after another, so a single returned bundle can remove,
		// add and update cars in one pass. Removal matches by the car id string.
		Bundle ret = getBundle(data);
        if (ret != null) {
	        if(ret.containsKey("remove_car_data")) {
	        	String carID = ret.getString("remove_car_data");
	        	carsAdapter.removeCar(carID);
		    }
	        
	        if(ret.containsKey("add_car_data")) {
	        	FBCarDataResponseModel carData = (FBCarDataResponseModel) ret.getSerializable("add_car_data");
	        	carsAdapter.addCar(carData);
		    }
	        
	        if(ret.containsKey("modify_car_data")) {
	        	FBCarDataResponseModel carData = (FBCarDataResponseModel) ret.getSerializable("modify_car_data");
	        	carsAdapter.updateCar(carData);
		    }
        }
        
		// Called after the adapter changes, unlike the usual pattern of calling super first.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 
     * 函数功能：点击事件的回调
     * @param 	v 控件
     */ 
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.id_my_cars_item_bian_button:
			// 功能：编辑 ，跳转至车辆信息界面
			FBCarDataResponseModel basicInformation = (FBCarDataResponseModel) v.getTag();
			if(basicInformation != null){
				Bundle bundle = new Bundle();
				bundle.putSerializable("car_data", basicInformation);
				WindowNavigator.open(FBActivityNames.VEHICLE_INFORMATION_ACTIVITY ,bundle);
			}
			break;
		case R.id.id_my_cars_item_deleter_button:
			// 功能：删除
			ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder(this);
			builder.setOnSheetClickListener(new ActionSheetDialog.ActionSheetBuilder.ActionSheetListener() {
				private final int playID = 1;

				@Override
				public void onSheetClick(int which, String sheetTag) {
					// Only the sheet entry with index 1 deletes. sheetTag carries the row position
					// as text, e.g. a tag of 3 becomes "3" and is parsed back to 3 to fetch that
					// row's car.
					if (which == playID) {
						int pos = NumberUtils.toInt(sheetTag);
						FBCarDataResponseModel carData = (FBCarDataResponseModel) carsAdapter.getItem(pos);
						// The delete request is sent and the row is removed locally right away, so
						// the list changes even before the server answers.
						removeCar(carData.getCarID() + "");
						carsAdapter.removeCar(carData.getCarID() + "");
					}
				}
			});
			// The delete button's tag (the row position) is turned into a string here so it can
			// return through the sheet callback.
			builder.setSheetTag(v.getTag() + "");
			builder.setMessage(getString(R.string.marked_words125));
			ActionSheetDialog panelCues = builder.create();
			panelCues.show();
			break;
		case R.id.id_my_cars_title_adjunction_button:
			// 功能：新增车辆
			WindowNavigator.open(FBActivityNames.VEHICLE_INFORMATION_ACTIVITY);
			break;
		default:
			break;
		}
	}

	/** 
     * 函数功能：列表项点击事件的回调
     * 参数含义：为listView项点击事件设计的回调接口
     * @param 	parent 此adapter关联的AdapterView
     * 			view 在adapter中显示的子类视图
     * 			position 在adapter中的位置
     * 			id 子视图的行的id
     */ 
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (id < 0 || carsAdapter == null) {
			return;
		}

	}

	/**
     * 初始化界面及Title信息
     * @param title 传入的字符串Title信息
     * @param isHasBackButton 是否有返回按钮
     * @param resourcesID 内容显示布局的ID号
     * @param titleResourcesID Title显示布局的ID号
     */
	@Override
	protected void initView(String title, Boolean isHasBackButton, int resourcesID,
			int titleResourcesID) {
		// The title, back button and both layouts are fixed here, and the values passed in are
		// ignored.
		super.initView(getString(R.string.marked_words103), true, R.layout.my_cars_activity, R.layout.my_cars_title);

		// Passing this activity as the second argument lets the edit and delete buttons in each
		// row report back to onClick here.
		carsAdapter = new MyCarsAdapter(this, this);

		listLayout = (FBOrdinaryListLayout) findViewById(R.id.id_my_cars_activity_ordinarylistlayout);
		listLayout.setAdapter(carsAdapter);
		listLayout.setDividerHeight(0);
		// 增加点击事件
		TextView view = (TextView) findViewById(R.id.id_my_cars_title_adjunction_button);
		view.setOnClickListener(this);
		listLayout.setOnItemClickListener(this);

	}

	/**
     * 请求车的的数据列表
     * @param page 列表页数
     */
	private void loadCars(int page) {
		FBObtainCarDataRequestModel obtainCarDataRequestModel = new FBObtainCarDataRequestModel();
		obtainCarDataRequestModel.setPageNumber(page);
		RequestFactory request = RequestFactory.create("http://api.carwash.example:9090/appServer/v1/api/car/getCarList", obtainCarDataRequestModel);
		// getBaseEvent() produces FBMyCarsListEvent, so the reply is delivered to onDataCallBack.
		ResponseHandler handler = ResponseHandler.create(this, true, FBObtainCarDataResponseModel.class,
				getBaseEvent());
		NetworkManager networkManager = NetworkManager.getInstance();
		networkManager.send(request, handler);
	}

	
	/**
	 * 功能：移除车
	 * @param 	carID: 车id字符串
	 */
	protected void removeCar(String carID) {
		// An empty id sends nothing.
		if (!TextUtils.isEmpty(carID)) {
			FBRemoveCarRequestModel removeCarRequestModel = new FBRemoveCarRequestModel();
			removeCarRequestModel.setCarID(carID);
			ResponseHandler handler = ResponseHandler.create(this, true, FBBaseResponseModel.class,
					getBaseEvent("http://api.carwash.example:9090/appServer/v1/api/car/delCar"));
			NetworkManager networkManager = NetworkManager.getInstance();
			networkManager.send(RequestFactory.create("http://api.carwash.example:9090/appServer/v1/api/car/delCar", removeCarRequestModel), handler);
		}
	}

	/**
	 * 获取我的车列表数据回调
	 * 
	 *@param event 数据请求事件
	 */
	@Subscribe
	public void onDataCallBack(FBMyCarsListEvent event){
		FBObtainCarDataResponseModel cars = (FBObtainCarDataResponseModel) event.getTarget();
		if (cars != null) {
			List<FBCarDataResponseModel> carlist = cars.getCarlist();
			// A null or empty list shows the empty view, and the list is still handed to the
			// adapter, replacing whatever rows it held.
			if(carlist == null || carlist.size() <= 0){
				listLayout.showEmptyView();
			}
			carsAdapter.setCars(carlist);
		}
	}

	/**
	 * 移除车回调
	 * 
	 *@param event 移除车事件
	 */
	@Subscribe
	public void onRemoveCallBack(FBRemoveCarEvent event){
		// Only a toast is shown, because the row was already removed when the deletion was
		// confirmed.
		ToastUtils.show(R.string.delete_suss);
	}

	/**
	 * 功能：请求事件分流
	 * @return BaseEventProvider请求事件
	 */
	@Override
	public FBBaseEvent getBaseEvent() {
		return new FBMyCarsListEvent();
	}

	/**
	 * 功能：请求事件分流
	 * @return BaseEventProvider请求事件
	 */
	@Override
	public FBBaseEvent getBaseEvent(String uniqueTag) {
		return new FBRemoveCarEvent();
	}
}
