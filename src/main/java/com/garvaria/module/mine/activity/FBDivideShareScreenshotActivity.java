/*
 * Shares the user's invite QR image. It asks the server for a recommend code and shows the
 * returned QR image. It saves the image under a name taken from the MD5 of its URL, then passes
 * the saved path to FBWeiChat with the target chosen on the previous screen. onCreate requests
 * storage permissions before the base class runs, and refreshData starts a progress indicator and
 * the request. The response arrives as an FBRecommendedDetailsEvent, and handler gets the download
 * result, then shares the file or shows a failure toast. Once sharing has begun, the next pause
 * closes the activity.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;
import air.com.net.MD5;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvaria.base.imageview.FBGlideImageView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.mine.event.FBRecommendedDetailsEvent;
import com.garvaria.network.DownloadManager;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.login.FBRecommendCodeRequestModel;
import com.garvaria.network.netdata.login.FBRecommendCodeResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.AndroidUtils;
import com.utils.EventTracker;
import com.utils.FileUtils;
import com.utils.ToastUtils;
import com.utils.permission.PermissionRequest;
import com.cynevik.FBWeiChat;

import java.io.File;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/***
 * 百万乘客-生成截屏
 */
public class FBDivideShareScreenshotActivity extends FBBaseActivity implements BaseEventProvider {
	@BindView(R.id.divide_share_screenshot_activity_linearlayout)
	protected RelativeLayout linearlayout = null;
	@BindView(R.id.divide_share_screenshot_activity_glideimageview)
	protected  FBGlideImageView  glideimageview=null;

	private int currentX = 1;
	/**
	 * The share target from the "share_type" parameter; it stays 1 when the parameter is absent.
	 */
	private int shareType = 1;
	private Boolean saving = false;
	private final int requestCode=100;
	/**
	 * 保存路径
	 */
	private String imagePath = "";
	/**
	 * Non-null while a download is running, which stops a second response from starting another;
	 * both handler branches clear it.
	 */
	private Call downloadCall = null;
	/**
	 * Set in shareImage; from then on, onPause closes the screen.
	 */
	private boolean shareStarted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The permission request and the parameter reading happen before super.onCreate, so
		// shareType is already set when the base class's setup runs.
		this.requestPermissions();

		Bundle bundle = getParamsBundle();
		if (bundle != null && bundle.containsKey("share_type")) {
			shareType = bundle.getInt("share_type");
		}

		// 调用父类
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
		// 隐藏标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 绑定布局
		contentView = LayoutInflater.from(this).inflate(R.layout.divide_share_screenshot_activity, null, false);
		this.setContentView(contentView);

		// 绑定
		ButterKnife.bind(this);
	}

	@Override
	protected void refreshData() {
		super.refreshData();
		// The indicator is keyed by this class name; shareImage and the download failure branch
		// dismiss it with the same key.
		EventTracker.showWithTimeout(this, "FBDivideShareScreenshotActivity", 60, R.string.marked_words217);
		// 获取邀请码
		requestRecommendCode();
	}

	/**
	 * 停用
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (shareStarted) {
			this.goBack();
		}
	}

	// 销毁
	@Override
	protected void onDestroy() {
		// Pending download messages are dropped before the handler is discarded, so none is
		// handled after the activity is gone.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		handler = null;
		super.onDestroy();
	}

	// ------------------------网络请求------------------------

	/**
	 * 请求推荐码
	 */
	private void requestRecommendCode() {
		// 请求参数
		FBRecommendCodeRequestModel requestModel = new FBRecommendCodeRequestModel();
		requestModel.setRecommendType(3);
		// 请求对象
		SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.createRecommendShareUrl, requestModel);
		// 响应对象
		ResponseConfig config = ResponseConfig.create(this, false, FBRecommendCodeResponseModel.class, this.createBaseEvent());
		// 发起请求
		NetworkClient.getInstance().sendRequest(request, config);
	}

	// -------------------------事件处理-------------------------

	// 网络数据：推荐码
	@Subscribe
	public void onDataPacketHander(FBRecommendedDetailsEvent event) {
		// 数据
		FBRecommendCodeResponseModel responseModel = (FBRecommendCodeResponseModel) event.getTarget();
		// A missing response model ends handling here without dismissing the indicator.
		if (responseModel == null) {
			return;
		}
		// 二维码
		String qrCodeUrl = responseModel.getQRCodepath() + "";

		// qrCodeUrl was built by appending "" to the path, so a null path arrives here as the text
		// "null".
		glideimageview.resetLoading();
		glideimageview.setBitmapSource(qrCodeUrl);

		// 下载
		this.downloadQrCode(qrCodeUrl);
	}

	/**
	 * 下载二维码
	 *
	 * @param qrCodeUrl
	 */
	private void downloadQrCode(String qrCodeUrl) {
		// 图片路径
		String basePath = FileUtils.getStoragePath("AppflashBox", null);
		// The file name is the MD5 of the URL plus ".jpg". The same URL always maps to the same
		// file, so a later visit shares the saved copy without downloading again.
		MD5 md5 = new MD5();
		String fileName = md5.getMD5ofStr(qrCodeUrl) + ".jpg";
		imagePath = basePath + "/images/";
		// 已下载则直接分享
		File image = new File(imagePath + fileName);
		if (image.exists()) {
			this.shareImage(imagePath + fileName);
			return;
		}
		try {
			(new File(imagePath)).mkdirs();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 可下载
		if (downloadCall == null) {
			// The handler passed here receives the download's result message; the null check above
			// starts a download only when none is pending.
			downloadCall = DownloadManager.getInstance().download(qrCodeUrl, image.getAbsolutePath(), handler);
		}
	}

	/**
	 * 分享图片
	 *
	 * @param imagePath
	 */
	private void shareImage(String imagePath) {

		// Set before the share call, so if sharing brings another screen forward, the resulting
		// onPause closes this one.
		shareStarted = true;
		FBWeiChat.getInstance().wxSharePicture(shareType, null, imagePath);
		EventTracker.dismiss("FBDivideShareScreenshotActivity");

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 下载成功
			case 18:
				// Cleared on both outcomes so a later response can start a new download; a null
				// Uri clears it without sharing.
				downloadCall = null;
				Uri uri = (Uri) msg.obj;
				if (uri != null) {
					// The Uri is turned into a file path because shareImage takes a path.
					String path = AndroidUtils.getPathFromUri(FBDivideShareScreenshotActivity.this, uri);
					shareImage(path);
				}
				break;
			// 下载失败
			case 17:
				downloadCall = null;
				EventTracker.dismiss("FBDivideShareScreenshotActivity");
				ToastUtils.showToast(FBDivideShareScreenshotActivity.this, "分享失败");
				break;
			default:
				break;
			}
		}
	};

	// 权限相关
	protected void requestPermissions() {
		// Uses the fixed requestCode field; the result comes back through
		// onRequestPermissionsResult, which hands it to PermissionRequest.
		PermissionRequest.from(this).withRequestCode(requestCode).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).request();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, final int[] grantResults) {
		PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

	}

	/**
	 * 网络数据处理的事件
	 */
	public FBBaseEvent createBaseEvent() {
		// Its event type is the one onDataPacketHander subscribes to, which is how the
		// recommend-code response reaches that method.
		return new FBRecommendedDetailsEvent();
	}

	@Override
	public FBBaseEvent getBaseEvent(String eventTag) {
		return null;
	}
}
