/*
 * Screen for adding, editing or deleting one of the user's cars. An optional serialized car record
 * arrives in the launch bundle. With a record the screen edits it and shows the delete button;
 * without one it adds a new car. Brand and series ids come from that record or from the brand
 * picker's result. saveCarData and deleteCar send user-signed requests, and their responses reach
 * the two @Subscribe handlers, which close the screen with a result bundle. The license plate
 * field uses a KeyboardHelper keyboard shown in keyboardView and hides the activity's own keyboard
 * when it takes focus.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.slideswitch.SlideSwitch;
import com.keyboard.helper.KeyboardHelper;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.mine.event.FBCarDataEvent;
import com.garvaria.module.mine.event.FBRemoveCarEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.personaldata.FBAddCarDataRequestModel;
import com.garvaria.network.netdata.personaldata.FBCarDataResponseModel;
import com.garvaria.network.netdata.personaldata.FBRemoveCarDataRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.FBBaseResponseModel;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 车辆信息界面
 * */
public class FBVehicleInformationActivity extends FBBaseActivity implements BaseEventProvider {
	/**品牌*/
	@BindView(R.id.id_vehicle_information_activity_brand_text)
	protected TextView brand_text = null;
	/**车系*/
	@BindView(R.id.id_vehicle_information_activity_car_line_text)
	protected TextView car_line_text = null;
	/**车牌号码*/
	@BindView(R.id.id_vehicle_information_activity_license_plate_text)
	protected EditText license_plate_text = null;
	/**车架号*/
	@BindView(R.id.id_vehicle_information_activity_carriage_text)
	protected EditText carriage_text = null;
	/**发动机号*/
	@BindView(R.id.id_vehicle_information_activity_engine_number_text)
	protected EditText engine_number_text = null;
	/**keyboard view*/
	@BindView(R.id.id_vehicle_information_activity_keyboard_view)
	protected KeyboardView keyboardView = null;
	/**默认开关*/
	@BindView(R.id.id_vehicle_information_activity_slide_switch)
	protected SlideSwitch slideSwitch = null;
	/**拿到传递过来的数据*/
	private FBCarDataResponseModel carData = null;
	/**传过来的品牌id*/
	private long carBrandId = 0L;
	/**车系id*/
	private long carModelId = 0L;
	/**车牌输入键盘控制*/
	private KeyboardHelper keyboardController = null;
	/**
	 * Reads "car_data" before the base onCreate runs. A missing bundle or key leaves carData null,
	 * which every later method treats as add mode.
	 */
	@Override
	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle savedInstanceState) {
		//找到从上一个界面过来的数据
		Bundle carDataBundle = getParamsBundle();
		if(carDataBundle != null){
			//如果传递了数据过来
			if(carDataBundle.containsKey("car_data")){
				carData = (FBCarDataResponseModel)carDataBundle.getSerializable("car_data");
			}
		}
		
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initViews(String titleString,Boolean showBack, String layoutName, String titleName) {
		// The passed arguments are ignored, and the fixed title and layout names are always used.
		super.initViews("车辆信息", true, "vehicle_information_activity", "vehicle_information_title");
		//设置删除按钮是否显示
		TextView deleteButton = (TextView)this.findViewById(R.id.id_vehicle_information_activity_engine_delete_button);
		// Deleting only applies to an existing record, so the button is hidden when carData is
		// null.
		deleteButton.setVisibility(carData == null ? View.GONE:View.VISIBLE);

		license_plate_text.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The helper is created and initialized on the first touch only; later touches
				// just show it. Returning false lets the EditText still take focus and place the
				// cursor.
				if(keyboardController == null){
					keyboardController = new KeyboardHelper(FBVehicleInformationActivity.this, license_plate_text, keyboardView);
					keyboardController.initKeyboard();
					keyboardController.showKeyboard();
				}else{
					keyboardController.showKeyboard();
				}
				return false;
			}
		});
		// A touch anywhere else in the content hides the custom keyboard if it is showing.
		// Returning false leaves the touch to normal handling.
		contentView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(keyboardController != null && keyboardController.isKeyboardShown()){
					keyboardController.hideKeyboard();
				}
				return false;
			}
		});
		license_plate_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// On focus, the activity's hideKeyboard runs first, then the custom keyboard is
				// shown. If focus comes before any touch, the helper is still null and nothing is
				// shown here.
				if(hasFocus){
					hideKeyboard();
					if(keyboardController != null){
						keyboardController.showKeyboard();
					}
				}else{
					if(keyboardController != null){
						keyboardController.hideKeyboard();
					}
				}
			}
		});
		//填充字段
		fillFields();
	}
	/**
	 * 用传递过来的车辆数据填充界面
	 * */
	private void fillFields() {
		// In add mode the views keep their layout text and both ids stay 0.
		if(carData == null){
			return;
		}
		//初始化品牌和车系的id
		carBrandId = carData.getCarBrandId();
		carModelId = carData.getCarModelId();
		// Concatenating with "" turns each value into text whatever its type.
		this.brand_text.setText(""+carData.getCarBrand());
		this.car_line_text.setText(""+carData.getCarModel());
		this.license_plate_text.setText(""+carData.getCarNo());
		this.carriage_text.setText(""+carData.getCarRackNo());
		this.engine_number_text.setText(""+carData.getCarEngineNo());
		// Default status 2 turns the switch on. saveCarData maps on back to 2 and off to 1, so
		// both places must use the same mapping.
		this.slideSwitch.setState(carData.getDefaultSta() == 2);
	}

	@OnClick({R.id.id_vehicle_information_activity_license_plate_button,
		R.id.id_vehicle_information_activity_carriage_button,
		R.id.id_vehicle_information_activity_engine_number_button,
		R.id.id_vehicle_information_activity_engine_keep_button,
		R.id.id_vehicle_information_activity_engine_delete_button,
		R.id.id_vehicle_information_activity_car_line_button,
		R.id.id_vehicle_information_activity_brand_button
		})
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Each id here matches one button listed in @OnClick; clicks reach this method through the
		// view binding.
		switch(v.getId()){
			//品牌
			case R.id.id_vehicle_information_activity_brand_button:
				// The brand and series buttons both open FBCarBrandActivtiy for a result, and
				// onActivityResult reads the choice.
				ActivityStack.startActivityForResult(FBCarBrandActivtiy.class);
				break;
			case R.id.id_vehicle_information_activity_car_line_button:
				//车系
				ActivityStack.startActivityForResult(FBCarBrandActivtiy.class);
				break;
			//车牌号码
			case R.id.id_vehicle_information_activity_license_plate_button:
				// The three clear buttons only empty their field; nothing is sent.
				this.license_plate_text.setText("");
				break;
			//车架号
			case R.id.id_vehicle_information_activity_carriage_button:
				this.carriage_text.setText("");
				break;
			//发动机号
			case R.id.id_vehicle_information_activity_engine_number_button:
				this.engine_number_text.setText("");
				break;
			//保存按钮
			case R.id.id_vehicle_information_activity_engine_keep_button:
				saveCarData();
				break;
			//删除按钮
			case R.id.id_vehicle_information_activity_engine_delete_button:
				deleteCar();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//空处理
		if(data == null){
			// requestCode and resultCode are not checked. Any returned bundle replaces both ids
			// and both labels. A missing id key reads as 0, since Bundle.getLong defaults to 0.
			return;
		}else{
			Bundle carDataDundle = getReturnBundle(data);
			if(carDataDundle != null){
				this.carBrandId = carDataDundle.getLong("car_brand_id");
				this.carModelId = carDataDundle.getLong("car_serie_id");
				//品牌
				this.brand_text.setText(carDataDundle.getString("car_brand_name"));
				//车系
				this.car_line_text.setText(carDataDundle.getString("car_serie_name"));
			}
		}
		// Reached only when data is non-null; the early return skips the base handler.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 删除车辆信息
	 * */
	protected void deleteCar() {
		// Does nothing in add mode, which matches the hidden delete button.
		if(carData == null){
			return;
		}
		FBRemoveCarDataRequestModel requestModel = new FBRemoveCarDataRequestModel();
		requestModel.setId(carData.getId());
		// getBaseEvent supplies an FBRemoveCarEvent, so the delete response is delivered to
		// returnRemoveCarDataHander.
		ResponseConfig responseConfig = ResponseConfig.create(this,true,FBBaseResponseModel.class, getBaseEvent(""));
		NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.deleteUserCarUrl, requestModel),responseConfig);
	}
	/**
	 * 删除车辆信息
	 * */
	@Subscribe
	public void returnRemoveCarDataHander(FBRemoveCarEvent event) {
		// The request used carData.getId(), while the result bundle carries carData.getCarId() as
		// a string under "remove_car_data".
		ToastUtils.showToast(R.string.delete_suss);
		Bundle bundle = new Bundle();
		bundle.putString("remove_car_data","" + carData.getCarId());
		//返回上一个界面，将数据传递过去
		ActivityStack.finishWithResult(bundle);
	}
	/**
	 * 保存车辆信息
	 * */
	private void saveCarData() {
		//判断保存的数据是否为空
		String carLicense = this.license_plate_text.getText().toString();
		// The plate number is the only required field. The frame and engine numbers may be sent
		// empty.
		if(TextUtils.isEmpty(carLicense)){
			ToastUtils.showToast(R.string.marked_words116);
			return;
		}
		FBAddCarDataRequestModel requestModel = new FBAddCarDataRequestModel();
		String methodeName = null;
		//编辑的协议
		if(carData != null){
			methodeName = ApiUrls.updateUserCarUrl;
			requestModel.setId(carData.getId());
		}else{
			methodeName = ApiUrls.saveUserCarUrl;
		}
		//车牌号
		requestModel.setCarNo(carLicense);
		//车架号、发动机号
		requestModel.setCarRackNo(this.carriage_text.getText().toString());
		requestModel.setCarEngineNo(this.engine_number_text.getText().toString());
		//车系id
		requestModel.setCarModelId((int)carModelId);
		//车辆品牌id
		requestModel.setCarBrandId((int)carBrandId);
		requestModel.setDefaultSta(this.slideSwitch.getState() ? 2:1);
		//网络请求
		ResponseConfig responseConfig = ResponseConfig.create(this,true,FBCarDataResponseModel.class, createCarDataEvent(),false);
		NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(methodeName, requestModel),responseConfig);
	}
	/**
	 * 添加或修改车辆信息后的返回数据，成功后返回上一个界面
	 * */
	@Subscribe
	public void returnCarDataHander(FBCarDataEvent event) {
		FBCarDataResponseModel responseModel = (FBCarDataResponseModel)event.getTarget();
		// A missing response model leaves the screen open with no message.
		if(responseModel == null){
			return;
		}
		//状态码
		int state = responseModel.getStatus();
		// Status 20000 or 200000 closes the screen. Status 20022 and any unlisted status both show
		// the server message and turn the switch on. For example, status 20000 in edit mode puts
		// the response under "modify_car_data" and finishes.
		switch(state){
			case 20022:
				slideSwitch.setState(true);
				//吐丝提示
				ToastUtils.showToast(responseModel.getMsg(),1);
				break;
				//成功
			case 20000:
			case 200000:
				Bundle bundle = new Bundle();
				//接收到编辑请求
				if(carData != null){
					bundle.putSerializable("modify_car_data", responseModel);
				}
				//接收到添加请求
				else{
					bundle.putSerializable("add_car_data", responseModel);
				}
				    //返回上一个界面，将数据传递过去
				    ActivityStack.finishWithResult(bundle);
				break;
				//其他情况，吐丝显示错误信息
				default:
					//吐丝提示
					ToastUtils.showToast(responseModel.getMsg(),1);
				    slideSwitch.setState(true);
					break;
		}
	}
	@Override
	public FBBaseEvent getBaseEvent(String paramString) {
		// Ignores its parameter; deleteCar passes an empty string.
		return new FBRemoveCarEvent();
	}
	public FBBaseEvent createCarDataEvent() {
		// Used only by saveCarData, so save responses use a different event type from deletes.
		return new FBCarDataEvent();
	}
}
