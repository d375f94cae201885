/*
 * Fetches an enterprise QR code image, shares it as a picture through the WeChat helper and then
 * closes itself. refreshData shows a progress indicator and sends the QR request; the reply
 * arrives as a FBRecommendedDetailsEvent at onDataPacketHander, which hands the image URL to
 * downloadQrCode. A cached file is shared at once; otherwise DownloadManager saves it and reports
 * back through the handler, whose success message leads to shareImage. shareImage sets
 * shareStarted, so the next onPause calls goBack, and downloadCall keeps a second download from
 * starting while one is running.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;
import air.com.net.MD5;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.mine.event.FBRecommendedDetailsEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.DownloadManager;
import com.garvaria.network.NetworkClient;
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

public class FBCompanyShareActivity extends FBBaseActivity implements BaseEventProvider{

    //请求权限返回编号
    private final int requestCode = 100;
    private int pageIndex = 1;
    /**
     * Share type passed to wxSharePicture; it is 1 unless the launch bundle carries share_type.
     */
    private int shareType = 1;
    private Boolean loading = false;
    /**
     * Directory of the cached QR images, set by downloadQrCode to the storage path plus /images/.
     */
    private String imageDir = "";

    public FBCompanyShareActivity(){
        downloadCall = null;
    }

    /**
     * Running QR download. It is set from the start of a download until the handler receives its
     * result, and no further download starts while it is set.
     */
    private Call downloadCall;
    /**
     * Set by shareImage and read by onPause.
     */
    private boolean shareStarted = false;

    /**
     * Receives download results from DownloadManager, which is given this handler in
     * downloadQrCode. Both results clear downloadCall so a later request can download again; a
     * success message carries the saved file as a Uri in obj.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 18: {// 下载二维码成功
                    downloadCall = null;
                    Uri uri = (Uri) msg.obj;
                    // With a null Uri no share is started and the progress indicator is not
                    // dismissed here.
                    if (uri != null) {
                        // The share call takes a file path, so the Uri is converted first.
                        String path = AndroidUtils.getPathFromUri(FBCompanyShareActivity.this, uri);
                        shareImage(path);
                    }
                    break;
                }
                case 17: {// 下载二维码失败
                    downloadCall = null;
                    EventTracker.dismiss("FBCompanyShareActivity");
                    ToastUtils.showToast(FBCompanyShareActivity.this, "分享失败");
                    break;
                }
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Storage permissions are requested before super.onCreate on each creation; the result is
        // forwarded to PermissionRequest in onRequestPermissionsResult.
        requestPermissions();

        Bundle bundle = getParamsBundle();
        // Without share_type the default of 1 stays.
        if (bundle != null && bundle.containsKey("share_type")) {
            shareType = bundle.getInt("share_type");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // Assigning flags replaces any flags already set on the window rather than adding to them.
        this.getWindow().getAttributes().flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // requestWindowFeature must run before setContentView, because Android rejects it once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The caller's arguments are not used; the layout is fixed.
        contentView = LayoutInflater.from(this).inflate(R.layout.company_share_activity, null, false);
        setContentView(contentView);
    }

    @Override
    protected void refreshData() {

        super.refreshData();
        // The indicator is keyed by the class name; shareImage and the download-failure case
        // dismiss it by that same key.
        EventTracker.showWithTimeout(this, "FBCompanyShareActivity", 60, R.string.marked_words217);

        // 请求二维码
        requestQrCode();

    }

    @Override
    protected void onPause() {

        super.onPause();
        // Once a share has started, the activity closes itself when it is paused, for example
        // when the share screen comes to the front, so it serves one share attempt.
        if (shareStarted) {
            goBack();
        }
    }

    @Override
    protected void onDestroy() {

        // Removing pending messages keeps a download result that arrives late from being handled
        // after the activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        super.onDestroy();
    }

    private void requestQrCode() {
        // Sent without a request model; the reply is parsed as FBRecommendCodeResponseModel and
        // delivered as the event from createShareEvent, which onDataPacketHander subscribes to.
        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.creatEnterpriseUrl, null);
        ResponseConfig config = ResponseConfig.create(this, true, FBRecommendCodeResponseModel.class, createShareEvent());
        NetworkClient.getInstance().sendRequest(request, config);
    }

    // 解析通知返回的数据包信息
    @Subscribe
    public void onDataPacketHander(FBRecommendedDetailsEvent event) {

        // A reply without a parsed model is ignored and nothing is shared.
        FBRecommendCodeResponseModel responseModel = (FBRecommendCodeResponseModel) event.getTarget();
        if (responseModel == null) {
            return;
        }

        // Concatenating with "" turns a null path into the text "null" rather than passing null
        // on.
        String codePath = "" + responseModel.getQRCodepath();

        // 下载图片
        downloadQrCode(codePath);
    }

    private void downloadQrCode(String codePath) {

        final String sdCardPath = FileUtils.getStoragePath("AppflashBox", null);
        // The file name is the MD5 of the URL plus .jpg, so the same URL always maps to the same
        // file and a later share reuses it without downloading.
        String name = new MD5().getMD5ofStr(codePath) + ".jpg";
        imageDir = sdCardPath + "/images/";
        File file = new File(imageDir + name);
        if (file.exists()) {// 图片已存在
            shareImage(imageDir + name);
        } else {

            try {
                // Creates the images directory before the download writes into it; an existing
                // directory is left as it is.
                new File(imageDir).mkdirs();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // While a download is running this request ends here, and the running download's
            // result drives the share.
            if (downloadCall != null) {
                return;
            }
            // The result reaches the handler, and downloadCall stays set until then.
            downloadCall = DownloadManager.getInstance().download(codePath, file.getAbsolutePath(), handler);
        }
    }

    /**
     * 分享图片
     */
    private void shareImage(String imagePath) {

        // Set first, so from now on onPause calls goBack.
        shareStarted = true;
        FBWeiChat.getInstance().wxSharePicture(shareType, null, imagePath);
        EventTracker.dismiss("FBCompanyShareActivity");

    }

    /**
     * Asks for external storage read and write, which the image cache under the storage path uses,
     * tagged with requestCode.
     */
    protected void requestPermissions() {
        PermissionRequest.from(this)
                .withRequestCode(requestCode)
                .withPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE").request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Event type the QR reply is delivered as; onDataPacketHander subscribes to
     * FBRecommendedDetailsEvent.
     */
    public FBBaseEvent createShareEvent() {
        return new FBRecommendedDetailsEvent();
    }

    /**
     * No event is provided through this interface; the QR request uses createShareEvent instead.
     */
    @Override
    public FBBaseEvent getBaseEvent(String action) {
        return null;
    }
}
