/*
 * Lazily created singleton that gets the device position through the location client and caches
 * the first accepted fix. requestLocation sends the user to the app settings screen when neither
 * GPS nor network location is enabled. When a fix is already cached it answers at once; otherwise
 * it stores the callback and starts the client. The listener rejects server-error or
 * Double.MIN_VALUE fixes with a permission dialog. Otherwise it fills an FBLatLng with region IDs
 * from CityDataManager, saves the coordinates, stops the client and posts the result through
 * handler to the callback.
 */
package com.garteTix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evvania.CityDataManager;
import com.google.gson.Gson;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.dialog.HtmlPromptDialog;
import com.utils.LogUtils;
import com.utils.PreferenceUtils;

public class LocationHelper {
	
	private static LocationHelper instance = null;
	
	public static LocationHelper getInstance() {
		if (instance == null) instance = new LocationHelper();
		return instance;
	}
	
	/**
	 * Stays null until the listener records a fix. After that, requestLocation returns it without
	 * locating again.
	 */
	private FBLatLng location = null;
	public FBLatLng getLocation(){
		return this.location;
	}
	
	private LocationClient mLocClient;
	
	/**
	 * True from startLocating until stopLocating or openAppSettings. It prevents a second start
	 * and gates the permission check in the listener.
	 */
	private boolean locating = false;
	private Context context = null;
	/**
	 * Limits the permission dialog to one showing until openAppSettings resets the flag.
	 */
	private Boolean permissionDialogShown = false;
	
	public void requestLocation(Context context, LocationCallback callback){
		// Must be stored before isLocationEnabled, which reads this.context.
		this.context = context;
		if(!this.isLocationEnabled()) {
			openAppSettings();
			return;
		}
		if(this.location != null) {
			if(callback != null) callback.onLocated(this.location);
			return;
		}
		// Only one callback is kept, so a later request replaces an earlier one that is still
		// waiting.
		this.callback = callback;
		this.startLocating(context);
	}

	public interface LocationCallback{
		public void onLocated(FBLatLng latlng);
	}
	
	private LocationCallback callback;
	
	public void stopLocating(){
		if(this.mLocClient != null && locating){
			locating = false;
			this.mLocClient.stop();
		}
	}
	
	private void startLocating(Context context){
		// While a client is running, a new request only swaps the callback, and the running client
		// delivers to it.
		if(this.locating) return;
		
		// 释放预SDK
		if(this.mLocClient != null){
			this.mLocClient.stop();
			// Unregistering the old client keeps it from also feeding the shared listener once a
			// new client exists.
			this.mLocClient.unRegisterLocationListener(locationListener);
		}
		// 实例化
		this.mLocClient = new LocationClient(context);
		// 注册监听
		this.mLocClient.registerLocationListener(locationListener);
		// 设定定位的属性
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
		option.setOpenGps(true);//打开gps
		option.setCoorType("bd09ll");//设置坐标类型
		option.setAddrType("all");	
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// Fixes repeat every 10000 ms until the listener stops the client after its first accepted
		// fix.
		option.setScanSpan(10000);
		this.mLocClient.setLocOption(option);
		// 开始请求定位
		this.locating = true;
		this.mLocClient.start();
	}

	public Boolean isLocationEnabled(){
		LocationManager lm = (LocationManager)this.context.getSystemService(Context.LOCATION_SERVICE);  
		boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if(gps || network) return true;
		return false;
	}
	
	// 跳转到设置界面
	public void openAppSettings()
    {
		Activity activity = ActivityStack.getCurrentActivity();
		// Without a current activity, nothing is reset and the client keeps running.
		if(activity == null) return;
		// Clears both flags and stops the client without unregistering it. The next startLocating
		// replaces the client.
		locating = false;
		permissionDialogShown = false;
		// 释放SDK
		if(this.mLocClient != null){
			this.mLocClient.stop();
		}
		startSettingsActivity(activity);
    }
	
	private void startSettingsActivity(Activity activity) {
		Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", "air.com.cslz.flashbox", null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", "air.com.cslz.flashbox");
        }
        activity.startActivity(intent);
	}
	
	public void showPermissionDialog(){
		if(permissionDialogShown) return;
		permissionDialogShown = true;
		HtmlPromptDialog.HtmlPromptBuilder builder = new HtmlPromptDialog.HtmlPromptBuilder(this.context); 
		builder.setTitle("提示");  
		builder.setMessage("定位权限已被禁止，请去前往系统设置开启定位权限");  
		builder.setCancelText("去设置");
		builder.setConfirmText("取消");
		builder.setListener(new HtmlPromptDialog.HtmlPromptBuilder.HtmlPromptResultListener() {
			
			@Override
			public void onResult(Boolean result) {
				if(result){
					openAppSettings();
				}
			}
		});
		builder.create().show();
	}
	
	BDLocationListener locationListener = new BDLocationListener(){
		@Override
		public void onReceiveLocation(BDLocation mLocation) {
			if(mLocation == null) return;
			
			LogUtils.info("定位到的位置为 >>>>>>"+new Gson().toJson(mLocation));
			
			// 判断权限
			if( locating 
				&& (mLocation.getLocType() == BDLocation.TypeServerError
						|| mLocation.getLatitude() == Double.MIN_VALUE
						|| mLocation.getLongitude() == Double.MIN_VALUE)){
				// Returns without caching, and locating stays true, so the next periodic fix is
				// checked again.
				showPermissionDialog();
				return;
			}
			
			FBLatLng latlng = new FBLatLng();
			// Assigned first and then filled in place, so the cached object is the one the
			// callback gets.
			LocationHelper.this.location = latlng;
			latlng.latitude = mLocation.getLatitude(); 
			latlng.longitude = mLocation.getLongitude();
			latlng.cityName = mLocation.getCity();
			latlng.districtName = mLocation.getDistrict();
			// Order matters: the city ID comes from the name, the district and province IDs come
			// from the city ID, and the province name comes from the province ID.
			latlng.cityID = CityDataManager.getInstance().getCityIdByName(latlng.cityName);
			latlng.districtID = CityDataManager.getInstance().findDistrictId(latlng.cityID, latlng.districtName);
			latlng.provinceID = CityDataManager.getInstance().getProvinceId(latlng.cityID);
			latlng.provinceName = CityDataManager.getInstance().getProvinceName(latlng.provinceID);
			// Saved as "latitude,longitude", for example "22.5,113.9".
			PreferenceUtils.saveString("user_location_latlng", latlng.latitude+","+latlng.longitude);
			// Stopping before posting keeps later periodic fixes from overwriting the result.
			stopLocating();
			Message msg = Message.obtain();
			msg.obj = latlng;
			msg.what = 1;
			handler.sendMessage(msg);
		}
	};

	/**
	 * Created with no Looper argument, so it runs the callback on the thread that built the
	 * singleton rather than in the location client's callback.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				if(callback != null) callback.onLocated((FBLatLng)msg.obj);
			}
		}
	};

}
