/*
 * Describes one machine on a node's detail page: machine id, machine status and short number.
 * FBNetworkDetailsResponseModel creates one per source record and fills it through
 * dataConversionVariable, which copies from the same-named netdata_old class.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

/** * 节点详情-机器列表 数据 */
public class FBNetworkDetailsDataInfo extends FBBaseResponseModel {

    private String machineId = ""; // 机器id
    private int nodeMachineSta = 0; // 机器状态
    private String shortNumber = ""; // 机器短编码

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public int getNodeMachineSta() {
        return nodeMachineSta;
    }

    public void setNodeMachineSta(int nodeMachineSta) {
        this.nodeMachineSta = nodeMachineSta;
    }

    public String getShortNumber() {
        return shortNumber;
    }

    public void setShortNumber(String shortNumber) {
        this.shortNumber = shortNumber;
    }

    @Override
    public void dataConversionVariable(FBBaseResponseModel baseResponseModel) {
        // A null argument casts to null and returns below; any other type throws
        // ClassCastException at this cast.
        com.garvaria.network.netdata_old.homepage.FBNetworkDetailsDataInfo model =
                (com.garvaria.network.netdata_old.homepage.FBNetworkDetailsDataInfo)
                        baseResponseModel;
        if (model == null) {
            return;
        } else {
            // All three fields are overwritten together. Null input leaves all three as they were
            // ("", 0 and "" for a new instance).
            this.machineId = model.getMachineID();
            this.nodeMachineSta = model.getMachineSta();
            this.shortNumber = model.getShortNumber();
        }
    }
}
