/*
 * Request body for fetching the home page ad list for a city and ad slot, along with the user id
 * and a source code.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.manage.login.UserSession;
import com.garvaria.network.request.FBBaseRequestModel;

/** * 首页广告列表请求实体 */
public class FBPromotionRequestModel extends FBBaseRequestModel {

    private String cityName = ""; // 城市名称
    private int slotId = 1; // 广告位ID
    /**
     * Read from the UserSession singleton when the object is constructed. A later change of user
     * is therefore not reflected unless setUid is called.
     */
    private int uid = UserSession.getInstance().getUserId(); // 用户id
    private int countSource = 5; // 来源

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getSlotId() {
        return slotId;
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getCountSource() {
        return countSource;
    }

    public void setCountSource(int countSource) {
        this.countSource = countSource;
    }
}
