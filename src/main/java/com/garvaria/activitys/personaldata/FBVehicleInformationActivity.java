/*
 * Form for adding, editing or deleting one vehicle record. onCreate reads an optional serialized
 * "car_data" extra before super.onCreate runs, and fillForm at the end of initView copies it into
 * the fields. Whether carData is present decides between the update and add requests and whether
 * delete sends anything. Brand and series come back from the brand picker through
 * onActivityResult. The save and delete responses arrive as FBCarDataEvent or
 * FBRemoveCarDataEvent, chosen by the getBaseEvent overloads, and their @Subscribe handlers finish
 * the screen with a result bundle keyed by the operation.
 */
package com.garvaria.activitys.personaldata;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvaria.activitys.personaldata.event.FBCarDataEvent;
import com.garvaria.activitys.personaldata.event.FBRemoveCarDataEvent;
import com.garvaria.base.FBEditText;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.network.NetworkManager;
import com.garvaria.network.netdata.personaldata.FBAddCarDataRequestModel;
import com.garvaria.network.netdata.personaldata.FBCarDataResponseModel;
import com.garvaria.network.netdata.personaldata.FBRemoveCarDataRequestModel;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.FBBaseResponseModel;
import com.garvaria.network.response.ResponseHandler;
import com.garvaria.utils.ToastUtils;
import com.garvaria.windows.FBActivityNames;
import com.garvaria.windows.WindowNavigator;
import com.squareup.otto.Subscribe;

/**
 * 
 * @Description:车辆信息
 * 
 */
public class FBVehicleInformationActivity extends FBBaseActivity implements BaseEventProvider {
    private TextView brandText = null;
    private TextView carLineText = null;
    private FBEditText licensePlateEdit = null;
    private FBEditText carriageEdit = null;
    private FBEditText engineNumberEdit = null;
    /**
     * Non-null means an existing vehicle is being edited, and null means a new one is being added.
     */
    private FBCarDataResponseModel carData = null;
    //品牌id.
    private long carBrandId = 0;
    //车系Id.
    private long carSerieId = 0;

    /**
     * 默认数据填充...
     */
    private void fillForm() {
        // When adding, nothing is filled, and the brand and series IDs stay 0 until the picker
        // returns.
        if (carData != null) {
            // The IDs are copied so that saving an unchanged form resends the original brand and
            // series.
            carBrandId = carData.getCarbID();
            carSerieId = carData.getCarmID();
            // Appending "" shows a null field as the text "null", which then passes the non-empty
            // checks in saveCarData.
            brandText.setText(carData.getCarBrand() + "");
            carLineText.setText(carData.getCarModel() + "");
            licensePlateEdit.setText(carData.getCarNo() + "");
            carriageEdit.setText(carData.getCarRackNo() + "");
            engineNumberEdit.setText(carData.getCarEngineNo() + "");
        }
    }

    /**
     * 保存车辆信息.
     */
    private void saveCarData() {
        /*-初始化参数数据*/
        String mBand = brandText.getText().toString();
        // The brand and series texts are read only for validation. The request carries the stored
        // IDs instead.
        String mCarLine = carLineText.getText().toString();
        String mLicensePlate = licensePlateEdit.getText().toString();
        String mCarriage = carriageEdit.getText().toString();
        String mEngineNumber = engineNumberEdit.getText().toString();

        // Fields are checked in form order. The first empty one shows its own toast and aborts, so
        // nothing is sent.
        if (TextUtils.isEmpty(mBand)) {
            ToastUtils.show(R.string.marked_words114);
            return;
        }

        if (TextUtils.isEmpty(mCarLine)) {
            ToastUtils.show(R.string.marked_words115);
            return;
        }

        if (TextUtils.isEmpty(mLicensePlate)) {
            ToastUtils.show(R.string.marked_words116);
            return;
        }

        if (TextUtils.isEmpty(mCarriage)) {
            ToastUtils.show(R.string.marked_words117);
            return;
        }

        if (TextUtils.isEmpty(mEngineNumber)) {
            ToastUtils.show(R.string.marked_words118);
            return;
        }

        FBAddCarDataRequestModel mCarRequestModel = new FBAddCarDataRequestModel();
        String mUrl = new String();
        //修改信息...
        if (carData != null) {
            // An update also sends the existing carID so the server can identify the record.
            mUrl = "http://app.example:9090/appServer/v1/api/car/updateCar";
            mCarRequestModel.setCarID(carData.getCarID());
        }
        //保存信息...
        else {
            mUrl = "http://app.example:9090/appServer/v1/api/car/addCar";
        }
        mCarRequestModel.setCarNo(mLicensePlate);
        mCarRequestModel.setCarRackNo(mCarriage);
        // carSerieId and carBrandId are sent as set by fillForm or by the picker result, which
        // means 0 if neither ran.
        mCarRequestModel.setCarModel(carSerieId);
        mCarRequestModel.setCarBrand(carBrandId);
        mCarRequestModel.setCarEngineNo(mEngineNumber);

        //数据返回…
        ResponseHandler mVehicleRespHandler = ResponseHandler.create(FBVehicleInformationActivity.this, true, FBCarDataResponseModel.class, getBaseEvent());
        // The response is delivered as FBCarDataEvent to returnCarDataHander.
        NetworkManager.getInstance().send(RequestFactory.buildRequest(mUrl, mCarRequestModel), mVehicleRespHandler);
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.garvaria.baseclass.FBBaseActivity#initView(java.lang.String, java.lang.Boolean, int, int)
     */
    @Override
    protected void initView(String pTitle, Boolean pIsShowleft, int pLeftImg, int pLayoutId) {
        // The incoming title and flag are ignored, and fixed values are passed to the base class.
        super.initView(getString(R.string.vehicle_information), true, R.layout.vehicle_information_activity, pLayoutId);
        brandText = (TextView) this.findViewById(R.id.id_vehicle_information_activity_brand_text);
        carLineText = (TextView) this.findViewById(R.id.id_vehicle_information_activity_car_line_text);
        licensePlateEdit = (FBEditText) this.findViewById(R.id.id_vehicle_information_activity_license_plate_text);
        carriageEdit = (FBEditText) this.findViewById(R.id.id_vehicle_information_activity_carriage_text);
        engineNumberEdit = (FBEditText) this.findViewById(R.id.id_vehicle_information_activity_engine_number_text);

        TextView mDeleteButton = (TextView) this.findViewById(R.id.id_vehicle_information_activity_engine_delete_button);
        mDeleteButton.setOnClickListener(this);
        TextView mKeepButton = (TextView) this.findViewById(R.id.id_vehicle_information_activity_engine_keep_button);
        mKeepButton.setOnClickListener(this);
        //车辆信息.
        View mCarBrandButton = this.findViewById(R.id.id_vehicle_information_activity_brand_button);
        // The brand and series rows open the same brand screen, whose result supplies both the
        // brand and the series.
        mCarBrandButton.setOnClickListener(this);
        View mCarLineButton = this.findViewById(R.id.id_vehicle_information_activity_car_line_button);
        mCarLineButton.setOnClickListener(this);
        //删除内容...
        ImageView mLicensePlateButton = (ImageView) this.findViewById(R.id.id_vehicle_information_activity_license_plate_button);
        // The three icon buttons clear their matching text field in onClick.
        mLicensePlateButton.setOnClickListener(this);
        ImageView mCarriageButton = (ImageView) this.findViewById(R.id.id_vehicle_information_activity_carriage_button);
        mCarriageButton.setOnClickListener(this);
        ImageView mEgineaNumberButton = (ImageView) this.findViewById(R.id.id_vehicle_information_activity_engine_number_button);
        mEgineaNumberButton.setOnClickListener(this);

        //填充默认数据…
        fillForm();
    }
    
    /**
     * 删除车辆信息.
     */
    protected void deleteCarData() {
        // Deleting does nothing when adding a new vehicle, since there is no carID to send.
        if (carData != null) {
            FBRemoveCarDataRequestModel mCarRequestModel = new FBRemoveCarDataRequestModel();
            mCarRequestModel.setCarID(carData.getCarID());
            // Calling getBaseEvent("") selects the removal event, so this response reaches
            // returnRemoveCarDataHander and not the save handler.
            ResponseHandler mVehicleRespHandler = ResponseHandler.create(FBVehicleInformationActivity.this, true, FBBaseResponseModel.class, getBaseEvent(""));
            NetworkManager.getInstance().send(RequestFactory.buildRequest("http://app.example:9090/appServer/v1/api/car/delCar", mCarRequestModel), mVehicleRespHandler);      
        }
    }

    /* (non-Javadoc)
     * @see com.garvaria.busEvent.BaseEventProvider#getBaseEvent()
     */
    @Override
    public FBBaseEvent getBaseEvent() {
        return new FBCarDataEvent();
    }
    
    /* (non-Javadoc)
     * @see com.garvaria.busEvent.BaseEventProvider#getBaseEvent(java.lang.String)
     */
    @Override
    public FBBaseEvent getBaseEvent(String pTag) {
        // The tag is ignored, and any tagged request gets the removal event.
        return new FBRemoveCarDataEvent();
    }    

    /**
     * (non-Javadoc)
     * 
     * @see com.garvaria.baseclass.FBBaseActivity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int pRequestCode, int pResultCode, Intent pIntent) {
        // A null intent, as after backing out of the picker, leaves the fields unchanged and skips
        // super.onActivityResult.
        if (pIntent != null) {
            Bundle mBundle = getResultBundle(pIntent);
            if (mBundle != null) {
                // getLong returns 0 for a missing key. Any non-null result bundle overwrites both
                // IDs and both labels, even one without brand keys.
                carBrandId = mBundle.getLong("car_brand_id");
                carSerieId = mBundle.getLong("car_serie_id");
                brandText.setText(mBundle.getString("car_brand_name"));
                carLineText.setText(mBundle.getString("car_serie_name"));
            }
            super.onActivityResult(pRequestCode, pResultCode, pIntent);
        }
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.garvaria.baseclass.FBBaseActivity#onClick(android.view.View)
     */
    @Override
    public void onClick(View pView) {
        super.onClick(pView);
        switch (pView.getId()) {
        // 汽车品牌信息设置...
        case R.id.id_vehicle_information_activity_brand_button:
            WindowNavigator.openActivity(FBActivityNames.CAR_BRAND_ACTIVTIY);
            break;
        case R.id.id_vehicle_information_activity_car_line_button:
            WindowNavigator.openActivity(FBActivityNames.CAR_BRAND_ACTIVTIY);
            break;
        case R.id.id_vehicle_information_activity_license_plate_button:
            licensePlateEdit.setText("");
            break;
        case R.id.id_vehicle_information_activity_carriage_button:
            carriageEdit.setText("");
            break;
        case R.id.id_vehicle_information_activity_engine_number_button:
            engineNumberEdit.setText("");
            break;
        case R.id.id_vehicle_information_activity_engine_keep_button:
            saveCarData();
            break;
        case R.id.id_vehicle_information_activity_engine_delete_button:
            deleteCarData();
            break;
        default:
            break;
        }
    }

    /**
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        // Extras are read before super.onCreate so that carData is already set for any setup the
        // base class starts.
        Bundle mExtras = getIntentExtras();
        if (mExtras != null) {
            if (mExtras.containsKey("car_data")) {
                // The extra must hold an FBCarDataResponseModel, or this cast throws.
                carData = (FBCarDataResponseModel) mExtras.getSerializable("car_data");
            }
        }
        super.onCreate(pSavedInstanceState);
    }

    /**
     * 车辆数据修改成功.
     */
    @Subscribe
    public void returnCarDataHander(FBCarDataEvent pCarDataEvent) {
        FBCarDataResponseModel mModel = (FBCarDataResponseModel) (pCarDataEvent.getTarget());
        if (mModel != null) {
            Bundle mBundle = new Bundle();
            // The result key tells the caller whether an existing vehicle was modified or a new
            // one was added.
            if (carData != null) {
                mBundle.putSerializable("modify_car_data", mModel);
            } else {
                mBundle.putSerializable("add_car_data", mModel);
            }
            // The screen closes and returns the saved model to the caller.
            WindowNavigator.finishWithResult(mBundle);
        }
    }
    
    /**
     * 删除车辆数据成功.
     */
    @Subscribe
    public void returnRemoveCarDataHander(FBRemoveCarDataEvent pRemoveCarDataEvent) {
        ToastUtils.show(R.string.delete_suss);
        Bundle mBundle = new Bundle();
        // carData is non-null here, because a removal request is only sent when carData is set.
        // Its carID is returned as a string.
        mBundle.putString("remove_car_data", carData.getCarID() + "");
        WindowNavigator.finishWithResult(mBundle);
    }    
}
