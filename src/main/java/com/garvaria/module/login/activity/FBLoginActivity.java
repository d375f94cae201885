/*
 * Runs the login screen: phone-and-password login through FBLoginManager, Alipay and WeChat login,
 * and links to registration, password recovery and the two policy pages. The activity subscribes
 * to the event bus only after submitLogin passes its checks and unsubscribes in onPause. As a
 * result, FBUserLoginSuccessEvent is handled here only for a login started from this screen while
 * the screen stays in front; on success it shows a message and goes back. A login name returned
 * from a screen opened for a result is written into the name field.
 */
package com.garvaria.module.login.activity;

import air.com.cslz.flashbox.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.FBAlipay;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.FBEditTextLayout;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.baseclass.FBBaseWebViewActivity;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.event.FBUserLoginSuccessEvent;
import com.garvaria.utils.FestivalUtils;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;
import com.utils.AndroidUtils;
import com.utils.EventTracker;
import com.utils.ToastUtils;
import com.cynevik.FBWeiChat;

import org.greenrobot.eventbus.Subscribe;

/**
 * 登录页面
 */
public class FBLoginActivity extends FBBaseActivity implements BaseEventProvider {

    /**
     * Login name field; it must hold at least 11 characters after trimming, and onActivityResult
     * may fill it.
     */
    @BindView(R.id.id_login_activity_playernametext)
    FBEditTextLayout nameText = null;
    /**
     * Password field; its text is trimmed before the length check and before it is sent.
     */
    @BindView(R.id.id_login_activity_passwordtext)
    FBEditTextLayout pwsText = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName,
                             String titleName) {
        super.initViews(" ", true, "login_activity", "");
        headImageView.setImageResource(FestivalUtils.getMipmapId("signup_bg"));
        headImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams rltParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        headImageView.setLayoutParams(rltParam);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
    }

    @Override
    protected void onStart() {
        // The name field gets focus each time the screen becomes visible, including on return from
        // another screen.
        if (nameText != null) {
            nameText.setFocusable(true);
            nameText.requestFocus();
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Unregistering here pairs with the register in submitLogin, so a login still running when
        // the screen is paused no longer reaches userLoginSuccessHandle.
        super.onPause();

        // 取消注册
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only an OK result whose returned bundle holds loginName changes the name field; for
        // example, a name returned from FBRegisterActivity is placed there, leaving only the
        // password to type.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = getReturnBundle(intent);
            if (bundle != null && bundle.containsKey("loginName")) {
                nameText.setText(bundle.getString("loginName"));
            }
        }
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
        super.onDestroy();
        nameText = null;
        pwsText = null;
    }

    @Override
    @OnClick({R.id.id_login_activity_privacy_button, R.id.id_login_activity_register_button,
              R.id.id_login_activity_passwordrecovery_button, R.id.id_login_activity_login_button,
              R.id.id_login_activity_alipay_button, R.id.id_login_activity_service_button,
              R.id.id_login_activity_weixin_button})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.id_login_activity_login_button: {
                submitLogin();
                break;
            }
            case R.id.id_login_activity_alipay_button: {
                FBAlipay.getInstance().loginToAli();
                break;
            }
            case R.id.id_login_activity_register_button: {
                ActivityStack.startActivityForResult(FBRegisterActivity.class);
                break;
            }
            case R.id.id_login_activity_passwordrecovery_button: {
                Bundle bundle = new Bundle();
                bundle.putString("activity_title", "忘记密码");
                // Passes the title under activity_title, the key FBForgetPasswordActivity reads in
                // onCreate.
                ActivityStack.startActivityForResult(FBForgetPasswordActivity.class, bundle);
                break;
            }
            case R.id.id_login_activity_privacy_button: {
                Bundle bundle = new Bundle();
                bundle.putString("webUrl", "http://upload.washservice.example:8088/legal_provision.html");
                bundle.putString("title", "隐私政策");
                ActivityStack.startActivity(FBBaseWebViewActivity.class, bundle);
                break;
            }
            case R.id.id_login_activity_service_button: {
                Bundle bundle = new Bundle();
                bundle.putString("webUrl", "http://mall.washservice.example/wechat/home/protocol/user_recharge_protocol");
                bundle.putString("title", "服务协议");
                ActivityStack.startActivity(FBBaseWebViewActivity.class, bundle);
                break;
            }
            case R.id.id_login_activity_weixin_button: {
                FBWeiChat.getInstance().loginToWX();
                break;
            }
        }
    }

    /**
     * 登录
     * 检测是否符合规则，后请求
     */
    private void submitLogin() {
        // Both values are trimmed, so surrounding spaces neither count toward the lengths nor get
        // sent. Example: an 11-character name with the password "abcd" (4 characters) shows
        // marked_words2, while a 10-character name shows marked_words1 without the password being
        // checked.
        String playerName = nameText.getText().toString().trim();
        String password = pwsText.getText().toString().trim();
        if (!TextUtils.isEmpty(playerName) && playerName.length() >= 11) {
            if (!TextUtils.isEmpty(password) && password.length() >= 5) {
                // The keyboard is hidden and the bus registered only after both checks pass, so
                // failed checks leave the activity unsubscribed.
                AndroidUtils.hideSoftInput(FBLoginActivity.this, pwsText);
                EventBusHelper.register(this);	//###注册EventBus

                // The password is passed first and the name second.
                FBLoginManager.getInstance().login(password, playerName);
            } else {
                ToastUtils.showToast(R.string.marked_words2);
            }
        } else {
            ToastUtils.showToast(R.string.marked_words1);
        }
    }

    /**
     * 登录监听处理
     */
    @Subscribe
    public void userLoginSuccessHandle(FBUserLoginSuccessEvent event) {
        // Goes back to whichever screen opened login rather than popping to the home page.
        ToastUtils.showToast(R.string.marked_words16);
        goBack();
    }

    @Override
    protected void onStop() {
        // Dismisses the qq_login and weixin_login tracker entries whenever the screen leaves view.
        EventTracker.dismiss("qq_login");
        EventTracker.dismiss("weixin_login");
        super.onStop();
    }

    //==========================事件监听===============================

    @Override
    public FBBaseEvent getBaseEvent(String requestPath) {

        // No reply events are supplied for any request path; this screen's login result arrives as
        // FBUserLoginSuccessEvent instead.
        return null;
    }
}
