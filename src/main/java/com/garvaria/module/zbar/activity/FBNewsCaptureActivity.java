/*
 * Runs a camera scanning screen and routes each decoded code to the next screen or to a server
 * request. A preview surface, a scan-line animation and an optional manual-entry and flashlight
 * row are set up at layout time. The camera is opened by initCamera once the surface exists, and
 * it is closed again in onPause. handleScanResult dispatches on substrings of the decoded text or
 * on its query parameters. Network replies come back as EventBus events to the @Subscribe
 * handlers, which open the follow-up activity and finish this one, or go back on failure.
 */
package com.garvaria.module.zbar.activity;

import air.com.cslz.flashbox.R;

import android.Manifest;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteTix.FBLatLng;
import com.garteTix.LocationHelper;
import com.evvania.CityDataManager;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.baseclass.FBBaseWebViewActivity;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.flowcarwash.activity.FBTrafficPaymentActivity;
import com.garvaria.module.keybox.activity.FBKeyBoxScanCodeActivity;
import com.garvaria.module.mine.activity.FBRechargeActivity;
import com.garvaria.module.networkdetails.activity.FBNetworkDetailsActivity;
import com.garvaria.module.scan.activity.FBArtificialOrderActivtiy;
import com.garvaria.module.scan.activity.FBCarWashServiceActivtiy;
import com.garvaria.module.scan.event.FBArtificialOrderEvent;
import com.garvaria.module.zbar.camera.CameraManager;
import com.garvaria.module.zbar.decode.CaptureActivityHandler;
import com.garvaria.module.zbar.decode.InactivityTimer;
import com.garvaria.module.zbar.evnet.FBApplyJoinCompanyEvent;
import com.garvaria.module.zbar.evnet.FBMachineServiceEvent;
import com.garvaria.module.zbar.evnet.FBReceiveCouponsEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.enterprise.FBApplyJoinCompanyRequestModel;
import com.garvaria.network.netdata.scan.FBArtificialOrderRequestModel;
import com.garvaria.network.netdata.scan.FBArtificialOrderResponseModel;
import com.garvaria.network.netdata.scan.FBMachineServiceRequestModel;
import com.garvaria.network.netdata.scan.FBMachineServiceResponseModel;
import com.garvaria.network.netdata.scan.FBPacklistDataInfo;
import com.garvaria.network.netdata.scan.FBReceiveCouponsRequestModel;
import com.garvaria.network.netdata.scan.FBTotalServiceResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.FBBaseResponseModel;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FBUserBindRemindUtils;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.LogUtils;
import com.utils.NumberUtils;
import com.utils.PreferenceUtils;
import com.utils.ToastUtils;
import com.utils.permission.PermissionRequest;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FBNewsCaptureActivity extends FBBaseActivity implements
        SurfaceHolder.Callback, BaseEventProvider {
	
	/**
	 * Created lazily in initCamera and quit and cleared in onPause, so each resume gets a fresh
	 * decoder handler; getHandler may return null while the camera is closed.
	 */
	private CaptureActivityHandler handler;

	/**
	 * True from surfaceCreated until surfaceDestroyed; onResume uses it to open the camera
	 * directly instead of waiting for the surface callback.
	 */
	private boolean surfaceReady;
	/**
	 * Recomputed on every onResume from the ringer mode; also decides whether initBeepSound builds
	 * a player at all.
	 */
	private boolean playBeep;
	private boolean vibrate;

	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Crop rectangle in camera coordinates, written by initCamera and read through the getters
	 * below; all four stay 0 until a camera open succeeds.
	 */
	private int frameLeft = 0;
	private int frameTop = 0;
	private int frameWidth = 0;
	private int frameHeight = 0;
	private RelativeLayout containerLayout = null;
	private RelativeLayout cropLayout = null;
	/**
	 * Holds the scanned "mid" so the bind-check callback, which runs later, can still reach it.
	 */
	private String machineId = "";
	private TextView flashlightButton = null;
	/**
	 * Read from the "show_type" extra, defaulting to true; false hides both the manual-entry and
	 * flashlight buttons.
	 */
	private Boolean showType = true;
	/**
	 * Parsed from the "relatId" parameter for the bind-check callback; handleScanResult has a
	 * local String of the same name, hence the this./outer-class qualification there.
	 */
	private int relatId = 0;
	private final int permissionRequestCode = 101;

	public int getFrameLeft() {
		return frameLeft;
	}

	public void setFrameLeft(int frameLeft) {
		this.frameLeft = frameLeft;
	}

	public int getFrameTop() {
		return frameTop;
	}

	public void setFrameTop(int frameTop) {
		this.frameTop = frameTop;
	}

	public int getFrameWidth() {
		return frameWidth;
	}

	public void setFrameWidth(int frameWidth) {
		this.frameWidth = frameWidth;
	}

	public int getFrameHeight() {
		return frameHeight;
	}

	public void setFrameHeight(int frameHeight) {
		this.frameHeight = frameHeight;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The camera permission request is issued before the base onCreate, and showType is read
		// before it too, so it is already set when initLayout chooses button visibility.
		requestCameraPermission();
		Bundle bundle = getParamsBundle();
		if (bundle != null && bundle.containsKey("show_type"))
			showType = bundle.getBoolean("show_type", true);
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	}
	@Override
	protected void initLayout(String titleString, Boolean showBack,
			int layoutResID, int titleLayoutResID) {
		
		// Android requires window features to be requested before setContentView, so this line
		// must stay first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置页面内容布局
		contentView = LayoutInflater.from(this).inflate(
				FestivalUtils.getLayoutId(this, "activity_qr_scan"), null, false);
		setContentView(contentView);

		// 初始化 CameraManager
		CameraManager.init(getApplication());

		surfaceReady = false;
		inactivityTimer = new InactivityTimer(this);

		containerLayout = (RelativeLayout) findViewById(R.id.capture_containter);
		cropLayout = (RelativeLayout) findViewById(R.id.capture_crop_layout);

		ImageView scanLine = (ImageView) findViewById(R.id.capture_scan_line);
		// X scale is fixed at 1 and Y grows from 0 to 1 around the default top-left pivot, so the
		// line sweeps downward over 1200 ms and then restarts from the top.
		ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.RESTART);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(1200);
		 scanLine.startAnimation(animation);

		findViewById(R.id.capture_crop_layout_manual_buttom)
				.setOnClickListener(this);
				
		findViewById(R.id.capture_crop_layout_manual_buttom)
				.setVisibility(showType ? View.VISIBLE : View.GONE);

		flashlightButton = (TextView) findViewById(R.id.capture_crop_layout_flashlight_buttom);
		flashlightButton.setOnClickListener(this);
		flashlightButton.setVisibility(showType ? View.VISIBLE : View.GONE);

		findViewById(R.id.title_return_btn).setOnClickListener(this);
		
	}
	@Override
	public void onClick(View view) {
		super.onClick(view);
		
		int view_id = view.getId();
		switch (view_id) {
		case R.id.title_return_btn:
			goBack();
			break;
		// Manual entry opens the network details screen with node_id -1 and empty coordinates and
		// name, then closes the scanner.
		case R.id.capture_crop_layout_manual_buttom:
			Bundle bundle = new Bundle();
			bundle.putInt("node_id", -1);
			bundle.putString("longitude", "");
			bundle.putString("latitude", "");
			bundle.putString("node_name", "");
			ActivityStack.startActivity(FBNetworkDetailsActivity.class, bundle);
			finish();
			break;
		case R.id.capture_crop_layout_flashlight_buttom:
			toggleFlashlight();
			break;

		}
	}
	/**
	 * Starts true; each toggle flips it, switches the torch and swaps the icon, so the icon always
	 * mirrors the last command sent to the camera.
	 */
	boolean flashOff = true;

	protected void toggleFlashlight() {
		if (flashOff) {
			flashOff=false;
			CameraManager.get().openLight();
			flashlightButton.setCompoundDrawablesWithIntrinsicBounds(0,
					R.mipmap.btn_4_h, 0, 0);
			
		} else {
			flashOff=true;
			CameraManager.get().closeLight();
			flashlightButton.setCompoundDrawablesWithIntrinsicBounds(0,
					R.mipmap.btn_4_n, 0, 0);
			
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// If the surface survived the pause it already exists and no surfaceCreated will fire, so
		// the camera is opened here; otherwise surfaceCreated opens it.
		if (surfaceReady) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent or vibrate ringer modes disable the beep for this resume.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	@Override
	protected void onPause() {
		super.onPause();

		// The decode handler is stopped before the driver closes so decoding does not keep running
		// against a closed camera; clearing it makes initCamera build a new one.
		if (handler != null) {
			handler.quit();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	/**
	 * 处理扫描结果
	 * 
	 * @param result
	 */
	public void handleScanResult(String result) {
		// Each call, even with an empty result, resets the inactivity timer and beeps and
		// vibrates; an empty result then does nothing else.
		inactivityTimer.onActivity();
		playBeepAndVibrate();

		if (!TextUtils.isEmpty(result)) {
			ToastUtils.showToast(R.string.marked_words49);
			LogUtils.info(result);
			Uri uri = Uri.parse(result);
			String mid = "";
            String couponId = "";
            String relatId = "";
            String company_id = "";
			String memberId = "";
            String recommendCode = "";
			String cabinet_id = "";
			// getQueryParameter throws for non-hierarchical URIs such as "mailto:x"; the catch
			// then resets the routing values to "" so the code falls into the parse-error branch
			// unless a substring test below matches.
			try {
				mid = uri.getQueryParameter("mid");
				couponId = uri.getQueryParameter("enCouponID");
                relatId = uri.getQueryParameter("relatId");
                recommendCode = uri.getQueryParameter("recommend_code");
                memberId = uri.getQueryParameter("member_id");
                cabinet_id = uri.getQueryParameter("cabinetId");
                company_id = uri.getQueryParameter("company_id");
			} catch (Exception e) {
				e.printStackTrace();
				mid = "";
				couponId = "";
				relatId = "";
				recommendCode = "";
				cabinet_id = "";
				company_id = "";
			}
			// The substring tests on the raw text run first, so a recharge, member-service or
			// cabinet URL wins even if it also carries mid or coupon parameters.
			if (result.indexOf("/wechat/recharge?recommend_code=") != -1) {
				Bundle mBundle = new Bundle();
				if (!TextUtils.isEmpty(recommendCode)) {
					mBundle.putString("recommend_code", "" + recommendCode);
				}
				ActivityStack.startActivity(FBRechargeActivity.class, mBundle);
				ActivityStack.finishActivity(this);

			} else if(result.indexOf("home/AppManager/new_member_service?member_id=") != -1){
                // "200" is kept only when no city name is stored and no location is available;
                // otherwise the id comes from the location's cityID or from looking up the stored
                // name.
                String city_id = "200";
                String cityName = PreferenceUtils.getString("city_choice_name");
                if (TextUtils.isEmpty(cityName)) {
                    FBLatLng addr = LocationHelper.getInstance().getLocation();
                    if (addr != null)
                        city_id = "" + addr.cityID;
                } else {
                    city_id = "" + CityDataManager.getInstance().getCityIdByName(cityName);
                }
                String urlStr = ApiUrls.memberServiceUrl + "?platform_type=2&city_id=" + city_id +
                        "&user_id=" + UserSession.getInstance().getUserId() + "&member_id=" + NumberUtils.parseInt(memberId) +
                        "&is_detail=1";
                Bundle mBundle = new Bundle();
                mBundle.putString("webUrl", urlStr);
                mBundle.putString("title", "VIP会员服务");

                ActivityStack.startActivity(FBBaseWebViewActivity.class, mBundle);
                ActivityStack.finishActivity(this);

			} else if (result.indexOf("/Cabinet?cabinetId=") != -1) {
				Bundle mBundle = new Bundle();
				mBundle.putString("cabinet_id", cabinet_id);
				ActivityStack.startActivity(FBKeyBoxScanCodeActivity.class, mBundle);
				ActivityStack.finishActivity(this);

			} else if (TextUtils.isEmpty(mid) && TextUtils.isEmpty(couponId)
                    && TextUtils.isEmpty(relatId) && TextUtils.isEmpty(company_id)) {
				ToastUtils.showToast("二维码解析出错：" + result);
				
				goBack();
			} else {		
				// These checks are independent, so one code carrying several parameters fires
				// several requests; the machine and order requests wait for the user's
				// confirmation in the bind check.
				if (!TextUtils.isEmpty(mid)) {
					machineId = mid;
					FBUserBindRemindUtils.getInstance().startBindCheck(
							new FBUserBindRemindUtils.BindRemindCallback() {
								@Override
								public void onConfirm() {
									requestMachineService(machineId);
								}
							});
				}
				if (!TextUtils.isEmpty(couponId))
					requestReceiveCoupons(couponId);
                if (!TextUtils.isEmpty(relatId)) {
                    this.relatId = NumberUtils.parseInt(relatId);
                    FBUserBindRemindUtils.getInstance().startBindCheck(
                            new FBUserBindRemindUtils.BindRemindCallback() {
                                @Override
                                public void onConfirm() {
                                    requestArtificialOrder(FBNewsCaptureActivity.this.relatId);
                                }
                            });
                }
                if (!TextUtils.isEmpty(company_id)) {
                    requestJoinCompany(NumberUtils.parseInt(company_id));
                }
			}
		}
		
	}

    private void requestJoinCompany(int company_id) {
        FBApplyJoinCompanyRequestModel requestModel = new FBApplyJoinCompanyRequestModel();
        requestModel.setEnterpriseId(company_id);
        // The URL doubles as the event key, so getBaseEvent returns an FBApplyJoinCompanyEvent and
        // the reply reaches returnApplyJoinCompanyHander.
        SignedRequest signedRequest = SignedRequest.createUserIdSigned(
                ApiUrls.userEnterpriseApplicationUrl, requestModel);

        ResponseConfig responseConfig = ResponseConfig.create(this,
                FBBaseResponseModel.class, this
                        .getBaseEvent(ApiUrls.userEnterpriseApplicationUrl), false);
        NetworkClient.getInstance().sendRequest(signedRequest,
                responseConfig);
    }

    @Subscribe
    public void returnApplyJoinCompanyHander(FBApplyJoinCompanyEvent evt) {
        FBBaseResponseModel responseModel = (FBBaseResponseModel)evt.getTarget();
        if(responseModel == null){
            return;
        }
        // Both 20000 and 200000 are treated as success, here and in the coupon and machine
        // handlers.
        if(responseModel.getStatus() == 20000 || responseModel.getStatus() == 200000){
            ToastUtils.showToast("申请成功");

            ActivityStack.finishWithResult(new Bundle());
        }else{
            ToastUtils.showToast("" + evt.getMsg());
            goBack();
        }
    }

	private void requestReceiveCoupons(String couponId) {
		FBReceiveCouponsRequestModel requestModel = new FBReceiveCouponsRequestModel();
		requestModel.setCouponId(couponId);
		SignedRequest signedRequest = SignedRequest.createUserIdSigned(
				ApiUrls.sweepCouponCodeUrl, requestModel);
		// The empty key falls through to getBaseEvent's default branch, which yields an
		// FBReceiveCouponsEvent.
		ResponseConfig responseConfig = ResponseConfig.create(this,
				FBBaseResponseModel.class, this
						.getBaseEvent(""), false);
		NetworkClient.getInstance().sendRequest(signedRequest,
				responseConfig);

	}

	@Subscribe
	public void returnReceiveCouponsHander(FBReceiveCouponsEvent evt) {
		FBBaseResponseModel responseModel = (FBBaseResponseModel)evt.getTarget();
		if(responseModel == null){
			return;
		}
		
		if(responseModel.getStatus() == 20000 || responseModel.getStatus() == 200000){
			ToastUtils.showToast("领取成功");
			ActivityStack.finishWithResult(new Bundle());
		}else{
			goBack();
		}
	}

    private void requestArtificialOrder(int relat_id) {
        FBArtificialOrderRequestModel requestData = new FBArtificialOrderRequestModel();
        requestData.setRelatId(relat_id);
        SignedRequest signedRequest = SignedRequest.createUserIdSigned(
                ApiUrls.addNodeBookingUrl, requestData);

        ResponseConfig responseConfig = ResponseConfig
                .create(this,true,
                        FBArtificialOrderResponseModel.class, getBaseEvent("FBArtificialOrderEvent"),false);
        NetworkClient.getInstance().sendRequest(signedRequest,
                responseConfig);
    }

	@Subscribe
	public void returnArtificialOrderDataHander(FBArtificialOrderEvent evt) {
		FBArtificialOrderResponseModel responseModel = (FBArtificialOrderResponseModel) evt
				.getTarget();
		if (responseModel == null) {
			return;
		}
		// When handleResponseCode takes over the status, the scanner goes back except for status
		// 20023, where it stays open; otherwise the whole response plus its package and node ids
		// go to the order screen.
		if (FBUserBindRemindUtils.getInstance().handleResponseCode(
				responseModel.getStatus(), 
				responseModel.getDiffOrderId(),
				responseModel.getRemark(), true)) {
			if(responseModel.getStatus() != 20023)
			goBack();
			return;
		}

		Bundle bundle = new Bundle();
		bundle.putSerializable("package_data", responseModel);
		bundle.putInt("package_id", responseModel.getPackageId());
		bundle.putInt("nodeid", responseModel.getNodeId());
		bundle.putString("selected_date", "");
		ActivityStack.startActivity(FBArtificialOrderActivtiy.class, bundle);
		ActivityStack.finishActivity(this);
		

	}

	private void requestMachineService(String machineId) {
		FBMachineServiceRequestModel requestModel = new FBMachineServiceRequestModel();
		requestModel.setMachineId(machineId);
		SignedRequest signedRequest = SignedRequest.createUserIdSigned(
				ApiUrls.scanMachineInfoUrl, requestModel);

		// Uses createMachineServiceEvent rather than getBaseEvent, so its reply arrives as an
		// FBMachineServiceEvent.
		ResponseConfig responseConfig = ResponseConfig.create(this,
				FBTotalServiceResponseModel.class, this
						.createMachineServiceEvent(), false);

		NetworkClient.getInstance().sendRequest(signedRequest,
				responseConfig);
	}

	@Subscribe
	public void returnMachineServiceHander(FBMachineServiceEvent evt) {
		FBTotalServiceResponseModel responseModel = (FBTotalServiceResponseModel) evt
				.getTarget();

		// && binds tighter than ||, so this fails when the model is null or the status is neither
		// 20000 nor 200000; every failure except status 20014 also asks the login manager to
		// finish the flow order.
		if (responseModel == null
				|| evt.getStatus() != 20000
				&& evt.getStatus() != 200000) {
			if (evt.getStatus() != 20014) {
				FBLoginManager.getInstance().requestFinishFlowOrder();
			}

			goBack();
		} else {
			// Rule 1 opens the car-wash package screen only when the package list is non-empty;
			// any other rule opens traffic payment with flowResp. The scanner finishes in both
			// branches, even if no screen was opened.
			if (responseModel.getModelRule() == 1){
				FBMachineServiceResponseModel machineServiceModel = responseModel
						.getPackgeResp();
				machineServiceModel.setMachineId(responseModel.getMachineId());
				List<FBPacklistDataInfo> packageInfoRespList = machineServiceModel
						.getPackagePriceResps();

				if (packageInfoRespList != null && packageInfoRespList.size() > 0) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("machine_service_data",
							machineServiceModel);
					ActivityStack.startActivityForResult(FBCarWashServiceActivtiy.class,
							bundle);
				}

			}else {
				Bundle bundle = new Bundle();
				bundle.putSerializable("traffic_service_data", responseModel.getFlowResp());
				ActivityStack.startActivityForResult(FBTrafficPaymentActivity.class, bundle);
			}
			ActivityStack.finishActivity(this);
		}
		
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		    Point screenResolution = CameraManager.get().getScreenResolution();
			int screenHeight = screenResolution.y;
			int screenWidth = screenResolution.x;
			// Left and top move back by diff while width and height grow by the same diff, so the
			// box extends 60dp up and left with its right and bottom edges unchanged. Example:
			// screen x 1080, y 1920, container width 1080, density 3 gives diff 180; crop left 240
			// maps to (240-180)*1920/1080 = 106 after integer division.
			int diff = dip2px(FBNewsCaptureActivity.this, 60);

			// map the crop area from view coordinates to camera coordinates (axes swapped)
			int left = ((cropLayout.getLeft() - diff) * screenHeight / containerLayout
					.getWidth());
			int top = ((cropLayout.getTop() - diff) * screenWidth / containerLayout
					.getHeight());
			int width = ((cropLayout.getWidth() + diff) * screenHeight / containerLayout
					.getWidth());
			int height = ((cropLayout.getHeight() + diff) * screenWidth / containerLayout
					.getHeight());
			setFrameLeft(left);
			setFrameTop(top);
			setFrameWidth(width);
			setFrameHeight(height);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// Created only after the frame is set, since the handler is built with this activity and
		// its frame values are ready by then.
		if (handler == null) {
			handler = new CaptureActivityHandler(this);
		}
	}
	/**
	 * Convert dip to pix
	 * 
	 * @param dip
	 *            dip
	 */
	public static int dip2px(Context context, float dip) {

		// Adding 0.5 before truncating rounds positive values to the nearest pixel: 7dp at density
		// 1.5 is 10.5, plus 0.5 gives 11.
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	public void surfaceCreated(SurfaceHolder holder) {
		// The guard opens the camera once per surface lifetime even if the callback fires again.
		if (!surfaceReady) {
			surfaceReady = true;
			initCamera(holder);
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so the next onResume re-registers the callback instead of opening a camera with
		// no surface.
		surfaceReady = false;
	}

	public Handler getHandler() {
		return handler;
	}

	private void initBeepSound() {
		// Built at most once per instance; if playBeep is false on the first resume, a later
		// resume with normal ringer mode can still build it.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepCompletionListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				// The descriptor is closed as soon as the player has its data source; an
				// IOException leaves mediaPlayer null, so playBeepAndVibrate stays silent.
				file.close();
				mediaPlayer.setVolume(0.5f, 0.5f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	private static final long VIBRATE_DURATION = 200L;

	/**
	 * Rewinds after each play so the next start() plays the beep from the beginning.
	 */
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};

	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

    @Override
    public FBBaseEvent getBaseEvent(String eventKey) {
        // Any key not matched here, including the empty string, yields an FBReceiveCouponsEvent.
        if(eventKey.equals("FBArtificialOrderEvent")){
            return new FBArtificialOrderEvent();
        }else if(eventKey.equals(ApiUrls.userEnterpriseApplicationUrl)){
            return new FBApplyJoinCompanyEvent();
        }else{
            return new FBReceiveCouponsEvent();
        }
    }

    public FBBaseEvent createMachineServiceEvent() {
		return new FBMachineServiceEvent();
	}

    protected void requestCameraPermission() {
        PermissionRequest.from(this)
                .withRequestCode(permissionRequestCode)
                .withPermissions(new String[]{Manifest.permission.CAMERA})
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionRequest so it can match it against request code 101.
        PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
