/*
 * Response model holding one app-version record: an integer appID, a main and a sub entry each
 * made of version, URL and description strings, and an integer isUpdate. It extends
 * FBBaseResponseModel and adds only plain getters and setters with no checks or conversions, so
 * whatever a setter receives, null included, is what the matching getter returns.
 */
package com.garvaria.network.netdata_old.php;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBAppVersionUpdateResponse  extends FBBaseResponseModel {
    private int appID = 0;
    private String appMainVer = "";
    private String appMainURL = "";
    private String appMainDesc = "";
    private String appSubVer = "";
    private String appSubURL = "";
    private String appSubDesc = "";
    /**
     * Starts at 1 rather than 0, so a response whose isUpdate is never set reports 1 from
     * getIsUpdate.
     */
    private int isUpdate = 1;



    public int getAppID() {
        return appID;
    }

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public String getAppMainVer() {
        return appMainVer;
    }

    public void setAppMainVer(String appMainVer) {
        this.appMainVer = appMainVer;
    }

    public String getAppMainURL() {
        return appMainURL;
    }

    public void setAppMainURL(String appMainURL) {
        this.appMainURL = appMainURL;
    }

    public String getAppMainDesc() {
        return appMainDesc;
    }

    public void setAppMainDesc(String appMainDesc) {
        this.appMainDesc = appMainDesc;
    }

    public String getAppSubVer() {
        return appSubVer;
    }

    public void setAppSubVer(String appSubVer) {
        this.appSubVer = appSubVer;
    }

    public String getAppSubURL() {
        return appSubURL;
    }

    public void setAppSubURL(String appSubURL) {
        this.appSubURL = appSubURL;
    }

    public String getAppSubDesc() {
        return appSubDesc;
    }

    public void setAppSubDesc(String appSubDesc) {
        this.appSubDesc = appSubDesc;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }
}
