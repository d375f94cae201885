/*
 * Holds the share material returned for a package offer: a logo address, the activity title and
 * text, and a QR code link. It has only getters and setters. Each field starts as an empty string,
 * not null, until it is set.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 *
 * 服务说明：套餐优惠分享图标点击
 */
public class FBPackageShareResponseModel extends FBBaseResponseModel {

    /**
     * Read by getFriendLogoURL, whose name keeps the upper-case URL.
     */
    private String friendLogoURL = "";          //好友图标logo

    private String friendShareContent = "";     //活动说明

    private String friendShareTitle  = "";      //活动标题

    /**
     * Read and written through getPkgsQrcode and setPkgsQrcode.
     */
    private String pkgsQrcode  = "";      //二维码链接

    public String getFriendLogoURL() {
        return friendLogoURL;
    }

    public void setFriendLogoURL(String friendLogoURL) {
        this.friendLogoURL = friendLogoURL;
    }

    public String getFriendShareContent() {
        return friendShareContent;
    }

    public void setFriendShareContent(String friendShareContent) {
        this.friendShareContent = friendShareContent;
    }

    public String getFriendShareTitle() {
        return friendShareTitle;
    }

    public void setFriendShareTitle(String friendShareTitle) {
        this.friendShareTitle = friendShareTitle;
    }

    public String getPkgsQrcode() {
        return pkgsQrcode;
    }

    public void setPkgsQrcode(String pkgsQrcode) {
        this.pkgsQrcode = pkgsQrcode;
    }
}
