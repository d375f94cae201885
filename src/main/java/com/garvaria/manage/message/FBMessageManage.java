/*
 * Polls the server for the newest messages while a user is logged in and shows them one at a time
 * in a custom toast at the top of the screen. A lazily created singleton builds the toast and
 * registers on the event bus. startTimer reads the polling interval from the session and adds a
 * timer whose ticks reach MessageHandler, and each tick may send the request and advances the
 * display cycle. The response comes back as an FBMessageToastEvent, is re-posted as two push
 * events, and its messages are queued. App foreground and background events resume or pause the
 * timer.
 */
package com.garvaria.manage.message;

import air.com.cslz.flashbox.R;
import air.com.cslz.flashbox.event.FBAppAfterRunEvent;
import air.com.cslz.flashbox.event.FBAppBeforeRunEvent;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.manage.login.UserSession;
import com.garvaria.manage.message.event.FBMessagePushEvent;
import com.garvaria.manage.message.event.FBMessageToastEvent;
import com.garvaria.module.mine.event.FBMyMessagePushEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.messagecenter.FBMessageInfoResponseModel;
import com.garvaria.network.netdata.messagecenter.FBNewestMessageResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.AppConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.utils.timer.TimerEntry;
import com.utils.timer.TimerManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class FBMessageManage implements BaseEventProvider {

    private static FBMessageManage instance = null;
    private TimerEntry timer = null;
    /**
     * Messages fetched but not yet shown; the response handler appends to the end, and the tick
     * and the handler remove from the front.
     */
    private ArrayList<FBMessageInfoResponseModel> newestMessages = null;
    private TextView toastTextView = null;
    private Toast toast = null;
    /**
     * Ticks since the current message was shown: ticks at 0 to 2 re-show it, 3 to 5 show nothing,
     * and at 6 (maxCycle * 2) the next queued message takes over.
     */
    private int displayCycle = 1;
    /**
     * Ticks since the last request, compared with intervalSeconds on each tick.
     */
    private int elapsedSeconds = 0;
    /**
     * True from the first non-empty showToast until a switch finds the queue empty; while true,
     * new responses only queue their messages.
     */
    private Boolean toastShowing = false;
    private double intervalSeconds = -1;   //请求间隔
    private final int maxCycle = 3;
    /**
     * Text re-shown during the repeat ticks; it is cleared once the queue runs dry, so showToast
     * then skips it.
     */
    private String toastText = "";

    /**
     * Creation and initToast happen together on the first call, so the toast is built and the
     * instance is registered on the event bus once.
     */
    public static FBMessageManage getInstance() {
        if (instance == null) {
            instance = new FBMessageManage();
            instance.initToast();
        }
        return instance;
    }


    private void initToast() {
        newestMessages = new ArrayList<>();
        toast = new Toast(com.utils.AppConfig.appContext);
        View toastView = View.inflate(ActivityStack.getCurrentActivity(), R.layout.toast_view, null);
        toastTextView = (TextView) toastView.findViewById(R.id.toast_view_message_textview);
        toast.setView(toastView);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 90);
        toast.setDuration(Toast.LENGTH_SHORT);
        //注册事件
        EventBusHelper.register(this);
    }

    protected void requestNewestMessage() {

        // Polling is skipped until startTimer has set a positive interval, because the interval
        // starts at -1. It is also skipped when logged out or when versionFlag is 1.
        if (!UserSession.getInstance().isLoggedIn() || AppConfig.versionFlag == 1 || intervalSeconds <= 0) {
            return;
        }
        // The FBMessageToastEvent created here is what carries the response back to
        // returnNewestMessageHander.
        ResponseConfig config = ResponseConfig.create(this, false, FBNewestMessageResponseModel.class, createToastEvent());
        SignedRequest signedRequest = SignedRequest.createUserIdSigned(ApiUrls.findUserMsgByCacheUrl, null);
        NetworkClient.getInstance().send(signedRequest, config);
    }

    /**
     * description: <监听请求消息结束事件>
     */
    @Subscribe
    public void returnNewestMessageHander(FBMessageToastEvent event) {
        // The response is forwarded as FBMessagePushEvent and FBMyMessagePushEvent before its
        // messages are queued, so listeners get it even when its message list is null.
        FBNewestMessageResponseModel responseModel = (FBNewestMessageResponseModel) event.getTarget();
        if (responseModel == null) {
            return;
        }
        FBMessagePushEvent pushEvent = new FBMessagePushEvent();
        pushEvent.setTarget(responseModel);
        EventBusHelper.post(pushEvent);

        FBMyMessagePushEvent pushEvent1 = new FBMyMessagePushEvent();
        pushEvent1.setTarget(responseModel);
        EventBusHelper.post(pushEvent1);
        if (responseModel.getPushMsgFlowEnts() != null) {
            newestMessages.addAll(responseModel.getPushMsgFlowEnts());
        }
        //如果此时提示框不在显示状态获取更新了消息 就立即现实消息
        if (newestMessages.size() > 0 && !toastShowing) {     //处理第一展示时消息时
            // Restarting the cycle at 0 makes the following ticks re-show this message for a full
            // cycle.
            displayCycle = 0;
            String content = newestMessages.remove(0).getMainMsgContent();
            showToast(content);
        }
    }


    /**
     * Empty text returns without changing toastShowing, so a tick that re-shows a cleared
     * toastText does nothing.
     */
    protected void showToast(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        toastText = text;
        toastTextView.setText(text);
        toast.show();
        toastShowing = true;
    }

    /**
     * The interval is refreshed on every call, but only the first call creates the timer.
     */
    public void startTimer() {
        intervalSeconds = UserSession.getInstance().getFixedTime();
        if (timer != null) {
            return;
        }
        // Starting at the rounded-up interval makes the first tick request at once. For example,
        // an interval of 2.5 gives 3, and 3 >= 2.5.
        elapsedSeconds = (int) Math.ceil(intervalSeconds);
        timer = TimerManager.getInstance().addTimer(new MessageHandler(this), 10, 0);
    }

    /**
     * description: <监听app工作事件> (the app is back in the foreground)
     */
    @Subscribe
    public void returnAppBeforeRunHander(FBAppBeforeRunEvent event) {
        if (timer == null) {
            return;
        }
        // Resetting elapsedSeconds makes the first tick after resuming send a request straight
        // away.
        TimerManager.startEntry(timer);
        elapsedSeconds = (int) Math.ceil(intervalSeconds);        //立刻恢复
    }

    /** The app went to the background: polling pauses. */
    @Subscribe
    public void returnAppAfterRunHander(FBAppAfterRunEvent event) {
        if (timer == null) {
            return;
        }
        TimerManager.pauseEntry(timer);
    }


    /**
     * The inner handler reads and updates the outer instance's fields directly. owner is that same
     * instance, passed in by startTimer.
     */
    class MessageHandler extends Handler {
        private FBMessageManage owner = null;

        public MessageHandler(FBMessageManage owner) {
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //计时器到点
                case 10001:
                    // An exception in one tick is printed rather than thrown out of handleMessage.
                    try {
                        // With an interval of 5, the request goes out when elapsedSeconds reaches
                        // 5. The counter resets to 0 and becomes 1 at the end of the tick, so
                        // requests repeat every 5 ticks.
                        if (elapsedSeconds >= intervalSeconds) {
                            owner.requestNewestMessage();
                            elapsedSeconds = 0;
                        }
                        // The current message's slot ends here. Either the next queued message is
                        // shown, or toastShowing drops to false so the next response shows its
                        // first message immediately.
                        if (displayCycle >= maxCycle * 2) {
                            if (newestMessages.size() > 0) {
                                FBMessageInfoResponseModel messageInfo = newestMessages.remove(0);
                                showToast(messageInfo.getMainMsgContent());
                            } else {
                                toastShowing = false;
                                //原先的信息已经展示过了，不再展示
                                toastText = "";
                            }
                            displayCycle = 0;
                        } else if (displayCycle < maxCycle) {   //未到切换周期时 一直展示消息
                            showToast(toastText);
                        }
                        // Both counters advance on every tick, including one that just reset them,
                        // so a reset 0 ends the tick as 1.
                        elapsedSeconds++;
                        displayCycle++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Supplies the event that ResponseConfig carries for the newest-message response.
     */
    public FBBaseEvent createToastEvent() {
        return new FBMessageToastEvent();
    }

    /**
     * Gives no event for any key.
     */
    @Override
    public FBBaseEvent getBaseEvent(String bannerKey) {
        return null;
    }

}
