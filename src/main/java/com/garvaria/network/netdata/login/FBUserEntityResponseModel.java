package com.garvaria.network.netdata.login;

import android.text.TextUtils;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 登录成功实体类
 */
public class FBUserEntityResponseModel extends FBBaseResponseModel {

    /**卡路里*/
    private double calorie=0;
    /**退单个数*/
    private int cancelNum=0;
    /**优惠券*/
    private int coupons=0;
    /**订单记录 以逗号区分*/
    private String objIds="";
    /**推荐码*/
    private String recommendCode="";
    /**节省金额*/
    private double saveMoney=0;
    /**节省水量*/
    private double saveWater=0;
    /**用户余额 用double接收*/
    private double userBalance=0;
    /**邮箱*/
    private String userEmail="";
    /**用户id*/
    private int userId=0;
    /**图片URL*/
    private String userImgUrl="";
    /**用户手机号*/
    private String userMobile="";
    /**用户名*/
    private String userName="";
    /**用户积分*/
    private int userPoint=0;
    /**qq*/
    private String userQq="";
    /**当前状态0:正常 1:当前手机用户认证失败，有间隔时间的后台程序判断  2:当前用户被设为黑名单，有间隔时间的后台程序判断*/
    private int userStatus=0;
    /**token*/
    private String userToken="";
    /**每个月的能量站收益*/
    private double encouragIncome = 0;
    /**如果是有上门服务返回当前的时间*/
    private double fixedTime = -1;
    /**  会员标记 1:无会员  2:年费会员（老版） 3:年费会员（新版）*/
    private int memberFlag = 1;
    /** 支付宝绑定状态 */
    private int aliBindSta = 1;
    /** 微信绑定状态 */
    private int wechatBindSta = 1;

    /**
     * 获取卡路里
     * @return 卡路里
     */
    public double getCalorie(){
        return this.calorie;
    }

    /**
     * 设置卡路里
     * @param calorie 卡路里
     */
    public void setCalorie(double calorie){
        this.calorie=calorie;
    }

    /**
     * 获取退单个数
     * @return 退单个数
     */
    public int getCancelNum(){
        return this.cancelNum;
    }
    /**
     * 设置退单个数
     * @param cancelNum 退单个数
     */
    public void setCancelNum(int cancelNum){
        this.cancelNum=cancelNum;
    }

    /**
     * 获取优惠券
     * @return 优惠券
     */
    public int getCoupons(){
        return this.coupons;
    }

    /**
     * 设置优惠券
     * @param coupons 优惠券
     */
    public void setCoupons(int coupons){
        this.coupons=coupons;
    }

    /**
     * 获取订单记录
     * @return 订单记录
     */
    public String getObjIds(){
        // Comma-separated IDs in one string, e.g. "a,b".split(",") gives two entries. The empty
        // default split this way gives one empty element, not an empty array.
        return this.objIds;
    }

    /**
     * 设置订单记录
     * @param objIds 订单记录
     */
    public void setObjIds(String objIds){
        this.objIds=objIds;
    }

    /**
     * 获取推荐码
     * @return 推荐码
     */
    public String getRecommendCode(){
        return this.recommendCode;
    }

    /**
     * 设置推荐码
     * @param recommendCode 推荐码
     */
    public void setRecommendCode(String recommendCode){
        this.recommendCode=recommendCode;
    }

    /**
     * 获取节省金额
     * @return 节省金额
     */
    public double getSaveMoney(){
        return this.saveMoney;
    }

    /**
     * 设置节省金额
     * @param saveMoney 节省金额
     */
    public void setSaveMoney(double saveMoney){
        this.saveMoney=saveMoney;
    }

    /**
     * 获取节省水量
     * @return 节省水量
     */
    public double getSaveWater(){
        return this.saveWater;
    }

    /**
     * 设置节省水量
     * @param saveWater 节省水量
     */
    public void setSaveWater(double saveWater){
        this.saveWater=saveWater;
    }

    /**
     * 获取用户余额
     * @return 用户余额
     */
    public double getUserBalance(){
        // Held as a double, e.g. 0.1 + 0.2 yields 0.30000000000000004, so round before showing or
        // comparing.
        return this.userBalance;
    }

    /**
     * 设置用户余额
     * @param userBalance 用户余额
     */
    public void setUserBalance(double userBalance){
        this.userBalance=userBalance;
    }

    /**
     * 获取邮箱
     * @return 邮箱
     */
    public String getUserEmail(){
        return this.userEmail;
    }

    /**
     * 设置邮箱
     * @param userEmail 邮箱
     */
    public void setUserEmail(String userEmail){
        this.userEmail=userEmail;
    }

    /**
     * 获取用户id
     * @return 用户id
     */
    public int getUserId(){
        return this.userId;
    }

    /**
     * 设置用户id
     * @param userId 用户id
     */
    public void setUserId(int userId){
        // 0 until set.
        this.userId=userId;
    }

    /**
     * 获取图片URL
     * @return 图片URL
     */
    public String getUserImgUrl(){
        return this.userImgUrl;
    }

    /**
     * 设置图片URL
     * @param userImgUrl 图片URL
     */
    public void setUserImgUrl(String userImgUrl){
        this.userImgUrl=userImgUrl;
    }

    /**
     * 获取用户手机号
     * @return 用户手机号
     */
    public String getUserMobile(){
        return this.userMobile;
    }

    /**
     * 设置用户手机号
     * @param userMobile 用户手机号
     */
    public void setUserMobile(String userMobile){
        this.userMobile=userMobile;
    }

    /**
     * 获取用户名，用户名与手机号相同时返回"用户"加手机号后四位
     * @return 用户名
     */
    public String getUserName(){
        // Masks only when userName equals a non-empty userMobile. For example, both "12345678"
        // gives "用户5678", keeping the last four characters. Otherwise the stored name is returned
        // unchanged.
        if(userName.equals(userMobile) && !TextUtils.isEmpty(userMobile)){
            return "用户"+userMobile.substring(userMobile.length()-4);
        }
        return this.userName;
    }

    /**
     * 设置用户名
     * @param userName 用户名
     */
    public void setUserName(String userName){
        this.userName=userName;
    }

    /**
     * 获取用户积分
     * @return 用户积分
     */
    public int getUserPoint(){
        return this.userPoint;
    }

    /**
     * 设置用户积分
     * @param userPoint 用户积分
     */
    public void setUserPoint(int userPoint){
        this.userPoint=userPoint;
    }

    /**
     * 获取qq
     * @return qq
     */
    public String getUserQq(){
        return this.userQq;
    }

    /**
     * 设置qq
     * @param userQq qq
     */
    public void setUserQq(String userQq){
        this.userQq=userQq;
    }

    /**
     * 获取 当前状态0:正常 1:当前手机用户认证失败，有间隔时间的后台程序判断 2:当前用户被设为黑名单，有间隔时间的后台程序判断
     * @return 当前状态0:正常 1:当前手机用户认证失败，有间隔时间的后台程序判断 2:当前用户被设为黑名单，有间隔时间的后台程序判断
     */
    public int getUserStatus(){
        // Stored unchecked; only 0, 1 and 2 are named. Default 0 is normal.
        return this.userStatus;
    }

    /**
     * 设置当前状态 0:正常 1:当前手机用户认证失败，有间隔时间的后台程序判断 2:当前用户被设为黑名单，有间隔时间的后台程序判断
     * @param userStatus 当前状态0:正常 1:当前手机用户认证失败，有间隔时间的后台程序判断 2:当前用户被设为黑名单，有间隔时间的后台程序判断
     */
    public void setUserStatus(int userStatus){
        this.userStatus=userStatus;
    }

    /**
     * 获取token
     * @return token
     */
    public String getUserToken(){
        // Empty by default, not null.
        return this.userToken;
    }

    /**
     * 设置token
     * @param userToken token
     */
    public void setUserToken(String userToken){
        this.userToken=userToken;
    }

    /**
     * 如果是有上门服务返回当前的时间
     * @return 如果是有上门服务返回当前的时间
     */
    public double getFixedTime(){
        // -1 is the default and stays until set.
        return this.fixedTime;
    }

    /**
     * Stores any value, including -1.
     */
    public void setFixedTime(double fixedTime){
        this.fixedTime=fixedTime;
    }

    /**
     * 获取每个月的能量站收益
     * @return 每个月的能量站收益
     */
    public double getEncouragIncome(){
        return this.encouragIncome;
    }

    /**
     * 设置每个月的能量站收益
     * @param  encouragIncome 每个月的能量站收益
     */
    public void setEncouragIncome(double encouragIncome){
        this.encouragIncome=encouragIncome;
    }

    /**
     * Default 1 is the no-membership value; the setter stores any int unchecked.
     */
    public int getMemberFlag() {
        return memberFlag;
    }

    public void setMemberFlag(int memberFlag) {
        this.memberFlag = memberFlag;
    }

    /**
     * Both bind flags default to 1 and are stored unchecked.
     */
    public int getAliBindSta() {
        return aliBindSta;
    }

    public void setAliBindSta(int aliBindSta) {
        this.aliBindSta = aliBindSta;
    }

    public int getWechatBindSta() {
        return wechatBindSta;
    }

    public void setWechatBindSta(int wechatBindSta) {
        this.wechatBindSta = wechatBindSta;
    }

    /**
     * Maps netdata_old getters onto this model field by field, where names differ, e.g. getCalori
     * to calorie and getUid to userId.
     */
    @Override
    public void dataConversionVariable(FBBaseResponseModel responseModel) {
        // The cast precedes the null check: null returns below with no change; another model type
        // throws ClassCastException.
        com.garvaria.network.netdata_old.login.FBUserEntityResponseModel oldVersion = (com.garvaria.network.netdata_old.login.FBUserEntityResponseModel) responseModel;
        // With null input every field keeps its current value.
        if (oldVersion == null) return;
        // objIds, userStatus, encouragIncome, fixedTime, memberFlag and both bind flags are not
        // copied and keep their prior or default values.
        calorie = oldVersion.getCalori();
        cancelNum = oldVersion.getCancelNum();
        coupons = oldVersion.getCoups();
        recommendCode = oldVersion.getRecommendCode();
        saveMoney = oldVersion.getSavemoney();
        saveWater = oldVersion.getSavewater();
        userBalance  = oldVersion.getBalan();
        userEmail = oldVersion.getEmail();
        userId = oldVersion.getUid();
        userImgUrl = oldVersion.getImgurl();
        // Both mobile and name are copied, so getUserName masks the name whenever the copied name
        // equals the copied mobile.
        userMobile = oldVersion.getUm();
        userName = oldVersion.getName();
        userPoint = oldVersion.getPoint();
        userQq = oldVersion.getQq();
        userToken = oldVersion. getToken();
    }
}
