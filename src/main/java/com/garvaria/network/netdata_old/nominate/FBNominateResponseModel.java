/*
 * Response data for recommending the app to friends. It carries a title, text and image link for a
 * moments post, a matching title, text and image link for a direct friend share, and one share
 * link. All seven values are plain strings that default to empty and pass through unchecked
 * getters and setters.
 */
package com.garvaria.network.netdata_old.nominate;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 推荐好友的响应模型
 *
 */
public class FBNominateResponseModel extends FBBaseResponseModel {

    /**
     * The circle group and the friend group mirror each other field for field: logo link, content
     * and title.
     */
    private String circleLogoURL = ""; // 朋友圈图片
    private String circleShareContent = ""; // 朋友圈文字
    private String circleShareTitle = ""; // 朋友圈标题
    private String friendLogoURL = ""; // 好友的logo
    private String friendShareContent = ""; // 好友的分享内容
    private String friendShareTitle = ""; // 好友的分享标题
    private String shareURL = ""; // 分享链接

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

    /**
     * There is one share link field for the whole response, not one per share target.
     */
    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }
}
