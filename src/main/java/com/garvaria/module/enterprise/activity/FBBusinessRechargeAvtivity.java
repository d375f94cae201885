/*
 * Lets a signed-in user top up the enterprise account. It loads recharge options for the user's
 * city, lets the user pick one and a payment method, and starts payment through FBWeiChat or
 * FBAlipay with the adapter's selected recharge id. The balance shown comes from the "balance_val"
 * extra. Outcomes arrive as broadcasts handled by a receiver registered in refreshData and removed
 * in onDestroy; each one clears the static paying flag, and the success action opens the success
 * screen with selectedItem. selectedItem and the adapter's selected id are set together by the
 * list reply and by grid taps.
 */
package com.garvaria.module.enterprise.activity;

import air.com.cslz.flashbox.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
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
import com.evvania.CityDataManager;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.FBOtherGridView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.mine.adapter.RechargeGridAdapter;
import com.garvaria.module.mine.dialog.RechargeAgreementDialog;
import com.garvaria.module.mine.event.FBRechargeEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.recharge.FBRechargeDataRequestModel;
import com.garvaria.network.netdata.recharge.FBRechargeDataResponseModel;
import com.garvaria.network.netdata.recharge.FBRechargeItemDataResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.NumberUtils;
import com.utils.PreferenceUtils;
import com.cynevik.FBWeiChat;

import org.greenrobot.eventbus.Subscribe;

//充值企业
public class FBBusinessRechargeAvtivity extends FBBaseActivity implements AdapterView.OnItemClickListener,BaseEventProvider{

    /**
     * Static, so it is shared by every instance and outlives this screen. It is set when a payment
     * starts and cleared by any of the three handled broadcasts; while it is true, the instant
     * recharge button does nothing.
     */
    public static Boolean paying = false;                   //支付状态，不能点击两次

    @BindView(R.id.business_recharge_avtivity_gridView_account)
    FBOtherGridView gridView                                                          = null;

    private RechargeGridAdapter adapter                                               = null;
    @BindView(R.id.business_recharge_avtivity_money_text)
    TextView                          money_text                                      = null;
    /**
     * The first option after the list loads, replaced by each grid tap; the success broadcast
     * sends it on to the success screen.
     */
    private FBRechargeItemDataResponseModel selectedItem      = null;

    @BindView(R.id.business_recharge_avtivity_weixin_imageview)
    ImageView                      weixin_imageview                          = null;
    @BindView(R.id.business_recharge_avtivity_zhifubao_imageview)
    ImageView                      zhifubao_imageview                        = null;
    @BindView(R.id.business_recharge_avtivity_balance_textview)
    TextView                       balance_textview                          = null;

    /**
     * Only 1 or 2 are ever assigned; 1 selects the FBWeiChat branch and 2 the FBAlipay branch.
     */
    private int payType = 1;                        //支付方式
    private String tag = "";
    private Boolean flag = false;

    private double balance = 0.0;                             //余额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getParamsBundle();
        // Without a bundle or that key the balance stays 0.0; it is read before super.onCreate so
        // it is set before initViews can display it.
        if ((bundle != null) && (bundle.containsKey("balance_val"))) {                                  //获取余额信息
            balance = bundle.getDouble("balance_val");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        super.initViews("充值中心", true, "business_recharge_avtivity", titleName);

        adapter = new RechargeGridAdapter(this);
        gridView.setAdapter(adapter);

        // The amount is wrapped in an HTML font tag so only the number is coloured.
        balance_textview.setText(Html.fromHtml("企业剩余金额：<font color='#FF7676'>" + NumberUtils.formatTwoDecimals(balance) + "</font>元"));
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        requestRechargeData();
        // The receiver is registered here, so payment outcomes are only handled once refreshData
        // has run.
        registerActions();
    }

    private void requestRechargeData() {                      //获取充值列表数据
        FBRechargeDataRequestModel requestModel = new FBRechargeDataRequestModel();
        // A city chosen by name wins; otherwise the located city's id is used, and with no
        // location the request goes out without a city id.
        String cityName = PreferenceUtils.getString("city_choice_name");
        if (TextUtils.isEmpty(cityName)) {
            FBLatLng myLoc = LocationHelper.getInstance().getLocation();
            if (myLoc != null) {
                requestModel.setCityId(myLoc.cityID);
            }

        } else {
            requestModel.setCityId(CityDataManager.getInstance().getCityIdByName(cityName));
        }
        //网络配置
        ResponseConfig config = ResponseConfig.create(this, true, FBRechargeDataResponseModel.class, createRechargeEvent());
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.enterpriseRechargeListUrl, requestModel), config);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown so no broadcast reaches a destroyed screen.
        unregisterActions();
        super.onDestroy();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Action names are compared without regard to case.
            if (action.equalsIgnoreCase("request_failure")) {
                paying = false;
            } else if (action.equalsIgnoreCase("refreshUIForBusiness")) {
                // On success the token is fetched again, the flag is cleared, the success screen
                // gets the selected option, and this screen closes.
                FBLoginManager.getInstance().fetchToken();
                paying = false;
                Bundle bundle = new Bundle();
                bundle.putSerializable("enterprise_recharge_data", selectedItem);       //充值数据
                ActivityStack.startActivity(FBCompanyRechargeSuccessActivity.class, bundle);     //充值成功
                goBack();
            } else if (action.equalsIgnoreCase("refreshUIForTransactionFailure")) {     //支付失败
                paying = false;
            }
        }
    };

    private void registerActions() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("request_failure");
        filter.addAction("refreshUIForBusiness");
        filter.addAction("refreshUIForTransactionFailure");
        registerAppReceiver(receiver, filter);
    }

    private void unregisterActions() {
        if (this.receiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, for example if the screen is destroyed before refreshData runs.
            try {
                unregisterReceiver(this.receiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.business_recharge_avtivity_instant_recharge, R.id.business_recharge_avtivity_weixin_button, R.id.business_recharge_avtivity_zhifubao_button, R.id.business_recharge_avtivity_recharge_button, R.id.business_recharge_avtivity_recharge_protocol_button})
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.business_recharge_avtivity_instant_recharge:  //立即充值

                // When checkLoginOrRedirect returns true, the click ends here and nothing is paid.
                if (UserSession.getInstance().checkLoginOrRedirect()) {
                    return;
                }
                if ((this.adapter != null) && (!paying)) {
                    // Set before the payment call, so repeated taps are ignored until a broadcast
                    // clears the flag.
                    paying = true;
                    if (payType == 1) {
                        FBWeiChat.getInstance().enterprisePay(this.adapter.getSelectedRechargeId(),payType);
                    }else if(payType == 2){
                        FBAlipay.getInstance().enterprisePay(this.adapter.getSelectedRechargeId(),this.payType);
                    }
                }
                break;
            case R.id.business_recharge_avtivity_weixin_button:     //点击微信选择
                // Each payment button sets payType and swaps the two images, so only the chosen
                // method shows the selected icon.
                payType = 1;
                zhifubao_imageview.setImageResource(R.mipmap.btn_5_h);
                weixin_imageview.setImageResource(FestivalUtils.getMipmapId("click_sel"));
                break;
            case R.id.business_recharge_avtivity_zhifubao_button:       //点击支付宝选择
                weixin_imageview.setImageResource(R.mipmap.btn_5_h);
                zhifubao_imageview.setImageResource(FestivalUtils.getMipmapId("click_sel"));
                payType = 2;
                break;
            case R.id.business_recharge_avtivity_recharge_button:            //充值分区
                ActivityStack.startActivity(FBGiftAmountAreaActivity.class);
                break;
            case R.id.business_recharge_avtivity_recharge_protocol_button:   //查看充值协议
                new RechargeAgreementDialog(this).show();
                break;
        }
    }

    @Subscribe
    public void rechargeDataHandr(FBRechargeEvent event) {
        FBRechargeDataResponseModel responseData = (FBRechargeDataResponseModel) event.getTarget();
        // A null or empty result leaves the grid, the selection and the amount as they were.
        if (responseData == null || responseData.getResult() == null || responseData.getResult().isEmpty()) { return;}

        // The first option is preselected and its id given to the adapter before the models, so
        // the first draw already highlights it.
        this.selectedItem = responseData.getResult().get(0);
        this.adapter.setSelectedRechargeId(this.selectedItem.getRechargeId());
        this.adapter.setModels(responseData.getResult());

        // Concatenating with "" hands setText a string whatever type the amount has.
        this.money_text.setText("" + this.selectedItem.getRechargeAmount());
    }

    @Override
    @OnItemClick({R.id.business_recharge_avtivity_gridView_account})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        hideKeyboard();
        // A row id of -1 is skipped; otherwise the id, cast to int, is used as the adapter index
        // rather than the position.
        if (id == -1) return;

        this.selectedItem = ((FBRechargeItemDataResponseModel) this.adapter.getItem((int) id));
        if (this.selectedItem != null) {
            this.adapter.setSelectedRechargeId(this.selectedItem.getRechargeId());
            // Redraws the grid so the highlight moves to the tapped option.
            this.adapter.notifyDataSetChanged();

            this.money_text.setText("" + this.selectedItem.getRechargeAmount());
        }
    }

    public FBBaseEvent createRechargeEvent() {
        return new FBRechargeEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String tag) {
        // Returns null; the list request takes its event from createRechargeEvent instead.
        return null;
    }
}
