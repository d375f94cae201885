/*
 * Runs a QR scan screen. It opens the camera once the preview surface exists, maps the on-screen
 * crop frame into camera pixels, and hands decoding to a CaptureActivityHandler, which calls back
 * into handleScanResult. A scanned URI must carry a mid query parameter. That id is kept in
 * machineId and sent in a machine-info request, and the FBMachineServiceEvent reply decides which
 * service list screen opens. hasSurface links the SurfaceHolder callbacks to onResume so the
 * camera opens once per surface, and onPause quits the handler before closing the camera.
 */
package com.garvaria.activitys.scan.zbar.client;

import air.com.cslz.flashbox.R;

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
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvaria.activitys.scan.event.FBMachineServiceEvent;
import com.garvaria.activitys.scan.zbar.camera.CameraManager;
import com.garvaria.activitys.scan.zbar.decode.BeepVibrateManager;
import com.garvaria.activitys.scan.zbar.decode.CaptureActivityHandler;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.busEvent.FBBaseEvent;
import com.garvaria.busEvent.BaseEventProvider;
import com.garvaria.network.netdata.scan.FBMachineServiceRequestModel;
import com.garvaria.network.netdata.scan.FBMachineServiceResponseModel;
import com.garvaria.network.netdata.scan.FBPacklistDataInfo;
import com.garvaria.network.request.RequestFactory;
import com.garvaria.network.response.ResponseHandler;
import com.garvaria.network.NetworkManager;
import com.garvaria.utils.ToastUtils;
import com.garvaria.windows.FBActivityNames;
import com.garvaria.windows.WindowNavigator;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.List;

public class FBNewsCaptureActivity extends FBBaseActivity implements SurfaceHolder.Callback, BaseEventProvider {

	/**
	 * Non-null only while a camera session runs: created at the end of initCamera, then quit and
	 * cleared in onPause.
	 */
	private CaptureActivityHandler handler;
	/**
	 * True between surfaceCreated and surfaceDestroyed; lets onResume open the camera at once
	 * instead of waiting for the callback.
	 */
	private boolean hasSurface;
	private BeepVibrateManager beepManager;

	/**
	 * Crop rectangle in camera-resolution pixels, filled in by initCamera; all four stay 0 until
	 * the camera has opened.
	 */
	private int cropLeft = 0;
	private int cropTop = 0;
	private int cropWidth = 0;
	private int cropHeight = 0;

	private RelativeLayout containerLayout = null;
	private RelativeLayout cropLayout = null;
	
	private boolean vibrate;
    private boolean playBeep;
    private String machineId = "";
    boolean active = true;

	public int getCropLeft() {
		return cropLeft;
	}

	public int getCropTop() {
		return cropTop;
	}

	public int getCropWidth() {
		return cropWidth;
	}

	public int getCropHeight() {
		return cropHeight;
	}

	public void setCropLeft(int cropLeft) {
		this.cropLeft = cropLeft;
	}

	public void setCropTop(int cropTop) {
		this.cropTop = cropTop;
	}

	public void setCropWidth(int cropWidth) {
		this.cropWidth = cropWidth;
	}

	public void setCropHeight(int cropHeight) {
		this.cropHeight = cropHeight;
	}

	/**
	 * Rounds to the nearest pixel: 60 dp at density 2.0 gives 60*2+0.5 = 120.5, truncated to 120;
	 * at density 1.5 it gives 90.
	 */
	public static int dpToPx(Context c, float dp) {
		final float scale = c.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Reads the views' current positions, so it only gives a real crop after layout. If opening
	 * the camera throws, it returns before creating the handler and no decoding starts.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openCamera(surfaceHolder);
			Point point = CameraManager.get().getCameraResolution();
			// The preview is rotated, so the camera's y maps to the view's width
			int width = point.y;
			int height = point.x;
			int padding = dpToPx(this, 60);
			// Moves the frame's left and top edges out by padding, grows width and height by the
			// same amount so the right and bottom edges stay put, then scales view pixels to
			// camera pixels. Example: camera 1280x720 (width 720, height 1280), padding 120,
			// container 1080x1920, crop at left 240, top 560, size 600x600 gives left
			// 120*720/1080=80, top 440*1280/1920=293, width 720*720/1080=480, height
			// 720*1280/1920=480.
			int cropLeft = (cropLayout.getLeft() - padding) * width / containerLayout.getWidth();
			int cropTop = (cropLayout.getTop() - padding) * height / containerLayout.getHeight();
			int cropWidth = (cropLayout.getWidth() + padding) * width / containerLayout.getWidth();
			int cropHeight = (cropLayout.getHeight() + padding) * height / containerLayout.getHeight();
			setCropLeft(cropLeft);
			setCropTop(cropTop);
			setCropWidth(cropWidth);
			setCropHeight(cropHeight);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (handler == null) {
			handler = new CaptureActivityHandler(this);
		}
	}
	
    /**
     * The reply comes back as the event built by getBaseEvent and is handled in
     * returnWeatherHander.
     */
    private void requestMachineInfo(String mid) {
        FBMachineServiceRequestModel machineServiceFB = new FBMachineServiceRequestModel();
        machineServiceFB.setMachineid(mid);
        RequestFactory requestFB;
        requestFB = RequestFactory.createRequest("http://server.example:9090/appServer/v1/api/machine/getMachineInfo", machineServiceFB);
        ResponseHandler responseHandler = ResponseHandler.create(this, FBMachineServiceResponseModel.class, getBaseEvent(), Boolean.valueOf(false));
        NetworkManager.getInstance().sendRequest(requestFB, responseHandler);
    }
    
    public Handler getCaptureHandler() {
        return handler;
    }

    /**
     * Called by CaptureActivityHandler on a successful decode. An empty result only beeps.
     * Otherwise the mid parameter decides between going back with an error toast showing the raw
     * text and requesting that machine's info.
     */
    public void handleScanResult(String scanResult) {
        beepManager.onActivity();
        playBeepAndVibrate();
        if (!TextUtils.isEmpty(scanResult)) {
            ToastUtils.show(R.string.marked_words49);
            Uri scanUri = Uri.parse(scanResult);
            // Uri.getQueryParameter throws on non-hierarchical (opaque) URIs, so such results are
            // treated as having no mid.
            String mid = scanUri.isHierarchical() ? scanUri.getQueryParameter("mid") : null;
            if (TextUtils.isEmpty(mid)) {
                ToastUtils.show("二维码解析出错："+scanResult);
                goBack();
            }
            else {
                // Kept so the reply handler can stamp the id onto the response model before
                // passing it on.
                machineId = mid;
                requestMachineInfo(mid);
            }
        }
    }
    
    /**
     * Replaces the base layout setup: the passed title and layout ids are ignored and the scan
     * layout is inflated without a title bar. CameraManager.init runs here, before onResume and
     * initCamera call CameraManager.get().
     */
    @Override
    protected void setupContent(String title, Boolean hasRightButton, int layoutId,
            int layoutRightParentId) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_qr_scan,
              null,
              false);
        setContentView(rootView);
        CameraManager.init(getApplication());
        hasSurface = false;
        beepManager = new BeepVibrateManager(this);

        containerLayout = (RelativeLayout)findViewById(R.id.capture_containter);
        cropLayout = (RelativeLayout)findViewById(R.id.capture_crop_layout);

        ImageView line = (ImageView)findViewById(R.id.capture_scan_line);
        // Grows the scan line's height from 0 to full every 1200 ms and repeats without end (count
        // -1, restart mode).
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(1);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1200);
        line.startAnimation(animation);
        
        findViewById(R.id.title_return_btn).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View paramView) {
                goBack();
            }
        });
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onDestroy() {
		beepManager.shutdown();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// quit() stops the preview and joins the decode thread before the camera is closed.
		// Clearing handler lets initCamera build a fresh one on the next resume.
		super.onPause();
		if (handler != null) {
			handler.quit();
			handler = null;
		}
		CameraManager.get().closeCamera();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// A surface that outlived the pause will not fire surfaceCreated again, so the camera is
		// opened here; otherwise the callback opens it.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		
        playBeep = true;
        AudioManager audioService = (AudioManager)getSystemService(
                AUDIO_SERVICE);
        // The beep is dropped in silent or vibrate ringer mode; vibration is switched on
        // regardless.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;  
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard keeps a repeated callback from opening the camera a second time.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

    /**
     * Builds a fresh event object for each request and hands it to ResponseHandler; its type is
     * the one returnWeatherHander subscribes to.
     */
    @Override
    public FBBaseEvent getBaseEvent() {
        return new FBMachineServiceEvent();
    }
    
    @Override
    public FBBaseEvent getBaseEvent(String id) {
        return null;
    }
    
    @Subscribe
    public void returnWeatherHander(FBMachineServiceEvent event) {
        FBMachineServiceResponseModel responseFB = (FBMachineServiceResponseModel) event.getTarget();
        if (null != responseFB && "200000".equals(event.getStatus() + "")) {
            responseFB.setMachineId(machineId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("machine_service_data", responseFB);
            List<FBPacklistDataInfo> packList = responseFB.getPacklist();
            if (null != packList  && packList.size() > 0) {
                WindowNavigator.open(FBActivityNames.SERVICE_LIST_ACTIVTIY_2,
                        bundle);
            } 
            else {
                WindowNavigator.open(FBActivityNames.SERVICE_LIST_ACTIVTIY, bundle);
            }
            finish();
        }
        else {
            goBack();
        }
    }

    /**
     * Builds the player at most once per activity and only when beeping is allowed. A failed load
     * leaves beepPlayer null, which playBeepAndVibrate checks before starting.
     */
    private void initBeepSound() {
        if (playBeep && beepPlayer == null) {

            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(
                  R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
                        file.getLength());
                file.close();
                beepPlayer.setVolume(0.5f, 0.5f);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }
    }

    private MediaPlayer beepPlayer;
    /**
     * Rewinds after each play so the next start() replays the sound from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.seekTo(0);
        }
    };

    /**
     * Plays the prepared beep when allowed, and vibrates for 200 ms whenever vibrate is set, which
     * onResume always does.
     */
    private void playBeepAndVibrate() {
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator)getSystemService(
                    VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }

}
