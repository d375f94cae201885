/*
 * Reply to the node booking query, holding one FBReserveDataInfo per date in respLit. The list is
 * null until set, so check it before iterating.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/** * 节点预约查询- 返回数据列表 */
public class FBNodeReserveDetailsResponseModel extends FBBaseResponseModel {

    private List<FBReserveDataInfo> respLit = null; // 节点预约信息列表

    public List<FBReserveDataInfo> getRespLit() {
        return respLit;
    }

    public void setRespLit(List<FBReserveDataInfo> respLit) {
        this.respLit = respLit;
    }
}
