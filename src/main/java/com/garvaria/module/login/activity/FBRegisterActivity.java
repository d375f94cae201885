/*
 * Runs the sign-up screen: the user enters a phone number, an SMS code, a password and an optional
 * referral code, ticks the agreement, then submits. Getting a code goes through requestCaptcha,
 * sometimes through a token request whose reply captchasTokenHandle turns into sendCaptcha, and
 * then codeHandle starts a countdown that countdownHandler drives. Replies arrive as events:
 * getBaseEvent maps the SMS path to FBNoteEvent and the register path to FBRegisterEvent, and each
 * @Subscribe handler takes its event by type. codeSending, countdownSeconds and countdownTask are
 * shared by these steps and by onDestroy. registerHandle closes the screen and returns the phone
 * as loginName.
 */
package com.garvaria.module.login.activity;

import air.com.cslz.flashbox.R;
import air.com.net.MD5;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.FBEditText;
import com.garvaria.base.FBEditTextLayout;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.baseclass.FBBaseWebViewActivity;
import com.garvaria.module.login.event.FBCaptchasTokenEvent;
import com.garvaria.module.login.event.FBNoteEvent;
import com.garvaria.module.login.event.FBRegisterEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.login.FBCaptchasRequest;
import com.garvaria.network.netdata.login.FBCaptchasResponse;
import com.garvaria.network.netdata.login.FBCaptchasTokenRequest;
import com.garvaria.network.netdata.login.FBCaptchasTokenResponse;
import com.garvaria.network.netdata.login.FBUserRegisterRequest;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.FBBaseResponseModel;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.AppConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.AndroidUtils;
import com.utils.ToastUtils;
import com.utils.timer.TimerEntry;
import com.utils.timer.TimerManager;

import org.greenrobot.eventbus.Subscribe;

/**
 * 注册页面
 * 注册成功后把手机号作为 loginName 返回登录页面
 */
public class FBRegisterActivity extends FBBaseActivity implements FBEditText.OnKeyListener, BaseEventProvider {

    @BindView(R.id.id_refister_activity_phono_text)
    FBEditTextLayout phono_text = null;
    @BindView(R.id.id_refister_activity_identifying_code_text)
    FBEditTextLayout code_text = null;
    @BindView(R.id.id_refister_activity_refister_password_text)
    FBEditTextLayout password_text = null;
    @BindView(R.id.id_refister_activity_recommendation_code_text)
    FBEditTextLayout recommend_text = null;
    @BindView(R.id.id_refister_activity_verification_code_button)
    TextView code_button = null;
    @BindView(R.id.id_activity_privacy_agree_protocol_icon)
    ImageView protocolIcon = null;

    /**
     * Seconds left on the code button's countdown. Each tick lowers it, and it goes back to 60
     * only when a countdown ends.
     */
    private int countdownSeconds = 60;
    /**
     * True from the moment a code is requested until the request fails or the countdown ends.
     * While it is true, taps on the code button are ignored.
     */
    private Boolean codeSending = false;
    /**
     * Entry registered with TimerManager for the running countdown. It is kept so it can be
     * removed before a new countdown starts and in onDestroy.
     */
    private TimerEntry countdownTask = null;

    /**
     * Flipped by the agreement button. The submit button and the password key action both refuse
     * to register while it is false.
     */
    private Boolean protocolAgreed = false;

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName,
                             String titleName) {
        // The arguments are ignored: the layout, the back button and the blank title are always
        // the same here.
        super.initViews(" ", true, "refister_activity", "");
        //###设置提示文案
        ((TextView) findViewById(R.id.id_refister_activity_prompt_text)).setText("注册");
        // Lets the keyboard action on the password field submit through onKeyAction.
        password_text.setOnKeyCallBack(this);

        headImageView.setImageResource(FestivalUtils.getMipmapId("signup_bg"));
        headImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The header image is stretched to fill its parent, and CENTER_CROP keeps its aspect
        // ratio.
        RelativeLayout.LayoutParams rltParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        headImageView.setLayoutParams(rltParam);
    }

    @Override
    protected void onDestroy() {
        // The timer entry is removed and pending handler messages are cleared before the view
        // fields are nulled below.
        if (countdownTask != null) {
            TimerManager.getInstance().removeEntry(countdownTask);
            countdownTask = null;
        }
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);  //###清除倒计时后续所有消息
            countdownHandler = null;
        }
        super.onDestroy();
        phono_text = null;
        code_text = null;
        password_text = null;
        recommend_text = null;
        code_button = null;
    }

    @Override
    @OnClick({R.id.id_activity_privacy_agree_protocol_button, R.id.id_refister_activity_verification_code_button,
              R.id.id_activity_privacy_privacy_button, R.id.id_activity_privacy_service_button,
              R.id.id_activity_privacy_login_button})
    public void onClick(View view) {
        // The base class sees every click first; the cases below then handle this screen's
        // buttons.
        super.onClick(view);
        switch (view.getId()) {
            //### 同意隐私协议
            case R.id.id_activity_privacy_agree_protocol_button: {
                // Each tap flips the state and swaps the check icon to match it.
                protocolAgreed = !protocolAgreed;
                if (protocolAgreed) {
                    protocolIcon.setImageResource(R.mipmap.click_sel);
                } else {
                    protocolIcon.setImageResource(R.mipmap.circle2);
                }
                break;
            }
            case R.id.id_activity_privacy_login_button: {
                if (!protocolAgreed) {
                    ToastUtils.showToast("请阅读并同意《服务协议》和《隐私政策》");
                    return;
                }
                submitRegister();
                break;
            }
            case R.id.id_activity_privacy_privacy_button: {
                Bundle bundle = new Bundle();
                bundle.putString("webUrl", "http://upload.washservice.example:8088/legal_provision.html");
                bundle.putString("title", "隐私政策");
                ActivityStack.startActivity(FBBaseWebViewActivity.class, bundle);
                break;
            }
            case R.id.id_activity_privacy_service_button: {
                Bundle bundle = new Bundle();
                bundle.putString("webUrl", "http://mall.washservice.example/wechat/home/protocol/user_recharge_protocol");
                bundle.putString("title", "服务协议");
                ActivityStack.startActivity(FBBaseWebViewActivity.class, bundle);
                break;
            }
            //### 获取手机验证码
            case R.id.id_refister_activity_verification_code_button: {
                // A request or a countdown is already running, so the tap is ignored.
                if (codeSending) {
                    return;
                }
                requestCaptcha(phono_text.getText().toString());
                break;
            }
        }
    }

    /**
     * 获取手机验证码（注册类型 1）
     */
    private void requestCaptcha(String phone) {
        // Empty and malformed numbers are rejected with a toast before any state changes, so
        // codeSending stays false.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(R.string.marked_words4);
            return;
        }
        if (!AndroidUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast(R.string.marked_words19);
            return;
        }

        // The button shows the sending text and codeSending turns true before the request, which
        // blocks repeat taps until a reply arrives.
        if (code_button != null) {
            code_button.setText(getString(R.string.marked_words24));
        }
        codeSending = true;
        // With versionFlag 1 a token is fetched first, and captchasTokenHandle then sends the code
        // with it. Otherwise the code is sent at once with no token.
        if (AppConfig.versionFlag == 1) {
            FBCaptchasTokenRequest request = new FBCaptchasTokenRequest();
            request.setPhone(phone);
            ResponseConfig responseConfig = ResponseConfig.create(this, false,
                                                                  FBCaptchasTokenResponse.class, new FBCaptchasTokenEvent(), false);
            NetworkClient.getInstance().sendRequest(
                    SignedRequest.createUserIdSigned("http://app.washservice.example:55535/appServer/v1/api/user/validToken", request),
                    responseConfig);
        } else {
            sendCaptcha(phone, null);
        }
    }

    /**
     * msgToken: the captcha token that validToken gave (null without that step)
     */
    private void sendCaptcha(String phone, String msgToken) {
        FBCaptchasRequest request = new FBCaptchasRequest();
        request.setMobile(phone);
        request.setSendType(1);
        ResponseConfig responseConfig = ResponseConfig.create(this, false,
                                                              FBCaptchasResponse.class, getBaseEvent(ApiUrls.sendSmsCodeUrl), false);
        // The request is signed with the phone and the token. The reply comes back as the
        // FBNoteEvent from getBaseEvent and is handled by codeHandle.
        NetworkClient.getInstance().sendRequest(SignedRequest.createSignedWithPhone(ApiUrls.sendSmsCodeUrl, request,
                                                                            msgToken, phone), responseConfig);
    }

    /**
     * 获取token后，作为签名重新发送验证码
     */
    @Subscribe
    public void captchasTokenHandle(FBCaptchasTokenEvent event) {
        FBCaptchasTokenResponse response = (FBCaptchasTokenResponse) event.getTarget();
        // A null reply ends the attempt: codeSending is cleared and the button shows its retry
        // text, so the user can tap again.
        if (response == null) {
            codeSending = false;
            if (code_button != null) {
                code_button.setText(getString(R.string.marked_words25));
            }
            return;
        }
        // The phone is read again from the field rather than kept from the first request, so an
        // edit made while the token was pending decides where the code goes.
        sendCaptcha(phono_text.getText().toString(), response.getMsgToken());
    }

    /**
     * 获取手机验证码结果处理
     */
    @Subscribe
    public void codeHandle(FBNoteEvent event) {
        FBCaptchasResponse responseModel = (FBCaptchasResponse) event.getTarget();
        // Every reply clears codeSending first. A null reply leaves it clear and leaves the button
        // text unchanged.
        codeSending = false;
        if (responseModel == null) {
            return;
        }
        // Either of these two status values counts as success. Any other status restores the
        // button so a new code can be requested.
        if ((20000 == responseModel.getStatus()) || (responseModel.getStatus() == 200000)) {
            ToastUtils.showToast(R.string.marked_words23);
            codeSending = true;  //###倒计时结束前不可重复获取
            code_button.setText((countdownSeconds) + "秒");
            // Any earlier countdown is removed first, so two timers never tick the same counter.
            if (countdownTask != null) {
                TimerManager.getInstance().removeEntry(countdownTask);
                countdownTask = null;
            }
            // The handler receives the tick and end messages handled below. With countdownSeconds
            // at 60 the button shows 60秒 at once, and each tick then shows 59秒, 58秒 and so on.
            countdownTask = TimerManager.getInstance().addTimer(countdownHandler, 10, countdownSeconds);
        } else {
            code_button.setText(getString(R.string.marked_words25));
        }
    }

    /**
     * The dispatchMessage override updates the button in both cases before normal handling runs.
     */
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                // 倒计时结束
                case 10000: {
                    // Resetting to 60 here makes the next countdown start full. Clearing
                    // codeSending enables the code button again.
                    countdownSeconds = 60;
                    codeSending = false;
                    if (code_button != null) {
                        code_button.setText(getString(R.string.marked_words25));
                    }
                    break;
                }
                // 倒计时每一步
                case 10001: {
                    // The view fields are nulled in onDestroy, so a late tick does nothing.
                    if (code_button == null) {
                        break;
                    }
                    // Pre-decrement: on the first tick 60 becomes 59 and 59秒 is shown.
                    code_button.setText((--countdownSeconds) + "秒");
                    break;
                }
            }
            // The base dispatch still runs, so posted Runnables and handleMessage are not skipped.
            super.dispatchMessage(msg);
        }
    };

    /**
     * 注册
     */
    private void submitRegister() {
        String phone = phono_text.getText().toString();
        String code = code_text.getText().toString();
        String pwd = password_text.getText().toString();
        // The checks run in field order and stop at the first failure, each with its own toast:
        // phone empty or shorter than 11, bad phone format, empty code, password empty or shorter
        // than 6. For example, an 11-digit phone with a code filled in and the password "12345"
        // fails only the last check.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            ToastUtils.showToast(R.string.marked_words4);
            return;
        }
        if (!AndroidUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast(R.string.marked_words19);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(R.string.marked_words21);
            return;
        }
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            ToastUtils.showToast(R.string.marked_words2);
            return;
        }
        FBUserRegisterRequest request = new FBUserRegisterRequest();
        request.setUserMobile(phone);
        // The password is sent as the lower-cased result of MD5.getMD5ofStr, never as typed. The
        // referral code is sent as it is, even when empty.
        request.setUserPwd(new MD5().getMD5ofStr(pwd).toLowerCase());
        request.setSendCode(code);
        request.setRecommendCode(recommend_text.getText().toString());
        ResponseConfig responseConfig = ResponseConfig.create(this, false,
                                                              FBBaseResponseModel.class, getBaseEvent(ApiUrls.registerUrl));
        // The reply comes back as the FBRegisterEvent from getBaseEvent and is handled by
        // registerHandle.
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.registerUrl, request), responseConfig);
    }

    /**
     * 注册成功，手机号作为登录名返回登录页面
     */
    @Subscribe
    public void registerHandle(FBRegisterEvent event) {
        // A null target means no usable reply, and the screen stays open.
        if (event.getTarget() == null) {
            return;
        }
        ToastUtils.showToast("注册成功");
        Bundle bundle = new Bundle();
        // The phone is read from the field when the reply arrives and passed to finishWithResult
        // as loginName.
        bundle.putString("loginName", phono_text.getText().toString());
        ActivityStack.finishWithResult(bundle);
    }

    @Override
    public void onKeyAction(FBEditText editText) {
        // Same agreement check as the submit button, so the keyboard action cannot skip it.
        if (!protocolAgreed) {
            ToastUtils.showToast("请阅读并同意《服务协议》和《隐私政策》");
            return;
        }
        submitRegister();
    }

    @Override
    public FBBaseEvent getBaseEvent(String requestPath) {
        // Any other path gives null. The token request builds its FBCaptchasTokenEvent directly
        // and does not come through here.
        FBBaseEvent event = null;
        if (requestPath.equals(ApiUrls.sendSmsCodeUrl)) {
            event = new FBNoteEvent();
        } else if (requestPath.equals(ApiUrls.registerUrl)) {
            event = new FBRegisterEvent();
        }
        return event;
    }
}
