/*
 * Launch screen that lets the user into the app only after a server rollback check and a splash
 * timer. refreshData shows the policy and feature dialogs on first use; startSplash then arms the
 * timer, listens for request-failure broadcasts and asks the rollback service for its flags. The
 * response arrives as an FBRollBackEvent in rollBackInfoCallBack, which copies the flags into
 * AppConfig and then either opens the stop-service page or auto-logs in. goToNextPage is called
 * from both the timer and the callback, and it moves on only once both have happened.
 */
package air.com.cslz.flashbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Window;

import com.evvania.CityDataManager;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.dialog.FeaturesCaptionDialog;
import com.garvaria.base.dialog.PolicyDialog;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.baseclass.FBBaseWebViewActivity;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.module.guide.FBGuideActivity;
import com.garvaria.module.homepage.activity.FBHomePageActivity;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.rollback.FBRollBackRequestModel;
import com.garvaria.network.netdata.rollback.FBRollBackResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.AppConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.PreferenceUtils;
import com.utils.timer.TimerEntry;
import com.utils.timer.TimerManager;
import com.xinge.FBXGPushCtrl;

import org.greenrobot.eventbus.Subscribe;

// app入口，在此处进行一系列的接口请求，及服务器参数的配置
public class FBMainActivity extends FBBaseActivity implements BaseEventProvider {

    /**
     * Timer entry created by startSplash. It is removed when the stop-service page opens or on
     * navigation, so the timer cannot fire after either.
     */
    private TimerEntry splashRequest = null;
    /**
     * rollBackReady becomes true once a non-null rollback response is handled; splashTimeout
     * becomes true once the timer message arrives. If the timer fires first, goToNextPage returns
     * early and the callback calls it later. If the response comes first, the timer's call goes
     * through.
     */
    private Boolean rollBackReady = false;
    private Boolean splashTimeout = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityStack.finishAll();
        // 设置节日活动弹窗
        PreferenceUtils.saveInt("FESTIVAL_ACTIVITIES_DIALOG", 1);
        super.onCreate(savedInstanceState);
        // 加载appConfig类
        com.utils.AppConfig.init(this);
        // checkVersion 城市服务
        CityDataManager.getInstance();
    }

    @Override
    protected void initLayout(String titleString, Boolean showBack, int layoutResID, int titleLayoutResID) {
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set. The title, back flag and layout parameters are ignored, and
        // activity_main is always used.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_main, null, false);
        setContentView(contentView);

        setStatusBarColor("#ffffff");
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        handler = new MainHandler(this);

        FBXGPushCtrl.getInstance().registerPush(com.utils.AppConfig.appContext, true);

        PreferenceUtils.getInstance();

        String isShowPolicy;
        // Any stored policy_status other than empty or "false" means the policy was accepted
        // earlier, so the splash starts at once with 20 as its timer argument. Otherwise both
        // dialogs must be confirmed first, and the timer gets 1.
        if (!TextUtils.isEmpty(isShowPolicy = PreferenceUtils.getString("policy_status")) && !"false".equals(isShowPolicy)) {
            startSplash(20);
        } else {
            // 首次进来展示的dialog
            PolicyDialog.Builder builder = new PolicyDialog.Builder(FBMainActivity.this);
            builder.setAgreeListener(new PolicyDialog.Builder.AgreeListener() {
                @Override
                public void onAgree() {
                    // 首次进入展示功能介绍
                    FeaturesCaptionDialog.FeaturesCaptionBuilder builder = new FeaturesCaptionDialog.FeaturesCaptionBuilder(FBMainActivity.this);
                    builder.setListener(new FeaturesCaptionDialog.FeaturesCaptionBuilder.CaptionConfirmListener() {
                        @Override
                        public void onConfirm() {
                            startSplash(1);
                        }
                    });
                    builder.create().show();
                }
            });
            builder.create().show();
        }
    }

    private void startSplash(int i) {
        splashRequest = TimerManager.getInstance().addTimer(handler, i, 1);
        // The receiver is registered before the request is sent, so a failure of this first
        // request can already trigger a retry.
        registerRequestFailureReceiver();
        requestRollBackInfo();
    }

    protected void requestRollBackInfo() {
        FBRollBackRequestModel rollBackRequestModel = new FBRollBackRequestModel();
        ResponseConfig responseConfig = ResponseConfig.create(
                this,
                false,
                FBRollBackResponseModel.class,
                createRollBackEvent()
        );
        NetworkClient.getInstance().send(SignedRequest.createUserIdSigned("http://rollback-service.example:4040/RollBackServer/v1/api/rollback/getRollBackInfo", rollBackRequestModel), responseConfig);
    }

    //获取停服状态
    @Subscribe
    public void rollBackInfoCallBack(FBRollBackEvent rollBackEvent) {
        // A null target returns before the receiver is unregistered, so later failure broadcasts
        // still resend the request.
        FBRollBackResponseModel responseModel = (FBRollBackResponseModel) rollBackEvent.getTarget();
        if (responseModel == null) {
            return;
        }
        unregisterRequestFailureReceiver();
        // These flags go to the imported com.garvaria.utils.AppConfig, not to the
        // com.utils.AppConfig initialized in onCreate.
        AppConfig.versionFlag = responseModel.getVersionFlag();
        AppConfig.stopServiceFlag = responseModel.getStopServiceFlag();
        AppConfig.stopServiceUrl = responseModel.getStopServiceUrl();
        rollBackReady = true;

        // Flag value 2 opens the stop-service page with no way back and removes the splash timer,
        // so goToNextPage is not reached. rollBackReady is already true at this point, so a timer
        // message left in place would navigate past the notice.
        if (AppConfig.stopServiceFlag == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("webUrl", AppConfig.stopServiceUrl);
            bundle.putString("title", "停服公告");
            bundle.putBoolean("Activity_Return", false);
            ActivityStack.startActivity(FBBaseWebViewActivity.class, bundle);
            TimerManager.getInstance().removeEntry(splashRequest);
            return;
        }

        //进行自动登录处理
        FBLoginManager.getInstance().autoLogin(true);

        if (splashTimeout) {
            goToNextPage();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarColor("#ffffff");
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // This may run after the callback has already unregistered the receiver, or before
        // startSplash ever registered it. In both cases the IllegalArgumentException Android
        // throws is caught and printed.
        unregisterRequestFailureReceiver();
        super.onDestroy();
        handler = null;
    }

    protected void registerRequestFailureReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("request_failure");
        registerReceiver(requestFailureReceiver, intentFilter);
    }

    protected BroadcastReceiver requestFailureReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each failure broadcast sends one more rollback request; nothing in this class limits
            // the number of retries.
            if (intent.getAction().equals("request_failure")) {
                //重新请求
                requestRollBackInfo();
            }
        }
    };

    private void unregisterRequestFailureReceiver() {
        if (requestFailureReceiver != null) {
            try {
                unregisterReceiver(requestFailureReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public FBBaseEvent getBaseEvent(String eventType) {
        return null;
    }

    /**
     * Passed to ResponseConfig for each request. rollBackInfoCallBack subscribes to this type and
     * reads the response model from its target.
     */
    public FBBaseEvent createRollBackEvent() {
        return new FBRollBackEvent();
    }

    private MainHandler handler = null;

    /**
     * Inner class, so it writes splashTimeout on the enclosing activity directly. Only message
     * code 10000 is acted on; any other code is dropped.
     */
    class MainHandler extends Handler {

        private FBMainActivity activity = null;

        public MainHandler(FBMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 10000:
                    splashTimeout = true;
                    activity.goToNextPage();
                    break;
            }
        }
    }

    protected void goToNextPage() {
        // Until a rollback response has been handled this returns with no effect, though
        // splashTimeout stays set for the callback.
        if (!rollBackReady) {
            return;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Clearing the handler and the timer before the next page starts keeps a late timer
        // message from navigating a second time.
        handler = null;

        if (splashRequest != null) {
            TimerManager.getInstance().removeEntry(splashRequest);
        }
        splashRequest = null;
        // When isFirstEntry returns true the home page opens directly. When it returns false, the
        // entry is marked and the guide opens, so the guide appears only on a false result.
        if (PreferenceUtils.isFirstEntry(this)) {
            ActivityStack.startActivity(FBHomePageActivity.class);
        } else {
            PreferenceUtils.markFirstEntry(this);
            ActivityStack.startActivity(FBGuideActivity.class);
        }
    }
}
