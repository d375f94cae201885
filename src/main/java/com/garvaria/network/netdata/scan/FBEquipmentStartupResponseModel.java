/*
 * Holds the single status code returned for a machine start-up query.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBEquipmentStartupResponseModel extends FBBaseResponseModel {

    /**
     * The default 0 is not one of the listed codes, so a value of 0 means no listed result has
     * been set.
     */
    private int sta = 0;                            //查询结果，2:处理中，3:成功,-4绑车时失败,-1失败,-2脱扣,-3响应超时

    public int getSta() {
        return sta;
    }

    public void setSta(int sta) {
        this.sta = sta;
    }
}
