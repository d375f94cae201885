/*
 * Response model holding two sets of share logo, content and title, one for the circle target and
 * one for friends, plus one share URL. dataConversionVariable fills it by copying each value from
 * the same-named class in the netdata_old package. Callers create an instance and then pass that
 * source model in. Until that copy or a setter runs, every field holds an empty string.
 */
package com.garvaria.network.netdata.nominate;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBNominateResponseModel extends FBBaseResponseModel {

    /**
     * These empty-string defaults hold only until a conversion. The copy does no checks, so a null
     * returned by a source getter replaces them.
     */
    private String circleLogoURL = "";
    private String circleShareContent = "";
    private String circleShareTitle = "";
    private String friendLogoURL = "";
    private String friendShareContent = "";
    private String friendShareTitle = "";
    private String shareURL = "";

    //朋友圈分享logo
    public String getCircleLogoURL() {
        return circleLogoURL;
    }

    public void setCircleLogoURL(String circleLogoURL) {
        this.circleLogoURL = circleLogoURL;
    }

    //朋友圈分享内容
    public String getCircleShareContent() {
        return circleShareContent;
    }

    public void setCircleShareContent(String circleShareContent) {
        this.circleShareContent = circleShareContent;
    }

    //朋友圈分享标题
    public String getCircleShareTitle() {
        return circleShareTitle;
    }

    public void setCircleShareTitle(String circleShareTitle) {
        this.circleShareTitle = circleShareTitle;
    }

    //好友分享logo
    public String getFriendLogoURL() {
        return friendLogoURL;
    }

    public void setFriendLogoURL(String friendLogoURL) {
        this.friendLogoURL = friendLogoURL;
    }

    //好友分享内容
    public String getFriendShareContent() {
        return friendShareContent;
    }

    public void setFriendShareContent(String friendShareContent) {
        this.friendShareContent = friendShareContent;
    }

    //好友分享标题
    public String getFriendShareTitle() {
        return friendShareTitle;
    }

    public void setFriendShareTitle(String friendShareTitle) {
        this.friendShareTitle = friendShareTitle;
    }

    //分享链接
    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    @Override
    public void dataConversionVariable(FBBaseResponseModel responseModel) {
        // The cast runs before the null check. A null argument casts without error and returns
        // with every field unchanged; a model of any other class throws ClassCastException here.
        com.garvaria.network.netdata_old.nominate.FBNominateResponseModel response =
                (com.garvaria.network.netdata_old.nominate.FBNominateResponseModel) responseModel;
        if (response == null) {
            return;
        }

        // Each value is copied by reference, with no trimming or defaulting, so whatever the
        // source getters return replaces what this instance held.
        circleLogoURL = response.getCircleLogoURL();
        circleShareContent = response.getCircleShareContent();
        circleShareTitle = response.getCircleShareTitle();
        friendLogoURL = response.getFriendLogoURL();
        friendShareContent = response.getFriendShareContent();
        friendShareTitle = response.getFriendShareTitle();
        shareURL = response.getShareURL();
    }
}
