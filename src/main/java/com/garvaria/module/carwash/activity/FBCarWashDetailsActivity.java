/*
 * Shows the details of a finished car wash order from a balance record passed in the launch
 * bundle, together with a promotion banner and sharing actions. onCreate stores the bundle values
 * before delegating to the base class, and initViews renders them into the bound views.
 * refreshData requests promotions, and the reply arrives as an FBCarWashDetailsBannerEvent that
 * fills or hides the banner. The share button opens a target dialog that launches the screenshot
 * share screen and registers this activity on the event bus. A later FBWeiChatShareSuccessEvent
 * then calls sharePoints with the order id.
 */
package com.garvaria.module.carwash.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.banner.convenientbanner.ConvenientBanner;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.dialog.ServiceShareDialog;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.manage.promotion.PromotionManager;
import com.garvaria.module.carwash.event.FBCarWashDetailsBannerEvent;
import com.garvaria.module.checkin.request.FBCheckInExchangeNetManage;
import com.garvaria.module.mine.activity.FBDivideShareActivity;
import com.garvaria.module.mine.activity.FBDivideShareScreenshotActivity;
import com.garvaria.module.scan.event.FBServiceShareEvent;
import com.garvaria.network.netdata.homepage.FBPromotionDataInfo;
import com.garvaria.network.netdata.homepage.FBPromotionResponseModel;
import com.garvaria.network.netdata.nominate.FBNominateResponseModel;
import com.garvaria.network.netdata.wallet.FBBalanceDataInfo;
import com.garvaria.utils.PromotionBanner;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.utils.DensityUtils;
import com.utils.NumberUtils;
import com.cynevik.event.FBWeiChatShareSuccessEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * comment：订单支付成功详情
 */
public class FBCarWashDetailsActivity extends FBBaseActivity implements BaseEventProvider {
    /**
     * Fed by bannerHelper, and hidden when the promotion response has no entries.
     */
    @BindView(R.id.car_wash_details_activity_recharge_banner)
    protected ConvenientBanner convenientBanner;

    @BindView(R.id.car_wash_details_activity_monetary_textview)
    protected TextView monetary_textview = null;

    @BindView(R.id.car_wash_details_activity_discount_amount_textview)
    protected TextView discount_amount_textview = null;

    @BindView(R.id.car_wash_details_activity_payment_amount_textview)
    protected TextView payment_amount_textview = null;

    @BindView(R.id.car_wash_details_activity_energy_text)
    protected TextView energy_text = null;

    @BindView(R.id.car_wash_details_activity_water_text)
    protected TextView water_text = null;

    @BindView(R.id.car_wash_details_activity_number_text)
    protected TextView number_text = null;

    /**
     * Order record from bundle key balance_data_info. When it is absent, initViews leaves every
     * order view untouched and share success calls nothing.
     */
    private FBBalanceDataInfo balanceInfo = null;

    /**
     * Last model delivered as the target of an FBServiceShareEvent.
     */
    private FBNominateResponseModel nominateModel = null;

    private PromotionBanner bannerHelper = null;

    @BindView(R.id.car_wash_details_activity_encourage_money)
    protected TextView encourage_money = null;

    @BindView(R.id.car_wash_details_activity_encourage_banner)
    protected ImageView encourage_banner = null;

    @BindView(R.id.car_wash_details_activity_banner_linearlayout)
    protected LinearLayout linearLayout = null;

    @BindView(R.id.car_wash_details_activity_million_banner)
    protected ImageView million_banner = null;

    @BindView(R.id.car_wash_details_activity_card_textview)
    protected TextView card_textview = null;

    /**
     * Card code from bundle key card_code_no. Empty means the card line is hidden and the payment
     * amount gets the larger top margin.
     */
    protected String cardCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Bundle bundle = getParamsBundle();
        if (bundle != null) {
            // The containsKey checks keep the defaults, a null record and an empty card code, when
            // a key is missing.
            if (bundle.containsKey("balance_data_info")) {
                balanceInfo = (FBBalanceDataInfo) bundle.getSerializable("balance_data_info");
            }
            if (bundle.containsKey("card_code_no")) {
                cardCode = bundle.getString("card_code_no");
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The incoming arguments are not used; the title, back button, layout name and title
        // layout name are fixed here.
        super.initViews("洗车详情", true, "car_wash_details_activity", "payment_success_title");
        // 广告条
        bannerHelper = new PromotionBanner(this, convenientBanner, 6, R.mipmap.banner_200, DensityUtils.dpToPx(13f));
        if (balanceInfo != null) {

            number_text.setText("-" + NumberUtils.formatTwoDecimals(balanceInfo.getOrderPrice()) + "（元）");
            monetary_textview.setText(balanceInfo.getServiceName() + "消费" + NumberUtils.formatTwoDecimals(balanceInfo.getOrderPrice()) + "元");
            discount_amount_textview.setText("(优惠" + NumberUtils.formatTwoDecimals(balanceInfo.getOrderDiscount()) + "元)");
            payment_amount_textview.setText(NumberUtils.formatTwoDecimals(balanceInfo.getOrderUserPay()) + "元");
            energy_text.setText("" + NumberUtils.formatTwoDecimals(balanceInfo.getCalorie()));
            water_text.setText("" + NumberUtils.formatTwoDecimals(balanceInfo.getSavewater()));
            number_text.setText("" + NumberUtils.formatTwoDecimals(balanceInfo.getSavemoney()));
            // An encourage amount of 0 or more shows the amount line and its banners. A negative
            // amount hides them and shows million_banner instead, which opens
            // FBDivideShareActivity when tapped.
            if (balanceInfo.getEncourage() >= 0) {
                encourage_money.setText("您本次消费获得洗车鼓励金：" + NumberUtils.formatTwoDecimals(balanceInfo.getEncourage()) + "元");
                encourage_banner.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
                million_banner.setVisibility(View.GONE);
            } else {
                encourage_banner.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                million_banner.setVisibility(View.VISIBLE);
            }
            // The payment amount's top margin depends on the card line: 5 dp when it is shown, 30
            // dp when it is gone. The params are edited in place and then set back so the layout
            // picks up the change.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) payment_amount_textview.getLayoutParams();
            if (!TextUtils.isEmpty(cardCode)) {
                card_textview.setVisibility(View.VISIBLE);
                card_textview.setText("卡编码：" + cardCode);
                params.setMargins(0, DensityUtils.dpToPx(5f), 0, 0);
            } else {
                card_textview.setVisibility(View.GONE);
                params.setMargins(0, DensityUtils.dpToPx(30f), 0, 0);
            }
            payment_amount_textview.setLayoutParams(params);
        }
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // The same 6 is passed to PromotionBanner in initViews. The reply comes back through the
        // event from getBannerEvent.
        PromotionManager.getInstance().requestPromotionByLocation(this, getBannerEvent(), 6);    //请求广告条
    }

    @Subscribe
    public void returnCarWashDetailsActivitiesDataHander(FBCarWashDetailsBannerEvent event) {
        // A null target leaves the banner as it was, while a null or empty list hides it.
        // bannerHelper is set once initViews has run.
        FBPromotionResponseModel responseModel = (FBPromotionResponseModel) event.getTarget();
        if (responseModel == null) {
            return;
        }
        List<FBPromotionDataInfo> adInfoEnts = responseModel.getResultOfAdInfoEnts();
        if (adInfoEnts != null && adInfoEnts.size() > 0) {
            convenientBanner.setVisibility(View.VISIBLE);
            if (bannerHelper != null) {
                bannerHelper.setPromotions(adInfoEnts);
                bannerHelper.reportCurrentViewed();
            }
        } else {
            convenientBanner.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.payment_success_title_share_button, R.id.car_wash_details_activity_weixin_buttom, R.id.car_wash_details_activity_pengyouquan_buttom, R.id.car_wash_details_activity_million_banner})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The title share button opens a dialog. The chosen type is passed as share_type to
        // FBDivideShareScreenshotActivity, and this activity is registered on the event bus so its
        // @Subscribe handlers receive events.
        switch (v.getId()) {
            // 微信分享
            case R.id.payment_success_title_share_button:
                ServiceShareDialog.ServiceShareBuilder normalShareDialog = new ServiceShareDialog.ServiceShareBuilder(this);
                normalShareDialog.setListener(new ServiceShareDialog.ServiceShareBuilder.ShareTargetListener() {
                    @Override
                    public void onShareTarget(int type) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("share_type", type);
                        ActivityStack.startActivity(FBDivideShareScreenshotActivity.class, bundle);
                        EventBusHelper.register(FBCarWashDetailsActivity.this);
                    }
                });
                normalShareDialog.create().show();
                break;
            //进入分享界面
            case R.id.car_wash_details_activity_million_banner:
                ActivityStack.startActivity(FBDivideShareActivity.class);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void returnShareSuccessHander(final FBWeiChatShareSuccessEvent event) {
        // sharePoints is called with the order id and 1 only when an order record was passed in.
        if (balanceInfo != null) {
            FBCheckInExchangeNetManage.getInstance().sharePoints(balanceInfo.getOrderId(), 1);
        }
    }

    @Subscribe
    public void OnDataPacketHander(final FBServiceShareEvent event) {
        // Replaces the stored model on every event, including with a null target.
        nominateModel = (FBNominateResponseModel) event.getTarget();
    }

    /**
     * Each key gets a fresh FBServiceShareEvent, whose target OnDataPacketHander stores.
     */
    @Override
    public FBBaseEvent getBaseEvent(String viewKey) {
        return new FBServiceShareEvent();
    }

    //广告条回调
    public FBBaseEvent getBannerEvent() {
        // A new event is made for each promotion request and is received by
        // returnCarWashDetailsActivitiesDataHander.
        return new FBCarWashDetailsBannerEvent();
    }

}
