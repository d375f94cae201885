/*
 * Shows one transfer order and lets the user pay it. onCreate reads the order id from the params
 * bundle before the base activity is created. refreshData registers a broadcast receiver and
 * requests the order detail. The reply arrives as FBTransferOrderDetailsEvent and fills the
 * labels, the certificate image grid and the pay-account list. The ensure button sends a payment
 * request with the selected payType, whose reply arrives as FBPaymentSuccessEvent and either
 * finishes the order as paid or opens WeChat or Alipay payment. The paying flag, shared by the
 * click handler, the payment reply handler and the receiver, blocks a second submit until one of
 * them clears it.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.FBAlipay;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.FBOtherGridView;
import com.garvaria.base.list.FBNoScrollListView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.scan.adapter.CertificateImageAdapter;
import com.garvaria.module.scan.adapter.PayAccountAdapter;
import com.garvaria.module.scan.event.FBPaymentSuccessEvent;
import com.garvaria.module.scan.event.FBTransferOrderDetailsEvent;
import com.garvaria.network.netdata.scan.FBAlipayResponseModel;
import com.garvaria.network.netdata.scan.FBPayAccountDataInfo;
import com.garvaria.network.netdata.scan.FBSubmitServiceResponseModel;
import com.garvaria.network.netdata.scan.FBTransferOrderDefrayRequestModel;
import com.garvaria.network.netdata.scan.FBTransferOrderRequestModel;
import com.garvaria.network.netdata.scan.FBTransferOrderResponseModel;
import com.garvaria.network.netdata.scan.FBWeiChatPayResponseModel;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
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

/**
 * 转场订单
 */

public class FBTransferOrderActivity extends FBBaseActivity implements AdapterView
        .OnItemClickListener, BaseEventProvider {

    @BindView(R.id.transfer_order_activity_nodename_textview)
    TextView nodename_textview = null;

    @BindView(R.id.transfer_order_activity_order_textview)
    TextView order_textview = null;

    @BindView(R.id.transfer_order_activity_imageview)
    ImageView imageView = null;

    @BindView(R.id.transfer_order_activity_gridview)
    FBOtherGridView gridView = null;

    @BindView(R.id.transfer_order_activity_money_textview)
    TextView money_textview = null;

    @BindView(R.id.transfer_order_activity_ensure_button)
    Button ensure_button = null;

    /**
     * Filled from the detail reply and read when a certificate image is tapped for preview.
     */
    private CertificateImageAdapter picAdapter = null;
    /**
     * Stays empty when the params bundle or its transfer_order_id key is missing; sent in both the
     * detail and the payment request.
     */
    private String transferOrderId = "";
    /**
     * Set from the detail reply, so it is 0 until then; selectPayAccount compares account balances
     * against it.
     */
    private double orderPrice = 0;
    //0：未选择，1：个人账户，2：微信账户，3：支付宝账户，7：企业账户
    private int payType = 0;
    /**
     * Set when a payment request is sent and cleared by the payment reply or by the receiver;
     * while true the ensure button does nothing.
     */
    private boolean paying = false;

    @BindView(R.id.transfer_order_activity_payaccount_textview)
    TextView payaccount_textview = null;

    @BindView(R.id.transfer_order_activity_payaccount_icon)
    ImageView payaccount_icon = null;

    @BindView(R.id.transfer_order_activity_payaccount_listview)
    FBNoScrollListView noScrollListView = null;

    @BindView(R.id.transfer_order_activity_payaccount_rootlinearlayout)
    LinearLayout payaccount_rootlinearlayout = null;

    private PayAccountAdapter payAccountAdapter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getParamsBundle();
        if (bundle != null) {
            if (bundle.containsKey("transfer_order_id"))
                transferOrderId = bundle.getString("transfer_order_id");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The incoming title, back flag and layout name are ignored and fixed here; only titleName
        // is passed through.
        super.initViews("转场订单", true, "transfer_order_activity", titleName);
        picAdapter = new CertificateImageAdapter(this);
        gridView.setAdapter(picAdapter);
        gridView.setOnItemClickListener(this);
        // The grid starts expanded, matching the 0 degree arrow, so the first tap on the order
        // header collapses it.
        gridView.setVisibility(View.VISIBLE);

        payAccountAdapter = new PayAccountAdapter(this);
        noScrollListView.setAdapter(payAccountAdapter);
        // A pick collapses the list, resets the arrow to 0 degrees and runs selectPayAccount,
        // which may settle on a different account than the one tapped.
        noScrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (payAccountAdapter == null) {
                    return;
                }
                noScrollListView.setVisibility(View.GONE);
                AndroidUtils.setViewRotation(payaccount_icon, 0);
                FBPayAccountDataInfo info = (FBPayAccountDataInfo) payAccountAdapter.getItem(i);
                selectPayAccount(info);
            }
        });
    }

    /**
     * Applies the tapped account, falling back when a balance account can't cover orderPrice:
     * enterprise (7) falls back to personal (1), personal falls back to enterprise, and if that
     * also falls short, to WeChat (2). If a needed fallback account isn't in the list, the
     * selection is left unchanged. WeChat and Alipay are applied as tapped. Example with
     * orderPrice 50: tapping enterprise with 30 while personal holds 80 selects personal; if
     * personal held 20, WeChat is selected.
     */
    private void selectPayAccount(FBPayAccountDataInfo info) {
        if (info != null) {
            if (info.getPayType() == 7) {
                if (info.getBalance() < orderPrice) {
                    info = findPayAccount(1);
                    if (info == null) return;
                    if (info.getBalance() < orderPrice) {
                        info = findPayAccount(2);
                        if (info == null) return;
                    }
                }
            } else if (info.getPayType() == 1) {
                if (info.getBalance() < orderPrice) {
                    info = findPayAccount(7);
                    if (info == null) return;
                    if (info.getBalance() < orderPrice) {
                        info = findPayAccount(2);
                        if (info == null) return;
                    }
                }
            }
            payType = info.getPayType();
            payAccountAdapter.setSelectedPayType(payType);
            // Balance accounts show their balance to two decimals; WeChat and Alipay carry balance
            // 0 and show only the name.
            if (info.getBalance() > 0) {
                payaccount_textview.setText(info.getPayName() + "（" + NumberUtils.formatTwoDecimals(info.getBalance()) + "元）");
            } else {
                payaccount_textview.setText(info.getPayName());
            }
        }
    }

    /**
     * Returns the first account in the adapter with this pay type, or null when the adapter has no
     * list or no match.
     */
    private FBPayAccountDataInfo findPayAccount(int payType) {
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
     * Builds the list in a fixed order: personal and enterprise only when their balance is above
     * 0, then WeChat and Alipay in every case. It also sets the default payType and label:
     * personal if its balance covers the price, then enterprise if its balance covers it
     * (overriding personal), else WeChat. WeChat only becomes the default while payType is still
     * 0, so a value left from an earlier call is kept. Example with price 100: personal 120 and
     * enterprise 150 selects enterprise; personal 50 and no enterprise selects WeChat.
     */
    private List<FBPayAccountDataInfo> buildPayAccounts(FBTransferOrderResponseModel responseModel) {
        List<FBPayAccountDataInfo> tmpAccounts = new ArrayList<>();
        double balance = UserSession.getInstance().getUserBalance();
        if (balance > 0) {
            FBPayAccountDataInfo account = new FBPayAccountDataInfo();
            account.setPayName("个人账户");
            account.setPayType(1);
            account.setBalance(balance);
            if (balance >= responseModel.getOrderPrice()) {
                payType = 1;
                payaccount_textview.setText(account.getPayName() + "（" + NumberUtils.formatTwoDecimals(balance) + "元）");
            }
            tmpAccounts.add(account);
        }
        if (responseModel.getUserEnterprise() > 0) {
            FBPayAccountDataInfo account = new FBPayAccountDataInfo();
            account.setPayName("企业账户");
            account.setPayType(7);
            account.setBalance(responseModel.getUserEnterprise());
            if (responseModel.getUserEnterprise() >= responseModel.getOrderPrice()) {
                payType = 7;
                payaccount_textview.setText(account.getPayName() + "（" + NumberUtils.formatTwoDecimals(account.getBalance()) + "元）");
            }
            tmpAccounts.add(account);
        }
        {
            // 微信账户
            FBPayAccountDataInfo account = new FBPayAccountDataInfo();
            account.setPayName("微信账户");
            account.setBalance(0);
            account.setPayType(2);
            if (payType == 0) {
                payaccount_textview.setText(account.getPayName());
                payType = 2;
            }
            tmpAccounts.add(account);
        }
        {
            // 支付宝账户
            FBPayAccountDataInfo account = new FBPayAccountDataInfo();
            account.setPayName("支付宝账户");
            account.setBalance(0);
            account.setPayType(3);
            tmpAccounts.add(account);
        }
        return tmpAccounts;
    }

    @Override
    @OnClick({R.id.transfer_order_activity_payaccount_linearlayout, R.id.transfer_order_activity_linearlayout, R.id.transfer_order_activity_ensure_button})
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.transfer_order_activity_payaccount_linearlayout) {
            if (noScrollListView.getVisibility() == View.GONE) {
                noScrollListView.setVisibility(View.VISIBLE);
                AndroidUtils.setViewRotation(payaccount_icon, 180);
            } else {
                noScrollListView.setVisibility(View.GONE);
                AndroidUtils.setViewRotation(payaccount_icon, 0);
            }
        } else if (view.getId() == R.id.transfer_order_activity_linearlayout) {
            if (gridView.getVisibility() == View.VISIBLE) {
                gridView.setVisibility(View.GONE);
                // The grid arrow points at 180 degrees while collapsed, whereas the account arrow
                // points at 180 while expanded.
                rotateView(imageView, 180);
            } else {
                gridView.setVisibility(View.VISIBLE);
                rotateView(imageView, 0);
            }
        } else if (view.getId() == R.id.transfer_order_activity_ensure_button) {
            // A repeat tap while a payment is in flight is ignored until returnTransferPayHander
            // or the receiver clears paying.
            if (paying) {
                return;
            }
            paying = true;
            submitPayment(payType);
        }
    }

    @Override
    protected void refreshData() {
        // Receivers are registered before the detail request is sent. They stay registered until
        // onDestroy or goBack.
        registerReceivers();
        super.refreshData();
        requestTransferOrderDetail();
    }

    /**
     * Rotates about the centre; width and height are ints, so the pivot is truncated, e.g. 25 for
     * a 51 pixel wide view.
     */
    private void rotateView(ImageView view, float value) {
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        view.setRotation(value);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (picAdapter == null) {
            return;
        }
        // Opens the preview at the tapped position across all certificate images.
        ActivityStack.previewImages(i, picAdapter.getItems());
    }

    private void requestTransferOrderDetail() {
        FBTransferOrderRequestModel requestRQ = new FBTransferOrderRequestModel();
        requestRQ.setTransferOrderId(transferOrderId);

        // The reply is delivered as the event from newDetailsEvent, which
        // returnTransferOrderDetailsHander subscribes to.
        ResponseConfig requestConfig = ResponseConfig.create(
                this, false, FBTransferOrderResponseModel.class, newDetailsEvent());

        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.userTransferInfoUrl, requestRQ), requestConfig);
    }

    @Subscribe
    public void returnTransferOrderDetailsHander(FBTransferOrderDetailsEvent event) {
        FBTransferOrderResponseModel model = (FBTransferOrderResponseModel) event.getTarget();
        if (model == null) {
            return;
        }
        orderPrice = model.getOrderPrice();
        nodename_textview.setText("" + model.getNodeName());
        order_textview.setText("" + model.getTransferOrderId());
        picAdapter.setItems(model.getTransferPics());
        money_textview.setText("¥" + NumberUtils.formatTwoDecimals(orderPrice));
        model.setTransferSta(1);
        if (model.getTransferSta() == 1) {
            ensure_button.setVisibility(View.VISIBLE);
            payaccount_rootlinearlayout.setVisibility(View.VISIBLE);
            // The list is built before the selection is pushed to the adapter, because
            // buildPayAccounts is what picks the default payType.
            payAccountAdapter.setAccounts(buildPayAccounts(model));
            payAccountAdapter.setSelectedPayType(payType);
        } else {
            ensure_button.setVisibility(View.GONE);
            payaccount_rootlinearlayout.setVisibility(View.GONE);
        }
    }

    private void submitPayment(int payType) {
        FBTransferOrderDefrayRequestModel defrayRequestModel = new FBTransferOrderDefrayRequestModel();
        defrayRequestModel.setTransferOrderId(transferOrderId);
        defrayRequestModel.setPayType(payType);
        // getBaseEvent supplies FBPaymentSuccessEvent, so the reply reaches returnTransferPayHander.
        ResponseConfig requestConfig = ResponseConfig.create(this, false, FBSubmitServiceResponseModel.class, getBaseEvent(""), false);
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.userPayTransferUrl, defrayRequestModel), requestConfig);
    }

    @Subscribe
    public void returnTransferPayHander(FBPaymentSuccessEvent event) {
        paying = false;
        FBSubmitServiceResponseModel model = (FBSubmitServiceResponseModel) event.getTarget();
        if (model == null) {
            paying = false;
            return;
        }
        int status = model.getStatus();
        if (status != 20000 && status != 200000) {
            paying = false;
            return;
        }
        FBWeiChatPayResponseModel wechatpay = model.getWechatpay();
        FBAlipayResponseModel alipay = model.getAlipay();
        if (wechatpay == null && alipay == null) {
            paying = false;
            ensure_button.setVisibility(View.GONE);
            payaccount_rootlinearlayout.setVisibility(View.GONE);
            FBLoginManager.getInstance().autoLogin(false);
            ToastUtils.showToast("支付成功");

        } else {
            EventTracker.showWithTimeout(this, "wechat_payment", 30, R.string.marked_words150);
            if (wechatpay != null) {
                FBWeiChat.getInstance().openPayWithWX(wechatpay.getPrepayId(), wechatpay.getNoncestr(),
                        wechatpay.getTimestamp() + "", wechatpay.getSign());
            }
            if (alipay != null) {
                FBAlipay.getInstance().openPayWithAli(alipay.getOrderData() + "");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // goBack also unregisters, so this can be a second call; unregisterReceivers catches the
        // IllegalArgumentException such a call raises.
        unregisterReceivers();
        super.onDestroy();
    }


    @Override
    public void goBack() {
        // Asks the login manager to check orders, unregisters, then finishes this activity through
        // the stack without calling the base goBack.
        FBLoginManager.getInstance().requestCheckOrder();
        unregisterReceivers();
        ActivityStack.finishCurrentActivity();
    }

    /**
     * Each of the three actions clears paying. Only refreshUIForBusiness also hides the pay
     * controls and shows the success toast, the same end state as a balance payment in
     * returnTransferPayHander. The third action is matched ignoring case.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("refreshUIForBusiness")) {
                paying = false;
                ensure_button.setVisibility(View.GONE);
                payaccount_rootlinearlayout.setVisibility(View.GONE);
                ToastUtils.showToast("支付成功");

            } else if (action.equals("request_failure")) {
                paying = false;
            } else if (action.equalsIgnoreCase("refreshUIForTransactionFailure")) {
                paying = false;
            }
        }
    };

    /**
     * The filter lists exactly the three actions refreshReceiver checks.
     */
    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshUIForBusiness");
        intentFilter.addAction("request_failure");
        intentFilter.addAction("refreshUIForTransactionFailure");
        registerAppReceiver(refreshReceiver, intentFilter);
    }

    private void unregisterReceivers() {
        if (refreshReceiver != null) {
            try {
                unregisterReceiver(refreshReceiver);
            } catch (IllegalArgumentException exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public FBBaseEvent getBaseEvent(String tag) {
        return new FBPaymentSuccessEvent();
    }

    /**
     * A distinct event type routes the detail reply to returnTransferOrderDetailsHander instead of
     * the payment handler.
     */
    public FBBaseEvent newDetailsEvent() {
        return new FBTransferOrderDetailsEvent();
    }
}
