/*
 * Shows a countdown ring while a device starts up for an order, asks the server for the startup
 * status at intervals, and then moves on to a success screen or shows a failure state. onCreate
 * reads the order id, view type, wait time and node name from the params bundle. refreshData
 * starts a timer that feeds the handler, and each handled tick advances the countdown and, at
 * checkpoints, sends a signed startup request. The reply comes back as an FBEquipmentStartupEvent
 * to onStartUpNoticeCallBack, which can end the countdown early. onDestroy stops the timer and
 * drops the handler.
 */
package com.garvaria.module.devicestartup.activity;

import air.com.cslz.flashbox.R;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.FBColorfulRingProgressView;
import com.garvaria.base.dialog.FBEquipmentStartupEvent;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.module.flowcarwash.activity.FBTrafficServiceStartActivity;
import com.garvaria.module.scan.activity.FBPaymentSuccessActivity;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.scan.FBEquipmentStartupRequestModel;
import com.garvaria.network.netdata.scan.FBEquipmentStartupResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.timer.TimerEntry;
import com.utils.timer.TimerManager;

import org.greenrobot.eventbus.Subscribe;

/**
 *设备启动中界面
 */
public class FBDeviceStartupActivity extends FBBaseActivity implements BaseEventProvider{

    @BindView(R.id.device_startup_activity_bg_background)
    RelativeLayout relativeLayout;
    @BindView(R.id.device_startup_activity_progressview)
    FBColorfulRingProgressView ringProgressView;
    @BindView(R.id.device_startup_activity_textview)
    TextView textview;
    @BindView(R.id.device_startup_activity_second_textview)
    TextView second_textview;
    @BindView(R.id.device_startup_activity_linearlayout)
    LinearLayout linearLayout;
    @BindView(R.id.device_startup_activity_prompt_text)
    TextView prompt_text;
    @BindView(R.id.device_startup_activity_return_button)
    Button return_button;

    /**
     * Sent as the order id in every startup request and passed on to the next screen.
     */
    private String orderId = "";
    private int	   viewType = 1;				//显示界面类型（1：支付成功界面 其他：流量洗车服务界面）
    /**
     * Countdown length in seconds. It is read from "wait_time" and is both the divisor for the
     * ring percentage and the timeout limit.
     */
    private int waitTime = 30; 					//倒计时(秒)
    private String nodeName = "";
    private TimerEntry timer = null;
    /**
     * Float so that elapsedSeconds / waitTime keeps its fraction. For example, 3 / 30 * 100 gives
     * 10 rather than 0.
     */
    private float    elapsedSeconds = 0;			//已倒计时的秒数
    /**
     * The first status query happens once 2 seconds have elapsed. Each query then moves the next
     * checkpoint 5 seconds ahead, giving 2, 7, 12, 17 and so on.
     */
    private float	 nextCheckpoint = 2;			//下次查询启动状态的秒数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keys missing from the bundle keep the field defaults: an empty order id, view type 1, 30
        // seconds and an empty node name. The fields are filled before super.onCreate so they are
        // set for whatever the base class does during creation.
        Bundle bundle = getParamsBundle();
        if(bundle != null) {
            if(bundle.containsKey("orderId"))
                orderId = bundle.getString("orderId");
            if(bundle.containsKey("view_type"))
                viewType =bundle.getInt("view_type");
            if(bundle.containsKey("wait_time"))
                waitTime = bundle.getInt("wait_time");
            if(bundle.containsKey("node_name"))
                nodeName = bundle.getString("node_name");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // Only showBack is passed through. The other arguments are replaced with fixed
        // values.
        super.initViews("设备启动中",showBack,"device_startup_activity", "");
        headImageView.setImageResource(R.mipmap.start_success);
        headImageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        prompt_text.setText(Html.fromHtml("请<font color='#FA5757'>稍后再试</font>或<font color='#FA5757'>选择其他设备</font>"));

        // Starts the seconds label at the full wait time. The handler counts it down from here.
        second_textview.setText(waitTime+"");

        // Looks the title and back button up again and hides the back button. Together with
        // onKeyDown, this keeps the user on this screen until a result arrives.
        titleTextView = (TextView) findViewById(R.id.id_TitleTextView);
        titleTextView.setText("设备启动中");
        backButton = (ImageButton) findViewById(R.id.title_return_btn);
        backButton.setVisibility(View.GONE);
    }

    @Override
    @OnClick({R.id.device_startup_activity_return_button})
    public void onClick(View view) {
        super.onClick(view);

        int vid = view.getId();
        switch (vid){
            case R.id.device_startup_activity_return_button:
                // This button only becomes visible in the failure state, and it returns the user
                // to the home page.
                ActivityStack.popToHomePage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // refreshData may run more than once, but startTimer adds a timer only while none exists.
        startTimer(); //启动定时器
    }

    @Override
    protected void onDestroy() {
        stopTimer();
        // Pending ticks are removed so that no queued message reaches handleMessage and touches
        // views after the activity is destroyed.
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        super.onDestroy();
    }

    private void startTimer() {
        if(timer == null)
            timer = TimerManager.getInstance().addTimer(handler, 10, 0);
    }

    private void stopTimer() {
        if(timer != null) {
            // The entry is paused before it is removed, and the field is cleared so a later
            // startTimer can create a new one.
            TimerManager.pauseEntry(timer);
            TimerManager.getInstance().removeEntry(timer);
            timer = null;
        }
    }

    /**
     * Hides the countdown widgets in both cases. On success it opens the next screen, chosen by
     * viewType, and finishes this one. On failure it stays on this screen with a failure title and
     * image, the prompt area and the return button.
     */
    public void showResult(Boolean success){
        second_textview.setVisibility(View.GONE);
        ringProgressView.setVisibility(View.GONE);
        textview.setVisibility(View.GONE);

        if(success){
            // View type 1 goes to the payment-success screen under the key "car_wash_orderid". Any
            // other value goes to the traffic service screen with the order id and node name.
            if (viewType == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("car_wash_orderid", orderId);
                ActivityStack.startActivityForResult(FBPaymentSuccessActivity.class,bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("orderId",orderId+"");
                bundle.putString("node_name",nodeName+"");
                ActivityStack.startActivity(FBTrafficServiceStartActivity.class, bundle);
            }
            ActivityStack.finishActivity(this);
        }else{
            titleTextView.setText("设备启动失败");
            linearLayout.setVisibility(View.VISIBLE);
            return_button.setVisibility(View.VISIBLE);
            headImageView.setImageResource(R.mipmap.start_failure);
        }
    }

    private void requestStartup() {
        FBEquipmentStartupRequestModel startupModel = new FBEquipmentStartupRequestModel();
        startupModel.setOrderId(orderId);

        // The event built by createEvent is the type that onStartUpNoticeCallBack subscribes to.
        ResponseConfig responseConfig = ResponseConfig.create(this,true, FBEquipmentStartupResponseModel.class, createEvent());
        NetworkClient.getInstance().send(SignedRequest.createUserIdSigned(ApiUrls.startUpNoticeUrl, startupModel), responseConfig);
    }

    ////////////////////////////////////////处理接口返回部分
    @Subscribe
    public void onStartUpNoticeCallBack(FBEquipmentStartupEvent event) {
        FBEquipmentStartupResponseModel response = (FBEquipmentStartupResponseModel)event.getTarget();
        // A null response or sta 0 means the device is still starting. The timer keeps running,
        // and the next checkpoint queries again.
        if(response == null || response.getSta() == 0)
            return;

        stopTimer();
        // sta 2 means success, and any other nonzero value is treated as failure.
        showResult(response.getSta() == 2);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what 10001 count as ticks, and each one counts as one second.
            if(msg.what == 10001) {
                elapsedSeconds++;
                // With waitTime 30 and 6 seconds elapsed, the ring shows 20 percent and the label
                // shows 24.
                float percent = elapsedSeconds / waitTime * 100;
                ringProgressView.setPercent(percent);
                second_textview.setText((int)(waitTime - elapsedSeconds) + "");

                // Timeout: once the elapsed seconds reach the wait time, the timer stops and the
                // failure state is shown.
                if(elapsedSeconds >= waitTime) {
                    stopTimer();
                    showResult(false);
                }
                if(elapsedSeconds >= nextCheckpoint) {
                    nextCheckpoint = elapsedSeconds + 5;
                    requestStartup();
                }
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed so the user cannot leave while the device is starting.
        if(KeyEvent.KEYCODE_BACK == keyCode)
            return true;
        else if(KeyEvent.KEYCODE_HOME == keyCode)
            return true;
        return super.onKeyDown(keyCode, event);
    }

    public FBBaseEvent createEvent() {
        return new FBEquipmentStartupEvent();
    }

    @Override
    public FBBaseEvent getBaseEvent(String url) {
        // Always returns null. Events for this screen come from createEvent instead.
        return null;
    }
}
