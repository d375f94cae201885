/*
 * Invitation sharing reply: a QR code path, a share URL, and a logo URL, title and content for
 * each of two share targets, circle and friend. Every field is a string that starts empty, so an
 * unfilled field reads as "" rather than null.
 */
package com.garvaria.network.netdata_old.login;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBRecommendCodeResponseModel extends FBBaseResponseModel{
    /**
     * Starts with uppercase letters, unlike the other fields, and its accessors keep that spelling
     * as getQRCodepath and setQRCodepath.
     */
    private String QRCodepath = "";
    /**
     * The circle and friend fields come in matching sets of three (logo URL, content and title). A
     * field added to one set leaves the other unmatched unless it is added there too.
     */
    private String circleLogoURL = "";
    private String circleShareContent = "";
    private String circleShareTitle = "";
    private String friendLogoURL = "";
    private String friendShareContent = "";
    private String friendShareTitle = "";
    /**
     * A single link with no circle or friend counterpart.
     */
    private String shareURL = "";

    public String getQRCodepath() {
        return QRCodepath;
    }

    public void setQRCodepath(String QRCodepath) {
        this.QRCodepath = QRCodepath;
    }

    public String getCircleLogoURL() {
        return circleLogoURL;
    }

    public void setCircleLogoURL(String circleLogoURL) {
        this.circleLogoURL = circleLogoURL;
    }

    public String getCircleShareContent() {
        return circleShareContent;
    }

    public void setCircleShareContent(String circleShareContent) {
        this.circleShareContent = circleShareContent;
    }

    public String getCircleShareTitle() {
        return circleShareTitle;
    }

    public void setCircleShareTitle(String circleShareTitle) {
        this.circleShareTitle = circleShareTitle;
    }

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

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }
}
