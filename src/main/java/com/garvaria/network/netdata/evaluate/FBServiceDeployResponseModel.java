/*
 * Reply to the service configuration query, wrapping a list of FBServiceDeployDataInfo entries.
 * The list stays null until set, so check it before iterating.
 */
package com.garvaria.network.netdata.evaluate;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/** *服务配置数据响应实体 */
public class FBServiceDeployResponseModel extends FBBaseResponseModel {

    private List<FBServiceDeployDataInfo> result = null; // 配置列表

    public List<FBServiceDeployDataInfo> getResult() {
        return result;
    }

    public void setResult(List<FBServiceDeployDataInfo> result) {
        this.result = result;
    }
}
