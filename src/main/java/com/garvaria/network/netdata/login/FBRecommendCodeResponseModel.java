/*
 * Response holding the share material returned with a recommend code: a QR code path, logo URLs,
 * titles and content for moments and friend chat, and a share link. All eight strings start empty
 * and are filled either through setters or in one step by dataConversionVariable, which copies
 * each from the netdata_old.login model of the same name.
 */
package com.garvaria.network.netdata.login;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 获取推荐码返回值
 */
public class FBRecommendCodeResponseModel extends FBBaseResponseModel {
    /**
     * 二维码URL
     */
    private String QRCodepath="";
    /**
     * 朋友圈里面彩色的LOGO图标URL
     */
    private String circleLogoURL="";
    /**
     * 朋友圈分享的内容
     */
    private String circleShareContent="";
    /**
     * 朋友圈分享的标题
     */
    private String circleShareTitle="";
    /**
     * 好友聊天里面彩色的LOGO图标URL
     */
    private String friendLogoURL="";
    /**
     * 好友聊天分享的内容
     */
    private String friendShareContent="";
    /**
     * 好友聊天分享的标题
     */
    private String friendShareTitle="";
    /**
     * 分享的链接
     */
    private String shareURL="";


    /**
     * Each getter returns the stored string as is; after a conversion it holds whatever the
     * netdata_old model returned for that field.
     */
    public String getQRCodepath(){
        return this.QRCodepath;
    }
    public void setQRCodepath(String QRCodepath){
        this.QRCodepath=QRCodepath;
    }
    public String getCircleLogoURL(){
        return this.circleLogoURL;
    }
    public void setCircleLogoURL(String circleLogoURL){
        this.circleLogoURL=circleLogoURL;
    }

    public String getCircleShareContent(){
        return this.circleShareContent;
    }
    public void setCircleShareContent(String circleShareContent){
        this.circleShareContent=circleShareContent;
    }

    public String getCircleShareTitle(){
        return this.circleShareTitle;
    }
    public void setCircleShareTitle(String circleShareTitle){
        this.circleShareTitle=circleShareTitle;
    }

    public String getFriendLogoURL(){
        return this.friendLogoURL;
    }
    public void setFriendLogoURL(String friendLogoURL){
        this.friendLogoURL=friendLogoURL;
    }

    public String getFriendShareContent(){
        return this.friendShareContent;
    }
    public void setFriendShareContent(String friendShareContent){
        this.friendShareContent=friendShareContent;
    }

    public String getFriendShareTitle(){
        return this.friendShareTitle;
    }
    public void setFriendShareTitle(String friendShareTitle){
        this.friendShareTitle=friendShareTitle;
    }

    public String getShareURL(){
        return this.shareURL;
    }
    public void setShareURL(String shareURL){
        this.shareURL=shareURL;
    }

    @Override
    public void dataConversionVariable(FBBaseResponseModel responseModel) {
        // Casting first means a response of any other type throws ClassCastException here; a null
        // argument casts without error and the next line returns, keeping every field as it was.
        com.garvaria.network.netdata_old.login.FBRecommendCodeResponseModel oldVersion = (com.garvaria.network.netdata_old.login.FBRecommendCodeResponseModel) responseModel;
        if (oldVersion == null) return;
        // Copies all eight fields, overwriting any values set earlier through the setters; each
        // getter of the source model feeds the field of the same name.
        QRCodepath = oldVersion.getQRCodepath();
        circleLogoURL = oldVersion.getCircleLogoURL();
        circleShareContent = oldVersion.getCircleShareContent();
        circleShareTitle = oldVersion.getCircleShareTitle();
        friendLogoURL = oldVersion.getFriendLogoURL();
        friendShareContent = oldVersion.getFriendShareContent();
        friendShareTitle = oldVersion.getFriendShareTitle();
        shareURL = oldVersion.getShareURL();
    }
}
