/*
 * Runs the settings screen: it shows the app version, a quit button that depends on login state,
 * the Alipay and WeChat bind status, and the chosen city, and it routes taps to an update check,
 * logout, account cancellation, web pages, the phone dialer, city selection and third-party
 * account binding. A bind starts in onClick, which sets bindingInProgress and accountType and
 * launches the third-party login. The result comes back as a broadcast to statusReceiver, which is
 * registered in refreshData. On success the receiver passes the code to bindAccount, whose signed
 * request reports back through the FBBindAccountEvent built by getBaseEvent. The EventBus
 * subscriber then shows a confirmation dialog. City changes return through onActivityResult, which
 * saves the city and posts an FBSettingAreaEvent.
 */
package com.garvaria.module.mine.activity;

import air.com.cslz.flashbox.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.FBAlipay;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.dialog.CancelAccountDialog;
import com.garvaria.base.dialog.HtmlPromptDialog;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.baseclass.FBBaseWebViewActivity;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.cityselection.activity.FBSettingAreaActivity;
import com.garvaria.module.mine.event.FBBindAccountEvent;
import com.garvaria.module.mine.event.FBSettingAreaEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.login.FBUserEntityResponseModel;
import com.garvaria.network.netdata.wallet.FBBindAccountRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.solvefen.FBUpdateChecker;
import com.utils.AppConfig;
import com.utils.LogUtils;
import com.utils.PreferenceUtils;
import com.cynevik.FBWeiChat;

import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 设置中心
 */

public class FBInstallActivity extends FBBaseActivity implements BaseEventProvider {
    /**
     * Its text is the phone number that the contact button dials.
     */
    @BindView(R.id.id_install_activity_number_text)
    TextView number_text = null;

    /**
     * Shows the saved city name, or a default when none is stored, and is updated after city
     * selection returns.
     */
    @BindView(R.id.id_install_activity_location_text)
    TextView location_text = null;

    /**
     * Reads "已绑定" in blue when the Alipay bind status is 2, and "未绑定" in grey for any other value.
     */
    @BindView(R.id.id_install_activity_alipay_status)
    TextView alipay_status = null;

    @BindView(R.id.id_install_activity_weichat_status)
    TextView weichat_status = null;

    /**
     * Blocks a second bind from starting while one is pending. A bind tap sets it, and any of the
     * three broadcasts handled by statusReceiver clears it.
     */
    private boolean bindingInProgress = false;
    /**
     * 1 means WeChat and 2 means Alipay. The tap sets it before login starts, the receiver reads
     * it to decide how to parse the token, and bindAccount sends it with the request.
     */
    private int accountType = 1;
    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The caller's title and layout arguments are ignored, so the screen always uses the
        // set_up title and the install_activity layout.
        super.initViews(getString(R.string.set_up), true, "install_activity", titleName);
        TextView versionName = findViewById(R.id.id_install_activity_versionName);
        versionName.setText("V" + AppConfig.versionName);

        TextView quit_button = findViewById(R.id.id_install_activity_quit_button);
        // The quit button is hidden when checkLoginOrRedirect returns true and shown otherwise.
        if (UserSession.getInstance().checkLoginOrRedirect()) {
            quit_button.setVisibility(View.GONE);
        } else {
            quit_button.setVisibility(View.VISIBLE);
        }

        if(UserSession.getInstance().getAliBindStatus() == 2){
            alipay_status.setText("已绑定");
            alipay_status.setTextColor(Color.parseColor("#2393F2"));
        }else{
            alipay_status.setText("未绑定");
            alipay_status.setTextColor(Color.parseColor("#999999"));
        }
        if(UserSession.getInstance().getWechatBindStatus() == 2){
            weichat_status.setText("已绑定");
            weichat_status.setTextColor(Color.parseColor("#2393F2"));
        }else{
            weichat_status.setText("未绑定");
            weichat_status.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override

    @OnClick({R.id.id_install_activity_about_button,
        R.id.id_install_activity_contact_button,
        R.id.id_install_activity_clause_button,
        R.id.id_install_activity_server_button,
        R.id.id_install_activity_quit_button,
        R.id.id_install_activity_cancel_account_button
        , R.id.id_install_activity_version_detection_button,
            R.id.id_install_activity_location_button,
            R.id.id_install_activity_alipay_button,
            R.id.id_install_activity_weichat_button})
    public void onClick(View v) {
        super.onClick(v);

        // A single bundle is shared by the cases that open an activity or finish with a result.
        // Each case fills only the keys it needs.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.id_install_activity_version_detection_button:{
                FBUpdateChecker.getInstance().checkUpdate(true);
                break;
            }
            case R.id.id_install_activity_quit_button:{
                // The session is cleared first, then the screen finishes with quit_logout set to
                // true so the caller can react to the logout.
                FBLoginManager.getInstance().clearSession();
                bundle.putBoolean("quit_logout", true);
                ActivityStack.finishWithResult(bundle);
                break;
            }
            case R.id.id_install_activity_cancel_account_button:{
                // The account is cancelled only after the dialog is confirmed. That path calls
                // logout rather than clearSession and returns the same quit_logout result.
                CancelAccountDialog.Builder builder = new CancelAccountDialog.Builder(FBInstallActivity.this);
                builder.setListener(new CancelAccountDialog.Builder.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        FBLoginManager.getInstance().logout();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("quit_logout", true);
                        ActivityStack.finishWithResult(bundle);
                    }
                });
                builder.create().show();

                break;
            }
            case R.id.id_install_activity_about_button:{
                bundle.putString("webUrl", "file:///android_asset/html/about.html");
                bundle.putString("title", "关于我们");
                ActivityStack.startActivity(FBBaseWebViewActivity.class, bundle);
                break;
            }
            case R.id.id_install_activity_contact_button:{
                String moblie = number_text.getText().toString().trim();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + moblie));
                // ACTION_CALL places the call directly. If it throws SecurityException, the intent
                // is switched to ACTION_DIAL, which only opens the dialer with the number filled
                // in.
                try {
                    startActivity(intent);
                } catch (SecurityException e) {
                    intent.setAction(Intent.ACTION_DIAL);
                    startActivity(intent);
                }
                break;
            }
            case R.id.id_install_activity_clause_button:{
                bundle.putString("webUrl", "http://upload.vendor.example:8088/legal_provision.html");
                bundle.putString("title", getString(R.string.marked_words99));
                ActivityStack.startActivity(FBBaseWebViewActivity.class, bundle);
                break;
            }
            case R.id.id_install_activity_server_button:{
                //服务协议
                bundle.putString("webUrl", "http://mall.vendor.example/wechat/home/protocol/user_recharge_protocol");
                bundle.putString("title", "服务协议");
                ActivityStack.startActivity(FBBaseWebViewActivity.class, bundle);
                break;
            }
            case R.id.id_install_activity_location_button:{
                // The selected city comes back through onActivityResult.
                ActivityStack.startActivityForResult(FBSettingAreaActivity.class);

                break;
            }
            case R.id.id_install_activity_alipay_button:{
                // A return here, not a break, ignores the tap when the account is already bound or
                // a bind is still pending.
                if(UserSession.getInstance().getAliBindStatus() == 2 || bindingInProgress)
                    return;

                bindingInProgress = true;
                //支付宝登录
                accountType = 2;
                FBAlipay.getInstance().loginToAli();
                break;
            }
            case R.id.id_install_activity_weichat_button:{
                if(UserSession.getInstance().getWechatBindStatus() == 2 || bindingInProgress)
                    return;

                bindingInProgress = true;
                //微信登录
                accountType = 1;
                FBWeiChat.getInstance().loginToWX();
                break;
            }
        }
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Runs on every refresh and registers both the EventBus subscriber and the broadcast
        // receiver before the bind flow can deliver results.
        EventBusHelper.register(this);

        String cityname = PreferenceUtils.getString("city_choice_name");
        // With no stored city, 深圳市 is shown but not saved.
        if( TextUtils.isEmpty(cityname)) {
            location_text.setText("深圳市");
        } else {
            location_text.setText(cityname);
        }
        registerStatusReceiver();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result bundle holding city_choice_name is handled; a null bundle or any other key
        // is ignored.
        Bundle bundle = getReturnBundle(data);
        if (bundle == null)
            return;

        if (bundle.containsKey("city_choice_name")) {
            String cityName = "" + bundle.getString("city_choice_name");
            PreferenceUtils.saveString("city_choice_name", cityName);
            location_text.setText("" + cityName);
            // The cast is needed because createSettingAreaEvent is declared to return FBBaseEvent.
            // The event carries the new city to other EventBus subscribers.
            FBSettingAreaEvent event = (FBSettingAreaEvent) createSettingAreaEvent();
            event.setTarget("" + cityName);
            EventBusHelper.post(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterStatusReceiver();
    }

    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Of the three registered actions, request_failure and refreshUIForTransactionFailure
            // only clear the pending flag, while refreshUIForBusiness also starts the server bind.
            if (action.equalsIgnoreCase("request_failure")) {
                //绑定账户失败
                bindingInProgress = false;

            } else if (action.equalsIgnoreCase("refreshUIForBusiness")) {
                bindingInProgress = false;
                //获取到授权code
                String user_token = intent.getStringExtra("user_token");
                // For Alipay the token is a query string. For example, "x=1&user_id=42&y=2" gives
                // "42&y=2" after the 8-character "user_id=", and cutting at the first "&" leaves
                // "42". The value must be followed by an "&", or the indexOf result of -1 makes
                // substring throw. WeChat tokens are passed on unchanged.
                if(accountType == 2){
                    // Alipay hands back a query string; keep only the user_id value
                    String afterUserId = user_token.substring(user_token.indexOf("user_id=") + 8, user_token.length());
                    user_token = afterUserId.substring(0, afterUserId.indexOf("&"));
                    LogUtils.info("hhhhh",  "<<<<<<<<<<<>>>>>>>>>>>>>" + user_token);
                }
                bindAccount(user_token);

            } else if (action.equalsIgnoreCase("refreshUIForTransactionFailure")) {
                //绑定账户失败
                bindingInProgress = false;

            }
        }
    };

    private void registerStatusReceiver() {
        // The actions must match the ones handled in onReceive, or a result broadcast never clears
        // bindingInProgress.
        IntentFilter filter = new IntentFilter();
        filter.addAction("request_failure");
        filter.addAction("refreshUIForBusiness");
        filter.addAction("refreshUIForTransactionFailure");
        registerAppReceiver(statusReceiver, filter);
    }

    private void unregisterStatusReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Catching it keeps onDestroy from crashing when refreshData never ran.
        if (statusReceiver != null) {
            try {
                unregisterReceiver(statusReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * jscode is the WeChat authorization code or the extracted Alipay user_id. Passing
     * getBaseEvent to ResponseConfig makes the response arrive as an FBBindAccountEvent, and the
     * request is signed with the user id.
     */
    private void bindAccount(String jscode){
        FBBindAccountRequestModel model = new FBBindAccountRequestModel();
        model.setAccountType(accountType);
        model.setJscode(jscode);
        ResponseConfig config = ResponseConfig.create(this, true, FBUserEntityResponseModel.class,
                getBaseEvent(ApiUrls.bindWithdrawAccountUrl));
        SignedRequest r = SignedRequest.createUserIdSigned(ApiUrls.bindWithdrawAccountUrl, model);
        NetworkClient.getInstance().sendRequest(r, config);
    }

    @Subscribe
    public void returnBindAccountHander(FBBindAccountEvent event){
        HtmlPromptDialog.HtmlPromptBuilder htmlPromptBuilder = new HtmlPromptDialog.HtmlPromptBuilder(FBInstallActivity.this);

        htmlPromptBuilder.setTitle("温馨提示");
        htmlPromptBuilder.setMessage("微信绑定成功！");
        htmlPromptBuilder.setConfirmText("确定");
        htmlPromptBuilder.create().show();


    }

    @Override
    public FBBaseEvent getBaseEvent(String uri) {
        return new FBBindAccountEvent();
    }

    public FBBaseEvent createSettingAreaEvent(){
        // Returns a fresh event for each post, so each city change carries its own target.
        return new FBSettingAreaEvent();

    }
}
