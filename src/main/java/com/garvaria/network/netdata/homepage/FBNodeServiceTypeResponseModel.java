/*
 * Reply to the service type query, holding a list of FBNodeServiceTypeDataInfo entries. The list
 * stays null until set, so iterate only after a null check.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/** * 网点可用服务类型查询 数据信息 */
public class FBNodeServiceTypeResponseModel extends FBBaseResponseModel {

    private List<FBNodeServiceTypeDataInfo> result = null; // 服务类型列表

    public List<FBNodeServiceTypeDataInfo> getResult() {
        return result;
    }

    public void setResult(List<FBNodeServiceTypeDataInfo> result) {
        this.result = result;
    }
}
