/*
 * Builds the "mine" tab: it inflates the layout, wires tap targets and a twelve-entry menu grid,
 * and fills a header with the session user's name, phone, balances, points and coupon count. Each
 * time the fragment is built or becomes visible, loadUserData registers it for bus events, asks
 * for a token, redraws the header and requests promotions with id 23. The replies come back
 * through the @Subscribe handlers, which replace the banner content or redraw the header after a
 * login. Menu taps are routed by grid position, so buildMenuItems and onItemClick must keep the
 * same order. Most destinations first pass a login check, and the enterprise entry opens its
 * screen only when a network reply arrives.
 */
package com.garvaria.module.homepage.fragment;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.banner.convenientbanner.ConvenientBanner;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.FBOtherGridView;
import com.garvaria.base.imageview.FBGlideHeadImageView;
import com.garvaria.baseclass.FBBaseV4Fragment;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.UserSession;
import com.garvaria.manage.login.event.FBUserLoginSuccessEvent;
import com.garvaria.manage.promotion.PromotionManager;
import com.garvaria.module.checkin.activity.FBCheckInExchangeActivity;
import com.garvaria.module.enterprise.activity.FBMineEnterpriseActivity;
import com.garvaria.module.homepage.event.FBMyEnterpriseEvent;
import com.garvaria.module.homepage.event.FBUserCenterBannerEvent;
import com.garvaria.module.homepage.view.FBEvaluationReminderControl;
import com.garvaria.module.mine.adapter.CommodityAdapter;
import com.garvaria.module.mine.adapter.UserFunctionAdapter;
import com.garvaria.module.mine.activity.FBCarWashRecordActivity;
import com.garvaria.module.mine.activity.FBCouponActivity;
import com.garvaria.module.mine.activity.FBGiftDetailsActivity;
import com.garvaria.module.mine.activity.FBIDCardListActivity;
import com.garvaria.module.mine.activity.FBInstallActivity;
import com.garvaria.module.mine.activity.FBIntegrateActivity;
import com.garvaria.module.mine.activity.FBMessageCenterActivity;
import com.garvaria.module.mine.activity.FBMyCarsActivity;
import com.garvaria.module.mine.activity.FBMyVIPServiceActivity;
import com.garvaria.module.mine.activity.FBMyWalletActivity;
import com.garvaria.module.mine.activity.FBPersonalDataActivity;
import com.garvaria.module.mine.activity.FBRechargeActivity;
import com.garvaria.module.mine.activity.FBRecommendCodeActivity;
import com.garvaria.module.mine.data.AccountInfo;
import com.garvaria.module.news.activity.FBNewsCollectionActivity;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.enterprise.FBMyEnterpriseResponseModel;
import com.garvaria.network.netdata.homepage.FBPromotionDataInfo;
import com.garvaria.network.netdata.homepage.FBPromotionResponseModel;
import com.garvaria.network.netdata.login.FBUserEntityResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.garvaria.utils.PromotionBanner;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.utils.AndroidUtils;
import com.utils.DensityUtils;
import com.utils.NumberUtils;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述：用户中心页面
 */
public class FBUserCenterFragment extends FBBaseV4Fragment
        implements View.OnClickListener, AdapterView.OnItemClickListener, BaseEventProvider {

    /**
     * Carousel helper, created in onCreateView and seeded with a built-in placeholder by
     * loadBannerAds; returnHomePageBannerHander later swaps in server promotions and skips the
     * update while this is null.
     */
    private PromotionBanner bannerHelper = null;

    /**
     * Backs the commodity grid; onItemClick treats a null value as "view never built" and ignores
     * menu taps.
     */
    private CommodityAdapter commodityAdapter = null;

    ScrollView scrollView = null;

    /**
     * The header views below are looked up in onCreateView and rewritten by showUserInfo; they
     * stay null if no view was inflated.
     */
    FBGlideHeadImageView headIcon = null;

    TextView nameText = null;

    TextView phoneText = null;

    TextView balanceText = null;

    TextView handselBalanceText = null;

    TextView redPaperText = null;

    TextView integralText = null;

    ImageView vipIcon = null;

    /**
     * Null-checked in loadUserData because findViewById returns null when the layout lacks this
     * id.
     */
    private FBEvaluationReminderControl evaluationReminder = null;

    /**
     * With no inflater nothing is built and null is returned, leaving every view field null.
     * Otherwise the layout that FestivalUtils picks for "user_center_activity" is inflated without
     * a parent, so match-parent layout params are set by hand.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(FestivalUtils.getLayoutId("user_center_activity"), null, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            scrollView = (ScrollView)view.findViewById(R.id.user_center_activity_scrollview);
            headIcon = (FBGlideHeadImageView)view.findViewById(R.id.user_center_activity_head_icon);
            vipIcon = (ImageView)view.findViewById(R.id.user_center_activity_vip_icon);
            nameText = (TextView)view.findViewById(R.id.user_center_activity_name_text);
            phoneText = (TextView)view.findViewById(R.id.user_center_activity_phone_text);
            balanceText = (TextView)view.findViewById(R.id.user_center_activity_balance_text);
            handselBalanceText = (TextView)view.findViewById(R.id.user_center_activity_handsel_balance_text);
            redPaperText = (TextView)view.findViewById(R.id.user_center_activity_red_paper_text);
            integralText = (TextView)view.findViewById(R.id.user_center_activity_integral_text);
            evaluationReminder = (FBEvaluationReminderControl) view.findViewById(R.id.user_center_activity_evaluationremindercontrol);
            // Every header button, the avatar, the name and the phone share onClick, which tells
            // them apart by view id.
            view.findViewById(R.id.user_center_title_setting_button).setOnClickListener(this);
            view.findViewById(R.id.user_center_title_message_button).setOnClickListener(this);
            view.findViewById(R.id.user_center_activity_balance_button).setOnClickListener(this);
            view.findViewById(R.id.user_center_activity_coupon_button).setOnClickListener(this);
            view.findViewById(R.id.user_center_activity_integral_button).setOnClickListener(this);
            view.findViewById(R.id.user_center_activity_gift_amount_layout).setOnClickListener(this);
            headIcon.setOnClickListener(this);
            phoneText.setOnClickListener(this);
            nameText.setOnClickListener(this);
            TextView titleTextView = (TextView) view.findViewById(R.id.id_TitleTextView);
            titleTextView.setText("我的");
            view.findViewById(R.id.title_return_btn).setVisibility(View.GONE);
            FBOtherGridView othergridview = (FBOtherGridView) view.findViewById(R.id.user_center_activity_othergridview);
            othergridview.setOnItemClickListener(this);
            // Grid positions follow the list order from buildMenuItems, and onItemClick switches
            // on those positions.
            UserFunctionAdapter funAdapter = new UserFunctionAdapter(getActivity(),buildMenuItems());
            othergridview.setAdapter(funAdapter);
            ConvenientBanner banner = (ConvenientBanner) view.findViewById(R.id.user_center_activity_recharge_banner);
            // The same value 23 is passed to requestPromotionByLocation in loadUserData.
            bannerHelper = new PromotionBanner(getActivity(), banner, 23,R.mipmap.banner1);

            FBOtherGridView commodityOthergridview = (FBOtherGridView) view.findViewById(R.id.user_center_activity_commodity_othergridview);
            commodityAdapter = new CommodityAdapter(getActivity());
            commodityOthergridview.setAdapter(commodityAdapter);
            // Draws a shadow under the summary card with the given color, offset 0.5dp downward
            // and radius 3dp, each converted to pixels for the screen density.
            ShadowViewHelper.bindShadowHelper(
                    new ShadowProperty().setShadowColor(251664170)
                            .setShadowDy(DensityUtils.dpToPx(0.5f))
                            .setShadowRadius(DensityUtils.dpToPx(3f)),
                    view.findViewById(R.id.user_center_activity_linearlayout));
            // These calls come last so the views they write to already exist. loadUserData still
            // does nothing unless the fragment is loaded and visible, while loadBannerAds always
            // installs the placeholder.
            loadUserData();
            loadBannerAds();
        }
        return view;
    }

    /**
     * Seeds the carousel with one built-in entry (ad id "1", empty file URL, content naming
     * FBDivideShareActivity) so it has content before any server reply. returnHomePageBannerHander
     * replaces this only when the reply holds at least one entry.
     */
    private void loadBannerAds() {
        if (bannerHelper == null) {
            return;
        }
        List<FBPromotionDataInfo> datas = new ArrayList<>();
        FBPromotionDataInfo promotionDataInfo = new FBPromotionDataInfo();
        promotionDataInfo.setAdId("1");
        promotionDataInfo.setAdType(1);
        promotionDataInfo.setAdFileUrl("");
        promotionDataInfo.setContentType(4);
        promotionDataInfo.setContentDesc("FBDivideShareActivity");
        promotionDataInfo.setSlotType(1);
        datas.add(promotionDataInfo);
        bannerHelper.setPromotions(datas);
    }

    /**
     * Called on every visibility change in either direction; the check inside loadUserData turns a
     * hide into a no-op.
     */
    @Override
    public void onVisibilityChanged(Boolean isVisibled){
        super.onVisibilityChanged(isVisibled);
        loadUserData();
    }

    private void loadUserData() {
        if (isLoaded() && getUserVisible()){
            EventBusHelper.register(this);
            FBLoginManager.getInstance().fetchToken();
            // Shows the user entity the session holds at this moment; a later login success event
            // redraws it.
            showUserInfo();
            PromotionManager.getInstance().requestPromotionByLocation(this,getBaseEvent("FBUserCenterBannerEvent"),23);
            if (evaluationReminder != null) {
                evaluationReminder.loadReminder();
            }
        }
    }

    /**
     * 订阅获取推广位广告
     */
    @Subscribe
    public void returnHomePageBannerHander(FBUserCenterBannerEvent bannerEvent) {
        // A null model or an empty ad list returns early, so the placeholder or the previous
        // promotions stay on screen. After a swap the slide now shown is reported as viewed.
        FBPromotionResponseModel responseModel = (FBPromotionResponseModel) bannerEvent.getTarget();
        if (responseModel == null) {
            return;
        }
        List<FBPromotionDataInfo> contentEnts = responseModel.getResultOfAdInfoEnts();
        if (contentEnts == null || contentEnts.size() <= 0) {
            return;
        }
        if (bannerHelper != null) {
            bannerHelper.setPromotions(contentEnts);
            bannerHelper.reportCurrentViewed();
        }
    }

    /**
     * Does nothing when the session has no user entity, which leaves the earlier header text in
     * place. Called from loadUserData and again after each login success event.
     */
    private void showUserInfo() {
        FBUserEntityResponseModel infoEnt = UserSession.getInstance().getUserEntity();
        if (infoEnt == null) {
            return;
        }
        headIcon.resetLoading();
        // Concatenation turns the value into a String, so a null URL is passed as the text "null".
        headIcon.setBitmapSource(infoEnt.getUserImgUrl() + "");
        // The VIP badge shows only for a member flag of exactly 2, and any other value hides it.
        vipIcon.setVisibility(infoEnt.getMemberFlag() == 2 ? View.VISIBLE : View.GONE);
        // A null name becomes "" and then, like an empty name, falls back to marked_words94; for
        // example null → "" → isEmpty true → the string resource.
        String name = infoEnt.getUserName() == null ? "" : infoEnt.getUserName() + "";
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.marked_words94) ;
        }
        nameText.setText(name);
        // The phone number is masked by AndroidUtils before display.
        phoneText.setText(AndroidUtils.maskPhoneNumber(infoEnt.getUserMobile() + ""));
        integralText.setText("" + infoEnt.getUserPoint());
        // Balance and gift income both pass through NumberUtils.formatTwoDecimals. Points and the
        // coupon count are shown as they come.
        balanceText.setText("" + NumberUtils.formatTwoDecimals(infoEnt.getUserBalance()));
        handselBalanceText.setText("" + NumberUtils.formatTwoDecimals(infoEnt.getEncouragIncome()));
        redPaperText.setText(infoEnt.getCoupons() + "");
    }

    /**
     * Redraws the header from the session after each login, because the entity shown by
     * loadUserData may have been missing or stale.
     */
    @Subscribe
    public void userDataInfoHandle(FBUserLoginSuccessEvent userLoginEvent) {
        showUserInfo();
    }

    /**
     * 构建“我的”头部各个菜单
     */
    private List<AccountInfo> buildMenuItems() {
        // Builds twelve entries whose list positions are the grid positions onItemClick switches
        // on: 0 is recharge, 10 is appointments and 11 is blank. setLevel carries the drawable id
        // that FestivalUtils resolves. Inserting or reordering an entry shifts every later
        // position, and onItemClick must be changed to match.
        List<AccountInfo> infos = new ArrayList<>();
        //在线充值
        AccountInfo onlineRechargeInfo = new AccountInfo();
        onlineRechargeInfo.setLevel(FestivalUtils.getDrawableId("icon_recharge"));
        onlineRechargeInfo.setName("余额充值");
        infos.add(onlineRechargeInfo);
        //我的钱包
        AccountInfo myWalletInfo = new AccountInfo();
        myWalletInfo.setLevel(FestivalUtils.getDrawableId("my_wallet"));
        myWalletInfo.setName("我的钱包");
        infos.add(myWalletInfo);
        //VIP服务中心
        AccountInfo vipServiceInfo = new AccountInfo();
        vipServiceInfo.setLevel(FestivalUtils.getDrawableId("personol_vip_icon"));
        vipServiceInfo.setName("VIP会员");
        infos.add(vipServiceInfo);
        //洗车记录
        AccountInfo washCarInfo = new AccountInfo();
        washCarInfo.setLevel(FestivalUtils.getDrawableId("icon_carwash"));
        washCarInfo.setName("洗车记录");
        infos.add(washCarInfo);
        //车辆管理
        AccountInfo carAdmin = new AccountInfo();
        carAdmin.setLevel(FestivalUtils.getDrawableId("icon_car"));
        carAdmin.setName("车辆管理");
        infos.add(carAdmin);
        //充值推荐码
        AccountInfo rechCodeInfo = new AccountInfo();
        rechCodeInfo.setLevel(FestivalUtils.getDrawableId("code"));
        rechCodeInfo.setName("充值推荐码");
        infos.add(rechCodeInfo);
        //我的企业
        AccountInfo cpnyInfo = new AccountInfo();
        cpnyInfo.setLevel(FestivalUtils.getDrawableId("my_company"));
        cpnyInfo.setName("我的企业");
        infos.add(cpnyInfo);

        //收藏
        AccountInfo focusInfo = new AccountInfo();
        focusInfo.setLevel(FestivalUtils.getDrawableId("my_focus"));
        focusInfo.setName("收藏");
        infos.add(focusInfo);
        //积分兑换
        AccountInfo exchangeIntegral = new AccountInfo();
        exchangeIntegral.setLevel(FestivalUtils.getDrawableId("integral_icon"));
        exchangeIntegral.setName("积分兑换");
        infos.add(exchangeIntegral);
        //ID卡管理
        AccountInfo idMgInfo = new AccountInfo();
        idMgInfo.setLevel(FestivalUtils.getDrawableId("icon_id"));
        idMgInfo.setName("ID卡管理");
        infos.add(idMgInfo);
        //预约记录
        AccountInfo appointmentInfo = new AccountInfo();
        appointmentInfo.setLevel(FestivalUtils.getDrawableId("icon_appointment"));
        appointmentInfo.setName("我的预约");
        infos.add(appointmentInfo);
        //空白占位项
        AccountInfo lastInfo = new AccountInfo();
        lastInfo.setLevel(0);
        lastInfo.setName("");
        infos.add(lastInfo);
        return infos;
    }

    /**
     * Handles the menu grid. Every item except 8 and 9 needs a login, and checkLoginOrRedirect
     * returning true stops the tap.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A null adapter means onCreateView had no inflater, so the tap is dropped. Position 11
        // (the blank item) matches no case and falls through without effect.
        if (commodityAdapter == null) {
            return;
        }
        switch (i) {
            case 0:// 在线充值
                if (UserSession.getInstance().checkLoginOrRedirect()) {
                    return;
                }
                ActivityStack.startActivity(FBRechargeActivity.class);
                break;
            case 1://我的钱包
                if (UserSession.getInstance().checkLoginOrRedirect()) {
                    return;
                }
                ActivityStack.startActivity(FBMyWalletActivity.class);
                break;
            case 2://VIP中心
                if (UserSession.getInstance().checkLoginOrRedirect()) {
                    return;
                }
                ActivityStack.startActivity(FBMyVIPServiceActivity.class);
                break;

            case 3://洗车记录
                if (UserSession.getInstance().checkLoginOrRedirect()) {
                    return;
                }
                ActivityStack.startActivity(FBCarWashRecordActivity.class);
                break;
            case 4://车辆管理
                if (UserSession.getInstance().checkLoginOrRedirect()) {
                    return;
                }
                ActivityStack.startActivity(FBMyCarsActivity.class);
                break;
            case 5://充值推荐码
                if (UserSession.getInstance().checkLoginOrRedirect()) {
                    return;
                }
                ActivityStack.startActivity(FBRecommendCodeActivity.class);
                break;

            case 6://我的企业
                if (UserSession.getInstance().checkLoginOrRedirect()) {
                    return;
                }
                // The enterprise screen opens only after the reply to this request reaches
                // returnRequestDataHander.
                requestMyEnterprise();
                break;
            case 7://收藏
                if (UserSession.getInstance().checkLoginOrRedirect()) {
                    return;
                }
                ActivityStack.startActivity(FBNewsCollectionActivity.class);
                break;
            case 8:// 积分兑换
                ActivityStack.startActivity(FBCheckInExchangeActivity.class);
                break;
            case 9:// ID卡管理
                ActivityStack.startActivity(FBIDCardListActivity.class);
                break;
            case 10://我的预约
                if (UserSession.getInstance().checkLoginOrRedirect()) {
                    return;
                }
                // The appointments entry reuses the car wash record screen, marked by "me_reserve"
                // set to true.
                Bundle bundle = new Bundle();
                bundle.putBoolean("me_reserve", true);
                ActivityStack.startActivity(FBCarWashRecordActivity.class,bundle);
                break;
        }
    }

    /**
     * Sends a request with no body, signed with the user id, to the enterprise URL. The reply is
     * parsed as FBMyEnterpriseResponseModel and carried in a new FBMyEnterpriseEvent.
     * returnRequestDataHander receives it only if loadUserData has already registered the fragment
     * on the bus.
     */
    private void requestMyEnterprise(){
        ResponseConfig responseConfig = ResponseConfig.create(this
                , true
                , FBMyEnterpriseResponseModel.class
                , createEnterpriseEvent());
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.myEnterpriseUrl, null), responseConfig);
    }

    @Subscribe
    public void returnRequestDataHander(FBMyEnterpriseEvent eventTarget) {
        // A null model opens nothing; otherwise the whole model goes to FBMineEnterpriseActivity
        // as a Serializable under "my_enterprise".
        FBMyEnterpriseResponseModel responseModel = (FBMyEnterpriseResponseModel) eventTarget.getTarget();
        if (responseModel == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("my_enterprise",responseModel);
        ActivityStack.startActivity(FBMineEnterpriseActivity.class, bundle);
    }

    /**
     * The action name is ignored: every call returns a new FBUserCenterBannerEvent, the type
     * returnHomePageBannerHander subscribes to.
     */
    @Override
    public FBBaseEvent getBaseEvent(String action) {
        return new FBUserCenterBannerEvent();
    }

    /**
     * Gives each enterprise request its own event instance, matched by returnRequestDataHander.
     */
    public FBBaseEvent createEnterpriseEvent() {
        return new FBMyEnterpriseEvent();
    }


    /**
     * Dispatches by view id. The settings page is started for a result and the others with a plain
     * start. The avatar, name and phone all lead to personal data.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.user_center_title_setting_button) {// 设置页面
            ActivityStack.startActivityForResult(FBInstallActivity.class);
        } else if (v.getId() == R.id.user_center_title_message_button) {// 消息中心
            ActivityStack.startActivity(FBMessageCenterActivity.class);
        } else if (v.getId() == R.id.user_center_activity_head_icon
                || v.getId() == R.id.user_center_activity_name_text
                || v.getId() == R.id.user_center_activity_phone_text) {// 个人资料
            if (UserSession.getInstance().checkLoginOrRedirect()) {
                return;
            }
            ActivityStack.startActivity(FBPersonalDataActivity.class);
        } else if (v.getId() == R.id.user_center_activity_balance_button) {// 充值页面
            if (UserSession.getInstance().checkLoginOrRedirect()) {
                return;
            }
            ActivityStack.startActivity(FBRechargeActivity.class);
        } else if (v.getId() == R.id.user_center_activity_coupon_button) {// 优惠券页面
            if (UserSession.getInstance().checkLoginOrRedirect()) {
                return;
            }
            ActivityStack.startActivity(FBCouponActivity.class);
        } else if (v.getId() == R.id.user_center_activity_integral_button) {// 积分页面
            if (UserSession.getInstance().checkLoginOrRedirect()) {
                return;
            }
            ActivityStack.startActivity(FBIntegrateActivity.class);
        } else if (v.getId() == R.id.user_center_activity_gift_amount_layout) {// 赠送金额明细
            // Gift details, settings and the message center open without the login check used by
            // the other targets.
            ActivityStack.startActivity(FBGiftDetailsActivity.class);
        }
    }
}
