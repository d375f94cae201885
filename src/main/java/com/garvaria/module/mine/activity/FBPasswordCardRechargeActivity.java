/*
 * Lets the user type a card password, shows it split into three groups of four, sends a signed
 * check request whenever 12 or more characters are present, and sends a signed exchange request
 * when the recharge button is pressed. Each request's ResponseConfig carries an event object from
 * createPasswordCheckEvent or getBaseEvent, and the EventBus subscribers returnPasswordCheckHander
 * and returnConversionHander pick up the matching reply. cardPassword is the state shared by the
 * text callback, the button check and both requests.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.base.FBEditText;
import com.garvaria.base.dialog.HtmlPromptDialog;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.module.mine.event.FBPasswordCheckEvent;
import com.garvaria.module.mine.event.FBPasswordConversionEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.paymoney.FBPasswordCheckRequestModel;
import com.garvaria.network.netdata.paymoney.FBPasswordCheckResponseModel;
import com.garvaria.network.netdata.paymoney.FBPasswordConversionRequestModel;
import com.garvaria.network.netdata.paymoney.FBPasswordConversionResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;
import com.utils.AndroidUtils;
import com.utils.NumberUtils;
import com.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

public class FBPasswordCardRechargeActivity extends FBBaseActivity implements FBEditText.OnChangeListener, BaseEventProvider {
    @BindView(R.id.password_card_recharge_activity_textview_1)
    protected TextView textview_1 = null;
    @BindView(R.id.password_card_recharge_activity_textview_2)
    protected TextView textview_2 = null;
    @BindView(R.id.password_card_recharge_activity_textview_3)
    protected TextView textview_3 = null;
    @BindView(R.id.password_card_recharge_activity_prompt_textview)
    protected TextView prompt_textview = null;
    /**
     * Latest text of the input, updated only by onChange; starting as "" lets the length checks in
     * onClick run before any edit without a null test.
     */
    private String cardPassword = "";
    /**
     * Found by id in initViews rather than bound by ButterKnife, so the view binding never sets or
     * clears it.
     */
    private FBEditText editText = null;

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The title, banner flag and statistics name passed in are replaced by this screen's fixed
        // values. Only titleName passes through.
        super.initViews("密码卡充值", true, "password_card_recharge_activity", titleName);
        // Looked up only after super.initViews, which is given this screen's layout name.
        editText = (FBEditText) findViewById(R.id.password_card_recharge_activity_edittext);
        prompt_textview.setText("");
        // Registers this activity so that onChange runs as the text changes; without it
        // cardPassword stays empty and every recharge tap is refused.
        editText.setOnChangeCallBack(this);
    }

    @OnClick({R.id.password_card_recharge_activity_recharge_button, R.id.password_card_recharge_activity_root_layout})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.password_card_recharge_activity_recharge_button) {
            // Fewer than 12 characters, including none, only shows a toast, so the exchange
            // request goes out only for a password of 12 or more.
            if (TextUtils.isEmpty(cardPassword) || cardPassword.length() < 12) {
                ToastUtils.showToast(R.string.marked_words135);
                return;
            }
            recharge(cardPassword);
        } else if (view.getId() == R.id.password_card_recharge_activity_root_layout) {
            // Tapping the background closes the keyboard for the input.
            AndroidUtils.hideSoftInput(this, editText);
        }
    }

    @Override
    public void onChange(FBEditText theEditText) {
        cardPassword = theEditText.getText().toString();
        textview_1.setTextColor(Color.parseColor("#444444"));
        textview_2.setTextColor(Color.parseColor("#444444"));
        textview_3.setTextColor(Color.parseColor("#444444"));
        // Splits the text into groups of four, e.g. "abcdef" gives "abcd", "ef", "" and
        // "1234567890ab" gives "1234", "5678", "90ab"; past 12 characters no branch matches and
        // the groups keep their last text.
        if (cardPassword.length() <= 4) {
            textview_1.setText(cardPassword);
            textview_2.setText("");
            textview_3.setText("");
        } else if (cardPassword.length() <= 8) {
            textview_1.setText(cardPassword.substring(0, 4));
            textview_2.setText(cardPassword.substring(4, cardPassword.length()));
            textview_3.setText("");
        } else if (cardPassword.length() <= 12) {
            textview_1.setText(cardPassword.substring(0, 4));
            textview_2.setText(cardPassword.substring(4, 8));
            textview_3.setText(cardPassword.substring(8, cardPassword.length()));
        }
        // 输入完整密码后查询面额
        if (!TextUtils.isEmpty(cardPassword) && cardPassword.length() >= 12) {
            // Runs on every change while the text has 12 or more characters, so each further edit
            // sends another check request.
            checkCard(cardPassword);
        }
    }

    private void checkCard(String cardPassword) {
        FBPasswordCheckRequestModel data = new FBPasswordCheckRequestModel();
        data.setCardPwd(cardPassword);
        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.checkPaycardUrl, data);
        // createPasswordCheckEvent supplies FBPasswordCheckEvent, so the reply reaches returnPasswordCheckHander.
        ResponseConfig responseConfig = ResponseConfig.create(this, FBPasswordCheckResponseModel.class, createPasswordCheckEvent(), false);
        NetworkClient.getInstance().sendRequest(request, responseConfig);
    }

    private void recharge(String cardPassword) {
        FBPasswordConversionRequestModel data = new FBPasswordConversionRequestModel();
        data.setCardPwd(cardPassword);
        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.exchangePaycardUrl, data);
        // getBaseEvent returns a new FBPasswordConversionEvent, so this reply is delivered to
        // returnConversionHander.
        ResponseConfig responseConfig = ResponseConfig.create(this, FBPasswordConversionResponseModel.class, getBaseEvent(""));
        NetworkClient.getInstance().sendRequest(request, responseConfig);
    }

    @Subscribe
    public void returnPasswordCheckHander(FBPasswordCheckEvent event) {
        FBPasswordCheckResponseModel data = (FBPasswordCheckResponseModel) event.getTarget();
        if (data == null) {
            return;
        }
        // Either of these status values shows the card's value formatted to two decimals in grey;
        // any other status shows the server's message in red.
        if (data.getStatus() == 20000 || data.getStatus() == 200000) {
            prompt_textview.setText("当前密码卡面额" + NumberUtils.formatTwoDecimals(data.getBatchValue()) + "元");
            prompt_textview.setTextColor(Color.parseColor("#444444"));
        } else {
            prompt_textview.setText("" + data.getMsg());
            prompt_textview.setTextColor(Color.parseColor("#ff0000"));
        }
    }

    @Subscribe
    public void returnConversionHander(FBPasswordConversionEvent event) {
        FBPasswordConversionResponseModel data = (FBPasswordConversionResponseModel) event.getTarget();
        if (data == null) {
            return;
        }
        // No status is checked here: any non-null reply calls fetchToken and shows the success
        // dialog.
        FBLoginManager.getInstance().fetchToken();
        HtmlPromptDialog.HtmlPromptBuilder builder = new
                HtmlPromptDialog.HtmlPromptBuilder(FBPasswordCardRechargeActivity.this);
        builder.setTitle("提示");
        builder.setMessage("充值成功!");
        builder.setCancelText("确定");
        builder.setListener(new HtmlPromptDialog.HtmlPromptBuilder.HtmlPromptResultListener() {
            @Override
            public void onResult(Boolean result) {
                // Only a true result closes this screen through goBack.
                if (result) {
                    FBPasswordCardRechargeActivity.this.goBack();
                }
            }
        });
        builder.create().show();
    }

    @Override
    public FBBaseEvent getBaseEvent(String requestKey) {
        // Used by recharge; each call makes a new event, and requestKey is ignored.
        return new FBPasswordConversionEvent();
    }

    /**
     * Used by checkCard so check replies arrive as FBPasswordCheckEvent and stay apart from
     * exchange replies.
     */
    public FBBaseEvent createPasswordCheckEvent() {
        return new FBPasswordCheckEvent();
    }
}
