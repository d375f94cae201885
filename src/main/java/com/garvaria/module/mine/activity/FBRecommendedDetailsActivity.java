/*
 * Shows the details screen for one recommend type, registration (1) or recharge (2), read in
 * onCreate from the launch bundle. initViews picks the title, background and texts from that type.
 * refreshData requests a share record, and the FBRecommendedDetailsEvent handler stores the
 * response and loads its QR-code image. Clicks then share that record, show or hide the QR-code
 * panel, or offer a save, which onChoose downloads into a storage folder under a name derived from
 * the image URL.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;
import air.com.net.MD5;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.base.dialog.FBServiceShareDialog;
import com.garvaria.base.dialog.ChoiceDialog;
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
import com.utils.FileUtils;
import com.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

//推荐 详细介绍 Activity
public class FBRecommendedDetailsActivity extends FBBaseActivity implements ChoiceDialog.Builder.ChoiceListener, BaseEventProvider {
    //推荐注册 1 ，推荐充值 2
    private int recommendType = 1;
    //推荐码
    private FBRecommendCodeResponseModel recommendCode = null;

    @BindView(R.id.recommended_details_activity_linearlayout)
    protected LinearLayout linearLayout = null;
    @BindView(R.id.recommended_details_activity_glideimageview)
    protected FBGlideImageView glideImageView = null;

    private Call call = null;
    private String qrCodePath = "";
    private ArrayList<String> saveOptions = null;
    private String savePath = "";
    //处理UI线程消息
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch(msg.what)
            {
                case 2:
                {
                    ToastUtils.showToast(FBRecommendedDetailsActivity.this, "图片已保存至" + savePath);
                    break;
                }
                case 3:
                {
                    ToastUtils.showToast(FBRecommendedDetailsActivity.this, "保存失败");
                    break;
                }
            }
        }
    };

    /**
     * 请求推荐码
     */
    private void requestRecommendCode() {
        // The request carries the current recommendType, so the server's answer matches the
        // screen's mode; the callback is set up with the response model class and the event from
        // createBaseEvent, which OnDataPacketHander subscribes to.
        FBRecommendCodeRequestModel requestModel = new FBRecommendCodeRequestModel();
        requestModel.setRecommendType(recommendType);
        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.createRecommendShareUrl, requestModel);
        ResponseConfig callback = ResponseConfig.create(this, FBRecommendCodeResponseModel.class, createBaseEvent());
        NetworkClient.getInstance().sendRequest(request, callback);
    }

    @Subscribe
    public void OnDataPacketHander(FBRecommendedDetailsEvent event)
    {
        // The event's target is taken as the parsed response; when it is present, its QR-code path
        // becomes qrCodePath, which gates the save dialog in onClick and names the file in
        // onChoose, and the image view is reset before loading the new source.
        recommendCode = (FBRecommendCodeResponseModel) event.getTarget();
        if(recommendCode != null)
        {
            qrCodePath = recommendCode.getQRCodepath() + "";
            glideImageView.resetLoading();
            glideImageView.setBitmapSource(qrCodePath);
        }
    }

    @Override
    protected void refreshData()
    {
        super.refreshData();
        // Each refresh sends a new request, so the QR code and share record are replaced when the
        // next event arrives.
        requestRecommendCode();
    }

    @Override
    public void onChoose(String option)
    {
        // Only the single option offered by onClick is acted on; any other string does nothing.
        if(option.equals("保存至手机"))
        {
            String path = FileUtils.getStoragePath("AppflashBox", null);
            MD5 md5 = new MD5();
            // The file name is the MD5 of the image URL plus .jpg, so the same QR code always maps
            // to the same file: with storage path P the target is P/images/<md5>.jpg, and if that
            // file already exists the user is told where it is instead of downloading again.
            String name = md5.getMD5ofStr(qrCodePath) + ".jpg";
            savePath = path + "/images/";
            File file = new File(savePath + name);
            if(file.exists())
            {
                ToastUtils.showToast(FBRecommendedDetailsActivity.this, "图片已保存至" + savePath);
            }
            else
            {
                if(call == null)
                {
                    DownloadManager.getInstance().download(qrCodePath, file.getAbsolutePath(), null);
                }
            }
        }
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The passed title is replaced by one chosen from recommendType: 1 gives the registration
        // title, any other value gives the recharge title.
        super.initViews(
                recommendType == 1 ? "推荐注册":"推荐充值",
                true,
                "recommended_details_activity",
                titleName
        );
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.recommended_details_activity_relativelayout);
        TextView textView_1 = (TextView) findViewById(R.id.recommended_details_activity_textview_1);
        // Type 1 gets the sshare_p background and the registration reward text; every other type,
        // such as 2, gets sshare and the recharge reward text.
        if (recommendType == 1) {
            relativeLayout.setBackgroundResource(R.mipmap.sshare_p);
            textView_1.setText("每成功推荐一个有效新注册用户，奖励5元优惠劵1张。");
        } else {
            relativeLayout.setBackgroundResource(R.mipmap.sshare);
            textView_1.setText("每成功推荐一个用户充值满100元，奖励5元优惠劵1张+3元优惠劵一张。");
        }
        TextView textView_2 = (TextView) findViewById(R.id.recommended_details_activity_textview_2);
        if (recommendType == 1) {
            textView_2.setText("有效用户是指注册成功，并产生第一个洗车订单的用户");
        } else {
            textView_2.setText("以被推荐用户充值成功为准。");
        }
    }

    public FBBaseEvent createBaseEvent()
    {
        return new FBRecommendedDetailsEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String action)
    {
        return null;
    }

    @Override
    @OnClick({R.id.recommended_details_activity_glideimageview, R.id.recommended_details_activity_button, R.id.recommended_details_activity_imageview, R.id.recommended_details_activity_linearlayout})
    public void onClick(View view) {
        super.onClick(view);
        //立即分享
        if (view.getId() == R.id.recommended_details_activity_button) {
            FBServiceShareDialog.Builder builder = new FBServiceShareDialog.Builder(FBRecommendedDetailsActivity.this);
            // recommendCode is whatever the last response set, and it stays null until the first
            // one arrives.
            builder.setRecommendCode(recommendCode);
            builder.create().show();
            //弹出推荐码 图片
        } else if (view.getId() == R.id.recommended_details_activity_imageview) {
            linearLayout.setVisibility(View.VISIBLE);
            //保存推荐码图片
        } else if (view.getId() == R.id.recommended_details_activity_glideimageview) {
            // The save dialog opens only once a QR-code path has been received; the option list is
            // built on the first such click and reused afterwards.
            if(!TextUtils.isEmpty(qrCodePath))
            {
                if(saveOptions == null)
                {
                    saveOptions = new ArrayList<String>();
                    saveOptions.add("保存至手机");
                }
                ChoiceDialog.Builder builder = new ChoiceDialog.Builder(FBRecommendedDetailsActivity.this);
                builder.setListener(this);
                builder.setChoices(saveOptions, true);
                builder.create().show();
            }
            //关闭推荐码图片
        } else if (view.getId() == R.id.recommended_details_activity_linearlayout) {
            linearLayout.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The type is read before super.onCreate so that it is already set when the base setup
        // runs, since initViews and refreshData both depend on it; without the key, the default of
        // 1 stays.
        Bundle bundle = getParamsBundle();
        //如果有推荐类型数据
        if (bundle != null && bundle.containsKey("recommended_type")) {
            recommendType = bundle.getInt("recommended_type");
        }
        super.onCreate(savedInstanceState);
    }
}
