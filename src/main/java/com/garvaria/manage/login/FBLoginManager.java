/*
 * Keeps the app's login state and runs every request that changes it: phone login, token login,
 * token refresh, logout and two order checks after login. Requests go through NetworkClient with a
 * ResponseConfig whose event comes from getBaseEvent(url), and each reply comes back as that event
 * type to one of the @Subscribe handlers. Password login ends in userLoginHandle. autoLogin and
 * loginWithToken call fetchToken, whose reply reaches tokenAutologinHandle; that calls
 * refreshToken, whose reply stores the new token in refreshTokenHandle. loginInfo holds the token
 * across these steps, and AppConfig.tokenRefreshed lets refreshToken send at most once until
 * autoLogin resets it.
 */
package com.garvaria.manage.login;

import air.com.net.MD5;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.manage.login.event.FBCheckOrderEvent;
import com.garvaria.manage.login.event.FBCheckOrderUpdateUIEvent;
import com.garvaria.manage.login.event.FBFinishFlowOrderEvent;
import com.garvaria.manage.login.event.FBGetTokenAutoEvent;
import com.garvaria.manage.login.event.FBLoginEvent;
import com.garvaria.manage.login.event.FBRefreshTokenEvent;
import com.garvaria.manage.login.event.FBUserLoginSuccessEvent;
import com.garvaria.manage.message.FBMessageManage;
import com.garvaria.module.flowcarwash.activity.FBTrafficServiceStartActivity;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.login.FBCheckOrderResponseModel;
import com.garvaria.network.netdata.login.FBFinishFlowOrderResponseModel;
import com.garvaria.network.netdata.login.FBLoginRequest;
import com.garvaria.network.netdata.login.FBRefreshTokenResponseModel;
import com.garvaria.network.netdata.login.FBTokenRequest;
import com.garvaria.network.netdata.login.FBUserEntityResponseModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.AppConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.utils.AndroidUtils;
import com.utils.PreferenceUtils;
import com.utils.login.LoginData;
import com.garvaria.account.login.FBLoginType;
import com.xinge.FBXGPushCtrl;

import org.greenrobot.eventbus.Subscribe;

/**
 * 实现用户登录的类
 */
public class FBLoginManager implements BaseEventProvider {

	public static FBLoginManager instance;
    /**
     * Holds the token, phone and login type; clearSession and logout replace it with a fresh
     * LoginData.
     */
    protected LoginData loginInfo = null;
	/**
	 * Set true when a password login or autoLogin starts and set false once a reply is handled;
	 * loginWithToken sets it false directly.
	 */
	private Boolean loggingIn = false;
	/**
	 * Taken from autoLogin's argument and reset to false by every other login path and handler;
	 * read through getSilentLogin.
	 */
	private Boolean silentLogin = false;
	private Handler handler = new Handler();

	public FBLoginManager(){
		// 加载用户数据
		loginInfo = new LoginData();
		loginInfo.submit();
	}
	
	public static FBLoginManager getInstance() {
		if(instance == null){
			instance = new FBLoginManager();
		}
		return instance;
	}
	
	/**
	 * 模拟获取用户授权
	 * @return
	 */
	public String getToken() {
		if(loginInfo == null){
			loginInfo = new LoginData();
		}

		// submit is retried only when the token is empty, and the returned token can still be
		// empty or null afterwards.
		if(TextUtils.isEmpty(loginInfo.token)){
			loginInfo.submit();
		}
		return loginInfo.token;
	}
	
	/**
	 * 手机号登录请求
	 * @param password
	 * @param phone
	 */
	public void login(String password, String phone){
		// Empty or null input sends nothing and leaves loggingIn and silentLogin unchanged.
		if(password == null || password.isEmpty() || phone == null || phone.isEmpty()){
			return;
		}

		loggingIn = true;
		silentLogin = false;
		loginInfo.phone = phone;
		FBLoginRequest loginRequest = new FBLoginRequest();
		loginRequest.setUserMobile(phone);
		// Only the getMD5ofStr result of the password goes into the request.
		loginRequest.setUserPwd(new MD5().getMD5ofStr(password));
		// The reply is delivered as FBLoginEvent, the type that userLoginHandle subscribes to.
		ResponseConfig config = ResponseConfig.create(this, false,
				FBUserEntityResponseModel.class, getBaseEvent(ApiUrls.loginUrl));
		NetworkClient.getInstance().send(
				SignedRequest.createUserIdSigned(ApiUrls.loginUrl, loginRequest), config);
	}
	

	/**订阅者方法
	 *实现 登录回调
	 * 
	 */
	@Subscribe
	public void userLoginHandle(FBLoginEvent event) {
		FBUserEntityResponseModel responseModel = (FBUserEntityResponseModel) event.getTarget();
		if(responseModel==null){
			return;
		}
		
		if(responseModel != null){
			// The token from the reply replaces the stored one before login() is called below.
			loginInfo.token = responseModel.getUserToken();
			loggingIn = false;
			silentLogin = false;
			// 获取用户数据
			UserSession.getInstance().saveUserEntity(responseModel);
			
			// 登录成功
			// 开始定时获取推送
			FBMessageManage.getInstance().startTimer();
			// 注册信鸽
			FBXGPushCtrl.getInstance().register();
			loginInfo.login();
			EventBusHelper.post(createLoginSuccessEvent());
			
			// 登录成功后请求一次服务器，获取是否有未结束的订单
			requestCheckOrder();
			// Both order checks send only when the home page activity is on the stack and a token
			// is stored.
			requestFinishFlowOrder();
		}
	}
	
	
	/**
	 * 有token 自动登录
	 */
	public void autoLogin(Boolean silent) {
		// Reloads the stored data first; with no saved token the call stops before it changes any
		// state.
		loginInfo.submit();
		if(TextUtils.isEmpty(loginInfo.token)){
			return;
		}
		// Clearing the flag lets the refreshToken call that follows the token reply go out once.
		AppConfig.tokenRefreshed=false;
		loggingIn = true;
		silentLogin = silent;
		fetchToken();
	}


	/**
	 * 根据接口判读
	 * @param url
	 * @return
     */
	@Override
	public FBBaseEvent getBaseEvent(String url) {
		// Matching is by exact string equality; any URL not listed gives null, so no event is
		// created for it.
		if(url.equals(ApiUrls.loginUrl)){//登录
			return new FBLoginEvent();
		}else if(url.equals(ApiUrls.getUserByTokenUrl)){//获取用户数据
			return new FBGetTokenAutoEvent();
		}else if(url.equals(ApiUrls.freshTokenUrl)){//刷新token
			return new FBRefreshTokenEvent();
		}else if(url.equals(ApiUrls.noFinishFlowOrderUrl)){
            return new FBFinishFlowOrderEvent();
        }else if(url.equals(ApiUrls.checkAppiontingOrderUrl)){
            return new FBCheckOrderEvent();
        }
		return null;
	}

	public FBBaseEvent createLoginSuccessEvent(){
		return new FBUserLoginSuccessEvent();
	}

	/**
	 * 删除用户数据，清除缓存
     */
    public void clearSession() {
		// Unlike logout, this also clears UserSession and sends no request to the server.
		UserSession.getInstance().clear();
		//注销信鸽
		FBXGPushCtrl.getInstance().unregister();
		//清除user缓存
		PreferenceUtils.saveLogin("", null, null);
		// The cache is cleared through whichever activity is on top of the stack.
		AndroidUtils.clearCache((Context) ActivityStack.getCurrentActivity());
		loginInfo = new LoginData();
		loginInfo.submit();
	}

	/**
	 * 用户登出 需要将信息清除
	 * 清理缓存
	 */
	public void logout() {
		// The server logout request is sent first, and the local state below is cleared without
		// waiting for its reply; UserSession is left as it is.
		ResponseConfig config = ResponseConfig.create(this, true);
		NetworkClient.getInstance().send(
				SignedRequest.createUserIdSigned(ApiUrls.userLogoutUrl, null), config);
		//注销信鸽
		FBXGPushCtrl.getInstance().unregister();
		//清除user缓存
		PreferenceUtils.saveLogin("", null, null);
		AndroidUtils.clearCache((Context) ActivityStack.getCurrentActivity());
		loginInfo = new LoginData();
		loginInfo.submit();
	}

	/**
	 * 使用token登录
     */
	public void loginWithToken(String token){

		// The given token is stored through login() before fetchToken requests getUserByTokenUrl.
		loggingIn = false;
		silentLogin = false;
		loginInfo.token = token;
		loginInfo.loginType = FBLoginType.SERVER;
		loginInfo.login();

		//请求token
		fetchToken();
	}

	/**
	 * 用户token login
	 *
	 */
	public void fetchToken(){
		// The reply arrives as FBGetTokenAutoEvent in tokenAutologinHandle; the unfinished-order
		// check is sent right away without waiting for it.
		FBTokenRequest request = new FBTokenRequest();
		ResponseConfig config = ResponseConfig.create(this, false,
				FBUserEntityResponseModel.class, getBaseEvent(ApiUrls.getUserByTokenUrl));
		NetworkClient.getInstance().send(
				SignedRequest.createUserIdSigned(ApiUrls.getUserByTokenUrl, request), config);
		requestFinishFlowOrder();
	}

    /**
     * refresh token
     */
    public void refreshToken(){
		// The flag is set before sending, so repeated calls send one request until autoLogin sets
		// it back to false.
		if(AppConfig.tokenRefreshed){
			return;
		}
        AppConfig.tokenRefreshed=true;
        ResponseConfig config = ResponseConfig.create(this, false,
                FBRefreshTokenResponseModel.class, getBaseEvent(ApiUrls.freshTokenUrl));
        NetworkClient.getInstance().send(
                SignedRequest.createUserIdSigned(ApiUrls.freshTokenUrl, null), config);
    }


    /*
     * 访问后台 获取用户订单是否未结束
     *
     */
    public void requestFinishFlowOrder(){
        // The home page must be on the activity stack and a token must be stored; otherwise
        // nothing is sent.
        if(ActivityStack.getInstance().hasActivity("com.garvaria.module.homepage.activity.FBHomePageActivity")
                && loginInfo != null && !TextUtils.isEmpty(loginInfo.token)){//用户已经登录
            FBTokenRequest request = new FBTokenRequest();
            ResponseConfig config = ResponseConfig.create(this, false,
                    FBFinishFlowOrderResponseModel.class, getBaseEvent(ApiUrls.noFinishFlowOrderUrl));
            NetworkClient.getInstance().send(
                    SignedRequest.createUserIdSigned(ApiUrls.noFinishFlowOrderUrl, request), config);
        }
    }

    @Subscribe
    public void returnFinishFlowOrderHandle(FBFinishFlowOrderEvent event) {
        FBFinishFlowOrderResponseModel responseModel = (FBFinishFlowOrderResponseModel) event.getTarget();
        // A null reply or an empty order id opens nothing.
        if(responseModel == null || TextUtils.isEmpty(responseModel.getOrderId())) {
            return;
        }
        Bundle bundle = new Bundle();
        // Prefixing with an empty string turns a null value into the text null, so a missing node
        // name is passed on as that word.
        bundle.putString("orderId", "" + responseModel.getOrderId());
        bundle.putString("node_name", "" + responseModel.getNodeName());
        ActivityStack.startActivity(FBTrafficServiceStartActivity.class, bundle);
    }

    /*
     * 访问后台 用户是否有预约订单
     *
     */
    public void requestCheckOrder(){
        if(ActivityStack.getInstance().hasActivity("com.garvaria.module.homepage.activity.FBHomePageActivity")
                && loginInfo != null && !TextUtils.isEmpty(loginInfo.token)){//用户已经登录
            FBTokenRequest request = new FBTokenRequest();
            ResponseConfig config = ResponseConfig.create(this, false,
                    FBCheckOrderResponseModel.class, getBaseEvent(ApiUrls.checkAppiontingOrderUrl));
            NetworkClient.getInstance().send(
                    SignedRequest.createUserIdSigned(ApiUrls.checkAppiontingOrderUrl, request), config);
        } else {
            // 通知更新UI
            FBCheckOrderUpdateUIEvent uiEvent = new FBCheckOrderUpdateUIEvent();
            // Posted without a target, so listeners get a null target when the check was skipped.
            EventBusHelper.post(uiEvent);
        }
    }

    @Subscribe
    public void returnCheckOrderHander(FBCheckOrderEvent event) {
        FBCheckOrderResponseModel responseModel = (FBCheckOrderResponseModel) event.getTarget();
        // A null reply posts no UI event at all, unlike the skipped-check case in
        // requestCheckOrder.
        if (responseModel == null) {
            return;
        }
        // 通知更新UI
        FBCheckOrderUpdateUIEvent uiEvent = new FBCheckOrderUpdateUIEvent();
        uiEvent.setTarget(responseModel);
        EventBusHelper.post(uiEvent);
    }

	/**
	 * 订阅
	 * 实现token 返回回调
	 *
     */
	@Subscribe
	public void tokenAutologinHandle(FBGetTokenAutoEvent event) {
        Object object = event.getTarget();
		// Only a null target returns here; any other target is cast to FBUserEntityResponseModel.
		if(object == null && (!(object instanceof FBUserEntityResponseModel))){
			return;
		}
        FBUserEntityResponseModel userinfo = (FBUserEntityResponseModel) object;

		// Clears both flags and then follows the same steps as userLoginHandle, except that it
		// asks for a refreshed token and does not run the order checks.
		loggingIn = false;
		silentLogin = false;

		//更新token
		refreshToken();
		
		// 获取用户数据
		UserSession.getInstance().saveUserEntity(userinfo);
		
		// 登录成功
		// 开始定时获取推送
		FBMessageManage.getInstance().startTimer();
		// 注册信鸽
		FBXGPushCtrl.getInstance().register();
		loginInfo.login();
		EventBusHelper.post(createLoginSuccessEvent());
	}


	/**订阅者方法
     *实现 刷新token 回调
     *
     */
	@Subscribe
	public void refreshTokenHandle(FBRefreshTokenEvent event) {
		FBRefreshTokenResponseModel responseModel = (FBRefreshTokenResponseModel) event.getTarget();
		if(responseModel==null){
			return;
		}
	    // The refreshed token replaces the stored one and is kept through login().
	    loginInfo.token = responseModel.getUserToken();
		loginInfo.login();
	}

	public Boolean getSilentLogin() {
		return silentLogin;
	}

	public void setSilentLogin(Boolean silent){
		this.silentLogin=silent;
	}
}
