/*
 * Runs the forgot-password screen: the user enters a phone number, requests an SMS code, then
 * enters the code and a new password and submits. A code request goes straight to the SMS
 * endpoint, or, when AppConfig.versionFlag is 1, first fetches a token; captchasTokenHandle then
 * resends the SMS request signed with that token. Replies come back as bus events chosen by
 * getBaseEvent, and codeHandle starts a countdown on countdownHandler that drives the code
 * button's label. The fields codeSending and countdownSeconds are shared by the click path, the
 * event handlers and the handler, and a successful reset logs in with the returned token and
 * returns to the home page.
 */
package com.garvaria.module.login.activity;

import air.com.cslz.flashbox.R;
import air.com.net.MD5;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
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
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.event.FBUserLoginSuccessEvent;
import com.garvaria.module.login.event.FBCaptchasTokenEvent;
import com.garvaria.module.login.event.FBNoteEvent;
import com.garvaria.module.login.event.FBRetrievePasswordEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.login.FBCaptchasRequest;
import com.garvaria.network.netdata.login.FBCaptchasResponse;
import com.garvaria.network.netdata.login.FBCaptchasTokenRequest;
import com.garvaria.network.netdata.login.FBCaptchasTokenResponse;
import com.garvaria.network.netdata.login.FBRetrievePasswordRequest;
import com.garvaria.network.netdata.login.FBRetrievePasswordResponse;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.AppConfig;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;
import com.utils.AndroidUtils;
import com.utils.ToastUtils;
import com.utils.timer.TimerEntry;
import com.utils.timer.TimerManager;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * 忘记密码页面
 */
public class FBForgetPasswordActivity extends FBBaseActivity implements FBEditText.OnKeyListener, BaseEventProvider {

    /**
     * Phone number field, read both when a code is requested (including again after the token
     * reply) and when the reset is submitted.
     */
    @BindView(R.id.id_refister_activity_phono_text)
    FBEditTextLayout phono_text = null;
    @BindView(R.id.id_refister_activity_identifying_code_text)
    FBEditTextLayout code_text = null;
    @BindView(R.id.id_refister_activity_refister_password_text)
    FBEditTextLayout password_text = null;
    /**
     * Code request button whose label also shows the countdown, so each change of codeSending also
     * rewrites this text.
     */
    @BindView(R.id.id_refister_activity_verification_code_button)
    TextView code_button = null;
    @BindView(R.id.id_activity_privacy_agree_protocol_icon)
    ImageView protocolIcon = null;

    /**
     * Seconds left on the code countdown: shown as 60 when a code is sent, lowered by each tick
     * message and set back to 60 when the countdown ends.
     */
    private int countdownSeconds = 60;
    /**
     * True from the moment a code is requested until the request fails, the token reply is empty
     * or the countdown ends; while it is true, further code requests are refused.
     */
    private Boolean codeSending = false;
    /**
     * Timer registration that feeds countdownHandler, kept so it can be removed before a new
     * countdown starts and when the activity is destroyed.
     */
    private TimerEntry countdownTask = null;

    /**
     * Flipped by the agreement button; both submit paths, the button and the keyboard action,
     * refuse to run until it is true.
     */
    private Boolean protocolAgreed = false;
    private String activityTitle = " ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getParamsBundle();
        // Optional title from the launch bundle; FBLoginActivity passes it under this key when it
        // opens this screen.
        if (bundle != null && bundle.containsKey("activity_title")) {
            activityTitle = bundle.getString("activity_title");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName,
                             String titleName) {
        // Ignores the arguments it is given and always builds the screen from the shared
        // registration layout, then relabels the prompt and hides the recommendation-code row,
        // which password recovery does not use.
        super.initViews(" ", true, "refister_activity", "");
        findViewById(R.id.id_background_view).setBackgroundColor(Color.parseColor("#00000000"));
        //###设置提示文案
        ((TextView) findViewById(R.id.id_refister_activity_prompt_text)).setText("找回密码");
        findViewById(R.id.id_refister_activity_recommendation_code_layout).setVisibility(View.GONE);
        // Lets the keyboard action on the password field submit the form through onKeyAction.
        password_text.setOnKeyCallBack(this);


        // CENTER_CROP with MATCH_PARENT makes the header image fill its parent, cropping the image
        // to keep its aspect ratio.
        headImageView.setImageResource(FestivalUtils.getMipmapId("signup_bg"));
        headImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams rltParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        headImageView.setLayoutParams(rltParam);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void goBack() {
        super.goBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The timer and pending handler messages are cleared before super.onDestroy, so no later
        // tick tries to update the button after teardown.
        if (countdownTask != null) {
            TimerManager.getInstance().removeEntry(countdownTask);
            countdownTask = null;
        }
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);  //###清除倒计时后续所有消息
            countdownHandler = null;
        }
        super.onDestroy();
        // Views are released only after the base teardown; the null checks on code_button in the
        // handlers let any late callback tolerate these cleared fields.
        phono_text = null;
        code_text = null;
        password_text = null;
        code_button = null;
    }

    @Override
    @OnClick({R.id.id_activity_privacy_agree_protocol_button, R.id.id_refister_activity_verification_code_button,
              R.id.id_activity_privacy_privacy_button, R.id.id_activity_privacy_service_button,
              R.id.id_activity_privacy_login_button})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            //### 同意隐私协议
            case R.id.id_activity_privacy_agree_protocol_button: {
                // Each press flips the flag and swaps the icon, so two presses return to the
                // not-agreed state.
                protocolAgreed = !protocolAgreed;
                if (protocolAgreed) {
                    protocolIcon.setImageResource(R.mipmap.click_sel);
                } else {
                    protocolIcon.setImageResource(R.mipmap.circle2);
                }
                break;
            }
            case R.id.id_activity_privacy_login_button: {
                // The agreement check sits at the call site rather than inside
                // submitPasswordReset, which is why onKeyAction repeats it.
                if (!protocolAgreed) {
                    ToastUtils.showToast("请阅读并同意《服务协议》和《隐私政策》");
                    return;
                }
                submitPasswordReset();
                break;
            }
            case R.id.id_activity_privacy_privacy_button: {
                // Opens the privacy policy page in the shared web view activity, which receives
                // the page under webUrl and its heading under title.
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
                // A press during a send or countdown is ignored silently here, before
                // requestCaptcha's own check with its toast runs.
                if (codeSending) {
                    return;
                }
                requestCaptcha(phono_text.getText().toString());
                break;
            }
        }
    }

    /**
     * 获取手机验证码
     */
    private void requestCaptcha(String phone) {
        // The checks run in order: a send already in progress, then an empty phone, then the phone
        // format. Each failure shows its own message and leaves codeSending unchanged.
        if (codeSending) {
            ToastUtils.showToast(R.string.marked_words44);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(R.string.marked_words4);
            return;
        }
        if (AndroidUtils.isPhoneNumber(phone) == false) {
            ToastUtils.showToast(R.string.marked_words19);
            return;
        }

        // The label and codeSending are set before the network call, so a second press made while
        // the call is running is refused.
        if (code_button != null) {
            code_button.setText(getString(R.string.marked_words24));
        }
        codeSending = true;
        // With versionFlag 1, this first call only fetches a token, and its reply arrives as the
        // event from createCaptchasTokenEvent; the SMS itself is sent later from
        // captchasTokenHandle.
        if (AppConfig.versionFlag == 1) {
            FBCaptchasTokenRequest request = new FBCaptchasTokenRequest();
            request.setPhone(phone);
            ResponseConfig responseConfig = ResponseConfig.create(this, false,
                                                                  FBCaptchasTokenResponse.class, createCaptchasTokenEvent(), false);

            NetworkClient.getInstance().sendRequest(
                    SignedRequest.createUserIdSigned("http://app.washservice.example:55535/appServer/v1/api/user/validToken", request),
                    responseConfig);
        } else {
            // On the direct path, the SMS request is signed by user id, and its reply arrives as
            // the event getBaseEvent gives for sendSmsCodeUrl.
            FBCaptchasRequest request = new FBCaptchasRequest();
            request.setMobile(phone);
            // Both SMS paths in this screen use send type 2.
            request.setSendType(2);
            ResponseConfig responseConfig = ResponseConfig.create(this, false,
                                                                  FBCaptchasResponse.class, getBaseEvent(ApiUrls.sendSmsCodeUrl), false);

            NetworkClient.getInstance().sendRequest(
                    SignedRequest.createUserIdSigned(ApiUrls.sendSmsCodeUrl, request),
                    responseConfig);
        }

    }

    /**
     * 获取token后，作为签名重新发送验证码
     */
    @Subscribe
    public void captchasTokenHandle(FBCaptchasTokenEvent event) {
        // An empty token reply ends the attempt: codeSending is cleared and the button label
        // restored, so the user can request again.
        FBCaptchasTokenResponse response = (FBCaptchasTokenResponse) event.getTarget();
        if (response == null) {
            codeSending = false;
            if (code_button != null) {
                code_button.setText(getString(R.string.marked_words25));
            }
            return;
        }

        // The phone is read from the field again rather than carried over from the first request,
        // so an edit made while the token call was running is the number that gets sent.
        String phone = phono_text.getText().toString();
        FBCaptchasRequest request = new FBCaptchasRequest();
        request.setMobile(phone);
        request.setSendType(2);
        ResponseConfig responseConfig = ResponseConfig.create(this, false,
                                                              FBCaptchasResponse.class, getBaseEvent(ApiUrls.sendSmsCodeUrl), false);

        // Signed with the received message token and the phone, not with the user id used on the
        // direct path.
        NetworkClient.getInstance().sendRequest(SignedRequest.createSignedWithPhone(ApiUrls.sendSmsCodeUrl, request,
                                                                            response.getMsgToken(), phone), responseConfig);
    }

    /**
     * 获取手机验证码结果处理
     */
    @Subscribe
    public void codeHandle(FBNoteEvent event)
    throws JSONException {
        // Reply to either SMS path. A missing reply returns without touching codeSending or the
        // button.
        Object obj = event.getTarget();

        if ((obj == null) && !(obj instanceof FBCaptchasResponse)) {
            return;
        }
        FBCaptchasResponse responseModel = (FBCaptchasResponse) obj;

        // Either status value counts as success; any other status clears codeSending and restores
        // the button label.
        if ((20000 == responseModel.getStatus()) || (responseModel.getStatus() == 200000)) {
            // 成功
            codeSending = true;
            ToastUtils.showToast(R.string.marked_words23);
            // The label first shows the full count, e.g. "60秒"; each tick then pre-decrements the
            // count, so the first tick shows "59秒".
            code_button.setText((countdownSeconds) + "秒");
            // Any earlier timer is removed first, so two timers never drive the same countdown and
            // lower it twice per tick.
            if (countdownTask != null) {
                TimerManager.getInstance().removeEntry(countdownTask);
                countdownTask = null;
            }
            countdownTask =
            TimerManager.getInstance().addTimer(countdownHandler, 10, countdownSeconds);
        } else {
            // 失败
            codeSending = false;
            code_button.setText(getString(R.string.marked_words25));
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                // 倒计时结束
                case 10000: {
                    // Resetting to 60 prepares the next countdown, and codeHandle relies on this
                    // value for the first label it sets.
                    countdownSeconds = 60;
                    codeSending = false;
                    if (code_button != null) {
                        code_button.setText(getString(R.string.marked_words25));
                    }

                    break;
                }
                // 倒计时每一步
                case 10001: {
                    // A tick that arrives after the view was cleared is skipped and leaves
                    // countdownSeconds unchanged.
                    if (code_button == null) {
                        break;
                    }
                    code_button.setText((--countdownSeconds) + "秒");
                    break;
                }
            }
            super.dispatchMessage(msg);
        }
    };

    /**
     * 找回密码
     */
    private void submitPasswordReset() {
        // Validation is nested: phone, then code, then password, and the request is sent only when
        // all of them pass. For example, a valid phone and code with the password "abc12" (5
        // characters) stops at the length check and shows marked_words2; a phone shorter than 11
        // characters shows marked_words4.
        String phone = phono_text.getText().toString();
        String code = code_text.getText().toString();
        String pwd = password_text.getText().toString();
        if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
            if (!AndroidUtils.isPhoneNumber(phone)) {
                ToastUtils.showToast(R.string.marked_words19);
                return;
            }

            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast(R.string.marked_words21);
                return;
            }

            if (!TextUtils.isEmpty(pwd) && pwd.length() >= 6) {
                FBRetrievePasswordRequest request = new FBRetrievePasswordRequest();
                request.setUserMobile(phone);
                // The password is sent as the lower-cased result of MD5.getMD5ofStr, never as the
                // typed text; the code is sent unchanged.
                request.setUserPwd(new MD5().getMD5ofStr(pwd).toLowerCase());
                request.setSendCode(code);
                // The reply arrives as FBRetrievePasswordEvent, which getBaseEvent maps from
                // findUserPwdUrl, and is handled by retrieveHandle.
                ResponseConfig responseConfig =
                        ResponseConfig.create(this, false,
                                              FBRetrievePasswordResponse.class, getBaseEvent(ApiUrls.findUserPwdUrl));
                NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(
                        ApiUrls.findUserPwdUrl, request), responseConfig);
            } else {
                ToastUtils.showToast(R.string.marked_words2);
            }
        } else {
            ToastUtils.showToast(R.string.marked_words4);
        }

    }

    /**
     * 找回密码监听处理
     */
    @Subscribe
    public void retrieveHandle(FBRetrievePasswordEvent event) {
        // A successful reset returns a user token that is used to log in at once, and
        // userLoginSuccessHandle handles the login result. An empty reply does nothing, so the
        // user stays on this screen.
        FBRetrievePasswordResponse response = (FBRetrievePasswordResponse) event.getTarget();
        if (response == null) {
            return;
        } else {
            FBLoginManager.getInstance().loginWithToken(response.getUserToken());
        }

    }

    /**
     * 登录监听处理
     */
    @Subscribe
    public void userLoginSuccessHandle(FBUserLoginSuccessEvent event) {
        // Unlike the login screen, which only goes back, success here pops the whole stack to the
        // home page, which also leaves the login screen.
        ToastUtils.showToast(R.string.marked_words146);
        ActivityStack.popToHomePage();
    }

    //=========================事件监听====================

    @Override
    public void onKeyAction(FBEditText editText) {
        // Keyboard action on the password field; it applies the same agreement check as the submit
        // button before submitting.
        if (!protocolAgreed) {
            ToastUtils.showToast("请阅读并同意《服务协议》和《隐私政策》");
            return;
        }
        submitPasswordReset();
    }

    @Override
    public FBBaseEvent getBaseEvent(String requestPath) {
        FBBaseEvent event = null;
        if (requestPath.equals(ApiUrls.sendSmsCodeUrl)) {
            event = new FBNoteEvent();
        } else if (requestPath.equals(ApiUrls.findUserPwdUrl)) {
            event = new FBRetrievePasswordEvent();
        }
        return event;
    }

    /**
     * Used only for the token request, whose path is a literal URL rather than an ApiUrls
     * constant, so getBaseEvent cannot map it.
     */
    public FBBaseEvent createCaptchasTokenEvent() {
        return new FBCaptchasTokenEvent();
    }
}
