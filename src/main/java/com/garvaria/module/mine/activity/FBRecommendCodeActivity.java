/*
 * Shows a recharge QR code fetched from the server and lets the user save it to storage. onCreate
 * asks for storage permissions before anything else. initViews adds a full-screen image view to
 * the root layout, and refreshData sizes that view to the saved screen size and requests the code.
 * The reply event stores the image address and loads it into the view. The save button names the
 * file after the MD5 of that address and reuses a file that already exists. Otherwise it downloads
 * through DownloadManager, and the handler gets message 17 on failure and 18 on success; a
 * non-null downloadTask blocks a second download.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;
import air.com.net.MD5;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.OnClick;

import com.garvaria.base.imageview.FBGlideImageView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.mine.event.FBRecommendedDetailsEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.DownloadManager;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.login.FBRecommendCodeRequestModel;
import com.garvaria.network.netdata.login.FBRecommendCodeResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.EventTracker;
import com.utils.FileUtils;
import com.utils.AppConfig;
import com.utils.ToastUtils;
import com.utils.permission.PermissionRequest;

import java.io.File;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * 充值的相关推荐码
 */

public class FBRecommendCodeActivity extends FBBaseActivity implements BaseEventProvider {

    /**
     * Built in code in initViews rather than bound from the layout, so it is null until initViews
     * runs.
     */
    private FBGlideImageView qrCodeImageView = null;
    /**
     * Set from the reply event; the save button downloads from it and hashes it for the file name.
     */
    private String qrCodeUrl = "";

    /**
     * Shared between onClick, which builds it, and the handler, which puts it in the success
     * toast.
     */
    private String savePath = "";
    /**
     * Not null while a download is running; the handler clears it on message 17 or 18, which
     * allows the next save.
     */
    private Call downloadTask = null;

    private final int permissionRequestCode = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The permission request is made before super.onCreate, so it is issued before the base
        // class builds the views.
        requestStoragePermission();

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The titleName argument is replaced with an empty string.
        super.initViews("充值二维码", true, "recommend_code_activity", "");

        qrCodeImageView = new FBGlideImageView(this);
        qrCodeImageView.setBackgroundColor(Color.parseColor("#57AFFA"));
        ((RelativeLayout) findViewById(R.id.activity_root_main_linearlayout)).addView(qrCodeImageView, 1, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // The size comes from the screen dimensions saved in AppConfig, not from the view's
        // measured layout.
        qrCodeImageView.setSize(AppConfig.getSavedScreenWidth(), AppConfig.getSavedScreenHeight());

        requestQrCode();
    }

    //请求二维码
    private void requestQrCode() {
        FBRecommendCodeRequestModel requestModel = new FBRecommendCodeRequestModel();
        // Recommend type 2 is the only type this screen sends. The reply arrives as
        // FBRecommendedDetailsEvent through createRecommendEvent.
        requestModel.setRecommendType(2);
        ResponseConfig responseConfig = ResponseConfig.create(this, true, FBRecommendCodeResponseModel.class, createRecommendEvent());
        NetworkClient.getInstance().send(SignedRequest.createUserIdSigned(ApiUrls.createRecommendShareUrl, requestModel), responseConfig);
    }

    @Subscribe
    public void onDataPacketHander(FBRecommendedDetailsEvent event){
        FBRecommendCodeResponseModel responseModel = (FBRecommendCodeResponseModel) event.getTarget();
        if (responseModel == null){
            return;
        }

        // Stored before loading, so a later save uses the same address the view shows.
        qrCodeUrl = "" + responseModel.getQRCodepath();

        // Loading is reset before the new source is set, because refreshData can run again and
        // deliver a new address.
        qrCodeImageView.resetLoading();
        qrCodeImageView.setBitmapSource(qrCodeUrl);
    }

    @OnClick({R.id.recommend_code_activity_ensure_button})
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch(v.getId()){
            case R.id.recommend_code_activity_ensure_button: {  //保存到本地
                String path = FileUtils.getStoragePath("AppflashBox", null);
                // Hashing the address means the same code always maps to the same file name. A
                // second save of the same code finds the file and skips the download.
                String imageName = new MD5().getMD5ofStr(qrCodeUrl) + ".jpg";

                savePath = path + "/images/";
                File imageFile = new File(savePath + imageName);
                // An existing file only gets a toast and a media-scan broadcast; the method
                // returns without downloading.
                if (imageFile.exists()) {
                    ToastUtils.showToast(this, "图片已保存至" + savePath);
                    notifyMediaScanner(imageFile);
                    return;
                }

                // Any exception from creating the folder is only logged, and the download is still
                // attempted.
                try {
                    File dirFile = new File(savePath);
                    dirFile.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // While a download is in flight, further taps do nothing.
                if (downloadTask == null) {
                    // The key "FBRecommendCodeActivity" must match the one passed to dismiss in
                    // the handler, or the progress display is not closed.
                    EventTracker.showWithTimeout(this, "FBRecommendCodeActivity", 30, R.string.marked_words219);
                    downloadTask = DownloadManager.getInstance().download(qrCodeUrl, imageFile.getAbsolutePath(),
                            handler);
                }
                break;
            }
        }
    }

    /**
     * Only messages 17 and 18 do anything. Both clear downloadTask and dismiss the progress
     * display before showing their toast.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 17:    //下载失败
                    downloadTask = null;
                    EventTracker.dismiss("FBRecommendCodeActivity");
                    ToastUtils.showToast(FBRecommendCodeActivity.this, "保存失败");
                    break;

                case 18:    //下载完成
                    downloadTask = null;
                    EventTracker.dismiss("FBRecommendCodeActivity");
                    ToastUtils.showToast(FBRecommendCodeActivity.this, "图片已保存至" + savePath);
                    // On success msg.obj is cast to a Uri, and this broadcast asks the media
                    // scanner to index the saved file.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, (Uri) msg.obj));
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Does the same scan request as the success path, but builds the Uri from a File that already
     * exists.
     */
    private void notifyMediaScanner(File imgFile) {
        Uri data = Uri.fromFile(imgFile);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data);
        sendBroadcast(intent);
    }

    protected void requestStoragePermission() {
        // Both storage permissions are requested under permissionRequestCode, and
        // onRequestPermissionsResult passes the results back to PermissionRequest.
        PermissionRequest.from(this)
                .withRequestCode(permissionRequestCode)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public FBBaseEvent getBaseEvent(String action) {
        // Returns null; the QR request gets its event from createRecommendEvent instead.
        return null;
    }

    public FBBaseEvent createRecommendEvent(){
        return new FBRecommendedDetailsEvent();
    }
}
