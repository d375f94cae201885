/*
 * Recharge screen that lists recharge amounts, lets the user pick one and a payment channel, then
 * starts payment through FBWeiChat or FBAlipay. refreshData does three things: it requests the
 * amount list, answered as FBRechargeEvent in rechargeDataHandr, which preselects the first item;
 * it registers a broadcast receiver; and it requests a promotion banner, answered as
 * FBRechargeBannerEvent. The static isPaying flag is set when payment starts and cleared by the
 * receiver on any of its three actions; while it is true, the instant recharge button starts
 * nothing. selectedRechargeItem is updated by the list reply and by grid taps, and a
 * FBUserLoginSuccessEvent forwards it to the success screen.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alipay.FBAlipay;
import com.garteTix.FBLatLng;
import com.garteTix.LocationHelper;
import com.banner.convenientbanner.ConvenientBanner;
import com.evvania.CityDataManager;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.FBEditText;
import com.garvaria.base.FBOtherGridView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.UserSession;
import com.garvaria.manage.login.event.FBUserLoginSuccessEvent;
import com.garvaria.manage.promotion.PromotionManager;
import com.garvaria.module.mine.adapter.RechargeGridAdapter;
import com.garvaria.module.mine.dialog.RechargeAgreementDialog;
import com.garvaria.module.mine.event.FBRechargeBannerEvent;
import com.garvaria.module.mine.event.FBRechargeEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.homepage.FBPromotionDataInfo;
import com.garvaria.network.netdata.homepage.FBPromotionResponseModel;
import com.garvaria.network.netdata.login.FBUserEntityResponseModel;
import com.garvaria.network.netdata.recharge.FBRechargeDataRequestModel;
import com.garvaria.network.netdata.recharge.FBRechargeDataResponseModel;
import com.garvaria.network.netdata.recharge.FBRechargeItemDataResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.garvaria.utils.PromotionBanner;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.BaseEventProvider;
import com.utils.DensityUtils;
import com.utils.PreferenceUtils;
import com.utils.AndroidUtils;
import com.utils.ToastUtils;
import com.cynevik.FBWeiChat;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description : 充值中心
 */
public class FBRechargeActivity extends FBBaseActivity implements AdapterView.OnItemClickListener, BaseEventProvider {
    //支付是否进行中
    public static Boolean isPaying = false;
    @BindView(R.id.id_recharge_activity_gridView_account)
    FBOtherGridView gridView = null;
    private RechargeGridAdapter rechargeAdapter = null;
    @BindView(R.id.id_recharge_activity_phone_text)
    TextView phone_text = null;
    @BindView(R.id.id_recharge_activity_money_text)
    TextView money_text = null;

    /**
     * The item whose amount is shown in money_text. It is null until the list reply arrives or the
     * user taps a grid cell.
     */
    private FBRechargeItemDataResponseModel selectedRechargeItem = null;

    @BindView(R.id.id_recharge_activity_weixin_imageview)
    ImageView weixin_imageview = null;
    @BindView(R.id.id_recharge_activity_zhifubao_imageview)
    ImageView zhifubao_imageview = null;
    @BindView(R.id.id_recharge_activity_recommendation_code)
    FBEditText recommendation_code = null;

    @BindView(R.id.id_recharge_activity_recharge_banner)
    ConvenientBanner convenientBanner = null;

    /**
     * 1 routes payment to FBWeiChat and 2 to FBAlipay; any other value starts no payment.
     */
    private int payChannel = 1;
    /**
     * Empty unless the launching bundle has a machineid extra. It is passed unchanged to whichever
     * pay call runs.
     */
    private String machineId = "";
    /**
     * True when the screen is opened with is_recharge_record set. In that case the record button
     * goes back instead of opening another record screen.
     */
    private Boolean isRechargeRecord = false;
    private String recommendCode = "";//推荐码

    private PromotionBanner bannerHelper = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so these fields are already set before any setup
        // that super.onCreate runs.
        Bundle bundle = getParamsBundle();
        if (bundle != null) {
            if (bundle.containsKey("recommend_code")) {
                recommendCode = bundle.getString("recommend_code");
            }

            if (bundle.containsKey("machineid")) {
                machineId = bundle.getString("machineid");
            }

            if(bundle.containsKey("is_recharge_record")){
                isRechargeRecord = bundle.getBoolean("is_recharge_record");
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        super.initViews("充值中心", true, "recharge_activity", titleName);

        // The location value 19 here matches the one passed to requestPromotionByLocation in
        // refreshData.
        bannerHelper = new PromotionBanner(this, convenientBanner, 19, R.mipmap.banner_200, DensityUtils.dpToPx(13.0F));

        rechargeAdapter = new RechargeGridAdapter(this);
        gridView.setAdapter(rechargeAdapter);

        FBUserEntityResponseModel model = UserSession.getInstance().getUserEntity();
        if (model != null) {
            // Prefixing "" turns the mobile value into text before masking. With no user entity,
            // the phone line keeps whatever text the layout gives it.
            String phoneNumber = AndroidUtils.maskPhoneNumber("" + model.getUserMobile());
            phone_text.setText("充值账户：" + phoneNumber);
        }
        recommendation_code.setText("" + recommendCode);
    }

    @Override
    protected void refreshData() {
        super.refreshData();

        requestRechargeData();
        registerRefreshReceiver();
        // getBaseEvent ignores the tag, so the reply always arrives as FBRechargeBannerEvent in
        // returnRechargeBannerHander.
        PromotionManager.getInstance().requestPromotionByLocation(this, getBaseEvent("FBRechargeBannerEvent"), 19);
    }

    @Subscribe
    public void returnRechargeBannerHander(FBRechargeBannerEvent event) {
        FBPromotionResponseModel responseModel = (FBPromotionResponseModel) event.getTarget();
        if (responseModel == null) {
            return;
        }
        List<FBPromotionDataInfo> banners = responseModel.getResultOfAdInfoEnts();
        // A missing or empty list hides the banner and returns. Any non-empty list makes it
        // visible again, so a later refresh can bring it back.
        if (banners == null || banners.size() <= 0) {
            convenientBanner.setVisibility(View.GONE);
            return;
        } else {
            convenientBanner.setVisibility(View.VISIBLE);
        }

        if (bannerHelper != null) {
            bannerHelper.setPromotions(banners);
            bannerHelper.reportCurrentViewed();
        }
    }


    private void requestRechargeData() {
        FBRechargeDataRequestModel requestModel = new FBRechargeDataRequestModel();

        // The city id comes from the saved city name when one exists, otherwise from the last
        // known location. If neither is available, the request is sent without a city id.
        String cityName = PreferenceUtils.getString("city_choice_name");
        if (TextUtils.isEmpty(cityName)) {
            FBLatLng latLng = LocationHelper.getInstance().getLocation();
            if (latLng != null) {
                requestModel.setCityId(latLng.cityID);
            }
        } else {
            requestModel.setCityId(CityDataManager.getInstance().getCityIdByName(cityName));
        }

        ResponseConfig config = ResponseConfig.create(this, true, FBRechargeDataResponseModel.class, createRechargeEvent());
        NetworkClient.getInstance().send(SignedRequest.createUserIdSigned(ApiUrls.rechargeListUrl, requestModel), config);
    }

    @Override
    protected void onDestroy() {
        unregisterRefreshReceiver();
        super.onDestroy();
    }

    /**
     * Description :注册界面变化接收器
     */
    private void registerRefreshReceiver() {
        final IntentFilter intentFilterAttentionList = new IntentFilter();
        intentFilterAttentionList.addAction("request_failure");
        intentFilterAttentionList.addAction("refreshUIForBusiness");
        intentFilterAttentionList.addAction("refreshUIForTransactionFailure");
        registerAppReceiver(refreshReceiver, intentFilterAttentionList);
    }

    /**
     * Description :注销界面变化接收器
     */
    private void unregisterRefreshReceiver() {
        if (refreshReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered, for example if refreshData never ran. The exception is logged and
                // ignored, so onDestroy still reaches super.onDestroy.
                unregisterReceiver(refreshReceiver);
            } catch (IllegalArgumentException e) {
                // 通常等同与调用unregisterReceiver的地方匹配失败才会出此异常
                e.printStackTrace();
            }
        }
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are matched ignoring case. Each of the three actions clears isPaying and so
            // re-enables payment; only refreshUIForBusiness also refreshes the UI through the
            // event bus and fetches a new token.
            final String action = intent.getAction();
            if (action.equalsIgnoreCase("request_failure")) {
                isPaying = false;//支付失败
            } else if (action.equalsIgnoreCase("refreshUIForBusiness")) {
                EventBusHelper.refreshUi(FBRechargeActivity.this);
                FBLoginManager.getInstance().fetchToken();
                isPaying = false;
            } else if (action.equalsIgnoreCase("refreshUIForTransactionFailure")) {
                isPaying = false;
            }
        }
    };

    @Subscribe
    public void updateUserInfoData(FBUserLoginSuccessEvent event) {
        Bundle bundle = new Bundle();
        // The success screen gets the currently selected item when there is one, and an empty
        // bundle otherwise.
        if (selectedRechargeItem != null) {
            bundle.putSerializable("recharge_item_data", selectedRechargeItem);
        }
        ActivityStack.startActivity(FBRechargeSuccessActivity.class, bundle);
    }

    @Subscribe
    public void rechargeDataHandr(FBRechargeEvent event) {
        FBRechargeDataResponseModel responseModel = (FBRechargeDataResponseModel) event.getTarget();
        // A null model or an empty result list leaves the previous selection, the grid and the
        // amount text untouched.
        if (responseModel == null || responseModel.getResult() == null || responseModel.getResult().isEmpty()) {
            return;
        }
        // The first item becomes the default selection, so the amount text and the grid's selected
        // id agree before any tap.
        selectedRechargeItem = responseModel.getResult().get(0);
        rechargeAdapter.setSelectedRechargeId(selectedRechargeItem.getRechargeId());
        rechargeAdapter.setModels(responseModel.getResult());
        money_text.setText("" + selectedRechargeItem.getRechargeAmount());
    }

    @Override
    @OnClick({R.id.id_recharge_activity_instant_recharge, R.id.id_recharge_activity_weixin_button, R.id.id_recharge_activity_zhifubao_button, R.id.id_recharge_activity_recharge_button, R.id.id_recharge_activity_recharge_protocol_button})
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.id_recharge_activity_instant_recharge:
                // When checkLoginOrRedirect returns true, the handler stops here and no payment
                // starts.
                if (UserSession.getInstance().checkLoginOrRedirect()) {
                    return;
                }

                // While isPaying is true, a tap is ignored without a message. Because the flag is
                // static, a payment started from any instance of this screen also blocks this one.
                if (rechargeAdapter != null && !isPaying) {
                    // A selected id of 0 or less means no amount has been chosen.
                    if (rechargeAdapter.getSelectedRechargeId() <= 0) {
                        ToastUtils.showToast("请选择充值金额");
                        return;
                    }

                    //开始支付
                    isPaying = true;
                    // The trimmed invite code and the machineId from the launch bundle go, with
                    // the selected recharge id and channel, to the chosen payment call.
                    String inviteCode = recommendation_code.getText().toString().trim();
                    if (payChannel == 1) {
                        FBWeiChat.getInstance().pay(rechargeAdapter.getSelectedRechargeId(), payChannel, inviteCode, machineId);
                    } else if (payChannel == 2) {
                        FBAlipay.getInstance().pay(rechargeAdapter.getSelectedRechargeId(), payChannel, inviteCode, machineId);
                    }
                }
                break;
            case R.id.id_recharge_activity_weixin_button:
                // Each channel button stores its channel and swaps the two icons, so only the
                // chosen channel shows the selected image.
                payChannel = 1;
                zhifubao_imageview.setImageResource(R.mipmap.btn_5_h);
                weixin_imageview.setImageResource(FestivalUtils.getMipmapId("click_sel"));
                break;
            case R.id.id_recharge_activity_zhifubao_button:
                payChannel = 2;
                weixin_imageview.setImageResource(R.mipmap.btn_5_h);
                zhifubao_imageview.setImageResource(FestivalUtils.getMipmapId("click_sel"));
                break;
            case R.id.id_recharge_activity_recharge_button: //充值记录
                if(UserSession.getInstance().checkLoginOrRedirect()){
                    return;
                }

                // When this screen was opened from the record screen, the button goes back to it
                // instead of stacking a new record screen.
                if(isRechargeRecord){
                    goBack();
                }else{ //充值记录
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("whether_Request", true);
                    ActivityStack.startActivity(FBRechargeRecordActivity.class, bundle);
                }
                break;
            case R.id.id_recharge_activity_recharge_protocol_button: //充值协议
                new RechargeAgreementDialog(this).show();
                break;
        }
    }

    @Override
    public FBBaseEvent getBaseEvent(String tag) {
        // Always returns the banner event type, whatever tag is passed.
        return new FBRechargeBannerEvent();
    }

    public FBBaseEvent createRechargeEvent(){
        return new FBRechargeEvent();
    }

    @Override
    @OnItemClick({R.id.id_recharge_activity_gridView_account})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hideKeyboard();
        // A row id of -1 ends the handler after the keyboard is hidden, and the selection is
        // unchanged.
        if (id == -1) {
            return;
        }
        // The adapter is looked up by the row id cast to int, not by position.
        selectedRechargeItem = (FBRechargeItemDataResponseModel) this.rechargeAdapter.getItem((int) id);
        if (selectedRechargeItem != null) {
            this.rechargeAdapter.setSelectedRechargeId(selectedRechargeItem.getRechargeId());
            this.rechargeAdapter.notifyDataSetChanged();
            money_text.setText("" + selectedRechargeItem.getRechargeAmount());
        }
    }

}
