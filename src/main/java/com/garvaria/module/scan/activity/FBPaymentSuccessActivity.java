/*
 * Shows the result of a completed car-wash payment together with the promotions attached to it.
 * onCreate reads the order id and a back-navigation flag from the parameter bundle. refreshData
 * then sends a complete-pay request and two promotion requests; their replies arrive as event-bus
 * events, and the @Subscribe methods handle them by filling in amounts, toggling banners and
 * showing a popup. getBaseEvent maps an action name to the event type that wraps each promotion
 * reply. The share button opens a target chooser, starts a screenshot screen with the chosen type
 * and registers this activity for the share-success event, which reports share points for the
 * order.
 */
package com.garvaria.module.scan.activity;

import air.com.cslz.flashbox.R;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.banner.convenientbanner.ConvenientBanner;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.dialog.FestivalActivitiesDialog;
import com.garvaria.base.dialog.ServiceShareDialog;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.manage.promotion.PromotionManager;
import com.garvaria.module.checkin.request.FBCheckInExchangeNetManage;
import com.garvaria.module.mine.activity.FBDivideShareActivity;
import com.garvaria.module.mine.activity.FBDivideShareScreenshotActivity;
import com.garvaria.module.mine.activity.FBMyCarsActivity;
import com.garvaria.module.scan.event.FBCompletePayEvent;
import com.garvaria.module.scan.event.FBPaymentSuccessBannerEvent;
import com.garvaria.module.scan.event.FBServiceShareEvent;
import com.garvaria.module.scan.event.FBSuccessPopUpBannerEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.homepage.FBPromotionDataInfo;
import com.garvaria.network.netdata.homepage.FBPromotionResponseModel;
import com.garvaria.network.netdata.nominate.FBNominateResponseModel;
import com.garvaria.network.netdata.scan.FBCompletePayRequestModel;
import com.garvaria.network.netdata.scan.FBCompletePayResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.PromotionBanner;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;
import com.utils.NumberUtils;
import com.cynevik.FBWeiChat;
import com.cynevik.event.FBWeiChatShareSuccessEvent;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FBPaymentSuccessActivity
    extends FBBaseActivity implements BaseEventProvider
{
    @BindView(R.id.payment_success_activity_monetary_textview)
    protected TextView monetary_textview = null;

    @BindView(R.id.payment_success_activity_discount_amount_textview)
    protected TextView discount_amount_textview = null;

    @BindView(R.id.payment_success_activity_payment_amount_textview)
    protected TextView payment_amount_textview = null;

    @BindView(R.id.payment_success_activity_energy_text)
    protected TextView energy_text = null;

    @BindView(R.id.payment_success_activity_water_text)
    protected TextView water_text = null;

    @BindView(R.id.payment_success_activity_number_text)
    protected TextView number_text = null;

    @BindView(R.id.payment_success_activity_encourage_money)
    protected TextView encourage_money = null;

    @BindView(R.id.payment_success_activity_encourage_banner)
    protected ImageView encourage_banner = null;
    @BindView(R.id.payment_success_activity_banner_linearlayout)
    protected LinearLayout linearLayout = null;
    @BindView(R.id.payment_success_activity_million_banner)
    protected ImageView million_banner = null;

    @BindView(R.id.payment_success_activity_recharge_banner)
    protected ConvenientBanner convenientBanner = null;

    @BindView(R.id.payment_success_activity_banner_relativelayout)
    protected RelativeLayout banner_relativelayout = null;
    @BindView(R.id.payment_success_activity_bind_carnum_textview)
    protected TextView bind_carnum_textview = null;

    /**
     * Holds the last share data delivered by FBServiceShareEvent; ShareHandler reads its URL and
     * titles from here and returns early while it is null.
     */
    private   FBNominateResponseModel nominateResponse  = null;
    /**
     * When false, the back action returns to the home page; when true, it only closes this screen.
     * It stays false if the bundle is absent or lacks the order id key.
     */
    private   Boolean returnUpperStrata                 = false;
    private  FBPromotionDataInfo promotionDataInfo        = null;
    /**
     * Used as the order id in both the complete-pay request and the share-points report; it stays
     * empty when no order id was passed.
     */
    private  String                                 orderId = "";
    /**
     * Created in initViews; the banner handler checks it for null before using it.
     */
    private  PromotionBanner                        bannerHelper = null;
    private FestivalActivitiesDialog.FestivalActivitiesBuilder popupDialog = null;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        // Both extras are read before super.onCreate runs. return_upper_strata is read only when
        // car_wash_orderid is present, and it defaults to false.
        Bundle bundle = this.getParamsBundle();

        if (bundle != null && bundle.containsKey ("car_wash_orderid"))
        {
            orderId = bundle.getString ("car_wash_orderid");
            returnUpperStrata = bundle.getBoolean ("return_upper_strata", false);
        }

        super.onCreate (savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName)
    {
        // The passed arguments are ignored; this screen always uses its own fixed title, layout
        // name and title-bar name.
        super.initViews("支付成功", true, "payment_success_activity", "payment_success_title");

        bannerHelper = new PromotionBanner(this, convenientBanner, 5, R.mipmap.recharge_banner);

        // The prompt mixes plain text with a colored font tag, so it is rendered through
        // Html.fromHtml. It starts hidden and is shown only when the complete-pay reply carries a
        // bind status of 2.
        String prompt = "小主，发现您还未更新车牌信息，更新车牌信息获得更多的" +
            "优质服务哦！" + "<font color='#2493F3'>现在就去更新></font>";

        bind_carnum_textview.setText(Html.fromHtml(prompt));
        bind_carnum_textview.setVisibility(View.GONE);
    }

    @Override
    @OnClick(
            {
                    R.id.payment_success_activity_bind_carnum_textview,
                    R.id.payment_success_activity_million_banner,
                    R.id.payment_success_title_share_button,
                    R.id.payment_success_activity_linearlayout,
                    R.id.payment_success_activity_key_box_button
            })
    public void onClick (View view)
    {
        // The base handler runs first for every listed id. Only the bind-plate text, the million
        // banner and the share button have cases here, so the other two ids get only the base
        // behaviour.
        super.onClick (view);

        int button = view.getId();

        switch (button)
        {
            case R.id.payment_success_activity_bind_carnum_textview:
                ActivityStack.startActivity(FBMyCarsActivity.class);
                break;
            case R.id.payment_success_activity_million_banner:
                ActivityStack.startActivity(FBDivideShareActivity.class);
                break;
            case R.id.payment_success_title_share_button:
                ServiceShareDialog.ServiceShareBuilder builder = new ServiceShareDialog.ServiceShareBuilder(
                    FBPaymentSuccessActivity.this);
                // This listener fires once the user picks a target, and the chosen value is passed
                // to the screenshot screen as share_type.
                builder.setListener(new ServiceShareDialog.ServiceShareBuilder.ShareTargetListener() {
                    @Override
                    public void onShareTarget(int which) {
                        Bundle args = new Bundle();
                        args.putInt("share_type", which);
                        ActivityStack.startActivity(
                            FBDivideShareScreenshotActivity.class, args);

                        // Registering with the event bus here lets returnShareSuccessHander
                        // receive the share-success event that follows the chosen share.
                        EventBusHelper.register(FBPaymentSuccessActivity.this);
                    }
                });
                builder.create().show();
                break;
            default:
                 break;
        }
    }
    @Subscribe
    public void returnShareSuccessHander(FBWeiChatShareSuccessEvent event) {
        // Reports share points for this screen's order id, passing the value 1.
        FBCheckInExchangeNetManage.getInstance().sharePoints(orderId, 1);
    }


    @Override
    protected void refreshData()
    {
        super.refreshData();

        // Each reply is handled by its own @Subscribe method, so these three requests do not
        // depend on one another.
        requestCompletePay();
        // The event passed in decides which handler receives the reply: the banner event goes with
        // the request using 5, and the popup event with the request using 31.
        PromotionManager.getInstance().
            requestPromotionByLocation(this, getBaseEvent("FBPaymentSuccessBannerEvent"), 5);
        PromotionManager.getInstance().
            requestPromotionByLocation(this, getBaseEvent("FBSuccessPopUpBannerEvent"), 31);
    }

    /**
     *  显示弹窗
     */
    @Subscribe
    public void returnFestivalActivitiesDataHander (FBSuccessPopUpBannerEvent festivalEvent)
    {
        // A null reply or an empty promotion list leaves the screen without a popup.
        FBPromotionResponseModel model = (FBPromotionResponseModel) festivalEvent.getTarget();

        if (model == null)
        {
            return;
        }

        List<FBPromotionDataInfo> promotions = model.getResultOfAdInfoEnts();

        Boolean updated = false;

        if (promotions != null && promotions.size() > 0)
        {
            // A new builder is made for each reply, and the dialog is shown before its promotions
            // are set.
            popupDialog = new FestivalActivitiesDialog.FestivalActivitiesBuilder(this);
            popupDialog.setListener(new FestivalActivitiesDialog.FestivalActivitiesBuilder.PromotionCloseListener(){
                @Override
                public void onClose() {
                }
            });

            popupDialog.create().show();
            popupDialog.showPromotions(promotions);
            updated = true;
        }
    }

    /**
     *  显示广告
     */
    @Subscribe
    public void returnPaymentSuccessBannerHander(FBPaymentSuccessBannerEvent bannerEvent)
    {
        // A null reply changes nothing, while a reply with no promotions hides the banner.
        FBPromotionResponseModel model = (FBPromotionResponseModel) bannerEvent.getTarget();

        if (model == null)
        {
            return;
        }

        List<FBPromotionDataInfo> promotions = model.getResultOfAdInfoEnts();

        if (promotions != null && promotions.size() > 0)
        {
            convenientBanner.setVisibility(View.VISIBLE);

            // bannerHelper is created in initViews, and this check guards against it being null.
            // reportCurrentViewed runs after setPromotions, so it acts on the newly set list.
            if (bannerHelper != null) {
                bannerHelper.setPromotions(promotions);
                bannerHelper.reportCurrentViewed();
            }
        }
        else
        {
            convenientBanner.setVisibility(View.GONE);
        }
    }

    /**
     * 请求完成支付
     */
    private void requestCompletePay ()
    {
       // The stored order id, which is empty if none was passed in, goes into a request signed
       // with the user id. The reply is parsed into FBCompletePayResponseModel and delivered as
       // the FBCompletePayEvent that createCompletePayEvent makes.
       FBCompletePayRequestModel requestModel = new FBCompletePayRequestModel();
        requestModel.setOrderId (orderId);

        SignedRequest request = SignedRequest.createUserIdSigned
            (ApiUrls.payCompleteUrl, requestModel);
        ResponseConfig config = ResponseConfig.create(this,
            false, FBCompletePayResponseModel.class, createCompletePayEvent());

        NetworkClient.getInstance().sendRequest(request, config);
    }

    @Override
    protected void goBack()
    {
        // For example, a screen opened with return_upper_strata true only finishes itself on back,
        // while one opened without it pops the stack to the home page.
        if (!returnUpperStrata)
        {
            ActivityStack.popToHomePage();
        }
        else
        {
            ActivityStack.finishCurrentActivity();
        }
    }

    @Subscribe
    public void returnDataHander (FBCompletePayEvent response)
    {
        // A null reply leaves every view with its layout values.
        FBCompletePayResponseModel model = (FBCompletePayResponseModel) response
            .getTarget();

        if (model == null)
        {
            return;
        }

        number_text.setText(NumberUtils.formatTwoDecimals(model.getOrderPrice()) + "（元）");
        monetary_textview.setText("保养消费" + NumberUtils.formatTwoDecimals(model.getOrderPrice()) + "元");
        // The shown discount is the sum of the order and member discounts; for example, 3 plus 2
        // is passed as a single 5.
        discount_amount_textview.setText("(优惠" + NumberUtils.formatTwoDecimals(model.getOrderDiscount () + model.getMemberDiscount ())
            + "元)");
        payment_amount_textview.setText(NumberUtils.formatTwoDecimals(model.getUserPay()) + "元");
        energy_text.setText(  NumberUtils.formatTwoDecimals(model.getCalorie()) + "");
        water_text.setText( NumberUtils.formatTwoDecimals(model.getSavewater()) + "");
        number_text.setText(NumberUtils.formatTwoDecimals(model.getSavemoney()) + "");
        // Zero counts as a reward: an encourage value of 0 still shows the reward text and banner,
        // and only a negative value swaps them for the million banner.
        if(model.getEncourage()>=0){
            encourage_money.setText ("您本次消费获得洗车鼓励金：" + NumberUtils.formatTwoDecimals(model.getEncourage()) + "元");
            encourage_banner.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            million_banner.setVisibility(View.GONE);
        }else {
            encourage_banner.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            million_banner.setVisibility(View.VISIBLE);
        }

        // A bind status of 2 shows the bind-plate prompt and hides the banner area with INVISIBLE,
        // which keeps its space. Any other value hides the prompt with GONE and shows the banner
        // area.
        if (model.getBindSta () == 2)
        {
            bind_carnum_textview.setVisibility(View.VISIBLE);
            banner_relativelayout.setVisibility(View.INVISIBLE);
        }
        else
        {
            bind_carnum_textview.setVisibility(View.GONE);
            banner_relativelayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void OnDataPacketHander(FBServiceShareEvent response){
        // Stores the share data without checks; a null target means ShareHandler returns early.
        nominateResponse = (FBNominateResponseModel) response.getTarget();
    }

    @Override
    public FBBaseEvent getBaseEvent(String action)
    {
       // Maps an action name to the event that will wrap a reply. An empty, null or unrecognised
       // name falls back to FBServiceShareEvent.
       if (!TextUtils.isEmpty(action) && action.equals("FBPaymentSuccessBannerEvent")) {
           return new FBPaymentSuccessBannerEvent();
       } else if (!TextUtils.isEmpty(action) && action.equals("FBSuccessPopUpBannerEvent")) {
           return new FBSuccessPopUpBannerEvent();
       }


        return new FBServiceShareEvent();
    }

    /**
     * Supplies the event type that carries the complete-pay reply to returnDataHander.
     */
    public FBBaseEvent createCompletePayEvent(){
        return new FBCompletePayEvent();
    }

    /**
     * Static and holding only a weak reference, so a pending message does not stop the activity
     * from being collected.
     */
    private static class ShareHandler extends Handler {
        private final WeakReference<FBPaymentSuccessActivity> activityRef;

        public ShareHandler(FBPaymentSuccessActivity activity) {
            this.activityRef = new WeakReference<FBPaymentSuccessActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only message code 10000004 is acted on; any other code is ignored.
            switch (msg.what) {
            case 10000004: {
                FBPaymentSuccessActivity activity = activityRef.get();

                if (activity.nominateResponse == null) {
                    return;
                }

                // The screenshot arrives as the message object. A share type of 1 selects the
                // circle title and content, and any other value selects the friend ones; all of
                // them go to FBWeiChat along with the share URL.
                Bitmap screenShot = (Bitmap)msg.obj;
                String shareUrl = activity.nominateResponse.getShareURL();
                String shortTitle = activity.shareType == 1 ?
                    activity.nominateResponse.getCircleShareTitle() :
                        activity.nominateResponse.getFriendShareTitle();
                String longTitle = activity.shareType == 1 ?
                    activity.nominateResponse.getCircleShareContent() :
                        activity.nominateResponse.getFriendShareContent();

                FBWeiChat.getInstance().shareToWX(
                    shortTitle, longTitle, shareUrl, activity.shareType, screenShot);
            }
                break;

            default:
                break;
            }
        }
    }
    private ShareHandler shareHandler = new ShareHandler(this);
    /**
     * Compared with 1 in ShareHandler to choose between the circle and friend share texts.
     */
    private int shareType;
}
