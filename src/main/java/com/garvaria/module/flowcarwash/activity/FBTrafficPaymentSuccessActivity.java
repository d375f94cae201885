/*
 * Shows the outcome of a flow car wash payment. onCreate reads the completed-payment model, order
 * id, return flag, swipe flag and card code from the params bundle before the base setup runs.
 * refreshData then fills the amounts, the per-machine price list and the banners from that model.
 * For swipe orders it also asks the server for the order details, and the reply refills the same
 * views. Replies from the server and the promotion manager arrive as bus events, whose type is
 * chosen by the key passed to getBaseEvent, and each is handled by one of the @Subscribe methods.
 * The return flag sets the title, decides whether the pop-up promotion is requested, and decides
 * where goBack leads.
 */
package com.garvaria.module.flowcarwash.activity;

import air.com.cslz.flashbox.R;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.banner.convenientbanner.ConvenientBanner;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.dialog.FestivalActivitiesDialog;
import com.garvaria.base.dialog.ServiceShareDialog;
import com.garvaria.base.list.FBAdaptiveListView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.manage.promotion.PromotionManager;
import com.garvaria.module.checkin.request.FBCheckInExchangeNetManage;
import com.garvaria.module.flowcarwash.adapter.MachineFlowSummaryAdapter;
import com.garvaria.module.flowcarwash.event.FBSwipeOrderDetailsEvent;
import com.garvaria.module.flowcarwash.event.FBTrafficPayBannerEvent;
import com.garvaria.module.mine.activity.FBDivideShareActivity;
import com.garvaria.module.mine.activity.FBDivideShareScreenshotActivity;
import com.garvaria.module.mine.activity.FBMyCarsActivity;
import com.garvaria.module.scan.event.FBServiceShareEvent;
import com.garvaria.module.scan.event.FBSuccessPopUpBannerEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.netdata.homepage.FBPromotionDataInfo;
import com.garvaria.network.netdata.homepage.FBPromotionResponseModel;
import com.garvaria.network.netdata.nominate.FBNominateResponseModel;
import com.garvaria.network.netdata.scan.FBCompletePayResponseModel;
import com.garvaria.network.netdata.scan.FBMachineFlowPriceResponseModel;
import com.garvaria.network.netdata.scan.FBServiceShareRequestModel;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.PromotionBanner;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.utils.DensityUtils;
import com.utils.NumberUtils;
import com.cynevik.FBWeiChat;
import com.cynevik.event.FBWeiChatShareSuccessEvent;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements BaseEventProvider so request helpers can ask it, through getBaseEvent, for the event
 * type that will carry their reply.
 */
public class FBTrafficPaymentSuccessActivity extends FBBaseActivity implements BaseEventProvider {

    @BindView(R.id.traffic_payment_success_activity_noscrolllistview)
    protected FBAdaptiveListView noScrollListView = null;
    @BindView(R.id.traffic_payment_success_activity_payment_amount_textview)
    protected TextView payment_amount_textview = null;
    @BindView(R.id.traffic_payment_success_activity_energy_text)
    protected TextView energy_text = null;
    @BindView(R.id.traffic_payment_success_activity_water_text)
    protected TextView water_text = null;
    @BindView(R.id.traffic_payment_success_activity_number_text)
    protected TextView number_text = null;
    @BindView(R.id.traffic_payment_success_activity_scrollview)
    protected ScrollView scrollView = null;

    private FBCompletePayResponseModel completePayData = null;
    private FBNominateResponseModel nominateData = null;
    /**
     * True when the caller asked to return to the previous screen. goBack then only closes this
     * screen and the pop-up promotion is not requested. False after a fresh payment.
     */
    private Boolean returnUpperStrata = false;
    private FBPromotionDataInfo promotionInfo = null;
    private String orderId = "";

    @BindView(R.id.traffic_payment_success_activity_encourage_money)
    protected TextView encourage_money = null;
    @BindView(R.id.traffic_payment_success_activity_encourage_banner)
    protected ImageView encourage_banner = null;
    @BindView(R.id.traffic_payment_success_activity_banner_linearlayout)
    protected LinearLayout linearLayout = null;
    @BindView(R.id.traffic_payment_success_activity_million_banner)
    protected ImageView million_banner = null;
    @BindView(R.id.traffic_payment_success_activity_recharge_banner)
    protected ConvenientBanner convenientBanner = null;
    @BindView(R.id.traffic_payment_success_activity_bind_carnum_textview)
    protected TextView bind_carnum_textview = null;
    @BindView(R.id.traffic_payment_success_activity_card_textview)
    protected TextView card_textview = null;

    private MachineFlowSummaryAdapter machineFlowPriceAdapter = null;
    private PromotionBanner bannerHelper = null;
    private FestivalActivitiesDialog.FestivalActivitiesBuilder promotionDialog = null;
    private Boolean swipeOrder = false; //是否为刷卡流量车洗
    /**
     * A non-empty value shows the card code line and reduces the amount's top margin from 30dp to
     * 5dp.
     */
    protected String cardCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The params are read before super.onCreate so the fields are set before any base setup
        // uses them.
        Bundle bundle = getParamsBundle();
        if (null != bundle) {
            if (bundle.containsKey("completepay_datainfo")) {
                completePayData = (FBCompletePayResponseModel) bundle.getSerializable("completepay_datainfo");
            }
            if (bundle.containsKey("orderId")) {
                orderId = bundle.getString("orderId");
            }
            if (bundle.containsKey("return_upper_strata")) {
                returnUpperStrata = bundle.getBoolean("return_upper_strata", false);
            }
            if (bundle.containsKey("swipe_order")) {
                swipeOrder = bundle.getBoolean("swipe_order", false);
            }
            if (bundle.containsKey("card_code_no")) {
                cardCode = bundle.getString("card_code_no");
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // One flag picks both the title and the back behaviour in goBack: "car wash details"
        // when reopened from a previous screen, "service complete" after a fresh payment.
        super.initViews(returnUpperStrata ? "洗车详情" : "服务完成", true, "traffic_payment_success_activity", "payment_success_title");
        // The helper drives the convenientBanner for promotion location 15, the same location the
        // carousel request in fillPaymentData uses. It also gets a placeholder image and a 13dp
        // size.
        bannerHelper = new PromotionBanner(this, convenientBanner,
                15, R.mipmap.recharge_banner, DensityUtils.dpToPx(13));
        machineFlowPriceAdapter = new MachineFlowSummaryAdapter(this);
        noScrollListView.setAdapter(machineFlowPriceAdapter);
        // This prompt asks the user to update the plate number and ends with a blue link-styled
        // phrase. It is rendered as HTML and stays hidden until fillPaymentData finds an unbound
        // plate.
        String font = "小主，发现您还未更新车牌信息，更新车牌信息获得更多的优质服务哦！<font color='#2493F3'>现在就去更新></font>";
        bind_carnum_textview.setText(Html.fromHtml(font));
        bind_carnum_textview.setVisibility(View.GONE);

        // The existing layout params are edited in place and then set again so the new top margin
        // takes effect.
        LinearLayout.LayoutParams m = (LinearLayout.LayoutParams) payment_amount_textview.getLayoutParams();
        if (!TextUtils.isEmpty(cardCode)){
            card_textview.setVisibility(View.VISIBLE);
            card_textview.setText("卡编码：" + cardCode);
            m.setMargins(0, DensityUtils.dpToPx(5), 0, 0);
        } else {
            card_textview.setVisibility(View.GONE);
            m.setMargins(0, DensityUtils.dpToPx(30), 0, 0);
        }
        payment_amount_textview.setLayoutParams(m);
    }

    @Override
    @OnClick({
            R.id.traffic_payment_success_activity_weixin_buttom,
            R.id.traffic_payment_success_activity_pengyouquan_buttom,
            R.id.payment_success_title_share_button,
            R.id.traffic_payment_success_activity_million_banner,
            R.id.traffic_payment_success_activity_bind_carnum_textview
    })
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.traffic_payment_success_activity_bind_carnum_textview:
                ActivityStack.startActivity(FBMyCarsActivity.class);
                break;
            case R.id.traffic_payment_success_activity_million_banner:
                ActivityStack.startActivity(FBDivideShareActivity.class);
                break;
            case R.id.payment_success_title_share_button:
                // The dialog reports the chosen share target, which is passed on as share_type to
                // the screenshot share screen.
                ServiceShareDialog.ServiceShareBuilder builder = new ServiceShareDialog.ServiceShareBuilder(this);
                builder.setListener(target -> {
                    Bundle shareBundle = new Bundle();
                    shareBundle.putInt("share_type", target);
                    ActivityStack.startActivity(FBDivideShareScreenshotActivity.class, shareBundle);
                });
                builder.create().show();
                break;
        }
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // The swipe-order request is asynchronous, so fillPaymentData first draws whatever model
        // the bundle gave. returnSwipeOrderDetailsHander fills the views again when the reply
        // lands.
        if (swipeOrder) {
            requestSwipeOrderDetails();
        }
        fillPaymentData();
    }

    /**
     * Does nothing while there is no payment model, so a swipe order opened without one stays
     * blank until its details reply arrives.
     */
    private void fillPaymentData() {
        if (completePayData == null) {
            return;
        }
        number_text.setText(NumberUtils.formatTwoDecimals(completePayData.getOrderPrice()) + "（元）");
        payment_amount_textview.setText(NumberUtils.formatTwoDecimals(completePayData.getOrderUserPay()) + "元");
        energy_text.setText("" + NumberUtils.formatTwoDecimals(completePayData.getCalorie()));
        water_text.setText("" + NumberUtils.formatTwoDecimals(completePayData.getSavewater()));
        number_text.setText("" + NumberUtils.formatTwoDecimals(completePayData.getSavemoney()));

        List<FBMachineFlowPriceResponseModel> itemData = completePayData.getMachineFlowPriceList();
        if (machineFlowPriceAdapter != null) {
            machineFlowPriceAdapter.setItems(itemData);
        }
        // A zero reward still shows the reward text and banner. Only a negative value swaps them
        // for the million banner.
        if (completePayData.getEncourage() >= 0) {
            encourage_money.setText("您本次消费获得洗车鼓励金：" + NumberUtils.formatTwoDecimals(completePayData.getEncourage()) + "元");
            encourage_banner.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            million_banner.setVisibility(View.GONE);
        } else {
            encourage_banner.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            million_banner.setVisibility(View.VISIBLE);
        }
        // 没有绑定车牌的需要更新
        if (completePayData.getBindSta() == 2) {
            // This runs after the reward branch, so an unbound plate (bindSta 2) hides whichever
            // banner that branch showed and leaves only the plate prompt visible.
            encourage_banner.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            million_banner.setVisibility(View.GONE);
            bind_carnum_textview.setVisibility(View.VISIBLE);
        }

        // The list height is 30dp per row, capped at 200dp. For example, 4 rows give 120dp, while
        // 8 rows would give 240dp and are clamped to 200dp.
        double cellHeight = DensityUtils.dpToPx(30);
        double numberCell = itemData.size();
        double listViewHeight = cellHeight * numberCell;
        double maxListViewHeight = DensityUtils.dpToPx(200);
        if (maxListViewHeight > listViewHeight) {
            maxListViewHeight = listViewHeight;
        }
        // The scroll view's layout params are replaced outright with full width and the computed
        // height. The int cast drops any fractional pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) maxListViewHeight);
        scrollView.setLayoutParams(layoutParams);

        // The carousel promotions for location 15 come back as FBTrafficPayBannerEvent. Every call
        // of fillPaymentData sends this request, so a swipe-order reply sends it a second time.
        PromotionManager.getInstance().requestPromotionByLocation(this,
                getBaseEvent("FBTrafficPayBannerEvent"),
                15);

        // The pop-up promotion for location 31 is requested only after a fresh payment. Its reply
        // arrives as FBSuccessPopUpBannerEvent.
        if (!returnUpperStrata) {
            PromotionManager.getInstance().requestPromotionByLocation(this,
                    getBaseEvent("FBSuccessPopUpBannerEvent"),
                    31);
        }
    }

    /**
     * 营销活动的提示框
     */
    @Subscribe
    public void returnFestivalActivitiesDataHander(FBSuccessPopUpBannerEvent target) {
        // A null model is ignored. A non-empty promotion list shows the dialog first and then
        // loads the promotions into it.
        FBPromotionResponseModel promotionModel = (FBPromotionResponseModel) target.getTarget();
        if (promotionModel == null) {
            return;
        }
        List<FBPromotionDataInfo> promotions = promotionModel.getResultOfAdInfoEnts();
        Boolean haveData = false;
        if (promotions != null && promotions.size() > 0) {
            // Each reply that carries promotions creates a new dialog builder, which replaces the
            // reference to any earlier one.
            promotionDialog = new FestivalActivitiesDialog.FestivalActivitiesBuilder(this);
            promotionDialog.setListener(() -> {

            });
            promotionDialog.create().show();
            promotionDialog.showPromotions(promotions);
            haveData = true;
        }
    }

    /**
     * 轮播图
     */
    @Subscribe
    public void returnTrafficPayBannerHander(FBTrafficPayBannerEvent target) {
        // A null model leaves the carousel as it is. A null or empty list hides it, and a
        // non-empty list shows it.
        FBPromotionResponseModel promotionModel = (FBPromotionResponseModel) target.getTarget();
        if (promotionModel == null) {
            return;
        }
        List<FBPromotionDataInfo> promotions = promotionModel.getResultOfAdInfoEnts();
        if (promotions != null && promotions.size() > 0) {
            convenientBanner.setVisibility(View.VISIBLE);
            if (bannerHelper != null) {
                bannerHelper.setPromotions(promotions);
                // After the new list is set, the currently shown promotion is reported.
                bannerHelper.reportCurrentViewed();
            }
        } else {
            convenientBanner.setVisibility(View.GONE);
        }
    }

    /**
     * 是否返回上一层
     */
    @Override
    protected void goBack() {
        // After a fresh payment, back goes to the home page. When reopened from a previous screen,
        // only this screen is finished.
        if (!returnUpperStrata) {
            ActivityStack.popToHomePage();
        } else {
            ActivityStack.finishCurrentActivity();
        }
    }

    /**
     * 请求刷卡流量订单详情
     */
    private void requestSwipeOrderDetails() {
        // Sends the order id to the card order info endpoint, signed with the user id. The reply
        // is parsed as FBCompletePayResponseModel and delivered as FBSwipeOrderDetailsEvent.
        FBServiceShareRequestModel requestModel = new FBServiceShareRequestModel();
        requestModel.setOrderId(orderId);
        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.cardOrderInfoUrl, requestModel);
        ResponseConfig config = ResponseConfig.create(this, false, FBCompletePayResponseModel.class, getBaseEvent("FBSwipeOrderDetailsEvent"));
        NetworkClient.getInstance().sendRequest(request, config);
    }

    /**
     * 刷卡流量车洗订单详情
     */
    @Subscribe
    public void returnSwipeOrderDetailsHander(FBSwipeOrderDetailsEvent target) {
        // A null reply keeps the earlier model. Otherwise the reply replaces it and
        // fillPaymentData redraws everything, which also requests the promotions again.
        FBCompletePayResponseModel result = (FBCompletePayResponseModel) target.getTarget();
        if (result == null) {
            return;
        }
        completePayData = result;
        fillPaymentData();
    }

    @Subscribe
    public void OnDataPacketHander(FBServiceShareEvent event) {
        // Stores the share title, content and URL that ShareHandler reads. Until this arrives, the
        // handler drops share messages.
        nominateData = (FBNominateResponseModel) event.getTarget();
    }

    @Subscribe
    public void returnShareSuccessHander(FBWeiChatShareSuccessEvent event) {
        //分享成功后获取分享得积分
        FBCheckInExchangeNetManage.getInstance().sharePoints(orderId, 1);
    }

    /**
     * Holds the activity only through a weak reference, so a queued message does not keep a
     * finished screen reachable.
     */
    private ShareHandler shareHandler = new ShareHandler(this);
    /**
     * ShareHandler uses the circle texts when this is 1 and the friend texts for any other value.
     */
    private int shareType;

    @Override
    public FBBaseEvent getBaseEvent(String key) {
        // Each known key returns a new event instance. An unknown, empty or null key falls back to
        // FBServiceShareEvent.
        if (!TextUtils.isEmpty(key) && key.equals("FBTrafficPayBannerEvent")) {
            return new FBTrafficPayBannerEvent();
        } else if (!TextUtils.isEmpty(key) && key.equals("FBSuccessPopUpBannerEvent")) {
            return new FBSuccessPopUpBannerEvent();
        } else if (!TextUtils.isEmpty(key) && key.equals("FBSwipeOrderDetailsEvent")) {
            return new FBSwipeOrderDetailsEvent();
        }
        return new FBServiceShareEvent();
    }

    private static class ShareHandler extends Handler {
        private final WeakReference<FBTrafficPaymentSuccessActivity> activityRef;

        public ShareHandler(FBTrafficPaymentSuccessActivity activity) {
            activityRef = new WeakReference<FBTrafficPaymentSuccessActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            // Only message code 10000004 is handled, and its obj must be a Bitmap used as the
            // share image.
            if (msg.what == 10000004) {
                FBTrafficPaymentSuccessActivity activity = activityRef.get();
                if (activity.nominateData == null)
                    return;
                Bitmap bitmap = (Bitmap) msg.obj;
                String shareURL = activity.nominateData.getShareURL();
                String title;
                String content;
                if (activity.shareType == 1) {
                    title = activity.nominateData.getCircleShareTitle();
                    content = activity.nominateData.getCircleShareContent();
                } else {
                    title = activity.nominateData.getFriendShareTitle();
                    content = activity.nominateData.getFriendShareContent();
                }
                // After the share is handed to the chat SDK, the activity is unregistered from the
                // event bus, so later bus events no longer reach its handlers.
                FBWeiChat.getInstance().shareToWX(title, content, shareURL, activity.shareType, bitmap);
                EventBusHelper.unregister(activity);
            }
        }
    }
}
