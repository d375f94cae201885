/*
 * Response model holding an outlet target name and the list of area names for it, filled through
 * plain setters and read back through getters; it adds no logic beyond what FBBaseResponseModel
 * supplies.
 */
package com.garvaria.network.netdata.idcard;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/**
 * 可用网点数据model
 */
public class FBAvailableOutletsDataInfo extends FBBaseResponseModel {
    private String targetname = "";
    /**
     * Stays null until setArealists is called, so callers must check it before iterating.
     */
    private List<String> arealists = null;

    /**
     * 获取可用网点目标名
     *
     * @return string
     */
    public String getTargetname() {
        return targetname;
    }

    /**
     * 设置可用网点目标名
     *
     * @param targetname
     */
    public void setTargetname(String targetname) {
        this.targetname = targetname;
    }

    /**
     * 获取可用网点目标地区列表
     *
     * @return string list
     */
    public List<String> getArealists() {
        return arealists;
    }

    /**
     * 设置可用网点目标地区列表
     *
     * @param arealists
     */
    public void setArealists(List<String> arealists) {
        this.arealists = arealists;
    }
}
