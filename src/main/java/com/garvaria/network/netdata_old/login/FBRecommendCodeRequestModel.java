/*
 * Request for invitation data, keyed by a recommend id that starts empty. The type selects the
 * page and defaults to 1. FBRecommendCodeResponseModel holds the reply.
 */
package com.garvaria.network.netdata_old.login;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBRecommendCodeRequestModel extends FBBaseRequestModel{
    private String recommendID = "";
    private int type = 1;//    1 邀请记录页面  2 邀请好友页面

    public String getRecommendID() {
        return recommendID;
    }

    public void setRecommendID(String recommendID) {
        this.recommendID = recommendID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
