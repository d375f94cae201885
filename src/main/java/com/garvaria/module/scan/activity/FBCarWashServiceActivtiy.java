/*
 * Shows the car wash screen for one machine. The screen reads the machine data passed in the
 * launch bundle and lets the user pick a package, a payment account and one discount mode: none,
 * coupon or typed code. Each change of package, account or discount mode calls
 * requestAmountPaidOrder. Its bus event reply sets actualPayPrice and refreshes the price,
 * discount and button texts. Typed codes of seven or more characters are first checked through
 * requestPreferential. The wash button weighs actualPayPrice against the personal and enterprise
 * balances before submitService. Its reply either opens the device startup screen at once or hands
 * off to WeChat or Alipay, and a broadcast receiver takes over after that.
 */
package com.garvaria.module.scan.activity;

import air.com.cslz.flashbox.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.FBAlipay;
import com.banner.convenientbanner.ConvenientBanner;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.FBEditText;
import com.garvaria.base.FBOtherGridView;
import com.garvaria.base.list.FBNoScrollListView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.UserSession;
import com.garvaria.manage.promotion.PromotionManager;
import com.garvaria.module.devicestartup.activity.FBDeviceStartupActivity;
import com.garvaria.module.mine.activity.FBRechargeActivity;
import com.garvaria.module.scan.adapter.PayAccountAdapter;
import com.garvaria.module.scan.adapter.ServicePackageAdapter;
import com.garvaria.module.scan.dialog.CouponChoiceDialog;
import com.garvaria.module.scan.dialog.DisclaimerDialog;
import com.garvaria.module.scan.dialog.PaymentMethodDialog;
import com.garvaria.module.scan.event.FBAmountPaidOrderEvent;
import com.garvaria.module.scan.event.FBCarWashServiceBannerEvent;
import com.garvaria.module.scan.event.FBPaymentSuccessEvent;
import com.garvaria.module.scan.event.FBPreferentialEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.homepage.FBPromotionDataInfo;
import com.garvaria.network.netdata.homepage.FBPromotionResponseModel;
import com.garvaria.network.netdata.login.FBUserEntityResponseModel;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeDataInfo;
import com.garvaria.network.netdata.scan.FBAlipayResponseModel;
import com.garvaria.network.netdata.scan.FBAmountPaidOrderRequestModel;
import com.garvaria.network.netdata.scan.FBAmountPaidOrderResponseModel;
import com.garvaria.network.netdata.scan.FBMachineServiceResponseModel;
import com.garvaria.network.netdata.scan.FBPacklistDataInfo;
import com.garvaria.network.netdata.scan.FBPayAccountDataInfo;
import com.garvaria.network.netdata.scan.FBPreferentialRequestModel;
import com.garvaria.network.netdata.scan.FBPreferentialResponseModel;
import com.garvaria.network.netdata.scan.FBSubmitServiceRequestModel;
import com.garvaria.network.netdata.scan.FBSubmitServiceResponseModel;
import com.garvaria.network.netdata.scan.FBWeiChatPayResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.garvaria.utils.PromotionBanner;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.AndroidUtils;
import com.utils.DateUtils;
import com.utils.DensityUtils;
import com.utils.EventTracker;
import com.utils.NumberUtils;
import com.utils.PreferenceUtils;
import com.utils.ToastUtils;
import com.cynevik.FBWeiChat;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 *
 * 洗车服务信息
 *
 */
public class FBCarWashServiceActivtiy extends FBBaseActivity implements
        FBEditText.OnFocusAcquisitionListener, FBEditText.OnChangeListener, BaseEventProvider {

    /**
     * Set only in onCreate from the bundle. initViews and most handlers dereference it without a
     * null check, so the launch bundle must carry machine_service_data.
     */
    private FBMachineServiceResponseModel machineService = null; // 洗车服务界面数据
    private ServicePackageAdapter packageAdapter = null; // 套餐类型适配器
    private TextView discountTextView = null; // 已优惠金额
    private TextView paymentTextView = null; // 应支付
    private TextView couponTextView = null; // 优惠券
    private FBEditText couponCodeEditText = null; // 优惠码
    /**
     * Decides which id requestAmountPaidOrder sends: the default coupon's flow id in mode 1,
     * couponCode in mode 2, nothing in mode 0. initViews switches it to 1 when the machine data
     * carries a default coupon.
     */
    private int couponMode = 0; // 优惠方式：0,不使用优惠,1,优惠券，2,优惠码
    /**
     * Written by the promo-code check and overwritten by every paid-order reply, and reset to 0 on
     * discount mode changes. submitService attaches a coupon or code only while it is above 0.
     */
    private double discountAmount = 0; // 优惠金额
    /**
     * Coupon type 6 stores the discount value here and other types store the coupon value. It is
     * cleared to 0 whenever the coupon is dropped, and it only feeds the coupon text.
     */
    private double couponValue = 0;
    /**
     * The last code text seen in mode 2. onChange compares new text against it so the same code is
     * not checked twice, and a length of 7 or more marks a code as complete.
     */
    private String couponCode = ""; // 优惠码
    private TextView couponButton = null; // 优惠券右侧可点击按钮
    /**
     * Starts at 0. buildPayAccountList sets it to the last account it adds, personal (1) then
     * enterprise (7), and falls back to 2 when neither was added. requestAmountPaidOrder reads it
     * from this field.
     */
    private int payType = 0; // 支付方式：1,个人账户，2,微信，3,支付宝，7,企业账户
    private double packagePrice = 0;
    /**
     * Copied from the selected package by the grid handler and refreshData. It stays 0 until a
     * package is chosen, and 0 is still sent in price requests made before that.
     */
    private int packageId = 0;
    /**
     * Set before the submit request is sent. It is cleared by the submit reply handler or by any
     * of the three broadcasts, so taps in between are ignored.
     */
    private boolean submitting = false; // 标识是否正在提交网络请求
    private Boolean returnToUpperStrata = false; // 是否返回到上一层
    private LinearLayout couponLayout = null;
    private LinearLayout couponCodeLayout = null;
    private TextView noDiscountButton = null;
    private TextView couponCodeStateText = null;
    private TextView couponStateText = null;
    private TextView balanceTextView = null;

    private TextView washCarButton = null;
    /**
     * The server's payable amount from the latest paid-order reply. It stays 0 until that reply
     * arrives, and the wash button then submits on the personal account.
     */
    private double actualPayPrice = 0; // 实际支付金额
    /**
     * Copied from machineService in onCreate, shown by onResume and compared with actualPayPrice
     * on the wash button.
     */
    private double totalBalance = 0; // 账户总余额


    private TextView memberDiscountText = null;

    /**
     * Shows the chosen account's name, with its balance in yuan when that balance is above 0. The
     * icon below it is turned 180 degrees while the account list is open.
     */
    @BindView(R.id.car_wash_service_activtiy_payaccount_textview)
    TextView payaccount_textview = null;
    @BindView(R.id.car_wash_service_activtiy_payaccount_icon)
    ImageView payaccount_icon = null;
    /**
     * Account list under the account row. The row click toggles it, and it closes after an account
     * is picked.
     */
    @BindView(R.id.car_wash_service_activtiy_payaccount_listview)
    FBNoScrollListView noScrollListView = null;
    private PayAccountAdapter payAccountAdapter = null;

    /**
     * Discount section. It is hidden while the enterprise account (payType 7) is chosen, because
     * submitService sends no coupon or code for that type.
     */
    @BindView(R.id.car_wash_service_activtiy_preferential_layout)
    LinearLayout preferential_layout = null;
    /**
     * Banner for promotion location 4, the same location that refreshData requests. It is filled
     * by returnCarWashServiceBannerHander.
     */
    private PromotionBanner bannerHelper = null;


    /**
     * Reads the bundle before super.onCreate so that machineService is set before view setup.
     * initViews reads machineService without checking for null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 获取从前一个界面传递过来的值
        Bundle extras = getParamsBundle();
        if (extras != null && extras.containsKey("machine_service_data")) {
            machineService = (FBMachineServiceResponseModel) extras
                    .getSerializable("machine_service_data");
            returnToUpperStrata = extras.getBoolean("return_upper_strata", false);

            // Copies the machine's user balance and member flag into the shared UserSession.
            // returnCalculatePaidMoneyHander reads that balance and initViews reads the flag. With
            // no logged-in user entity, totalBalance stays 0 and the session is left untouched.
            FBUserEntityResponseModel userEntity = UserSession.getInstance().getUserEntity();
            if (userEntity != null && machineService != null) {
                userEntity.setUserBalance(machineService.getUserBalance());
                totalBalance = machineService.getTotalBalance();
                UserSession.getInstance().setMemberFlag(machineService.getMemberFlag());

            }
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * Ignores the passed title and layout names and uses the machine's node name with fixed layout
     * names. It binds views, fills the package grid and account list, applies any default coupon
     * and attaches the listeners.
     */
    @Override
    protected void initViews(String titleString, Boolean showBack,
                              String layoutName, String titleName) {

        //打开界面的区域名称
        super.initViews(machineService.getNodeName(), showBack,
                "car_wash_service_activtiy", "car_wash_service_title");

        discountTextView = (TextView) findViewById(R.id.car_wash_service_activtiy_youhui_textview);
        paymentTextView = (TextView) findViewById(R.id.car_wash_service_activtiy_zhifu_textview);
        couponTextView = (TextView) findViewById(R.id.car_wash_service_activtiy_youhuijuan_textview);
        balanceTextView = (TextView) findViewById(R.id.car_wash_service_activtiy_account_balance_textview);
        couponCodeEditText = (FBEditText) findViewById(R.id.car_wash_service_activtiy_youhuima_textview);
        couponCodeEditText.setOnChangeCallBack(this);

        FBOtherGridView packageGridView = (FBOtherGridView) findViewById(R.id.car_wash_service_activtiy_othergridview);


        packageAdapter = new ServicePackageAdapter(this, machineService.getPackagePriceResps());
        packageGridView.setAdapter(packageAdapter);

        couponButton = (TextView) findViewById(R.id.car_wash_service_activtiy_youhuijuan_buttom);

        couponTextView.setOnClickListener(this);
        couponLayout = (LinearLayout) findViewById(R.id.car_wash_service_activtiy_youhuijuan_relativelayout);
        couponCodeLayout = (LinearLayout) findViewById(R.id.car_wash_service_activtiy_youhuima_relativelayout);
        couponLayout.setOnClickListener(this);
        couponCodeLayout.setOnClickListener(this);
        couponCodeEditText.setOnClickListener(this);

        discountTextView.setText(AndroidUtils.fromHtml("(已优惠<font color='#ff0000'>0.00</font>元)"));

        couponCodeStateText = (TextView) findViewById(R.id.car_wash_service_activtiy_coupon_code_state_textview);
        couponStateText = (TextView) findViewById(R.id.car_wash_service_activtiy_coupon_state_textview);
        memberDiscountText = (TextView) findViewById(R.id.car_wash_service_activtiy_fb_discount_text);
        washCarButton = (TextView) findViewById(R.id.car_wash_service_activtiy_wash_car_buttom);
        washCarButton.setOnClickListener(this);

        //清除优惠券
        findViewById(R.id.car_wash_service_activtiy_delete_buttom).setOnClickListener(this);

        //充值
        findViewById(R.id.car_wash_service_activtiy_recharge_button).setOnClickListener(this);

        noDiscountButton = (TextView) findViewById(R.id.car_wash_service_activtiy_no_discount_buttom);
        noDiscountButton.setOnClickListener(this);

        couponCodeEditText.setOnFocusAcquisitionListener(this);

        //会员标志
        findViewById(R.id.car_wash_service_activtiy_fb_service_layout).setVisibility(UserSession.getInstance().getMemberFlag() == 1 ? View.GONE : View.VISIBLE);


        payAccountAdapter = new PayAccountAdapter(this);
        noScrollListView.setAdapter(payAccountAdapter);
        // buildPayAccountList both returns the list and picks the default payType.
        // setSelectedPayType must come after it so the adapter highlights that choice.
        payAccountAdapter.setAccounts(buildPayAccountList());
        payAccountAdapter.setSelectedPayType(payType);

        ConvenientBanner mBannerView = (ConvenientBanner) findViewById(R.id.car_wash_service_activtiy_recharge_banner);
        bannerHelper = new PromotionBanner(this, mBannerView, 4, R.mipmap.banner1, DensityUtils.dpToPx(13.0f));

        /************** 设置listener *****************/
        packageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A package pick always recomputes the price under the current discount mode.
                if (packageAdapter == null)
                    return;
                FBPacklistDataInfo packageInfo = (FBPacklistDataInfo) packageAdapter
                        .getItem(position);
                if (packageInfo != null) {
                    // setSelectedPackage must run first, because requestPreferential reads the
                    // selected package from the adapter.
                    packageAdapter.setSelectedPackage(packageInfo);
                    packagePrice = packageInfo.getPackagePrice();
                    packageId = packageInfo.getPackageId();

                    // Modes 0 and 1 only recompute the price. Mode 2 also rechecks a complete
                    // code, because the check sends the newly selected package id.
                    switch (couponMode) {
                        case 0:
                            requestAmountPaidOrder(packageId, couponMode);
                            break;
                        case 1:
                            requestAmountPaidOrder(packageId, couponMode);
                            break;
                        case 2:
                            if (couponCode.length() >= 7) {
                                requestPreferential(couponCode);
                            }
                            requestAmountPaidOrder(packageId, couponMode);
                            break;
                    }



                }
            }
        });


        // 在进行＂洗车服务＂时默认使用的优惠券
        FBRedEnvelopeDataInfo maxValueEnvelope = machineService
                .getDefaultCouponsResp();
        // A default coupon from the server switches to coupon mode before any price request, so
        // later requests send its flow id.
        if (maxValueEnvelope != null) {
            couponMode = 1;
            String couponText = "";

            // Coupon type 6 is shown from its discount value with a "折" suffix, except for
            // discount values 0 and 5, which show the coupon name. Other types show the coupon
            // value in yuan. For example, a discount value of 8.5 gives "8.5折" followed by the
            // expiry date.
            if (maxValueEnvelope.getCouponType() == 6) {
                couponValue = maxValueEnvelope.getDiscountValue();
                if (maxValueEnvelope.getDiscountValue() != 0 && maxValueEnvelope.getDiscountValue() != 5) {
                    couponText =  NumberUtils.formatOneDecimal(couponValue) + "折     " + "有效期：" +
                        DateUtils.dateFormatYMD(maxValueEnvelope.getExpireDate());
                } else {
                    couponText =  maxValueEnvelope.getCouponName() + "     " + "有效期：" +
                            DateUtils.dateFormatYMD(maxValueEnvelope.getExpireDate());
                }
            } else {
                couponValue = maxValueEnvelope.getCouponValue();
                couponText =  NumberUtils.formatTwoDecimals(couponValue) + "元     " + "有效期：" +
                        DateUtils.dateFormatYMD(maxValueEnvelope.getExpireDate());
            }

            couponTextView.setText(couponText);
        }


        noScrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (payAccountAdapter == null)
                    return;

                // Closing the list and resetting the arrow matches the closing half of the toggle
                // in onClick.
                noScrollListView.setVisibility(View.GONE);
                AndroidUtils.setViewRotation(payaccount_icon, 0);


                final FBPayAccountDataInfo packageInfo = (FBPayAccountDataInfo) payAccountAdapter.getItem(position);
                if (packageInfo != null) {
                    payType = packageInfo.getPayType();
                    // Hides the discount choices for the enterprise account. couponMode is kept
                    // and still goes into the recomputed price request.
                    preferential_layout.setVisibility(payType != 7 ? View.VISIBLE : View.GONE);
                    payAccountAdapter.setSelectedPayType(payType);
                    requestAmountPaidOrder(packageId, couponMode);
                    // The WeChat and Alipay entries carry balance 0, so the row shows only their
                    // name.
                    if (packageInfo.getBalance() > 0) {
                        payaccount_textview.setText(packageInfo.getPayName() + "（" + NumberUtils.formatTwoDecimals(packageInfo.getBalance()) + "元）");
                    } else {
                        payaccount_textview.setText(packageInfo.getPayName());
                    }

                }
            }
        });


    }

    /**
     * Builds the choices in a fixed order: personal only when the total balance is above 0,
     * enterprise only when its balance is above 0, then WeChat and Alipay. It also sets payType
     * and the row text, and an enterprise entry overrides a personal one. For example, a total of
     * 12.5 with enterprise 0 gives payType 1 and the text "个人账户（12.50元）". payaccount_textview and
     * preferential_layout must already be bound.
     */
    private List<FBPayAccountDataInfo> buildPayAccountList() {
        List<FBPayAccountDataInfo> dataList = new ArrayList<FBPayAccountDataInfo>();
        /**个人账户**/
        if (machineService.getTotalBalance() > 0) {
            FBPayAccountDataInfo personalAccount = new FBPayAccountDataInfo();
            personalAccount.setPayName("个人账户");
            personalAccount.setPayType(1);
            payType = 1;
            personalAccount.setBalance(machineService.getTotalBalance());
            payaccount_textview.setText(personalAccount.getPayName() + "（" + NumberUtils.formatTwoDecimals(personalAccount.getBalance()) + "元）");
            dataList.add(personalAccount);
        }
        /************企业账户**********/
        if (machineService.getUserEnterprise() > 0) {
            FBPayAccountDataInfo enterpriseAccount = new FBPayAccountDataInfo();
            enterpriseAccount.setPayName("企业账户");
            enterpriseAccount.setPayType(7);
            enterpriseAccount.setBalance(machineService.getUserEnterprise());
            payType = 7;
            payaccount_textview.setText(enterpriseAccount.getPayName() + "（" + NumberUtils.formatTwoDecimals(enterpriseAccount.getBalance()) + "元）");
            // Enterprise becomes the default whenever it is listed, so the discount section starts
            // hidden.
            preferential_layout.setVisibility(View.GONE);
            dataList.add(enterpriseAccount);
        }
        /************微信**********/
        FBPayAccountDataInfo wechatAccount = new FBPayAccountDataInfo();
        wechatAccount.setPayName("微信账户");
        wechatAccount.setBalance(0);
        wechatAccount.setPayType(2);
        if (payType == 0) {
            payType = 2;
            payaccount_textview.setText(wechatAccount.getPayName());
        }
        dataList.add(wechatAccount);


        /***********支付宝**********/
        FBPayAccountDataInfo alipayAccount = new FBPayAccountDataInfo();
        alipayAccount.setPayName("支付宝账户");
        alipayAccount.setBalance(0);
        alipayAccount.setPayType(3);
        dataList.add(alipayAccount);

        return dataList;
    }

    /**
     * Shows totalBalance rather than the session balance, and only when a user entity exists.
     * totalBalance is only assigned in onCreate, so resuming does not change the shown number.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 显示＂我的账户＂余额
        FBUserEntityResponseModel userEntity = UserSession.getInstance()
                .getUserEntity();
        if (userEntity != null) {
            String text = "我的账户:<font color='#ff0000'>"
                    + NumberUtils.formatTwoDecimals(totalBalance) + "</font>元";
            balanceTextView.setText(Html.fromHtml(text));
        }
    }

    /**
     * 注册广播，请求推广位与实际支付金额
     */
    @Override
    protected void refreshData() {
        // Registers the receiver here. It is unregistered in onDestroy, in goBack and after a
        // successful business refresh.
        registerRefreshReceiver();

        super.refreshData();
        //获取选中的套餐
        FBPacklistDataInfo packageInfo = packageAdapter.getSelectedPackage();

        // The location 4 result comes back as FBCarWashServiceBannerEvent, because getBaseEvent
        // matches that name.
        PromotionManager.getInstance().requestPromotionByLocation(this, getBaseEvent("FBCarWashServiceBannerEvent"), 4);

        // Recomputes only when a package is already selected. Otherwise the price waits for a grid
        // click.
        if (packageInfo != null) {
            packagePrice = packageInfo.getPackagePrice();
            packageId = packageInfo.getPackageId();
            requestAmountPaidOrder(packageId, couponMode);
        }
    }

    /**
     * A null reply leaves the banner as it is. A null or empty list hides it, and any other list
     * shows the banner with the promotions.
     */
    @Subscribe
    public void returnCarWashServiceBannerHander(FBCarWashServiceBannerEvent event) {
        FBPromotionResponseModel httpReturn = (FBPromotionResponseModel) event.getTarget();
        if (null == httpReturn) {
            return;
        }

        List<FBPromotionDataInfo> promotionets = httpReturn.getResultOfAdInfoEnts();
        if (null != bannerHelper) {
            if (null != promotionets && promotionets.size() > 0) {
                bannerHelper.showBanner();
                bannerHelper.setPromotions(promotionets);
                // Reports the current slide as viewed only after the promotions have been set.
                bannerHelper.reportCurrentViewed();
            } else {
                bannerHelper.hideBanner();
            }
        }
    }


    /**
     * Gaining focus moves from mode 0 or 1 into code mode and drops any coupon. Further focus
     * events in mode 2 do nothing, so the "no discount" click clears focus to let this fire again.
     */
    @Override
    public void onFocusAcquisition(View v, boolean focused) {
        if (focused && (couponMode == 0 || couponMode == 1)) {
            couponMode = 2;
            noDiscountButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_5_h, 0);
            requestAmountPaidOrder(packageId, couponMode);
            machineService.setDefaultCouponsResp(null);
            couponTextView.setText("");
            couponValue = 0;
        }
    }


    /**
     * Serves the listeners set in initViews and the ButterKnife click ids. super.onClick runs
     * first for every view.
     */
    @Override
    @OnClick({R.id.car_wash_service_activtiy_delete_buttom, R.id.car_wash_service_activtiy_youhuijuan_buttom,
            R.id.car_wash_service_activtiy_payaccount_linearlayout})
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            case R.id.car_wash_service_activtiy_payaccount_linearlayout://选择支付账户
                // Toggles the account list and turns the arrow 180 degrees while the list is open.
                if (noScrollListView.getVisibility() == View.GONE) {
                    noScrollListView.setVisibility(View.VISIBLE);
                    AndroidUtils.setViewRotation(payaccount_icon, 180);
                } else {
                    noScrollListView.setVisibility(View.GONE);
                    AndroidUtils.setViewRotation(payaccount_icon, 0);
                }
                break;
            case R.id.car_wash_service_activtiy_delete_buttom:// 删除优惠券
                // Drops the chosen coupon but keeps couponMode. In mode 1 the price request then
                // has a blank flow id and sends coupon type 0.
                machineService.setDefaultCouponsResp(null);
                couponTextView.setText("");
                couponValue = 0;
                requestAmountPaidOrder(packageId, couponMode);

                break;

            case R.id.car_wash_service_activtiy_disclaimer_linearlayout://免责声明
                new DisclaimerDialog.DisclaimerDialogBuilder(this).createDialog().show();
                break;

            case R.id.car_wash_service_activtiy_youhuijuan_relativelayout://切换为优惠券方式
                // Only a switch from mode 0 or 2 acts, and a tap in mode 1 is ignored. The code,
                // its status text and discountAmount are cleared.
                if (couponMode != 0 && couponMode != 2) {
                    break;
                }
                couponMode = 1;
                noDiscountButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_5_h, 0);
                requestAmountPaidOrder(packageId, couponMode);
                couponCode = "";
                couponCodeEditText.setText("");
                couponCodeStateText.setVisibility(View.GONE);
                couponCodeStateText.setText("");
                discountAmount = 0;
                break;

            case R.id.car_wash_service_activtiy_youhuijuan_textview://选择优惠券
                // 首先检查是否有可用优惠券
                ArrayList<FBRedEnvelopeDataInfo> envelopeList = machineService.getCouponsResps();
                // With no coupons on offer, a toast is shown and the mode stays unchanged.
                if (envelopeList == null || envelopeList.size() <= 0) {
                    ToastUtils.showToast("暂无优惠券可使用"); // 当没有可用优惠券时，弹出提示
                    return;
                }

                couponMode = 1;
                noDiscountButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_5_h, 0);
                // The dialog marks the current default coupon. A pick stores it as the new
                // default, rebuilds its text as initViews does and recomputes the price.
                CouponChoiceDialog.CouponChoiceBuilder couponChoiceBuilder = new CouponChoiceDialog.CouponChoiceBuilder(this,
                        envelopeList,machineService.getDefaultCouponsResp());
                couponChoiceBuilder
                        .setListener(new CouponChoiceDialog.CouponChoiceBuilder.OnCouponSelectedListener() {

                            @Override
                            public void onCouponSelected(
                                    FBRedEnvelopeDataInfo envelope) {
                                machineService.setDefaultCouponsResp(envelope);

                                String couponText = "";

                                if (envelope.getCouponType() == 6) {
                                    couponValue = envelope.getDiscountValue();
                                    if (envelope.getDiscountValue() != 0 && envelope.getDiscountValue() != 5) {
                                        couponText =  NumberUtils.formatOneDecimal(couponValue) + "折     " + "有效期：" +
                                            DateUtils.dateFormatYMD(envelope.getExpireDate());
                                    } else {
                                        couponText =  envelope.getCouponName() + "     " + "有效期：" +
                                                DateUtils.dateFormatYMD(envelope.getExpireDate());
                                    }
                                } else {
                                    couponValue = envelope.getCouponValue();
                                    couponText =  NumberUtils.formatTwoDecimals(couponValue) + "元     " + "有效期：" +
                                            DateUtils.dateFormatYMD(envelope.getExpireDate());
                                }
                                couponTextView.setText(couponText);
                                requestAmountPaidOrder(packageId, couponMode);
                            }
                        });
                couponChoiceBuilder.createDialog().show();

                // These lines run as soon as the dialog is shown, not after a pick. The code is
                // cleared and the price recomputed even if the dialog is closed without a choice.
                couponCode = "";
                couponCodeEditText.setText("");
                couponCodeStateText.setVisibility(View.GONE);
                couponCodeStateText.setText("");
                discountAmount = 0;
                requestAmountPaidOrder(packageId, couponMode);
                break;

            case R.id.car_wash_service_activtiy_youhuima_relativelayout: // 优惠码点击事件
            case R.id.car_wash_service_activtiy_youhuima_textview:
                // Only a switch from mode 0 or 1 acts. Entering code mode clears the coupon and
                // zeroes the discount.
                if (couponMode != 0 && couponMode != 1) {
                    break;
                }
                couponMode = 2;
                noDiscountButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_5_h, 0);
                discountAmount = 0;
                requestAmountPaidOrder(packageId, couponMode);
                machineService.setDefaultCouponsResp(null);
                couponTextView.setText("");
                couponValue = 0;
                break;
            case R.id.car_wash_service_activtiy_no_discount_buttom://不使用优惠
                // Resets every discount input and clears focus from the code field, so
                // onFocusAcquisition fires again on the next focus.
                noDiscountButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, FestivalUtils.getMipmapId("click_sel"), 0);
                couponMode = 0;
                couponCode = "";
                couponCodeEditText.setText("");
                couponCodeStateText.setVisibility(View.GONE);
                couponCodeStateText.setText("");
                discountAmount = 0;
                machineService.setDefaultCouponsResp(null);
                couponTextView.setText("");
                couponValue = 0;
                couponCodeEditText.clearFocus();
                requestAmountPaidOrder(packageId, couponMode);
                break;



            case R.id.car_wash_service_activtiy_wash_car_buttom:// 确认支付
                // A price of 0 or less submits on the personal account. For the personal or
                // enterprise account, when the chosen balance is short, the other account's
                // balance decides: if it is also short, the order goes to WeChat (2), otherwise a
                // PaymentMethodDialog lets the user choose. Other pay types submit directly. For
                // example, payType 1 with balance 10, enterprise 50 and price 20 opens the dialog.
                // With enterprise 5 instead, it submits with 2.
                double actPayPrice = actualPayPrice;
                double balance = totalBalance;
                if (actPayPrice <= 0) {
                    payType = 1;
                    submitService(1);
                    return;
                }

                double enterpriseBalance = machineService.getUserEnterprise();
                //1：优先使用个人账户支付，不足时，支持微信或者支付宝；2：优先使用企业账户支付，不足时，支持微信或者支付宝；
                if (payType == 1 && actPayPrice > balance) {
                    if(actPayPrice > enterpriseBalance){
                        submitService(2);
                    }else{
                        PaymentMethodDialog paymentDialog = new PaymentMethodDialog(this, totalBalance, actPayPrice,false,enterpriseBalance);
                        paymentDialog.setListener(new PaymentMethodDialog.OnPaymentMethodSelectedListener() {
                            @Override
                            public void onPaymentMethodSelected(int payType) {
                                submitService(payType);
                            }
                        });
                        paymentDialog.show();
                    }
                } else if (payType == 7 && actPayPrice > enterpriseBalance) {
                    if(actPayPrice > balance){
                        submitService(2);
                    }else {
                        PaymentMethodDialog paymentDialog = new PaymentMethodDialog(this, totalBalance, actPayPrice);
                        paymentDialog.setListener(new PaymentMethodDialog.OnPaymentMethodSelectedListener() {
                            @Override
                            public void onPaymentMethodSelected(int payType) {
                                submitService(payType);
                            }
                        });
                        paymentDialog.show();
                    }

                } else {
                    submitService(payType);
                }

                break;
            case R.id.car_wash_service_activtiy_recharge_button:
                Bundle bundle = new Bundle();
                // The machine id is passed as a string under "machineid".
                bundle.putString("machineid", machineService.getMachineId() + "");
                ActivityStack.startActivity(FBRechargeActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 请求计算实际支付金额
     */
    private void requestAmountPaidOrder(int packageId, int couponType) {
        // The reply arrives as FBAmountPaidOrderEvent. Mode 1 sends the default coupon's flow id,
        // mode 2 the current couponCode and mode 0 an empty id.
        FBAmountPaidOrderRequestModel httpParam = new FBAmountPaidOrderRequestModel();
        // 如果是使用优惠券，要传的是优惠券id
        String codeId = "";
        if (couponType == 1) {
            FBRedEnvelopeDataInfo envelope = machineService
                    .getDefaultCouponsResp();
            if (envelope != null)
                codeId = envelope.getFlowId() + "";
        } else if (couponType == 2) {
            codeId = couponCode;
        }
        httpParam.setPackageId(packageId);
        // 没有优惠券id或优惠码时couponType为0
        int selectedCouponType = AndroidUtils.isBlank(codeId) ? 0:couponType;

        // For example, mode 2 with an empty couponCode sends coupon type 0 and an empty id.
        httpParam.setCouponType(selectedCouponType);
        httpParam.setCodeId(codeId);
        // payType comes from the field, not from a parameter, so callers set it first, as the
        // account picker does.
        httpParam.setPayType(payType);
        SignedRequest signedRequest = SignedRequest.createUserIdSigned(ApiUrls.getOrderCouponMoneyUrl, httpParam);

        ResponseConfig responseConfig = ResponseConfig.create(this,
                false, FBAmountPaidOrderResponseModel.class,
                getBaseEvent("FBAmountPaidOrderEvent"), false);
        // 在功能界面启动网络请求
        NetworkClient.getInstance().sendRequest(signedRequest,
                responseConfig);
    }

    /**
     * 异步请求返回
     *
     * @param event
     */
    @Subscribe
    public void returnCalculatePaidMoneyHander(FBAmountPaidOrderEvent event) {
        // A null reply leaves every field and view unchanged.
        FBAmountPaidOrderResponseModel httpReturn = (FBAmountPaidOrderResponseModel) event.getTarget();

        if (null == httpReturn) {
            return;
        }
        // The wash button later compares this stored amount with the balances.
        actualPayPrice = httpReturn.getActPayPrice();
        String notice = httpReturn.getNoticeDesc() != null ? "" + httpReturn.getNoticeDesc() : "";

        // The coupon notice shows only in coupon mode with a chosen coupon and non-empty notice
        // text. Otherwise it is hidden and emptied.
        if (couponMode == 1
                && machineService.getDefaultCouponsResp() != null) {
            couponStateText
                    .setVisibility(TextUtils.isEmpty(notice) ? View.GONE
                            : View.VISIBLE);
            couponStateText.setText(notice);
        } else {
            couponStateText.setVisibility(View.GONE);
            couponStateText.setText("");
        }
        // Uses the session balance set in onCreate, while the wash button uses totalBalance, so
        // the two checks can read different numbers.
        double balance = UserSession.getInstance().getUserBalance();
        // Adds the coupon or code discount to the member discount. For example, 3.00 plus 1.50
        // shows "(已优惠4.50元)". A sum of 0 shows "不使用优惠".
        discountAmount = httpReturn.getDiscountPrice() + httpReturn.getMemberDiscount(); // 优惠金额

        memberDiscountText.setText(NumberUtils.formatTwoDecimals(httpReturn.getMemberDiscount()) + "元");
        memberDiscountText.setTextColor(Color.parseColor("#ff0000"));

        // A non-empty member notice replaces the amount and turns the text blue.
        if (!TextUtils.isEmpty(httpReturn.getMemberNotice())) {
            memberDiscountText.setText(httpReturn.getMemberNotice());
            memberDiscountText.setTextColor(Color.parseColor("#2196F3"));
        }

        // When the session balance is below the price and the machine's recharge switch is 1, a
        // recharge prompt replaces the price and the discount line is hidden.
        if (balance < actualPayPrice && machineService.getRechargSwitch() == 1) {
            paymentTextView.setText("余额不足，请充值");
            paymentTextView.setGravity(Gravity.CENTER);
            discountTextView.setVisibility(View.GONE);
            washCarButton.setText("去充值");
        } else {
            paymentTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            discountTextView.setVisibility(View.VISIBLE);
            washCarButton.setText("确认支付");
            paymentTextView.setText("" +  NumberUtils.formatTwoDecimals(actualPayPrice));
            if (discountAmount > 0) {
                discountTextView.setText("(已优惠"
                        +  NumberUtils.formatTwoDecimals(discountAmount) + "元)");
            } else {
                discountTextView.setText("不使用优惠");
            }
        }
    }

    /**
     * Outside code mode, any text that differs from couponCode is wiped, so the field stays empty
     * unless mode 2 is active. In mode 2 a new code of 7 or more characters is checked. If the
     * stored code was complete, any other change stores the new text, hides the status, zeroes the
     * discount and recomputes the price. For example, "ABC1234" edited to "ABC123" does that,
     * while typing up to 6 characters from empty changes nothing.
     */
    @Override
    public void onChange(FBEditText v) {
        String newValue = couponCodeEditText.getText().toString()
                .trim();
        if (couponMode != 2) {
            if (!couponCode.equals(newValue)) {
                couponCodeEditText.setText("");
                couponCode = "";
            }
            return;
        }
        if (newValue.length() >= 7 && !couponCode.equals(newValue)) {
            requestPreferential(newValue);
            couponCode = newValue;
        } else if (couponCode.length() >= 7) {
            couponCode = newValue;
            couponCodeStateText.setVisibility(View.GONE);
            couponCodeStateText.setText("");
            discountAmount = 0;
            requestAmountPaidOrder(packageId, couponMode);
        }
    }

    /**
     * 请求优惠政策
     */
    private void requestPreferential(String promId) {
        FBPacklistDataInfo packageInfo = packageAdapter.getSelectedPackage();
        FBPreferentialRequestModel httpParam = new FBPreferentialRequestModel();
        if (packageInfo != null)
            httpParam.setPackageId(packageInfo.getPackageId());
        httpParam.setCodeId(promId);
        httpParam.setMachineId(machineService.getMachineId());

        SignedRequest signedRequest = SignedRequest.createUserIdSigned(ApiUrls.checkPromocodeUrl, httpParam);

        ResponseConfig responseConfig = ResponseConfig.create(this,
                false, FBPreferentialResponseModel.class, getPreferentialEvent(),
                false);
        // 在功能界面启动网络请求
        NetworkClient.getInstance().sendRequest(signedRequest,
                responseConfig);
    }

    // 请求返回
    @Subscribe
    public void returnPreferentialHander(FBPreferentialEvent event) {
        // A null reply leaves the status line and discount untouched.
        FBPreferentialResponseModel httpReturn = (FBPreferentialResponseModel) event.getTarget();
        if (null == httpReturn) {
            return;
        }

        // Either of the two success statuses counts. The stored value is replaced by the next
        // paid-order reply, which is requested here only while still in code mode.
        if (httpReturn.getStatus() == 20000 || httpReturn.getStatus() == 200000) {
            discountAmount = httpReturn.getPromValue();
            ToastUtils.showToast(R.string.marked_words149); // 优惠码验证成功时给出提示
            couponCodeStateText.setVisibility(View.VISIBLE);
            couponCodeStateText.setText(R.string.marked_words149);
            if (couponMode == 2) {
                requestAmountPaidOrder(packageId, 2);
            }
        } else {
            couponCodeStateText.setVisibility(View.VISIBLE);
            couponCodeStateText.setText("" + httpReturn.getMsg());
            discountAmount = 0;
        }
    }

    /**
     * 提交洗车服务订单
     *
     * @param payment 支付方式：1、个人账户；2、微信；3、支付宝；7、企业账户
     */
    private void submitService(int payment) {
        if (submitting) // 防止频繁点击
            return;

        // The flag stays set until the submit reply handler or a broadcast clears it.
        submitting = true;

        FBSubmitServiceRequestModel httpParam = new FBSubmitServiceRequestModel();
        httpParam.setMachineId(machineService.getMachineId());
        // The package id is sent as a string and left out when none is selected.
        FBPacklistDataInfo packageInfo = packageAdapter.getSelectedPackage();
        if (packageInfo != null)
            httpParam.setPackageId(packageInfo.getPackageId() + "");

        // 设置支付方式
        httpParam.setPayType(payment);

        // Enterprise payments never carry a coupon or code. For other types, either is attached
        // only while discountAmount is above 0. The code is read fresh from the text field rather
        // than from couponCode.
        if(payment != 7){
            // 使用优惠券
            if (couponMode == 1 && discountAmount > 0) {
                FBRedEnvelopeDataInfo envelopeInfo = machineService
                        .getDefaultCouponsResp();
                if (envelopeInfo != null) {
                    httpParam.setCouponType(1); // 优惠券id
                    httpParam.setCodeId(envelopeInfo.getFlowId() + "");
                }
            } else if (couponMode == 2 && discountAmount > 0) {
                // 使用优惠码
                String pcode = couponCodeEditText.getText()
                        .toString().trim();
                if (!AndroidUtils.isBlank(pcode)) {
                    httpParam.setCouponType(2); // 优惠码
                    httpParam.setCodeId(pcode);
                }
            }
        }

        SignedRequest signedRequest = SignedRequest
                .createUserIdSigned(ApiUrls.initOrderPayUrl, httpParam);
        // 返回的类名
        ResponseConfig responseConfig = ResponseConfig.create(this,
                false, FBSubmitServiceResponseModel.class, getBaseEvent(""),
                false);
        // 在功能界面启动网络请求
        NetworkClient.getInstance().sendRequest(signedRequest,
                responseConfig);
    }

    // 请求返回
    @Subscribe
    public void returnSubmitServiceHander(FBPaymentSuccessEvent event) {
        // Cleared at the start of every reply, whatever its status.
        submitting = false;

        FBSubmitServiceResponseModel httpReturn = (FBSubmitServiceResponseModel) event.getTarget();
        if (null == httpReturn) {
            submitting = false;
            return;
        }

        if (httpReturn.getStatus() == 20000 || httpReturn.getStatus() == 200000) {

            // go to wechat/alipay payment
            FBWeiChatPayResponseModel wechatResult = httpReturn
                    .getWechatpay();
            FBAlipayResponseModel alipayResult = httpReturn.getAlipay();
            // With no WeChat or Alipay payload, the order id is stored, autoLogin(false) is called
            // and the startup screen opens at once.
            if (wechatResult == null && alipayResult == null) {
                submitting = false;

                machineService.setOrderId(httpReturn.getOrderId());
                //处理登录
                FBLoginManager.getInstance().autoLogin(false);

                openDeviceStartup(httpReturn.getOrderId(), httpReturn.getWaitTime(), machineService.getNodeName());
            } else {
                // Otherwise the order id and wait time are saved under "rechorderid" and
                // "rechwait_time". refreshReceiver reads them when the payment app reports
                // success.
                EventTracker.showWithTimeout(this, "wechat_payment", 30, R.string.marked_words150);
                if (wechatResult != null) { // pay by wechat
                    machineService.setOrderId(wechatResult.getRechOrderID());
                    PreferenceUtils.saveString("rechorderid",
                            "" + wechatResult.getRechOrderID());
                    PreferenceUtils.saveInt("rechwait_time", httpReturn.getWaitTime());

                    // open wechat
                    FBWeiChat
                            .getInstance()
                            .openPayWithWX(wechatResult.getPrepayId(),
                                    wechatResult.getNoncestr(),
                                    wechatResult.getTimestamp() + "",
                                    wechatResult.getSign());
                }
                // Checked separately from WeChat, so if both payloads are present, both apps are
                // started and Alipay's order id is the one saved.
                if (alipayResult != null) { // pay by alipay
                    machineService.setOrderId(alipayResult.getOrderID());
                    PreferenceUtils.saveString("rechorderid",
                            "" + alipayResult.getOrderID());
                    PreferenceUtils.saveInt("rechwait_time", httpReturn.getWaitTime());

                    // open alipay
                    FBAlipay.getInstance()
                            .openPayWithAli(
                                    "" + alipayResult.getOrderData());
                }
            }
        } else {
            submitting = false;
        }
    }

    /**
     * 打开设备启动界面并关闭当前界面
     */
    private void openDeviceStartup(String orderId, int waitTime, String nodeName) {
        // The order id and node name are prefixed with "", so a null becomes the text "null" in
        // the bundle.
        Bundle bundle = new Bundle();
        bundle.putString("orderId", "" + orderId);
        bundle.putInt("view_type", 1);
        bundle.putInt("wait_time", waitTime);
        bundle.putString("node_name", "" + nodeName);
        ActivityStack.startActivity(FBDeviceStartupActivity.class, bundle);
        // Finishes this screen right after starting the next one, so back navigation does not
        // return to the order form.
        ActivityStack.finishActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before base teardown. unregisterRefreshReceiver catches the exception if
        // goBack or the receiver already unregistered it.
        unregisterRefreshReceiver();
        super.onDestroy();
    }

    @Override
    public void goBack() {
        // Unregisters before finishing through ActivityStack. The later onDestroy call then hits
        // the caught exception path.
        unregisterRefreshReceiver();
        ActivityStack.finishCurrentActivity();
    }

    /**
     * 注册广播接收器
     */
    private void registerRefreshReceiver() {
        // Listens for business refresh, backend network failure and payment app failure.
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshUIForBusiness"); // 刷新业务界面
        filter.addAction("request_failure"); // 与后台的网络错误
        filter.addAction("refreshUIForTransactionFailure"); // 微信或支付宝等在支付时失败
        registerAppReceiver(refreshReceiver, filter);
    }

    /**
     * 取消注册广播接收器
     */
    private void unregisterRefreshReceiver() {
        if (refreshReceiver != null) {
            try {
                // Android throws IllegalArgumentException for a receiver that is not registered,
                // which occurs when more than one unregister path runs.
                unregisterReceiver(refreshReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 广播接收器，用于接收支付结果等通知
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each of the three actions clears submitting so the wash button works again.
            String action = intent.getAction();
            if (action.equals("refreshUIForBusiness")) {// 刷新业务界面
                submitting = false;
                // Takes the order id saved by the submit reply handler and blanks it so a later
                // broadcast does not reuse it.
                String rechargeOrderId = PreferenceUtils.getString("rechorderid");
                if (!TextUtils.isEmpty(rechargeOrderId)) {
                    machineService.setOrderId(rechargeOrderId);
                    PreferenceUtils.saveString("rechorderid", "");
                }
                // A wait time of 0 or less, including the -1 written after use, falls back to 30.
                int waitTime = PreferenceUtils.getInt("rechwait_time");
                if (waitTime <= 0)
                    waitTime = 30;
                // Unregisters before leaving, so no further broadcast reaches this screen while it
                // finishes.
                unregisterRefreshReceiver();

                // refresh business
                openDeviceStartup(rechargeOrderId, waitTime, machineService.getNodeName());
                PreferenceUtils.saveInt("rechwait_time", -1);
            } else if (action.equals("request_failure")) {// 与后台的网络错误
                submitting = false;
            } else if (action.equalsIgnoreCase("refreshUIForTransactionFailure")) { // 微信或支付宝等在支付时失败
                submitting = false;
            }
        }
    };

    /**
     * Matches names case-insensitively. "FBAmountPaidOrderEvent" and "FBCarWashServiceBannerEvent"
     * get their own events, and any other name, including an empty one, gets
     * FBPaymentSuccessEvent.
     */
    @Override
    public FBBaseEvent getBaseEvent(String className) {
        if (!TextUtils.isEmpty(className) && className.equalsIgnoreCase("FBAmountPaidOrderEvent")) {
            return new FBAmountPaidOrderEvent();
        } else if (!TextUtils.isEmpty(className) && className.equalsIgnoreCase("FBCarWashServiceBannerEvent")) {
            return new FBCarWashServiceBannerEvent();
        }
        return new FBPaymentSuccessEvent();
    }

    /**
     * Separate factory for the promo-code check reply. Only requestPreferential uses it, so that
     * reply reaches returnPreferentialHander.
     */
    public FBBaseEvent getPreferentialEvent() {
        return new FBPreferentialEvent();
    }

}
