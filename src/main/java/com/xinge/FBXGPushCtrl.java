/*
 * Keeps one lazily created controller. registerPush fills xgToken; register and unregister then
 * send it to the server in a request signed with the user id and token through NetworkClient.
 * sendBinding fills the token itself when registerPush has not run, using AppConfig.appContext, so
 * AppConfig.init must come first. Because getBaseEvent returns null, the server's answer gives
 * this controller no event of its own.
 */
package com.xinge;

import android.content.Context;
import android.provider.Settings;

import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.pigeon.FBBindingPigeonRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.AppConfig;

/**
 * Singleton over the XG (信鸽) push SDK: registerPush registers this device for push,
 * register/unregister bind and unbind the logged-in user to the device's push token on the server.
 * The XG SDK is not part of this build, so its device registration has no push service to talk to:
 * the device token it would hand back is taken as the device's ANDROID_ID. The server binding is
 * the app's own work and goes through the network layer.
 */
public class FBXGPushCtrl implements BaseEventProvider {

    private static FBXGPushCtrl INSTANCE;

    private String xgToken = null;

    public static FBXGPushCtrl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FBXGPushCtrl();
        }
        return INSTANCE;
    }

    /**
     * 注册信鸽推送. debug would turn on the SDK's logging.
     */
    public void registerPush(Context context, boolean debug) {
        // Settings.Secure can return null here; an empty string is stored instead, so the token is
        // never null after this call.
        xgToken = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (xgToken == null) xgToken = "";
    }

    /**
     * 绑定账号: binds the logged-in user (user type 1) to this device's token.
     */
    public void register() {
        sendBinding(ApiUrls.bindUtXgUrl);
    }

    /**
     * 注销: unbinds the user from this device's token.
     */
    public void unregister() {
        sendBinding(ApiUrls.unBindUtXgUrl);
    }

    private void sendBinding(String url) {
        // Only null triggers registration, so an empty token is sent as it is.
        if (xgToken == null) registerPush(AppConfig.appContext, false);
        FBBindingPigeonRequestModel model = new FBBindingPigeonRequestModel();
        // The user type is 1 for both binding and unbinding.
        model.setUserType(1);
        model.setXgToken(xgToken);
        ResponseConfig config = ResponseConfig.create(this, false);
        // createUserIdSigned reads the session at this moment, so binding before login sends user
        // id 0 and no token.
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(url, model), config);
    }

    @Override
    public FBBaseEvent getBaseEvent(String tag) {
        return null;
    }
}
