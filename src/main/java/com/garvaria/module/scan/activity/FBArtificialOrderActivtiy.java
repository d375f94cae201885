/*
 * Runs the order-confirmation screen for a booked manual service package. It reads the package
 * data, date, package id and node id from the launch bundle, then shows time slots, price rows,
 * pay accounts and discount choices. Each time the coupon choice or pay account changes, it asks
 * the server for the amount to pay, and a reply that the chosen account's balance cannot cover
 * switches the account and prices the order again. Submitting sends the order: a reply without a
 * WeChat or Alipay payload opens the success screen at once, otherwise a payment SDK opens and a
 * later broadcast starts polling the server for the result. State shared across these steps lives
 * in fields: payType, couponState, couponCode, actualPrice, discountAmount and the submitting
 * flag.
 */
package com.garvaria.module.scan.activity;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.garvaria.base.list.FBAdaptiveListView;
import com.garvaria.base.list.FBNoScrollListView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.UserSession;
import com.garvaria.manage.promotion.PromotionManager;
import com.garvaria.module.homepage.event.FBActivityAddBookedEvent;
import com.garvaria.module.scan.adapter.PayAccountAdapter;
import com.garvaria.module.scan.adapter.ServiceGroupAdapter;
import com.garvaria.module.scan.adapter.ServiceHoursAdapter;
import com.garvaria.module.scan.dialog.CouponChoiceDialog.CouponChoiceBuilder;
import com.garvaria.module.scan.event.FBAmountPaidOrderEvent;
import com.garvaria.module.scan.event.FBArtificialOrderBannerEvent;
import com.garvaria.module.scan.event.FBArtificialOrderPayEvent;
import com.garvaria.module.scan.event.FBCheckPayResultsEvent;
import com.garvaria.module.scan.event.FBPreferentialEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.homepage.FBPromotionDataInfo;
import com.garvaria.network.netdata.homepage.FBPromotionResponseModel;
import com.garvaria.network.netdata.personaldata.FBRedEnvelopeDataInfo;
import com.garvaria.network.netdata.scan.FBAlipayResponseModel;
import com.garvaria.network.netdata.scan.FBAmountPaidOrderResponseModel;
import com.garvaria.network.netdata.scan.FBArtificialActuallyPaidRequestModel;
import com.garvaria.network.netdata.scan.FBArtificialOrderPayRequestModel;
import com.garvaria.network.netdata.scan.FBArtificialOrderResponseModel;
import com.garvaria.network.netdata.scan.FBArtificialPreferentialRequestModel;
import com.garvaria.network.netdata.scan.FBJobsTimeResponseModel;
import com.garvaria.network.netdata.scan.FBPayAccountDataInfo;
import com.garvaria.network.netdata.scan.FBPreferentialResponseModel;
import com.garvaria.network.netdata.scan.FBServiceGroupItemDataInfo;
import com.garvaria.network.netdata.scan.FBServiceOrderDetailsRequestModel;
import com.garvaria.network.netdata.scan.FBSubmitServiceResponseModel;
import com.garvaria.network.netdata.scan.FBWeiChatPayResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.FBBaseResponseModel;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.garvaria.utils.PromotionBanner;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.utils.AndroidUtils;
import com.utils.DateUtils;
import com.utils.DensityUtils;
import com.utils.EventTracker;
import com.utils.NumberUtils;
import com.utils.PreferenceUtils;
import com.utils.ToastUtils;
import com.utils.timer.TimerEntry;
import com.utils.timer.TimerManager;
import com.cynevik.FBWeiChat;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 人工服务-订单页
 *
 */
public class FBArtificialOrderActivtiy extends FBBaseActivity implements AdapterView.OnItemClickListener, FBEditText.OnFocusAcquisitionListener, FBEditText.OnChangeListener, BaseEventProvider {
    /**
     * Holds three rows from serviceInfoAdapter in a fixed order: package name, service time, total
     * price. onItemClick rewrites the second row by index.
     */
    @BindView(R.id.artificial_order_activtiy_expandablelistview)
    FBAdaptiveListView expandableListView;
    /**
     * initViews and refreshData read this directly, so the launch bundle is expected to carry
     * package_data. Its order id is later set from the submit reply and read by the poll handler.
     */
    private FBArtificialOrderResponseModel orderResponse;//服务订单响应模型

    /**
     * Sent with every pricing, code-check and submit request.
     */
    private int packageId;//套餐id
    private int nodeId;//基站id
    /**
     * Sent as the appointment date on submit. It stays empty if the bundle has no selected_date.
     */
    private String selectedDate = "";//订单日期
    /**
     * refreshData sets it to the first open slot, checking morning before afternoon, and
     * onItemClick replaces it. It can be null when no slot is open.
     */
    private String appointHour = "";//预约时间段

    @BindView(R.id.artificial_order_bottom_layout_total_cost_textview)
    TextView total_cost_textview;
    @BindView(R.id.artificial_order_bottom_layout_actually_paid_textview)
    TextView actually_paid_textview;
    @BindView(R.id.artificial_order_bottom_layout_discount_textview)
    TextView youhui_textview;
    @BindView(R.id.artificial_order_bottom_layout_youhuijuan_textview)
    TextView youhuijuan_textview;
    @BindView(R.id.artificial_order_bottom_layout_youhuijuan_relativelayout)
    LinearLayout youhuijuan_relativelayout;

    @BindView(R.id.artificial_order_bottom_layout_youhuima_relativelayout)
    LinearLayout youhuima_relativelayout;
    @BindView(R.id.artificial_order_bottom_layout_youhuima_textview)
    FBEditText youhuima_textview;

    @BindView(R.id.artificial_order_bottom_layout_play_butoom)
    TextView play_butoom;
    @BindView(R.id.artificial_order_bottom_layout_coupon_code_state_textview)
    TextView code_state_textview;
    @BindView(R.id.artificial_order_bottom_layout_youhuijuan_buttom)
    TextView youhuijuan_buttom;
    @BindView(R.id.artificial_order_bottom_layout_no_discount_buttom)
    TextView no_discount_buttom;
    @BindView(R.id.artificial_order_bottom_layout_fb_discount_text)
    TextView fb_discount_text;

    @BindView(R.id.id_artificial_order_activtiy_am_layout)
    TextView am_layout;
    @BindView(R.id.id_artificial_order_activtiy_pm_layout)
    TextView pm_layout;
    @BindView(R.id.id_artificial_order_activtiy_othergridview)
    FBOtherGridView othergridview;
    /**
     * Shows either the morning or the afternoon list at one time; the am/pm tabs swap the list in.
     */
    private ServiceHoursAdapter timeSlotAdapter;

    /**
     * Non-null only while a payment-result timer is registered. startPolling and stopPolling use
     * null to mean not running, so at most one timer exists.
     */
    private TimerEntry pollingHandle;

    @BindView(R.id.artificial_order_activtiy_payaccount_textview)
    TextView payaccount_textview;
    @BindView(R.id.artificial_order_activtiy_payaccount_icon)
    ImageView payaccount_icon;
    @BindView(R.id.artificial_order_activtiy_payaccount_listview)
    FBNoScrollListView noScrollListView;
    /**
     * Holds the list built by buildPayAccountList; findPayAccountByType searches it.
     */
    private PayAccountAdapter payAccountAdapter;

    @BindView(R.id.artificial_order_bottom_layout_preferential_layout)
    LinearLayout preferential_layout;
    @BindView(R.id.artificial_order_bottom_layout_bind_carnumber_layout)
    LinearLayout bind_carnumber_layout;
    @BindView(R.id.artificial_order_bottom_layout_bind_carnumber_text)
    TextView bind_carnumber_text;
    @BindView(R.id.artificial_order_bottom_layout_bind_car_state_textview)
    TextView bind_car_state_textview;

    @BindView(R.id.id_artificial_order_activtiy_recharge_banner)
    ConvenientBanner convenientBanner;
    private PromotionBanner bannerHelper;

    /**
     * Set first by buildPayAccountList and sent with every pricing request, so the server's price
     * can depend on the chosen account.
     */
    private int payType;// 1:个人账户,2:微信账户,3:支付宝账户,7:企业账户
    private ServiceGroupAdapter serviceInfoAdapter;
    /**
     * State 1 with no coupon set, or state 2 with a blank code, is sent to the server as 0 by
     * requestAmountPaid.
     */
    private int couponState;//1：设置了电券,2：编辑了优惠码,0:不使用优惠
    private String couponCode = "";//编辑优惠码时优惠码的值
    /**
     * Updated only from pricing replies. It is 0 until the first reply arrives, so a tap on pay
     * before then takes the personal-account branch in onClick.
     */
    private double actualPrice;//实付价格=订单价格
    /**
     * Reset to 0 when each pricing request starts and set from the reply as discount plus member
     * discount. submitOrder sends a coupon or code only while it is above 0.
     */
    private double discountAmount;//节省的钱=优惠总金额
    /**
     * Set by submitOrder and cleared by a null or failed submit reply, by an order that needed no
     * third-party payment, or by a failure broadcast. While true, further submits are ignored and
     * the refreshUIForBusiness broadcast starts polling.
     */
    private boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are copied into fields before the base class's onCreate runs, and each key is
        // read only when present, so missing keys leave the field defaults (0 or "").
        Bundle bundle = getParamsBundle();
        if (bundle != null) {
            // 套餐数据
            if (bundle.containsKey("package_data")) {
                orderResponse = (FBArtificialOrderResponseModel) bundle.getSerializable("package_data");
                orderResponse.periodDealWith();
                int memberFlag = orderResponse.getMemberFlag();
                // Stores the member flag from the package data; initViews reads it back from
                // UserSession to choose which rows to show.
                UserSession.getInstance().setMemberFlag(memberFlag);
            }
            //选中日期
            if (bundle.containsKey("selected_date")) {
                selectedDate = bundle.getString("selected_date");
            }
            //套餐id
            if (bundle.containsKey("package_id")) {
                packageId = bundle.getInt("package_id");
            }
            //基站id
            if (bundle.containsKey("nodeid")) {
                nodeId = bundle.getInt("nodeid");
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The incoming title and layout arguments are ignored; a fixed title, back button and
        // layout name are passed instead.
        super.initViews("订单确认", true, "artificial_order_activtiy", titleName);

        // 推荐套餐和服务时间
        serviceInfoAdapter = new ServiceGroupAdapter(this);
        //FB服务布局
        View fb_service_layout = findViewById(R.id.artificial_order_bottom_layout_fb_service_layout);
        // Flag 1 hides the service row and the car-state text; the plate row shows for flag 2 or
        // when a plate is bound. For example, flag 1 with a bound plate shows only the plate row.
        int flag = UserSession.getInstance().getMemberFlag();
        String bindCarNumber = orderResponse.getBindCarNo();
        fb_service_layout.setVisibility(flag == 1 ? View.GONE : View.VISIBLE);
        bind_carnumber_layout.setVisibility(flag == 2 || !TextUtils.isEmpty(bindCarNumber) ? View.VISIBLE : View.GONE);
        bind_carnumber_text.setText(TextUtils.isEmpty(bindCarNumber) ? "未绑定车牌" : bindCarNumber);
        bind_car_state_textview.setVisibility(flag != 1 ? View.VISIBLE : View.GONE);

        // 轮播图
        bannerHelper = new PromotionBanner(this, convenientBanner, 33, R.mipmap.triangle, DensityUtils.dpToPx(13.0f));
        // 优惠码
        youhuima_textview.setOnChangeCallBack(this);
        no_discount_buttom.setOnClickListener(this);
        youhuijuan_relativelayout.setOnClickListener(this);
        youhuima_relativelayout.setOnClickListener(this);
        youhuima_textview.setOnClickListener(this);
        youhuijuan_textview.setOnClickListener(this);
        // The code field starts unfocusable so no keyboard opens on entry. Focus is enabled only
        // when the code row is tapped.
        youhuima_textview.clearFocus();
        youhuima_textview.setFocusable(false);
        play_butoom.setOnClickListener(this);

        expandableListView.setAdapter(serviceInfoAdapter);

        // 服务时间段
        timeSlotAdapter = new ServiceHoursAdapter(this);
        othergridview.setAdapter(timeSlotAdapter);
        othergridview.setOnItemClickListener(this);

        // 支付账户
        payAccountAdapter = new PayAccountAdapter(this);
        noScrollListView.setAdapter(payAccountAdapter);
        // buildPayAccountList sets payType as a side effect, so the selection has to be read after
        // the list is built.
        payAccountAdapter.setAccounts(buildPayAccountList());
        payAccountAdapter.setSelectedPayType(payType);

        // 选择支付方式
        noScrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> parent,
                    View view,
                    int position,
                    long id
            ) {
                // Closes the account list, resets the arrow, and hands the tapped account to
                // selectPayAccount, which may settle on a different account.
                if (FBArtificialOrderActivtiy.this.payAccountAdapter == null) {
                    return;
                }
                noScrollListView.setVisibility(View.GONE);
                AndroidUtils.setViewRotation(payaccount_icon, 0);
                FBPayAccountDataInfo dataInfo = (FBPayAccountDataInfo) FBArtificialOrderActivtiy.this.payAccountAdapter.getItem(position);
                selectPayAccount(dataInfo);
            }
        });
    }

    /**
     * 选择支付账户
     */
    private void selectPayAccount(FBPayAccountDataInfo account) {
        // Enterprise and personal accounts fall back to each other, then to WeChat, when the
        // balance is below actualPrice. WeChat and Alipay are accepted without a balance check.
        // Example: price 50, enterprise 30 tapped, personal 20 gives WeChat; with personal 60
        // instead, personal is chosen. If a fallback type is not in the list, nothing changes.
        if (account == null) {
            return;
        }
        // 余额不足时
        if (account.getPayType() == 7) {
            if (account.getBalance() < actualPrice) {
                account = findPayAccountByType(1);
                if (account == null) {
                    return;
                }
                // 个人账户不足，使用微信支付
                if (account.getBalance() < actualPrice) {
                    account = findPayAccountByType(2);
                    if (account == null) {
                        return;
                    }
                }
            }
        } else if (account.getPayType() == 1) {
            if (account.getBalance() < actualPrice) {
                account = findPayAccountByType(7);
                if (account == null) {
                    return;
                }
                // 企业账户不足，使用微信支付
                if (account.getBalance() < actualPrice) {
                    account = findPayAccountByType(2);
                    if (account == null) {
                        return;
                    }
                }
            }
        }

        // Enterprise payment hides the discount section. requestAmountPaid sends the new payType,
        // and its reply may switch the account again through resolvePayType.
        payType = account.getPayType();
        preferential_layout.setVisibility(payType == 7 ? View.GONE : View.VISIBLE);
        payAccountAdapter.setSelectedPayType(payType);
        // 切换支付方式后重新计算金额
        requestAmountPaid(couponState);

        // WeChat and Alipay are built with balance 0, so they show the bare name.
        if (account.getBalance() > 0) {
            payaccount_textview.setText(account.getPayName() + "（" + NumberUtils.formatTwoDecimals(account.getBalance()) + "元）");
        } else {
            payaccount_textview.setText(account.getPayName());
        }
    }

    /**
     * 查找支付账户
     */
    private FBPayAccountDataInfo findPayAccountByType(int payType) {
        // Returns the first account of that type. It returns null when the adapter or list is
        // absent or the type was not offered, for example personal when that balance is 0.
        if (payAccountAdapter != null && payAccountAdapter.getAccounts() != null) {
            for (FBPayAccountDataInfo account : payAccountAdapter.getAccounts()) {
                if (account.getPayType() == payType) {
                    return account;
                }
            }
        }
        return null;
    }

    /**
     * 构建支付账户列表
     */
    private List<FBPayAccountDataInfo> buildPayAccountList() {
        // Personal and enterprise accounts are added only when their balance is above 0; WeChat
        // and Alipay are always added. Later assignments win, so payType ends as enterprise if
        // offered, else personal, else WeChat. Example: personal 12.5 and enterprise 100 gives
        // payType 7, with the enterprise label and the discount section hidden.
        List<FBPayAccountDataInfo> accounts = new ArrayList<>();
        // 个人账户
        if (orderResponse.getTotalBalance() > 0) {
            FBPayAccountDataInfo account = new FBPayAccountDataInfo();
            account.setPayName("个人账户");
            account.setPayType(1);
            payType = 1;
            account.setBalance(orderResponse.getTotalBalance());
            payaccount_textview.setText(account.getPayName() + "（" + NumberUtils.formatTwoDecimals(account.getBalance()) + "元）");
            accounts.add(account);
        }
        // 企业账户
        if (orderResponse.getUserEnterprise() > 0) {
            FBPayAccountDataInfo account = new FBPayAccountDataInfo();
            account.setPayName("企业账户");
            account.setPayType(7);
            account.setBalance(orderResponse.getUserEnterprise());
            payType = 7;
            preferential_layout.setVisibility(View.GONE);
            payaccount_textview.setText(account.getPayName() + "（" + NumberUtils.formatTwoDecimals(account.getBalance()) + "元）");
            accounts.add(account);
        }
        // 微信账户
        FBPayAccountDataInfo account = new FBPayAccountDataInfo();
        account.setPayName("微信账户");
        account.setBalance(0);
        account.setPayType(2);
        // payType is still 0 only when neither balance account was added, because this runs once
        // from initViews.
        if (payType == 0) {
            payaccount_textview.setText("微信账户");
            payType = 2;
        }
        accounts.add(account);//微信账户
        //支付宝账户
        account = new FBPayAccountDataInfo();
        account.setPayName("支付宝账户");
        account.setBalance(0);
        account.setPayType(3);
        accounts.add(account);
        return accounts;
    }


    @Override
    protected void refreshData() {
        super.refreshData();
        // 注册广播
        registerStatusReceiver();

        // 轮播图
        PromotionManager.getInstance().requestPromotionByLocation(this, getBaseEvent("FBArtificialOrderBannerEvent"), 33);
        //计算总金额
        if (orderResponse != null) {
            //预约时间段
            List<FBJobsTimeResponseModel> amList = orderResponse.getAmList();
            List<FBJobsTimeResponseModel> pmList = orderResponse.getPmList();
            //上午
            if (amList == null || amList.isEmpty()) {
                am_layout.setVisibility(View.GONE);
            } else {
                am_layout.setVisibility(View.VISIBLE);
                appointHour = getAvailableHour(amList);
                if (!TextUtils.isEmpty(appointHour)) {
                    highlightTab(am_layout, pm_layout);
                }
                timeSlotAdapter.setHours(amList);
            }
            if (pmList == null || pmList.isEmpty()) {
                pm_layout.setVisibility(View.GONE);
            } else {
                pm_layout.setVisibility(View.VISIBLE);
                // When morning already produced an hour, the afternoon tab is shown but its list
                // is not loaded into the grid.
                if (TextUtils.isEmpty(appointHour)) {
                    appointHour = getAvailableHour(pmList);
                    if (!TextUtils.isEmpty(appointHour)) {
                        highlightTab(pm_layout, am_layout);
                    }
                    timeSlotAdapter.setHours(pmList);
                }
            }
            timeSlotAdapter.setSelectedHour(appointHour);

            //服务名称部分
            List<FBServiceGroupItemDataInfo> groups = new ArrayList<FBServiceGroupItemDataInfo>();
            //添加套餐名称
            FBServiceGroupItemDataInfo packageNameInfo = new FBServiceGroupItemDataInfo();
            packageNameInfo.setPackageName("套餐名称");
            packageNameInfo.setPacakgeServiceNames(orderResponse.getPackageName());
            groups.add(packageNameInfo);

            //添加服务时间
            FBServiceGroupItemDataInfo serviceTimeInfo = new FBServiceGroupItemDataInfo();
            serviceTimeInfo.setPackageName("服务时间");
            serviceTimeInfo.setPacakgeServiceNames("" + appointHour);
            groups.add(serviceTimeInfo);
            //添加总价格
            FBServiceGroupItemDataInfo servicePriceInfo = new FBServiceGroupItemDataInfo();
            servicePriceInfo.setPackageName("总价格");
            servicePriceInfo.setPacakgeServiceNames(NumberUtils.formatTwoDecimals(orderResponse.getServicePrice()) + "元");
            groups.add(servicePriceInfo);

            serviceInfoAdapter.setExpanded(true);
            serviceInfoAdapter.setGroups(groups);
            // Both totals show the list price until the first pricing reply overwrites the paid
            // amount.
            total_cost_textview.setText(NumberUtils.formatTwoDecimals(orderResponse.getServicePrice()) + "元");
            actually_paid_textview.setText(NumberUtils.formatTwoDecimals(orderResponse.getServicePrice()) + "元");

            // Shows 0 when the coupon list is null.
            youhuijuan_buttom.setText("优惠券（" + (orderResponse.getCouponsResps() == null ? 0 : orderResponse.getCouponsResps().size()) + "）");

            //是否显示电券优惠资格
            FBRedEnvelopeDataInfo redEnvelopeDataInfo = orderResponse.getDefaultCouponsResp();
            // A default coupon from the server selects coupon mode at once; otherwise the
            // no-discount option is marked.
            if (null != redEnvelopeDataInfo) {
                couponState = 1;
                no_discount_buttom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_5_h, 0);
                String youhuijuantext;
                double youhuijuan;
                youhuijuan = redEnvelopeDataInfo.getCouponValue();
                // For type 6, a discount value of 0 or 5.0 shows the coupon name; any other value
                // shows that value with "折". Other types show the coupon value with two decimals.
                if (redEnvelopeDataInfo.getCouponType() == 6) {//折扣券
                    if (redEnvelopeDataInfo.getDiscountValue() == 0 || redEnvelopeDataInfo.getDiscountValue() == 5.0f) {
                        youhuijuantext = redEnvelopeDataInfo.getCouponName() + "     有效期：" + DateUtils.dateFormatYMD(redEnvelopeDataInfo.getExpireDate());
                    } else {
                        youhuijuan = redEnvelopeDataInfo.getDiscountValue();
                        youhuijuantext = NumberUtils.formatOneDecimal(youhuijuan) + "折     有效期：" + DateUtils.dateFormatYMD(redEnvelopeDataInfo.getExpireDate());
                    }
                } else {
                    youhuijuantext = NumberUtils.formatTwoDecimals(youhuijuan) + "元     有效期：" + DateUtils.dateFormatYMD(redEnvelopeDataInfo.getExpireDate());
                }
                youhuijuan_textview.setText(youhuijuantext);
                // Provisional text; the pricing reply replaces it with the server's total
                // discount.
                youhui_textview.setText("(优惠" + NumberUtils.formatTwoDecimals(youhuijuan) + "元)");
                requestAmountPaid(couponState);
            } else {
                couponState = 0;
                no_discount_buttom.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        FestivalUtils.getMipmapId("click_sel"), 0);
                requestAmountPaid(couponState);
            }
        }
    }

    /**
     * 获取可预约的时间段
     */
    private String getAvailableHour(List<FBJobsTimeResponseModel> slots) {
        // Returns the reserve hour of the first slot with status 1 (per the onItemClick note: 0
        // disabled, 1 open, 2 full). It returns null for an empty list or when no slot is open.
        if (slots != null && slots.isEmpty()) {
            return null;
        }
        int size = slots.size();
        for (int i = 0; i < size; i++) {
            FBJobsTimeResponseModel data = slots.get(i);
            if (data.getStatus() == 1) {
                return data.getReserveHour();
            }
        }
        return null;
    }

    /**
     * 服务套餐轮播图回调
     */
    @Subscribe
    public void returnArtificialOrderBannerHander(FBArtificialOrderBannerEvent callBackMsg) {
        // A null reply leaves the banner as it is. A non-empty list is shown and its current item
        // reported; an empty or null list hides the banner.
        FBPromotionResponseModel bannerListModel = (FBPromotionResponseModel) callBackMsg.getTarget();
        if (bannerListModel == null) {
            return;
        }
        List<FBPromotionDataInfo> imgs = bannerListModel.getResultOfAdInfoEnts();
        if (bannerHelper != null) {
            if (imgs != null && imgs.size() > 0) {
                bannerHelper.showBanner();
                bannerHelper.setPromotions(imgs);
                bannerHelper.reportCurrentViewed();
            } else {
                bannerHelper.hideBanner();
            }
        }
    }

    /**
     * The selected tab gets the highlight colour from FestivalUtils; the other gets fixed dark
     * grey.
     */
    private void highlightTab(TextView selected, TextView other) {
        selected.setTextColor(FestivalUtils.getColor("#278ce3"));
        other.setTextColor(Color.parseColor("#333333"));
    }

    @OnClick({R.id.artificial_order_activtiy_payaccount_linearlayout,
            R.id.id_artificial_order_activtiy_am_layout,
            R.id.id_artificial_order_activtiy_pm_layout,
            R.id.artificial_order_bottom_layout_delete_buttom})
    @Override
    public void onClick(View v) {
        // Handles the @OnClick views plus those registered with this in initViews; the base class
        // handles the click first.
        super.onClick(v);
        switch (v.getId()) {
            //支付方式
            case R.id.artificial_order_activtiy_payaccount_linearlayout:
                // Toggles the account list, rotating the arrow to 180 when open and 0 when closed.
                if (noScrollListView.getVisibility() == View.GONE) {
                    noScrollListView.setVisibility(View.VISIBLE);
                    AndroidUtils.setViewRotation(payaccount_icon, 180);
                } else {
                    noScrollListView.setVisibility(View.GONE);
                    AndroidUtils.setViewRotation(payaccount_icon, 0);
                }
                break;
            //删除电券
            case R.id.artificial_order_bottom_layout_delete_buttom:
                // couponState is kept, so in state 1 the pricing request finds no coupon and is
                // sent as type 0.
                orderResponse.setDefaultCouponsResp(null);
                youhuijuan_textview.setText("");
                requestAmountPaid(couponState);
                break;
            //不使用优惠
            case R.id.artificial_order_bottom_layout_no_discount_buttom:
                // Clears both the coupon and the code so that neither is sent by requestAmountPaid
                // or submitOrder.
                no_discount_buttom.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        FestivalUtils.getMipmapId("click_sel"), 0);
                couponState = 0;
                couponCode = "";
                youhuima_textview.setText("");
                code_state_textview.setText("");
                code_state_textview.setVisibility(View.INVISIBLE);
                orderResponse.setDefaultCouponsResp(null);
                youhuijuan_textview.setText("");
                youhuima_textview.clearFocus();
                youhuima_textview.setFocusable(false);
                requestAmountPaid(couponState);
                AndroidUtils.hideSoftInput(this, youhuima_textview);
                break;
            //点击结算按钮
            case R.id.artificial_order_bottom_layout_play_butoom:
                // A price of 0 or less is paid with the personal account whatever was chosen, and
                // payType is updated to match.
                if (actualPrice <= 0) {
                    // 订单金额小于等于0，使用个人账户
                    payType = 1;
                    submitOrder(1);
                } else {
                    submitOrder(payType);
                }
                break;
            //优惠券布局点击
            case R.id.artificial_order_bottom_layout_youhuijuan_relativelayout:
                //不优惠+优惠券
                if (couponState == 0 || couponState == 2) {
                    couponState = 1;
                    no_discount_buttom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_5_h, 0);
                    //重新计算金额
                    requestAmountPaid(couponState);
                    //优惠码清空
                    couponCode = "";
                    youhuima_textview.setText("");
                    code_state_textview.setText("");
                    youhuima_textview.clearFocus();
                    youhuima_textview.setFocusable(false);
                    code_state_textview.setVisibility(View.INVISIBLE);
                    AndroidUtils.hideSoftInput(this, youhuima_textview);
                }
                break;
            //点击优惠券列表
            case R.id.artificial_order_bottom_layout_youhuijuan_textview:
                // show() does not wait for a choice. The code after it clears the code and prices
                // with the current coupon at once, and the listener prices again after a pick.
                ArrayList<FBRedEnvelopeDataInfo> list = orderResponse.getCouponsResps();//电券列表
                if (list != null && list.size() > 0) {
                    couponState = 1;
                    no_discount_buttom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_5_h, 0);
                    CouponChoiceBuilder builder = new CouponChoiceBuilder(
                            this,
                            list,
                            orderResponse.getDefaultCouponsResp()
                    );
                    builder.setListener(new CouponChoiceBuilder.OnCouponSelectedListener() {
                        @Override
                        public void onCouponSelected(FBRedEnvelopeDataInfo data) {
                            double youhuijuan = data.getCouponValue();
                            orderResponse.setDefaultCouponsResp(data);
                            //设置优惠券的文本
                            String couponText;
                            if (data.getCouponType() == 6) {//折扣券
                                // Uses the same text rule as refreshData; the chosen coupon
                                // becomes the one read by requestAmountPaid and submitOrder.
                                if (data.getDiscountValue() == 0 || data.getDiscountValue() == 5.0f) {
                                    couponText = data.getCouponName() + "     有效期：" + DateUtils.dateFormatYMD(data.getExpireDate());
                                } else {
                                    couponText = NumberUtils.formatOneDecimal(data.getDiscountValue()) + "折     有效期：" + DateUtils.dateFormatYMD(data.getExpireDate());
                                }
                            } else {
                                couponText = NumberUtils.formatTwoDecimals(youhuijuan) + "元     有效期：" + DateUtils.dateFormatYMD(data.getExpireDate());
                            }
                            youhuijuan_textview.setText(couponText);
                            requestAmountPaid(couponState);
                        }
                    });
                    builder.createDialog().show();
                    //清空优惠码
                    couponCode = "";
                    youhuima_textview.setText("");
                    youhuima_textview.clearFocus();
                    youhuima_textview.setFocusable(false);
                    code_state_textview.setText("");
                    code_state_textview.setVisibility(View.INVISIBLE);
                    AndroidUtils.hideSoftInput(this, youhuima_textview);
                    requestAmountPaid(couponState);
                } else {
                    ToastUtils.showToast("暂无优惠券可使用");
                }
                break;
            //优惠码和布局的点击
            case R.id.artificial_order_bottom_layout_youhuima_relativelayout:
            case R.id.artificial_order_bottom_layout_youhuima_textview:
                //点击优惠码布局
                if (couponState == 0 || couponState == 1) {
                    couponState = 2;
                    no_discount_buttom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_5_h, 0);
                    requestAmountPaid(couponState);
                    orderResponse.setDefaultCouponsResp(null);
                    youhuijuan_textview.setText("");
                    youhuima_textview.setFocusable(true);
                    youhuima_textview.setFocusableInTouchMode(true);
                    youhuima_textview.requestFocus();
                    AndroidUtils.showSoftInput(this, youhuima_textview);
                }
                break;
            // 上午，下午选择预约时间段
            case R.id.id_artificial_order_activtiy_am_layout:
                highlightTab(am_layout, pm_layout);
                timeSlotAdapter.setHours(orderResponse.getAmList());
                break;
            case R.id.id_artificial_order_activtiy_pm_layout:
                highlightTab(pm_layout, am_layout);
                timeSlotAdapter.setHours(orderResponse.getPmList());
                break;
        }
    }

    // 计算实付金额
    private void requestAmountPaid(int state) {
        // Resetting here means a submit made before the reply arrives sends no coupon or code.
        discountAmount = 0;
        FBArtificialActuallyPaidRequestModel requestModel = new FBArtificialActuallyPaidRequestModel();
        String data = "";
        // State 1 sends the coupon's flow id and state 2 sends couponCode. A blank value forces
        // type 0; for example, state 2 with an empty code sends type 0 and an empty code id.
        if (state == 1) {
            FBRedEnvelopeDataInfo responseDataModel = orderResponse.getDefaultCouponsResp();//当前电券
            if (responseDataModel != null) {
                data = responseDataModel.getFlowId() + "";
            }
        } else if (state == 2) {
            data = couponCode;
        }

        if (AndroidUtils.isBlank(data)) {
            state = 0;
        }
        requestModel.setPackageId(packageId);
        requestModel.setCouponType(state);
        requestModel.setCodeId(data);
        requestModel.setNodeId(nodeId);
        requestModel.setPayType(payType);
        //签名请求体
        SignedRequest wrapModel = SignedRequest.createUserIdSigned(ApiUrls.bookingActPayUrl, requestModel);
        ResponseConfig responseConfig = ResponseConfig.create(this, false, FBAmountPaidOrderResponseModel.class,
                getBaseEvent("FBAmountPaidOrderEvent"), false);
        NetworkClient.getInstance().sendRequest(wrapModel, responseConfig);
    }

    // 实付价格响应
    @Subscribe
    public void returnCalculatePaidMoneyHander(FBAmountPaidOrderEvent callBackMsg) {
        // A null reply leaves price and display unchanged.
        FBAmountPaidOrderResponseModel response = (FBAmountPaidOrderResponseModel) callBackMsg.getTarget();
        if (response == null) {
            return;
        }
        actualPrice = response.getActPayPrice();
        //判断用户当前手动选择的支付方式是否可用,如果不可用则自动切换
        int payType = resolvePayType(actualPrice);
        if (payType > 0 && this.payAccountAdapter != null && this.payAccountAdapter.getAccounts() != null) {
            for (FBPayAccountDataInfo dataInfo : this.payAccountAdapter.getAccounts()) {
                if (dataInfo.getPayType() == payType) {
                    // selectPayAccount re-prices the order after switching the account. The
                    // display is not updated from this response; the next one updates it once
                    // resolvePayType returns 0. The loop ends because the switch lands on WeChat
                    // or on an enterprise account that covers the price.
                    this.selectPayAccount(dataInfo);//切换支付账户后重新计算订单金额
                    return;
                }
            }
            // When the suggested account is not in the list, the method returns without updating
            // the display.
            return;
        }
        String text = response.getNoticeDesc() + "";
        // The server notice is shown only in coupon mode with a coupon set. In code mode, the text
        // from returnPreferentialHander stays.
        if (couponState == 1 && orderResponse.getDefaultCouponsResp() != null) {// 选择电券
            code_state_textview.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
            code_state_textview.setText(text);
        } else if (couponState == 2) {// 优惠码
            // 优惠码提示保持不变
        } else {
            code_state_textview.setVisibility(View.INVISIBLE);
            code_state_textview.setText("");
        }
        UserSession.getInstance().getUserBalance();
        // A member notice, when present, replaces the member-discount amount and turns the text
        // blue.
        discountAmount = response.getDiscountPrice() + response.getMemberDiscount();
        fb_discount_text.setText(NumberUtils.formatTwoDecimals(response.getMemberDiscount()) + "元");
        fb_discount_text.setTextColor(Color.parseColor("#ff0000"));
        if (!TextUtils.isEmpty(response.getMemberNotice())) {
            fb_discount_text.setText(response.getMemberNotice());
            fb_discount_text.setTextColor(Color.parseColor("#2196F3"));
        }
        play_butoom.setText("确认支付");
        actually_paid_textview.setText(NumberUtils.formatTwoDecimals(actualPrice) + "");
        // Example: discount 3 and member discount 2 show a saving of 5; a total of 0 or less shows
        // the no-discount text.
        if (discountAmount > 0) {
            youhui_textview.setText("(优惠" + NumberUtils.formatTwoDecimals(discountAmount) + "元)");
        } else {
            youhui_textview.setText("不使用优惠");
        }
    }

    /**
     * 判断新的支付金额是否可用当前支付方式支付，若可用返回0，否则返回一个新的可用的支付方式
     */
    private int resolvePayType(double price) {
        // Balances come from orderResponse, not the adapter. Example: personal chosen, price 50,
        // personal 20: enterprise 100 gives 7, enterprise 40 gives 2. Enterprise chosen with price
        // 120 and balance 100 gives 2. WeChat or Alipay always gives 0.
        double enterpriseBalance = orderResponse.getUserEnterprise();//用户企业账户余额
        double accountBalance = orderResponse.getTotalBalance();//用户个人账户余额
        if (payType == 1 && price > accountBalance) {//个人账户不足且用户选择的是个人账户支付
            if (enterpriseBalance > 0 && enterpriseBalance >= price) {//企业账户可用，切换到企业账户支付
                return 7;
            }
            return 2;
        } else if (payType == 7 && price > enterpriseBalance) {//企业账户不足且用户选择的是企业支付
            return 2;
        }
        return 0;//不需要选择支付方式
    }

    /**
     * @param payType 1：个人账户支付,2：微信支付,3:支付宝支付,7：企业账户支付
     */
    private void submitOrder(int payType) {
        // The flag stops double submits until a reply or broadcast clears it.
        if (submitting) {
            return;
        }
        submitting = true;

        FBArtificialOrderPayRequestModel requestModel = new FBArtificialOrderPayRequestModel();
        requestModel.setPayType(payType);
        requestModel.setPackageId(packageId);
        requestModel.setNodeId(nodeId);
        requestModel.setAppiontDate(selectedDate);
        requestModel.setAppiontHour(appointHour);
        // When both a coupon and a code are set, the code wins because it is written second. The
        // price itself is not sent.
        if (discountAmount > 0 && payType != 7) {//不使用优惠的时候不传电券和优惠码,企业账户支付不使用优惠券
            //传电券
            if (orderResponse.getDefaultCouponsResp() != null) {
                requestModel.setCouponType(1);
                requestModel.setCodeId(orderResponse.getDefaultCouponsResp().getFlowId() + "");
            }
            //传优惠码
            if (!AndroidUtils.isBlank(couponCode)) {
                requestModel.setCouponType(2);
                requestModel.setCodeId(couponCode);
            }
        }
        SignedRequest wrapModel = SignedRequest.createUserIdSigned(ApiUrls.artificialOrderInitUrl, requestModel);
        ResponseConfig responseConfig = ResponseConfig.create(this, false, FBSubmitServiceResponseModel.class,
                getBaseEvent(""), false);
        NetworkClient.getInstance().sendRequest(wrapModel, responseConfig);
    }

    @Subscribe
    public void returnOrderPayHander(FBArtificialOrderPayEvent callBackMsg) {
        // A null reply or a status other than the two accepted values clears submitting so the
        // user can pay again.
        FBSubmitServiceResponseModel submitServiceData = (FBSubmitServiceResponseModel) callBackMsg.getTarget();
        if (submitServiceData == null) {
            submitting = false;
            return;
        }
        int status = submitServiceData.getStatus();
        if (status != 20000 && status != 200000) {
            submitting = false;
            return;
        }
        FBWeiChatPayResponseModel wechatpay = submitServiceData.getWechatpay();
        FBAlipayResponseModel alipay = submitServiceData.getAlipay();
        // No payment payload means no third-party step is needed: the order id is kept, a token is
        // fetched, a booked event is posted, and the success screen replaces this one.
        if (wechatpay == null && alipay == null) {
            submitting = false;
            //订单id
            String washId = submitServiceData.getWashId();
            orderResponse.setOrderId(washId);
            FBLoginManager.getInstance().fetchToken();
            //通知订单已添加
            EventBusHelper.post(new FBActivityAddBookedEvent());
            //跳转到支付成功的页面
            Bundle bundle = new Bundle();
            bundle.putString("washId", washId);
            ActivityStack.startActivityForResult(FBArtificialPaySuccessActivity.class, bundle);
            ActivityStack.finishActivity(this);
        } else {
            // The timed tip is shown for both WeChat and Alipay. submitting stays true so the
            // business broadcast can start polling.
            EventTracker.showWithTimeout(this, "wechat_payment", 30, R.string.marked_words150);
            if (wechatpay != null) {
                //微信支付
                orderResponse.setOrderId(wechatpay.getRechOrderID());
                // The saved id lets the poll handler and the result handler find the order.
                PreferenceUtils.saveString("artificial_rechorderid", wechatpay.getRechOrderID() + "");
                FBWeiChat.getInstance().openPayWithWX(
                        wechatpay.getPrepayId(),
                        wechatpay.getNoncestr(),
                        wechatpay.getTimestamp() + "",
                        wechatpay.getSign()
                );
            }
            if (alipay != null) {
                orderResponse.setOrderId(alipay.getOrderID());
                PreferenceUtils.saveString("artificial_rechorderid", alipay.getOrderID() + "");
                FBAlipay.getInstance().openPayWithAli(alipay.getOrderData() + "");
            }
        }
    }

    //请求校验优惠码的合法性
    private void requestPreferential(String code) {
        // Checks the code against the package id. The reply reaches returnPreferentialHander
        // through createPreferentialEvent.
        FBArtificialPreferentialRequestModel requestModel = new FBArtificialPreferentialRequestModel();
        requestModel.setRelatId(packageId);	//套餐ID
        requestModel.setCodeId(code);
        SignedRequest wrapModel = SignedRequest.createUserIdSigned(ApiUrls.employCheckPromocodeUrl, requestModel);
        ResponseConfig responseConfig = ResponseConfig.create(this, false, FBPreferentialResponseModel.class, createPreferentialEvent(), false);
        NetworkClient.getInstance().sendRequest(wrapModel, responseConfig);
    }
    @Subscribe
    public void returnPreferentialHander(FBPreferentialEvent callBackMsg) {
        // A null reply is ignored. Otherwise the success tip or the server message is shown, and
        // the order is repriced so the server decides whether the code applies.
        FBPreferentialResponseModel response = (FBPreferentialResponseModel) callBackMsg.getTarget();
        if (response == null) {
            return;
        }
        int status = response.getStatus();
        if (status == 20000 || status == 200000) {
            ToastUtils.showToast(R.string.marked_words149);
            code_state_textview.setText(R.string.marked_words149);
        } else {
            code_state_textview.setText(response.getMsg() + "");
        }
        code_state_textview.setVisibility(View.VISIBLE);
        requestAmountPaid(couponState);
    }

    @Override
    public void onChange(FBEditText view) {
        // Outside code mode, any text that differs from couponCode is wiped, which keeps the field
        // empty. In code mode, a new code of 7 or more characters is stored and checked. Trimming
        // a stored 7-character code to 6 stores the 6 and reprices once; later deletions are
        // ignored because the stored code is now under 7.
        String str = youhuima_textview.getText().toString().trim();
        //不选择优惠码
        if (couponState != 2) {
            if (!couponCode.equals(str)) {
                youhuima_textview.setText("");
                couponCode = "";
            }
            return;
        }
        //选择优惠码
        if (str.length() < 7 || couponCode.equals(str)) {
            if (couponCode.length() < 7) {
                return;
            }
            couponCode = str;
            code_state_textview.setText("");
            code_state_textview.setVisibility(View.INVISIBLE);
            requestAmountPaid(couponState);
            return;
        }
        couponCode = str;
        requestPreferential(str);
    }

    @Override
    public void onFocusAcquisition(View v, boolean hasFocus) {
        // Gaining focus does the same as tapping the code row and also swaps the two row borders
        // to mark code mode.
        if (hasFocus) {
            if (couponState == 0 || couponState == 1) {
                couponState = 2;
                no_discount_buttom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_5_h, 0);
                youhuijuan_relativelayout.setBackgroundResource(FestivalUtils.getDrawableId("rounded_rectangle_5_ffffff_bbbbbb"));
                youhuima_relativelayout.setBackgroundResource(FestivalUtils.getDrawableId("rounded_rectangle_5_ffffff_1976d2"));
                requestAmountPaid(couponState);
                orderResponse.setDefaultCouponsResp(null);
                youhuijuan_textview.setText("");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped before the handler is dropped, so no queued poll message reaches
        // it.
        stopPolling();
        if (pollHandler != null) {
            pollHandler.removeCallbacksAndMessages(null);
            pollHandler = null;
        }
        unregisterStatusReceiver();
        super.onDestroy();
    }

    @Override
    public void onItemClick(
            AdapterView<?> parent, View view, int position, long id) {
        // Status 1 selects the slot and updates the service-time row; 0 and 2 show a toast and
        // keep the current hour.
        if (timeSlotAdapter == null) {
            return;
        }
        FBJobsTimeResponseModel data = (FBJobsTimeResponseModel) timeSlotAdapter.getItem(position);
//0禁用1可用2已约满
        if (data != null) {
            if (data.getStatus() == 1) {
                appointHour = data.getReserveHour();
                timeSlotAdapter.setSelectedHour(appointHour);
                List<FBServiceGroupItemDataInfo> groups = serviceInfoAdapter.getGroups();
                // Index 1 is the service-time row built in refreshData.
                if (groups != null && groups.size() >= 2) {
                    groups.get(1).setPacakgeServiceNames("" + appointHour);
                    serviceInfoAdapter.setGroups(groups);
                }
            } else if (data.getStatus() == 0) {
                ToastUtils.showToast("该时段无法预约，请选择其他时段预约服务");
            } else if (data.getStatus() == 2) {
                ToastUtils.showToast("该时段已约满，请选择其他时段预约服务");
            }
        }
    }

    @Override
    public void goBack() {
        // The receiver is also removed in onDestroy; the caught exception in
        // unregisterStatusReceiver makes the second removal harmless.
        ActivityStack.finishCurrentActivity();
        unregisterStatusReceiver();
    }

    /**
     * A business broadcast during a submit removes the receiver so it fires once, shows a tip and
     * starts polling; it is ignored when no submit is pending. Failure broadcasts clear submitting
     * so payment can be retried.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("refreshUIForBusiness")) {
                if (submitting) {
                    unregisterStatusReceiver();
                    EventTracker.showWithTimeout(FBArtificialOrderActivtiy.this, "check_payment_results", 30, R.string.marked_words220);
                    startPolling();// 主动查询订单支付结果
                }
            } else if (action.equals("request_failure") || action.equals("refreshUIForTransactionFailure")) {
                submitting = false;
            }
        }
    };

    /**
     * 注册广播
     */
    private void registerStatusReceiver() {
        // Listens for the business, transaction-failure and request-failure actions handled by
        // statusReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshUIForBusiness");
        intentFilter.addAction("refreshUIForTransactionFailure");
        intentFilter.addAction("request_failure");
        registerReceiver(statusReceiver, intentFilter);
    }

    /**
     * 取消广播
     */
    private void unregisterStatusReceiver() {
        // Android throws IllegalArgumentException for a receiver that is not registered; catching
        // it lets goBack, onDestroy and the receiver each call this.
        if (statusReceiver != null) {
            try {
                unregisterReceiver(statusReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Acts only on message 10001. The order id from the submit reply is used, falling back
            // to the id saved in preferences, and the reply comes back as FBCheckPayResultsEvent.
            if (msg.what == 10001) {
                String orderId = orderResponse.getOrderId();
                String washId = TextUtils.isEmpty(orderId) ? PreferenceUtils.getString("artificial_rechorderid") : orderId;
                FBServiceOrderDetailsRequestModel requestModel = new FBServiceOrderDetailsRequestModel();
                requestModel.setWashId(washId);
                SignedRequest wrapModel = SignedRequest.createUserIdSigned(ApiUrls.userCheckPayUrl, requestModel);
                ResponseConfig responseConfig = ResponseConfig.create(FBArtificialOrderActivtiy.this, false, FBBaseResponseModel.class,
                        getBaseEvent("FBCheckPayResultsEvent"), false);
                NetworkClient.getInstance().sendRequest(wrapModel, responseConfig);
            }
        }
    };

    private void startPolling() {
        // Only one timer is created while the handle is set; the values 20 and 0 are passed to
        // TimerManager as given.
        if (pollingHandle == null) {
            pollingHandle = TimerManager.getInstance().addTimer(pollHandler, 20, 0);
        }
    }

    private void stopPolling() {
        // Pauses, removes and clears the handle so a later startPolling can create a fresh timer.
        if (pollingHandle != null) {
            TimerManager.pauseEntry(pollingHandle);
            TimerManager.getInstance().removeEntry(pollingHandle);
            pollingHandle = null;
        }
    }

    @Subscribe
    public void returnCheckPayResultsHander(FBCheckPayResultsEvent event) {
        // A failed status or null body leaves the timer running, so the next tick asks again.
        int status = event.getStatus();
        if (status != 20000 && status != 200000) {
            return;
        }
        FBBaseResponseModel responseModel = (FBBaseResponseModel) event.getTarget();
        if (responseModel == null) {
            return;
        }
        stopPolling();
        EventTracker.dismiss("check_payment_results");
        // The saved id is read before being cleared, so the success screen still receives it.
        String washId = PreferenceUtils.getString("artificial_rechorderid");
        if (!TextUtils.isEmpty(washId)) {
            PreferenceUtils.saveString("artificial_rechorderid", "");
        }
        //通知订单已添加
        EventBusHelper.post(new FBActivityAddBookedEvent());
        //跳转到支付成功的页面
        Bundle bundle = new Bundle();
        bundle.putString("washId", washId);
        ActivityStack.startActivityForResult(FBArtificialPaySuccessActivity.class, bundle);
        ActivityStack.finishActivity(this);
    }

    @Override
    public FBBaseEvent getBaseEvent(String type) {
        // Any other name, including "", returns the pay event; submitOrder relies on this.
        if (type.equals("FBAmountPaidOrderEvent")) {
            return new FBAmountPaidOrderEvent();
        } else if (type.equals("FBCheckPayResultsEvent")) {
            return new FBCheckPayResultsEvent();
        } else if (type.equals("FBArtificialOrderBannerEvent")) {
            return new FBArtificialOrderBannerEvent();
        }
        return new FBArtificialOrderPayEvent();
    }

    /**
     * Kept apart from getBaseEvent so that code-check replies reach returnPreferentialHander.
     */
    public FBBaseEvent createPreferentialEvent() {
        return new FBPreferentialEvent();
    }
}
