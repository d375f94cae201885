/*
 * Request body for the service configuration query, carrying only the service type, which is 1
 * unless set.
 */
package com.garvaria.network.netdata.evaluate;

import com.garvaria.network.request.FBBaseRequestModel;

/** *服务配置请求参数实体 */
public class FBServiceDeployRequestModel extends FBBaseRequestModel {

    private int serType = 1; // 服务类型

    public int getSerType() {
        return serType;
    }

    public void setSerType(int serType) {
        this.serType = serType;
    }
}
