/*
 * Asks the server for the current user's car binding status and, when bindSta is 2, shows a prompt
 * dialog before the caller may proceed. startBindCheck or startVipBindCheck sets the mode flag and
 * sends a signed request. Its response comes back as an FBUserBindCarEvent to
 * returnUserBindCarHander, which reads that flag and the stored callback. handleResponseCode
 * stands apart: it maps a response code to whether the caller's default handling should run, and
 * shows a dialog for code 20023.
 */
package com.garvaria.utils;

import android.app.Activity;
import android.os.Bundle;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.dialog.HtmlPromptDialog;
import com.garvaria.module.mine.activity.FBMyCarsActivity;
import com.garvaria.module.scan.activity.FBSpreadOrderDetailsActivity;
import com.garvaria.module.zbar.activity.FBNewsCaptureActivity;
import com.garvaria.module.zbar.evnet.FBUserBindCarEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.scan.FBUserBindCarResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.FBBaseEvent;
import com.project.busEvent.BaseEventProvider;

import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述：请求用户绑定状态
 */
public class FBUserBindRemindUtils implements BaseEventProvider {

    /**
     * Shared instance, so callback carries over from one check to the next.
     */
    private static FBUserBindRemindUtils instance = null;
    public static FBUserBindRemindUtils getInstance() {
        if(instance == null) {
            instance = new FBUserBindRemindUtils();
        }
        return instance;
    }

    public interface BindRemindCallback {
        void onConfirm();
    }

    /**
     * Set only by startBindCheck, so startVipBindCheck keeps whatever callback an earlier check
     * left.
     */
    private BindRemindCallback callback = null;
    /**
     * Set to true by startVipBindCheck and back to false by startBindCheck.
     */
    private Boolean isVipUser = false;

    public void startBindCheck(BindRemindCallback callback) {
        this.callback = callback;
        this.isVipUser = false;
        requestBindStatus();
    }

    public void startVipBindCheck() {
        this.isVipUser = true;
        requestBindStatus();
    }

    /**
     * Returns false for 20000 and 200000 and true for every other code, and 20023 also opens a
     * dialog. In that dialog a false result opens FBSpreadOrderDetailsActivity with orderId as
     * spread_order_id. finishOnConfirm must be non-null because it is unboxed.
     */
    public Boolean handleResponseCode(int code, String orderId, String message, Boolean finishOnConfirm) {
        boolean returnBaseControl = true;
        switch(code) {
            case 20000:
            case 200000:
                returnBaseControl = false;
                break;
            case 20023: {
                Activity context = ActivityStack.getCurrentActivity();
                HtmlPromptDialog.HtmlPromptBuilder builder = new HtmlPromptDialog.HtmlPromptBuilder(context);
                builder.setTitle("温馨提示");
                builder.setMessage(message);
                builder.setConfirmText("去支付");
                builder.setCancelText("取消");
                builder.setListener(new HtmlPromptDialog.HtmlPromptBuilder.HtmlPromptResultListener() {
                    @Override
                    public void onResult(Boolean result) {
                        if(!result) {
                            Bundle bundle = new Bundle();
                            bundle.putString("spread_order_id", orderId);
                            ActivityStack.startActivity(FBSpreadOrderDetailsActivity.class, bundle);
                        } else {
                            // Finishes whichever activity is current when the dialog answers, not
                            // necessarily the one that showed it.
                            if(finishOnConfirm) {
                                ActivityStack.finishCurrentActivity();
                            }
                        }
                    }
                });
                builder.create().show();
                break;
            }
        }
        return returnBaseControl;
    }

    private void requestBindStatus() {
        // Signed with the user id and no extra parameters. The config parses the reply into
        // FBUserBindCarResponseModel and pairs it with the event from getBaseEvent, with loading
        // shown and retry allowed.
        SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.userBindCarUrl, null);
        ResponseConfig config = ResponseConfig.create(this, FBUserBindCarResponseModel.class, getBaseEvent(ApiUrls.userBindCarUrl));
        NetworkClient.getInstance().send(request, config);
    }

    @Subscribe
    public void returnUserBindCarHander(FBUserBindCarEvent event) {
        FBUserBindCarResponseModel model = (FBUserBindCarResponseModel) event.getTarget();
        // A null response model ends the check silently, without calling the callback.
        if(null == model) {
            return;
        }
        // Only bindSta 2 prompts; any other value goes straight to callback.onConfirm.
        if(model.getBindSta() == 2) {
            // Captured once, so the listener later finishes this activity even if another one is
            // current by then.
            Activity context = ActivityStack.getCurrentActivity();
            HtmlPromptDialog.HtmlPromptBuilder builder = new HtmlPromptDialog.HtmlPromptBuilder(context);
            builder.setTitle("温馨提示");
            builder.setMessage(isVipUser ? "为了更好的为您提供优质服务，请您先 绑定需要服务的汽车信息" : "尊敬的VIP用户，您使用的账户还未绑定任何车牌，是否需要<font color='#57AFFA'>去绑定</font>车牌<font color='#57AFFA'>享受VIP服务</font>");
            builder.setConfirmText(isVipUser ? "去绑定" : "去绑定车牌");
            builder.setCancelText(isVipUser ? "稍后" : "暂时不用");
            builder.setListener(new HtmlPromptDialog.HtmlPromptBuilder.HtmlPromptResultListener() {
                @Override
                public void onResult(Boolean result) {
                    // In normal mode a true result calls the callback, and a false one opens
                    // FBMyCarsActivity and finishes the captured activity only if it is an
                    // FBNewsCaptureActivity. In VIP mode a true result does nothing, and a false
                    // one opens FBMyCarsActivity and always finishes the captured activity.
                    if(!isVipUser) {
                        if(result) {
                            if(callback != null) {
                                callback.onConfirm();
                            }
                        } else {
                            ActivityStack.startActivity(FBMyCarsActivity.class);
                            if(context instanceof FBNewsCaptureActivity) {
                                ActivityStack.finishActivity(context);
                            }
                        }
                    } else {
                        if(!result) {
                            ActivityStack.startActivity(FBMyCarsActivity.class);
                            ActivityStack.finishActivity(context);
                        }
                    }
                }
            });
            builder.create().show();
        } else {
            if(callback != null) {
                callback.onConfirm();
            }
        }
    }

    @Override
    public FBBaseEvent getBaseEvent(String url) {
        // Only userBindCarUrl maps to an event, so any other URL gives null.
        FBBaseEvent event = null;
        if(url.equals(ApiUrls.userBindCarUrl)) {
            event = new FBUserBindCarEvent();
        }
        return event;
    }
}
