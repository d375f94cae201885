/*
 * Lets the user withdraw the amount from UserSession.getEncouragIncome to either Alipay or WeChat.
 * refreshData shows that amount and preselects an account. onClick lets the user switch between
 * the available accounts and, on the submit button, validates the typed amount and sends a signed
 * withdraw request. The request carries a FBUserWithdrawEvent, which returnUserWithdrawHander
 * subscribes to. That handler refreshes the login token, opens the success screen with the amount
 * and closes this one. accountType is the state all three share.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.FBEditText;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.mine.event.FBUserWithdrawEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.withdraw.FBUserWithdrawRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.FBBaseResponseModel;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.NumberUtils;
import com.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

public class FBNewsMoneyWithdrawActivity extends FBBaseActivity implements
        BaseEventProvider {

    @BindView(R.id.news_money_withdraw_activity_alipay_image)
    ImageView alipay_image = null;

    @BindView(R.id.news_money_withdraw_activity_alipay_textview)
    TextView alipay_textview = null;

    @BindView(R.id.news_money_withdraw_activity_weichat_image)
    ImageView weichat_image = null;

    @BindView(R.id.news_money_withdraw_activity_weichat_textview)
    TextView weichat_textview = null;

    @BindView(R.id.news_money_withdraw_activity_edittext)
    FBEditText editText = null;
    @BindView(R.id.news_money_withdraw_activity_handsel_money)
    TextView handsel_money = null;

    // 提现账户类型 aliPay=2 wechatPay=1
    private int accountType = 0;

    @Override
    protected void initViews(String titleString, Boolean showBack,
                            String layoutName, String titleName) {
        super.initViews("提现", Boolean.valueOf(true),
                "news_money_withdraw_activity", titleName);
    }

    @Override
    protected void refreshData() {
        super.refreshData();

        // 提现金额
        handsel_money.setText(NumberUtils.formatTwoDecimals(UserSession.getInstance().getEncouragIncome()));


        // A status of 1 hides Alipay's selector image and shows its text instead, which leaves the
        // option unselectable, since onClick returns early for the same status. Any other status
        // makes Alipay the preselected account.
        if (UserSession.getInstance().getAliBindStatus() == 1) {
            alipay_textview.setVisibility(View.VISIBLE);
            alipay_image.setVisibility(View.GONE);
        } else {
            alipay_textview.setVisibility(View.GONE);
            alipay_image.setVisibility(View.VISIBLE);
            accountType = 2;
            alipay_image
                    .setImageResource(FestivalUtils.getMipmapId("click_sel"));
            weichat_image.setImageResource(R.mipmap.btn_5_h);
        }

        if (UserSession.getInstance().getWechatBindStatus() == 1) {
            weichat_textview.setVisibility(View.VISIBLE);
            weichat_image.setVisibility(View.GONE);
        } else {
            weichat_textview.setVisibility(View.GONE);
            weichat_image.setVisibility(View.VISIBLE);
            // Alipay wins when both accounts are available: WeChat is preselected only if the
            // Alipay branch left accountType at 0. Example on first display: both statuses 0 gives
            // 2; Alipay 1 and WeChat 0 gives 1; both 1 leaves 0, so the submit button asks the
            // user to bind an account.
            if (accountType == 0) {
                accountType = 1;
                weichat_image.setImageResource(FestivalUtils
                        .getMipmapId("click_sel"));
                alipay_image.setImageResource(R.mipmap.btn_5_h);
            }
        }
    }

    @Override
    @OnClick({R.id.news_money_withdraw_activity_alipay_layout,
            R.id.news_money_withdraw_activity_weichat_layout,
            R.id.news_money_withdraw_activity_button})
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.news_money_withdraw_activity_alipay_layout: {
                // A tap on an account whose status is 1 is ignored, so the selection cannot move
                // to an option whose selector image is hidden.
                if (UserSession.getInstance().getAliBindStatus() == 1) {
                    return;
                }
                accountType = 2;
                alipay_image.setImageResource(FestivalUtils
                        .getMipmapId("click_sel"));
                weichat_image.setImageResource(R.mipmap.btn_5_h);
            }
            break;

            case R.id.news_money_withdraw_activity_weichat_layout: {
                if (UserSession.getInstance().getWechatBindStatus() == 1) {
                    return;
                }
                accountType = 1;
                weichat_image.setImageResource(FestivalUtils
                        .getMipmapId("click_sel"));
                alipay_image.setImageResource(R.mipmap.btn_5_h);
            }
            break;

            case R.id.news_money_withdraw_activity_button: {
                // The checks run in order. An account must be chosen, the field must be non-empty
                // after trimming, and the parsed whole number must be at least 10. Example: " 15 "
                // passes with amount 15, "9" is rejected, and 10 is accepted.
                String editTextString = editText.getText().toString().trim();
                if (accountType == 0) {
                    ToastUtils.showToast("请先去\"设置\"界面绑定提现账户");
                    return;
                }
                if (TextUtils.isEmpty(editTextString)) {
                    ToastUtils.showToast("请输入提现金额");
                    return;
                }
                int amount = NumberUtils.parseInt(editTextString);
                if (amount < 10) {
                    ToastUtils.showToast( "提现金额必须大于10");
                    return;
                }
                FBUserWithdrawRequestModel withdrawRequest = new FBUserWithdrawRequestModel();
                withdrawRequest.setAccountType(accountType);
                withdrawRequest.setWithdrawVal(amount);
                // The response config gets a fresh FBUserWithdrawEvent, which is the type
                // returnUserWithdrawHander subscribes to, with FBBaseResponseModel as the response
                // class.
                ResponseConfig responseConfig = ResponseConfig.create(this, Boolean.valueOf(true),
                        FBBaseResponseModel.class, createWithdrawEvent());
                // The request is signed with the user ID and posted to ApiUrls.withdrawSubsidyUrl;
                // the rest of the flow continues in the withdraw event handler.
                SignedRequest request = SignedRequest
                        .createUserIdSigned(ApiUrls.withdrawSubsidyUrl,
                                withdrawRequest);
                NetworkClient.getInstance().sendRequest(request, responseConfig);
            }
            break;

            default:
                break;
        }
    }

    /**
     * 提现
     */
    @Subscribe
    public void returnUserWithdrawHander(FBUserWithdrawEvent event) {
        // 获取用户信息
        FBLoginManager.getInstance().fetchToken();

        // The amount is read again from the edit text rather than from the event, so it reflects
        // whatever the field holds when the event arrives.
        String editTextString = editText.getText().toString().trim();
        int amount = NumberUtils.parseInt(editTextString);
        Bundle bundle = new Bundle();
        bundle.putInt("withdraw_money", amount);
        // The amount goes to the success screen under the key withdraw_money, and then this
        // activity is finished.
        ActivityStack.startActivity(FBWithdrawSuccessActivity.class,
                bundle);
        ActivityStack.finishActivity(this);
    }

    /**
     * Builds a new event object for each request.
     */
    public FBBaseEvent createWithdrawEvent() {
        return new FBUserWithdrawEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String functionName) {
        // Returns null for every function name.
        return null;
    }

}
