/*
 * Shows one price-difference order fetched by its id and lets the user pay it from a chosen
 * account. refreshData registers a broadcast receiver and requests the details. The reply arrives
 * as FBSpreadOrderDetailsEvent in returnSpreadOrderHander, which fills the labels and, for an
 * unpaid order, builds the account list and a default payType. A pay tap submits payType; the
 * reply, routed as FBPaymentSuccessEvent, either completes a balance payment at once or opens
 * WeChat or Alipay, and refreshReceiver later handles the result broadcasts. The requesting flag
 * is set on a pay tap and cleared by either reply path, and it blocks duplicate submissions in
 * between.
 */
package com.garvaria.module.scan.activity;

import air.com.cslz.flashbox.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.FBAlipay;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.list.FBNoScrollListView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.scan.adapter.PayAccountAdapter;
import com.garvaria.module.scan.event.FBPaymentSuccessEvent;
import com.garvaria.module.scan.event.FBSpreadOrderDetailsEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.scan.FBAlipayResponseModel;
import com.garvaria.network.netdata.scan.FBPayAccountDataInfo;
import com.garvaria.network.netdata.scan.FBSpreadOrderDefrayRequestModel;
import com.garvaria.network.netdata.scan.FBSpreadOrderDetailsRequestModel;
import com.garvaria.network.netdata.scan.FBSpreadOrderDetailsResponseModel;
import com.garvaria.network.netdata.scan.FBSubmitServiceResponseModel;
import com.garvaria.network.netdata.scan.FBWeiChatPayResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;
import com.utils.AndroidUtils;
import com.utils.EventTracker;
import com.utils.NumberUtils;
import com.utils.ToastUtils;
import com.cynevik.FBWeiChat;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FBSpreadOrderDetailsActivity extends FBBaseActivity implements BaseEventProvider {

    @BindView(R.id.spread_order_details_activity_payaccount_rootlinearlayout)
    LinearLayout payaccount_rootlinearlayout = null;

    @BindView(R.id.spread_order_details_activity_payaccount_textview)
    TextView payaccount_textview = null;

    @BindView(R.id.spread_order_details_activity_payaccount_icon)
    ImageView payaccount_icon = null;

    //列表
    @BindView(R.id.spread_order_details_activity_payaccount_listview)
    FBNoScrollListView noScrollListView = null;

    //订单状态
    @BindView(R.id.spread_order_details_activity_order_status_textview)
    TextView order_status_textview = null;

    //绑定车牌
    @BindView(R.id.spread_order_details_activity_bind_carnumber_textview)
    TextView bind_carnumber_textview = null;

    //服务车牌
    @BindView(R.id.spread_order_details_activity_service_carnumber_textview)
    TextView service_carnumber_textview = null;

    //节点名称
    @BindView(R.id.spread_order_details_activity_nodename_textview)
    TextView nodename_textview = null;

    //订单号
    @BindView(R.id.spread_order_details_activity_ordernumber_textview)
    TextView ordernumber_textview = null;

    //订单金额
    @BindView(R.id.spread_order_details_activity_order_price_textview)
    TextView order_price_textview = null;

    //支付金额
    @BindView(R.id.spread_order_details_activity_money_text)
    TextView money_text = null;

    //底部button
    @BindView(R.id.spread_order_details_activity_defray_layout)
    LinearLayout defray_layout = null;

    //阴影
    @BindView(R.id.spread_order_details_activity_shadow_shape_view)
    View shadow_shape_view = null;

    /**
     * Holds the account list shown in noScrollListView; selectPayAccount and findPayAccountByType
     * read accounts back from it.
     */
    private PayAccountAdapter payAccountAdapter = null;
    /**
     * The pay type the pay button submits; 0 means none chosen. The code pairs type 1 with the
     * session balance, 7 with the enterprise amount, 2 with the WeChat account and 3 with the
     * Alipay account.
     */
    private int payType = 0;
    private String spreadOrderId = "";
    /**
     * Zero until the details reply sets it; selectPayAccount compares account balances against it.
     */
    private double orderPrice = 0d;
    /**
     * True from a pay tap until returnDefrayHander or a payment broadcast clears it; onClick
     * ignores pay taps while it is set.
     */
    private boolean requesting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the order id is already in place when the base class setup
        // runs.
        Bundle bundle = getParamsBundle();
        if (null != bundle) {
            spreadOrderId = bundle.getString("spread_order_id");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The passed title, check flag and page name are replaced by fixed values. Only titleName
        // is passed through.
        super.initViews("差价服务订单", true, "spread_order_details_activity", titleName);

        payAccountAdapter = new PayAccountAdapter(this);
        noScrollListView.setAdapter(payAccountAdapter);
        // A pick closes the list and resets the arrow before the choice is applied, so the list
        // closes even when selectPayAccount returns without changing the selection.
        noScrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (payAccountAdapter == null) {
                    return;
                }
                noScrollListView.setVisibility(View.GONE);
                AndroidUtils.setViewRotation(payaccount_icon, 0);
                FBPayAccountDataInfo info = (FBPayAccountDataInfo) payAccountAdapter.getItem(position);
                selectPayAccount(info);
            }
        });
    }

    /**
     * Applies a picked account and falls back when a balance account cannot cover orderPrice: type
     * 7 tries 1 and then 2, and type 1 tries 7 and then 2. For example, with price 50, enterprise
     * 30 and personal 80, picking enterprise ends on personal, and the label shows 80.00. If a
     * fallback type is missing from the list, the method returns and the previous selection stays.
     * Types 2 and 3 are applied exactly as picked.
     */
    private void selectPayAccount(FBPayAccountDataInfo info) {
        if (info == null) {
            return;
        }

        if (info.getPayType() == 7) {
            if (info.getBalance() < orderPrice) {
                info = findPayAccountByType(1);
                if (info == null) {
                    return;
                }

                if (info.getBalance() < orderPrice) {
                    info = findPayAccountByType(2);
                    if (info == null) {
                        return;
                    }
                }
            }
        } else if (info.getPayType() == 1) {
            if (info.getBalance() < orderPrice) {
                info = findPayAccountByType(7);
                if (info == null) {
                    return;
                }

                if (info.getBalance() < orderPrice) {
                    info = findPayAccountByType(2);
                    if (info == null) {
                        return;
                    }
                }
            }
        }

        // The adapter gets the same type, so its highlighted row matches what the pay button will
        // submit.
        payType = info.getPayType();
        payAccountAdapter.setSelectedPayType(payType);

        // Only a positive balance is appended to the label; types 2 and 3 are built with 0 and
        // show the name alone.
        if (info.getBalance() > 0d) {
            payaccount_textview.setText(info.getPayName() + "（" + NumberUtils.formatTwoDecimals(info.getBalance()) + "元）");
        } else {
            payaccount_textview.setText(info.getPayName());
        }
    }

    /**
     * Linear search that returns the first account with the type, or null when there is no
     * adapter, no list or no match.
     */
    private FBPayAccountDataInfo findPayAccountByType(int payType) {
        if (payAccountAdapter == null || payAccountAdapter.getAccounts() == null) {
            return null;
        }

        for (FBPayAccountDataInfo info : payAccountAdapter.getAccounts()) {
            if (info.getPayType() == payType) {
                return info;
            }
        }

        return null;
    }

    /**
     * Builds the list in the order personal, enterprise, WeChat, Alipay, and sets payType and the
     * label as side effects. A balance account is listed only when its amount is above 0 and is
     * preselected only when it covers the price. Enterprise is checked second, so it wins when
     * both accounts cover the price: price 20, personal 25 and enterprise 40 give payType 7.
     */
    private List<FBPayAccountDataInfo> buildPayAccounts(FBSpreadOrderDetailsResponseModel responseModel) {
        List<FBPayAccountDataInfo> accounts = new ArrayList<FBPayAccountDataInfo>();
        double userBalance = UserSession.getInstance().getUserBalance();
        if (userBalance > 0d) {
            FBPayAccountDataInfo info = new FBPayAccountDataInfo();
            info.setPayName("个人账户");
            info.setPayType(1);
            info.setBalance(userBalance);
            if (userBalance >= responseModel.getOrderPrice()) {
                payType = info.getPayType();
                payaccount_textview.setText(info.getPayName() + "（" + NumberUtils.formatTwoDecimals(userBalance) + "元）");
            }
            accounts.add(info);
        }
        if (responseModel.getUserEnterprise() > 0d) {
            FBPayAccountDataInfo info = new FBPayAccountDataInfo();
            info.setPayName("企业账户");
            info.setPayType(7);
            info.setBalance(responseModel.getUserEnterprise());
            if (responseModel.getUserEnterprise() >= responseModel.getOrderPrice()) {
                payType = info.getPayType();
                payaccount_textview.setText(info.getPayName() + "（" + NumberUtils.formatTwoDecimals(info.getBalance()) + "元）");
            }
            accounts.add(info);
        }

        FBPayAccountDataInfo info = new FBPayAccountDataInfo();
        info.setPayName("微信账户");
        info.setBalance(0d);
        info.setPayType(2);

        //如果其余款项都不足，默认选中微信账户
        if (payType == 0) {
            payaccount_textview.setText("微信账户");
            payType = info.getPayType();
        }
        accounts.add(info);

        // Type 3 is always listed but never preselected here.
        info = new FBPayAccountDataInfo();
        info.setPayName("支付宝账户");
        info.setBalance(0d);
        info.setPayType(3);
        accounts.add(info);

        return accounts;
    }

    @Override
    protected void refreshData() {
        // The receiver is registered before the request goes out, so payment broadcasts are
        // received while the page is shown.
        registerPaymentReceiver();
        super.refreshData();
        requestOrderDetails();
    }

    private void requestOrderDetails() {
        FBSpreadOrderDetailsRequestModel requestModel = new FBSpreadOrderDetailsRequestModel();
        requestModel.setDiffOrderId(spreadOrderId);
        // createDetailsEvent makes the reply arrive as FBSpreadOrderDetailsEvent, the type
        // returnSpreadOrderHander subscribes to.
        ResponseConfig config = ResponseConfig.create(this, false, FBSpreadOrderDetailsResponseModel.class, createDetailsEvent());
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.userDifferentInfoUrl, requestModel), config);
    }

    @Subscribe
    public void returnSpreadOrderHander(FBSpreadOrderDetailsEvent event) {
        FBSpreadOrderDetailsResponseModel responseModel = (FBSpreadOrderDetailsResponseModel) event.getTarget();
        // A missing payload leaves every label and the account list as they were.
        if (responseModel == null) {
            return;
        }

        int diffSta = responseModel.getDiffSta();
        // diffSta 1, 2 and 3 each get their own label; any other value falls to the last one.
        String orderStatus = diffSta == 1 ? "待支付" : diffSta == 2 ? "已支付" : diffSta == 3 ? "已撤单" : "已关闭";
        order_status_textview.setText(orderStatus);

        // Concatenating with an empty string turns a null field into the text null rather than
        // throwing.
        String bindCarNo = responseModel.getBindCarNo() + "";
        bind_carnumber_textview.setText(bindCarNo);

        String washCarNo = responseModel.getWashCarNo() + "";
        service_carnumber_textview.setText(washCarNo);

        String nodeName = responseModel.getNodeName() + "";
        nodename_textview.setText(nodeName);

        String diffOrderId = responseModel.getDiffOrderId() + "";
        ordernumber_textview.setText(diffOrderId);


        // Kept in the field for later comparisons in selectPayAccount; buildPayAccounts reads the
        // price from the response instead.
        orderPrice = responseModel.getOrderPrice();
        String orderMoney = NumberUtils.formatTwoDecimals(orderPrice);
        order_price_textview.setText("¥" + orderMoney);
        money_text.setText(orderMoney);

        // Only diffSta 1 shows the pay bar, the shadow and the account picker, and only then is
        // the account list rebuilt.
        if (responseModel.getDiffSta() == 1) {
            defray_layout.setVisibility(View.VISIBLE);
            shadow_shape_view.setVisibility(View.VISIBLE);
            payaccount_rootlinearlayout.setVisibility(View.VISIBLE);

            // buildPayAccounts sets payType as it runs, so the adapter's highlight is applied only
            // after it returns.
            payAccountAdapter.setAccounts(buildPayAccounts(responseModel));
            payAccountAdapter.setSelectedPayType(payType);
        } else {
            defray_layout.setVisibility(View.GONE);
            shadow_shape_view.setVisibility(View.GONE);
            payaccount_rootlinearlayout.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter hides the field; onClick passes the field's current value.
     */
    private void submitDefray(int payType) {
        FBSpreadOrderDefrayRequestModel requestModel = new FBSpreadOrderDefrayRequestModel();
        requestModel.setDiffOrderId(spreadOrderId);
        requestModel.setPayType(payType);
        // getBaseEvent yields a FBPaymentSuccessEvent, so the reply is handled by
        // returnDefrayHander.
        ResponseConfig config = ResponseConfig.create(this, false, FBSubmitServiceResponseModel.class, getBaseEvent(""), false);
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.userPayDifferentUrl, requestModel), config);
    }

    @Subscribe
    public void returnDefrayHander(FBPaymentSuccessEvent event) {
        // Cleared first, so every return below re-enables the pay button.
        requesting = false;

        FBSubmitServiceResponseModel responseModel = (FBSubmitServiceResponseModel) event.getTarget();
        if (responseModel == null) {
            requesting = false;
            return;
        }
        // Only status 20000 or 200000 continues; any other status returns without a message.
        if (responseModel.getStatus() != 20000 && responseModel.getStatus() != 200000) {
            requesting = false;
            return;
        }
        FBWeiChatPayResponseModel wechatpay = responseModel.getWechatpay();
        FBAlipayResponseModel alipay = responseModel.getAlipay();

        //微信支付、支付宝支付都为空的话，则为余额支付成功
        if (wechatpay == null && alipay == null) {
            // The page is switched to the paid state locally, without requesting the details
            // again.
            requesting = false;
            defray_layout.setVisibility(View.GONE);
            shadow_shape_view.setVisibility(View.GONE);
            payaccount_rootlinearlayout.setVisibility(View.GONE);
            order_status_textview.setText("已支付");

            FBLoginManager.getInstance().autoLogin(false);
            ToastUtils.showToast("支付成功");
        } else {
            // This branch only opens the external payment, and both are opened if both models are
            // present; the page shows the paid state only when refreshReceiver gets its success
            // action.
            EventTracker.showWithTimeout(this, "wechat_payment", 30, R.string.marked_words150);
            //微信支付
            if (wechatpay != null) {
                FBWeiChat.getInstance().openPayWithWX(wechatpay.getPrepayId(), wechatpay.getNoncestr(), wechatpay.getTimestamp() + "", wechatpay.getSign());
            }
            //支付宝支付
            if (alipay != null) {
                FBAlipay.getInstance().openPayWithAli(alipay.getOrderData() + "");
            }
        }
    }

    @Override
    @OnClick({R.id.spread_order_details_activity_instant_recharge, R.id.spread_order_details_activity_payaccount_linearlayout})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.spread_order_details_activity_instant_recharge:
                // Pay taps are dropped while a submission is outstanding, until returnDefrayHander
                // or refreshReceiver clears the flag.
                if (requesting) {
                    break;
                }
                requesting = true;
                submitDefray(payType);
                break;
            case R.id.spread_order_details_activity_payaccount_linearlayout:
                // Toggles the account list and turns the arrow icon to 180 when the list opens and
                // back to 0 when it closes, matching the item click handler.
                if (noScrollListView.getVisibility() == View.GONE) {
                    noScrollListView.setVisibility(View.VISIBLE);
                    AndroidUtils.setViewRotation(payaccount_icon, 180);
                } else {
                    noScrollListView.setVisibility(View.GONE);
                    AndroidUtils.setViewRotation(payaccount_icon, 0);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // unregisterPaymentReceiver catches the exception for a receiver that is not registered,
        // so this call after goBack does not throw.
        unregisterPaymentReceiver();
        super.onDestroy();
    }

    @Override
    public void goBack() {
        // Leaving by back asks the login manager to check orders, then removes the receiver so no
        // payment broadcast reaches a finishing page.
        FBLoginManager.getInstance().requestCheckOrder();
        //清除支付receiver
        unregisterPaymentReceiver();
        ActivityStack.finishCurrentActivity();
    }

    // 支付接收器
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // action is one of the three names in the filter below. Only the success action
            // changes the UI; the two failure actions just clear requesting, and the last is
            // matched ignoring case.
            if (action.equals("refreshUIForBusiness")) {//支付成功
                requesting = false;
                defray_layout.setVisibility(View.GONE);
                shadow_shape_view.setVisibility(View.GONE);
                payaccount_rootlinearlayout.setVisibility(View.GONE);
                order_status_textview.setText("已支付");

                ToastUtils.showToast("支付成功");
            } else if (action.equals("request_failure")) {
                requesting = false;
            } else if ((action.equalsIgnoreCase("refreshUIForTransactionFailure"))) {//支付失败
                requesting = false;
            }
        }
    };

    private void registerPaymentReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshUIForBusiness");
        filter.addAction("request_failure");
        filter.addAction("refreshUIForTransactionFailure");
        // Each refreshData call registers this same receiver again.
        registerReceiver(refreshReceiver, filter);
    }

    private void unregisterPaymentReceiver() {
        // The field is assigned at construction, so the check passes. Any IllegalArgumentException
        // from unregisterReceiver is printed and the method returns normally.
        if (refreshReceiver != null) {
            try {
                unregisterReceiver(refreshReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public FBBaseEvent getBaseEvent(String from) {
        // from is ignored; each call returns a new FBPaymentSuccessEvent, which routes the defray
        // reply to returnDefrayHander.
        return new FBPaymentSuccessEvent();
    }

    public FBBaseEvent createDetailsEvent() {
        return new FBSpreadOrderDetailsEvent();
    }
}
