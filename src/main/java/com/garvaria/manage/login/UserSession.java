/*
 * Holds the logged-in user's profile in memory as one shared instance. saveUserEntity stores the
 * profile, marks the session logged in and writes it to preferences, while clear drops both. The
 * getters read through to the profile and return fixed fallbacks when none is stored, so callers
 * can read them before login.
 */
package com.garvaria.manage.login;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.module.login.activity.FBLoginActivity;
import com.garvaria.network.netdata.login.FBUserEntityResponseModel;
import com.utils.PreferenceUtils;

/// <summary>
/// 在app上存储用户session数据
/// </summary>
public class UserSession {

    private static UserSession instance = null;

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    private FBUserEntityResponseModel userEntity = null;
    /**
     * Works together with userEntity: isLoggedIn needs both a profile and this flag.
     */
    private Boolean loggedIn = false;
    private Boolean keepLogin = false;

    /// <summary>
    /// 用户资料
    /// </summary>
    public FBUserEntityResponseModel getUserEntity() {
        if(userEntity == null){
            return null;
        }
        return userEntity;
    }
    
    /**
     * Called by FBLoginManager after a login or token-login reply; a null argument still sets
     * loggedIn, but isLoggedIn then stays false.
     */
    public void saveUserEntity(FBUserEntityResponseModel userInfo){
    	userEntity = userInfo;
    	loggedIn = true;
    	//保存用户信息到缓存
    	PreferenceUtils.saveUserEntity(userInfo);
    }
    
    /// <summary>
    /// 删除用户信息
    /// </summary>
    public void clear()
    {
        // Only memory is cleared here; nothing is written through PreferenceUtils.
        userEntity = null;
        loggedIn = false;
    }
    
    /// <summary>
    /// 用户已经登录
    /// </summary>
    public Boolean isLoggedIn()
    {
        return userEntity != null && loggedIn;
    }
    
    /// <summary>
    /// 判断用户是否登录，如果没有登录则跳转页面到登录界面
    /// </summary>
    /// <returns></returns>
    public Boolean checkLoginOrRedirect(){
        
        // 检查是否登录
        Boolean logged = isLoggedIn();
        // Returns true when the user is not logged in, after starting FBLoginActivity; for
        // example, with no profile deal_app_recharge gets true and stops.
        if (!logged) {
        	ActivityStack.startActivityForResult(FBLoginActivity.class);
        }
        return !logged;
    }

    /// <summary>
    /// 获取用户ID
    /// </summary>
    public int getUserId()
    {
        if (userEntity == null)
        {
            return 0;
        }
        return userEntity.getUserId();
    }

    /// <summary>
    /// 获取用户余额
    /// </summary>
    public double getUserBalance()
    {
        if (userEntity == null)
        {
            return 0;
        }
        return userEntity.getUserBalance();
    }

    /// <summary>
    /// 获取用户手机号码
    /// </summary>
    public String getUserMobile()
    {
        if (userEntity == null)
        {
            return "";
        }
        return userEntity.getUserMobile();
    }

    /// <summary>
    /// 预留时间
    /// </summary>
    public double getFixedTime() {
        if (userEntity == null) {
            // -1 marks a missing profile.
            return -1;
        }
        return userEntity.getFixedTime();
    }

    /// <summary>
    /// 用户积分
    /// </summary>
    public int getUserPoint()
    {
        if (userEntity == null)
        {
            // Points, member flag and both bind statuses fall back to 1 when no profile is stored,
            // while user ID, balance and income fall back to 0.
            return 1;
        }
        return userEntity.getUserPoint();
    }

    /// <summary>
    /// 是否是app会员
    /// </summary>
    public int getMemberFlag()
    {
        if (userEntity == null)
        {
            return 1;
        }
        return userEntity.getMemberFlag();
    }

    public void setMemberFlag(int memberFlag)
    {
        if (userEntity == null)
        {
            return ;
        }
         // Changes only the in-memory profile and writes nothing to preferences; with no profile
         // the call does nothing.
         this.userEntity.setMemberFlag(memberFlag);
    }

    /// <summary>
    /// 支付宝绑定状态
    /// </summary>
    public int getAliBindStatus()
    {
        if (userEntity == null)
        {
            return 1;
        }
        return userEntity.getAliBindSta();
    }

    /// <summary>
    /// 奖励金
    /// </summary>
    public double getEncouragIncome()
    {

        if (userEntity == null)
        {
            return 0;
        }
        return userEntity.getEncouragIncome();
    }

    /// <summary>
    /// 微信绑定状态
    /// </summary>
    public int getWechatBindStatus()
    {

        if (userEntity == null)
        {
            return 1;
        }
        return userEntity.getWechatBindSta();
    }
}
