/*
 * Shows the result of one car-wash order, identified by the orderId passed in the launch bundle.
 * refreshData calls requestShareInfo, whose signed request answers with a
 * FBSwipeOrderDetailsEvent; returnSwipeOrderDetailsHander hands the model to showSettlement, which
 * fills the duration, amount, energy and water views, picks which banners are visible and then
 * asks PromotionManager for promotion lists. Those arrive as FBTrafficPayBannerEvent, feeding the
 * carousel through bannerHelper, and as FBSuccessPopUpBannerEvent, shown in a
 * FestivalActivitiesDialog. getBaseEvent is the one place that maps action names to these event
 * types. returnUpperStrata, set at creation, decides the title, whether the pop-up is requested
 * and where goBack leads.
 */
package com.garvaria.module.mine.activity;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.banner.convenientbanner.ConvenientBanner;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.dialog.FestivalActivitiesDialog;
import com.garvaria.base.dialog.ServiceShareDialog;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.baseclass.FBBaseWebViewActivity;
import com.garvaria.manage.promotion.PromotionManager;
import com.garvaria.module.checkin.request.FBCheckInExchangeNetManage;
import com.garvaria.module.flowcarwash.event.FBSwipeOrderDetailsEvent;
import com.garvaria.module.flowcarwash.event.FBTrafficPayBannerEvent;
import com.garvaria.module.scan.event.FBServiceShareEvent;
import com.garvaria.module.scan.event.FBSuccessPopUpBannerEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.homepage.FBPromotionDataInfo;
import com.garvaria.network.netdata.homepage.FBPromotionResponseModel;
import com.garvaria.network.netdata.nominate.FBNominateResponseModel;
import com.garvaria.network.netdata.scan.FBCompletePayResponseModel;
import com.garvaria.network.netdata.scan.FBMachineFlowPriceResponseModel;
import com.garvaria.network.netdata.scan.FBServiceShareRequestModel;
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

public class FBSubCardCarWashDetailsActivity extends FBBaseActivity implements BaseEventProvider {
	@BindView(R.id.sub_card_car_wash_details_activity_payment_amount_textview)
	protected TextView payment_amount_textview = null;

	@BindView(R.id.sub_card_car_wash_details_activity_energy_text)
	protected TextView energy_text = null;// 能量

	@BindView(R.id.sub_card_car_wash_details_activity_water_text)
	protected TextView water_text = null;// 水

	@BindView(R.id.sub_card_car_wash_details_activity_number_text)
	protected TextView number_text = null;// 金额

	/**
	 * 分享的内容
	 */
	private FBNominateResponseModel shareInfo = null;
	/**
	 * 返回上一层
	 */
	private Boolean returnUpperStrata = false;
	/**
	 * 订单id
	 */
	private String orderId = "";
	/**
	 * 分享场景
	 */
	private int shareScene;

	@BindView(R.id.sub_card_car_wash_details_activity_encourage_money)
	protected TextView encourage_money = null;// 金额

	@BindView(R.id.sub_card_car_wash_details_activity_encourage_banner)
	protected ImageView encourage_banner = null;// 鼓励金弹框

	@BindView(R.id.sub_card_car_wash_details_activity_banner_linearlayout)
	protected LinearLayout linearLayout = null;// 鼓励金lin

	@BindView(R.id.sub_card_car_wash_details_activity_million_banner)
	protected ImageView million_banner = null;// 百万

	@BindView(R.id.sub_card_car_wash_details_activity_recharge_banner)
	protected ConvenientBanner convenientBanner = null;// 广告
	/**
	 * 车牌
	 */
	@BindView(R.id.sub_card_car_wash_details_activity_bind_carnum_textview)
	protected TextView bind_carnum_textview = null;

	/**
	 * 滚动Banner帮助类
	 */
	private PromotionBanner bannerHelper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Launch parameters are read before super.onCreate so orderId and returnUpperStrata are
		// already set before any base-class setup runs; initViews reads returnUpperStrata to
		// choose the title.
		Bundle bundle = getParamsBundle();
		if (bundle != null) {
			if (bundle.containsKey("orderId")) this.orderId = bundle.getString("orderId");
			// A missing key leaves false, the completion path: the 服务完成 title, the pop-up
			// promotion request in showSettlement, and a back action that returns to the home
			// page.
			if (bundle.containsKey("return_upper_strata")) this.returnUpperStrata = bundle.getBoolean("return_upper_strata", false);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
		// The incoming title and layout arguments are replaced: the title depends on
		// returnUpperStrata (false gives the completion title, true the details title), and both
		// layout names are fixed.
		super.initViews(!this.returnUpperStrata ? "服务完成" : "洗车详情", showBack, "sub_card_car_wash_details_activity", "payment_success_title");
		// The helper is created here, after view binding, because it takes convenientBanner. Its
		// data arrives later through returnTrafficPayBannerHander.
		bannerHelper = new PromotionBanner(this, convenientBanner, 15, R.mipmap.recharge_banner, DensityUtils.dpToPx(13.0F));
		/**
		 * 车牌信息更新
		 */
		/** 拼接字符串 */
		String htmlString = "小主，发现您还未更新车牌信息，更新车牌信息获得更多的优质服务哦！<font color='#2493F3'>现在就去更新></font>";
		// The plate prompt is built up front but stays hidden; showSettlement makes it visible
		// only when getBindSta() returns 2.
		bind_carnum_textview.setText(Html.fromHtml(htmlString));
		bind_carnum_textview.setVisibility(View.GONE);
	}

	@Override
	@OnClick({R.id.sub_card_car_wash_details_activity_million_banner, R.id.sub_card_car_wash_details_activity_weixin_buttom,
			R.id.sub_card_car_wash_details_activity_pengyouquan_buttom, R.id.payment_success_title_share_button,
			R.id.payment_success_title_help_button, R.id.sub_card_car_wash_details_activity_bind_carnum_textview})
	public void onClick(View sender) {
		// Base handling runs first; ids with no case below, such as the weixin and pengyouquan
		// buttons, get only that.
		super.onClick(sender);
		switch (sender.getId()) {
			case R.id.payment_success_title_help_button:// help
				Bundle bundle = new Bundle();
				// The help page opens in FBBaseWebViewActivity, with its address and title passed
				// under the webUrl and title keys.
				bundle.putString("webUrl", "http://mall.carwash.example/wechat/home/Activity/selfhelp_carwash_help");
				bundle.putString("title", "自助洗车流程");
				ActivityStack.startActivity(FBBaseWebViewActivity.class, bundle);
				break;
			case R.id.payment_success_title_share_button:// share
				ServiceShareDialog.ServiceShareBuilder builder = new ServiceShareDialog.ServiceShareBuilder(this);
				builder.setListener(new ServiceShareDialog.ServiceShareBuilder.ShareTargetListener() {
					@Override
					public void onShareTarget(int shareType) {
						/**
						 * 跳转预览的页面
						 */
						Bundle bundle = new Bundle();
						bundle.putInt("share_type", shareType);
						// The dialog only reports the chosen target; it is forwarded unchanged as
						// share_type to the screenshot preview screen.
						ActivityStack.startActivity(FBDivideShareScreenshotActivity.class, bundle);
					}
				});
				builder.create().show();
				break;
			case R.id.sub_card_car_wash_details_activity_million_banner:// 百万
				ActivityStack.startActivity(FBDivideShareActivity.class);
				break;
			case R.id.sub_card_car_wash_details_activity_bind_carnum_textview:// 更新车牌
				ActivityStack.startActivity(FBMyCarsActivity.class);
				break;
		}
	}

	@Override
	protected void refreshData() {
		// Each refresh requests the order again, so every result view is rebuilt from the latest
		// response.
		super.refreshData();
		/**
		 * 请求分享内容
		 */
		this.requestShareInfo();
	}

	/**
	 * 请求分享的内容
	 */
	private void requestShareInfo() {

		//订单id
		FBServiceShareRequestModel shareRequestModel = new FBServiceShareRequestModel();
		// orderId stays an empty string when the launch bundle lacked it, and is sent as is.
		shareRequestModel.setOrderId(this.orderId);

		SignedRequest requestBuilder = SignedRequest.createUserIdSigned(ApiUrls.cardOrderInfoUrl, shareRequestModel);
		// The response is parsed into FBCompletePayResponseModel and delivered inside the
		// FBSwipeOrderDetailsEvent that getBaseEvent builds for this name, so the handler must
		// subscribe to exactly that event type.
		ResponseConfig responseCallback = ResponseConfig.create(FBSubCardCarWashDetailsActivity.this, false, FBCompletePayResponseModel.class, this.getBaseEvent
				("FBSwipeOrderDetailsEvent"));

		NetworkClient.getInstance().sendRequest(requestBuilder, responseCallback);
	}

	/**
	 * 结算
	 */
	@Subscribe
	public void returnSwipeOrderDetailsHander(FBSwipeOrderDetailsEvent event) {
		FBCompletePayResponseModel data = (FBCompletePayResponseModel) event.getTarget();
		// A response without a model is dropped, and the views keep their layout defaults.
		if (data == null) return;
		this.showSettlement(data);
	}

	/**
	 * 设置结算
	 *
	 * @param data
	 */
	private void showSettlement(FBCompletePayResponseModel data) {
		if (data == null) return;
		//0.获取时间

		int serviceMeterTime = data.getServiceTime();
		String str = "";
		// Seconds become minutes and seconds: 125 gives 2 and 5, shown as 2分5秒; 120 gives 2分钟
		// because the leftover is 0; 45 gives 45秒; zero or a negative time gives 0秒.
		if (serviceMeterTime > 0) {
			//分
			int serviceMeterT = serviceMeterTime / 60;
			//秒
			int serviceMeterPrice = serviceMeterTime % 60;
			if (serviceMeterT > 0) {
				str = serviceMeterT + "分";
			}
			if (serviceMeterPrice > 0) {
				str += "" + serviceMeterPrice + "秒";
			} else {
				if (!TextUtils.isEmpty(str)) str += "钟";
				else str = "0秒";
			}
		} else {
			str = "0秒";
		}
		/** 拼接字符串 */
		String htmlStringPrice = "本次洗车总时长：<font color='#2493F3'>" + str + "</font>";
		payment_amount_textview.setText(Html.fromHtml(htmlStringPrice));
		//4.0消费金额
		number_text.setText(NumberUtils.formatTwoDecimals(data.getOrderPrice()) + "（元）");
		/**
		 * 能量
		 */
		energy_text.setText("" + NumberUtils.formatTwoDecimals(data.getCalorie()));
		/**
		 * 水
		 */
		water_text.setText("" + NumberUtils.formatTwoDecimals(data.getSavewater()));
		/**
		 * 节省金额
		 */
		number_text.setText("" + NumberUtils.formatTwoDecimals(data.getSavemoney()));

		List<FBMachineFlowPriceResponseModel> machineFlowPriceResponseModelList = data.getMachineFlowPriceList();

		/**
		 * 最后设置广告
		 */
		if (data.getEncourage() >= 0) {
			/** 拼接字符串 */
			String htmlString = "您本次消费获得洗车鼓励金：" + NumberUtils.formatTwoDecimals(data.getEncourage()) + "元";
			// An encouragement of zero still takes this branch: the encouragement image and banner
			// row show and the million banner hides, while a negative value reverses all three.
			encourage_money.setText(htmlString);
			/**
			 * 鼓励金弹框
			 */
			encourage_banner.setVisibility(View.VISIBLE);
			/**
			 * 广告图增加
			 */
			linearLayout.setVisibility(View.VISIBLE);
			/**
			 * 百万隐藏
			 */
			million_banner.setVisibility(View.GONE);
		} else {
			/**
			 * 鼓励金弹框
			 */
			encourage_banner.setVisibility(View.GONE);
			/**
			 * 广告图增加
			 */
			linearLayout.setVisibility(View.GONE);
			/**
			 * 百万
			 */
			million_banner.setVisibility(View.VISIBLE);
		}
		/**
		 * 车牌更新
		 */
		if (data.getBindSta() == 2) {
			/**
			 * 鼓励金弹框
			 */
			encourage_banner.setVisibility(View.GONE);
			/**
			 * 广告图增加
			 */
			linearLayout.setVisibility(View.GONE);
			/**
			 * 百万
			 */
			million_banner.setVisibility(View.GONE);
			// The bind-status check runs after the encouragement choice, so a status of 2
			// overrides it: all three banners hide and only the plate prompt built in initViews
			// shows.
			bind_carnum_textview.setVisibility(View.VISIBLE);
		}
		int dp30 = DensityUtils.dpToPx(30F);
		int Height = machineFlowPriceResponseModelList.size() * dp30;
		int dp5 = DensityUtils.dpToPx(200F);
		// Location 15 is the same value given to PromotionBanner in initViews; the list comes back
		// through returnTrafficPayBannerHander.
		PromotionManager.getInstance().requestPromotionByLocation(this, this.getBaseEvent("FBTrafficPayBannerEvent"), 15);
		// Only the completion path asks for the location-31 pop-up, so opening the screen as a
		// details view never shows that dialog.
		if (!returnUpperStrata) {
			PromotionManager.getInstance().requestPromotionByLocation(this, this.getBaseEvent("FBSuccessPopUpBannerEvent"), 31);
		}
	}

	/**
	 * 节假日活动弹框的广告
	 */
	private FestivalActivitiesDialog.FestivalActivitiesBuilder adDialog = null;

	@Subscribe
	public void returnFestivalActivitiesDataHander(FBSuccessPopUpBannerEvent event) {
		FBPromotionResponseModel data = (FBPromotionResponseModel) event.getTarget();

		if (data == null) return;
		List<FBPromotionDataInfo> list = data.getResultOfAdInfoEnts();
		Boolean hasAds = false;
		// The dialog is built only for a non-empty list; a null or empty list shows nothing.
		// showPromotions is called after show().
		if (list != null && list.size() > 0) {
			adDialog = new FestivalActivitiesDialog.FestivalActivitiesBuilder(this);
			adDialog.setListener(new FestivalActivitiesDialog.FestivalActivitiesBuilder.PromotionCloseListener() {

				@Override
				public void onClose() {

				}
			});
			adDialog.create().show();
			adDialog.showPromotions(list);
			hasAds = true;
		}

	}

	/**
	 * 洗车详情广告
	 *
	 * @param event
	 */
	@Subscribe
	public void returnTrafficPayBannerHander(FBTrafficPayBannerEvent event) {
		FBPromotionResponseModel data = (FBPromotionResponseModel) event.getTarget();

		if (data == null) return;
		List<FBPromotionDataInfo> list = data.getResultOfAdInfoEnts();
		// A null or empty list hides the carousel. The helper is checked because it is created
		// only in initViews.
		if (list != null && list.size() > 0) {
			this.convenientBanner.setVisibility(View.VISIBLE);
			if (this.bannerHelper != null) {
				// Called before reportCurrentViewed so that call acts on the list just loaded.
				this.bannerHelper.setPromotions(list);
				this.bannerHelper.reportCurrentViewed();
			}
		} else {
			this.convenientBanner.setVisibility(View.GONE);
		}

	}

	@Override
	protected void goBack() {
		// The completion path returns to the home page, while the details path closes only this
		// screen.
		if (!returnUpperStrata) ActivityStack.popToHomePage();
		else {
			ActivityStack.finishCurrentActivity();
		}
	}

	@Subscribe
	public void OnDataPacketHander(FBServiceShareEvent event) {
		// Stores the share content that ShareHandler reads; until it arrives, share messages are
		// ignored.
		this.shareInfo = (FBNominateResponseModel) event.getTarget();
	}

	/**
	 * Created with the activity; the handler holds the activity only through a WeakReference, so a
	 * pending message does not keep a closed screen in memory.
	 */
	private ShareHandler shareHandler = new ShareHandler(this);

	private static class ShareHandler extends Handler {

		private final WeakReference<FBSubCardCarWashDetailsActivity> activityRef;

		public ShareHandler(FBSubCardCarWashDetailsActivity activity) {
			activityRef = new WeakReference<FBSubCardCarWashDetailsActivity>(activity);
		}

		@Override
		public void handleMessage(Message message) {
			// Only messages with this what code are handled, and their obj must be the Bitmap used
			// as the share image.
			if (message.what == 10000004) {
				FBSubCardCarWashDetailsActivity activity = this.activityRef.get();
				if (activity.shareInfo == null) return;

				Bitmap shareImage = (Bitmap) message.obj;
				String shareURL = activity.shareInfo.getShareURL();
				// A shareScene of 1 takes the circle title and content, any other value the friend
				// versions; the same scene value is passed on to shareToWX.
				String shareTitle = activity.shareScene == 1 ? activity.shareInfo.getCircleShareTitle() : activity.shareInfo.getFriendShareTitle();
				String shareSubTitle = activity.shareScene == 1 ? activity.shareInfo.getCircleShareContent() : activity.shareInfo.getFriendShareContent();
				FBWeiChat.getInstance().shareToWX(shareTitle, shareSubTitle, shareURL, activity.shareScene, shareImage);
				EventBusHelper.unregister(activity);
			}
		}
	}

	/**
	 * 分享成功
	 */
	@Subscribe
	public void returnShareSuccessHander(FBWeiChatShareSuccessEvent event) {
		//调用分享接口
		FBCheckInExchangeNetManage.getInstance().sharePoints(orderId, 1);
	}

	@Override
	public FBBaseEvent getBaseEvent(String actionName) {

		// Names are matched exactly and a new event object is built on every call; null, empty or
		// unknown names all fall through to FBServiceShareEvent, which OnDataPacketHander
		// consumes.
		if (!TextUtils.isEmpty(actionName) && actionName.equals("FBTrafficPayBannerEvent")) {//洗车广告
			return new FBTrafficPayBannerEvent();
		} else if (!TextUtils.isEmpty(actionName) && actionName.equals("FBSuccessPopUpBannerEvent")) {//成功广告
			return new FBSuccessPopUpBannerEvent();
		} else if (!TextUtils.isEmpty(actionName) && actionName.equals("FBSwipeOrderDetailsEvent")) {//刷卡详情
			return new FBSwipeOrderDetailsEvent();
		} else {//分享get
			return new FBServiceShareEvent();
		}
	}
}
