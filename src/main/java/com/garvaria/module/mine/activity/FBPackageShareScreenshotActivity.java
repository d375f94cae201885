/*
 * Renders a package promotion card, made of styled text and a QR code image, and shares a
 * screenshot of it through FBWeiChat once an image-loaded broadcast arrives. onCreate copies the
 * launch extras into fields. refreshData builds the styled text, registers the broadcast receiver
 * and starts loading the QR code. The receiver then schedules a capture of the card three seconds
 * later. The EventTracker display started in refreshData is dismissed after sharing and in
 * onDestroy, where the receiver is also unregistered.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvaria.base.imageview.FBGlideImageView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.mine.span.AlignedLineHeightSpan;
import com.garvaria.module.mine.span.GradientTextSpan;
import com.garvaria.network.netdata.scan.FBPackageShareResponseModel;
import com.utils.BitmapUtils;
import com.utils.DensityUtils;
import com.utils.EventTracker;
import com.cynevik.FBWeiChat;

public class FBPackageShareScreenshotActivity extends FBBaseActivity {

    @BindView(R.id.package_share_screenshot_activity_textview)
    protected TextView textview = null;

    @BindView(R.id.package_share_screenshot_activity_code_icon)
    protected FBGlideImageView codeImageView = null;

    @BindView(R.id.package_share_screenshot_activity_linearlayout)
    protected RelativeLayout linearlayout = null;

    // 计数器,用来记录图片是否加载完成
    private int pendingImageCount = 1;
    /**
     * Passed unchanged to wxSharePicture; defaults to 1 when the extra is missing.
     */
    private int shareType = 1;
    /**
     * Set once the share has been scheduled, so later image broadcasts cannot schedule it again.
     */
    private Boolean screenshotShown = false;
    private FBPackageShareResponseModel shareResponse = null;
    private String packageName = null;
    private double packagePrice = 0;
    private String packageQrCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getParamsBundle();
        if (bundle != null) {
            if (bundle.containsKey("share_type")) {
                shareType = bundle.getInt("share_type");
            }
            if (bundle.containsKey("share_news")) {
                shareResponse = (FBPackageShareResponseModel) bundle
                        .getSerializable("share_news");
            }
            if (bundle.containsKey("package_name")) {
                packageName = bundle.getString("package_name");
            }
            if (bundle.containsKey("package_price")) {
                packagePrice = bundle.getDouble("package_price");
            }
            if (bundle.containsKey("package_qrcode")) {
                packageQrCode = bundle.getString("package_qrcode");
            }
        }
        // The extras are stored before super.onCreate, so the fields are already set if the base
        // class builds the views and data during that call.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName,
                            String titleName) {
        // Android requires the window feature to be requested before setContentView. The base
        // implementation is not called, so the title, back button and layout arguments have no
        // effect here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(this).inflate(
                R.layout.package_share_screenshot_activity, null, false);
        setContentView(contentView);
        ButterKnife.bind(this);
    }

    @Override
    protected void refreshData() {
        super.refreshData();

        EventTracker.showWithTimeout(this, "FBPackageShareScreenshotActivity", 60, R.string.marked_words217);
        // The receiver is registered before the QR code load below starts, so a load that finishes
        // quickly still reaches it.
        registerImageReceiver();


        // A null packageName puts the word null into the text, and packagePrice is a double, so 40
        // appears as 40.0. Example for name X and price 39.9: 在洁净小站\n做X服务\n只需要39.9元\n加入VIP还能更省钱.
        String text = "在洁净小站\n做" + packageName + "服务\n只需要" + packagePrice + "元\n加入VIP还能更省钱";

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        //第一行 行间距41
        int pos = text.indexOf("\n做");
        // pos is 5 here, so the line-height span covers just 在洁净小站.
        builder.setSpan(new AlignedLineHeightSpan(DensityUtils.dpToPx(41.0F), 3), 0, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //从“做”到“只需要”的文字 用固定大小的文字
        int size = 24;
        pos = text.indexOf("做");
        // The range runs from 做 through 只需要 inclusive. The true flag makes the size dp rather than
        // pixels.
        int end = text.indexOf("只需要") + 3;
        builder.setSpan(new AbsoluteSizeSpan(size, true), pos, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //价格 要用渐变色
        pos = text.indexOf("只需要") + 3;
        // For price 39.9 this range is the four characters 39.9, which get the gradient and 91 dp;
        // it stops just before 元.
        end = text.indexOf("元\n");
        builder.setSpan(new GradientTextSpan(Color.parseColor("#F2EFAC"), Color.parseColor("#FEEC70")), pos, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //价格的文字大小
        size = 91;
        builder.setSpan(new AbsoluteSizeSpan(size, true), pos, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //元字
        size = 24;
        pos = text.indexOf("元\n加入");
        // Only the single 元 character is resized, back to 24 dp.
        builder.setSpan(new AbsoluteSizeSpan(size, true), pos, pos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //vip 要黄色
        size = 26;
        pos = text.indexOf("VIP");
        end = pos + 3;
        builder.setSpan(new AbsoluteSizeSpan(size, true), pos, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FDEC74")), pos, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        textview.setText(builder);
        codeImageView.resetLoading();
        codeImageView.setBitmapSource(packageQrCode);

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        EventTracker.dismiss("FBPackageShareScreenshotActivity");
        super.onDestroy();
        // 注销己注册的广播接收器
        unregisterImageReceiver();
    }

    // 注册图片加载监听广播
    private void registerImageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("image_loaded_successfully");
        registerReceiver(imageLoadedReceiver, filter);
    }

    // 注销图片监听广播
    private void unregisterImageReceiver() {

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example when the activity is destroyed before refreshData ran; that case
        // is caught and logged.
        if (imageLoadedReceiver != null) {
            try {
                unregisterReceiver(imageLoadedReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    // 图片加载完成 监听
    private BroadcastReceiver imageLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("image_loaded_successfully")) {
                // pendingImageCount starts at 1, so the first matching broadcast brings it to 0
                // and schedules the share; later broadcasts only push it below zero.
                pendingImageCount--;
                if (pendingImageCount <= 0 && !screenshotShown) {
                    screenshotShown = true;
                    shareScreenshotDelayed(linearlayout);
                }
            }
        }
    };

    private void shareScreenshotDelayed(final View cardView) {
        // The Handler uses the looper of the calling thread, which is the main thread where
        // onReceive runs, so the capture happens on the UI thread 3000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The card is captured as it is drawn at that moment and shared with the stored
                // share type and an empty third argument, after which the EventTracker display is
                // dismissed.
                Bitmap screenshot = BitmapUtils.captureView(cardView);
                FBWeiChat.getInstance().wxSharePicture(shareType,
                        screenshot, "");
                EventTracker.dismiss("FBPackageShareScreenshotActivity");
            }
        }, 3000);

    }
}
