/*
 * Request sent for share points, with the shared object's number and a share type.
 */
package com.garvaria.network.netdata.checkin;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBSharePointsRequestModel extends FBBaseRequestModel {

    /**
     * May be left empty; the default is an empty string, not null.
     */
    private String objNo = "";  //可空
    /**
     * Defaults to 0; no meaning for its values is defined here.
     */
    private int shareType = 0;

    public String getObjNo() {
        return objNo;
    }

    public void setObjNo(String objNo) {
        this.objNo = objNo;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

}
