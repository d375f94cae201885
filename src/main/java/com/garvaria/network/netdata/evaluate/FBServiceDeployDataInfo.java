/*
 * Describes one service configuration entry, as held in FBServiceDeployResponseModel's result
 * list: a text payload plus an int id, category, service type and status. It only stores values
 * and defines no conversion of its own.
 */
package com.garvaria.network.netdata.evaluate;

import com.garvaria.network.response.FBBaseResponseModel;

/** 服务配置数据响应实体 */
public class FBServiceDeployDataInfo extends FBBaseResponseModel {

    /**
     * Kept as raw text; nothing here parses it. A field that is never assigned reads as "" or 0,
     * never null.
     */
    private String configObj = ""; // 配置内容
    private int id = 0; // 服务配置id
    private int configSort = 0; // 配置分类
    private int serType = 0; // 服务类型
    private int configSta = 0; // 配置状态

    public String getConfigObj() {
        return configObj;
    }

    public void setConfigObj(String configObj) {
        this.configObj = configObj;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getConfigSort() {
        return configSort;
    }

    public void setConfigSort(int configSort) {
        this.configSort = configSort;
    }

    public int getSerType() {
        return serType;
    }

    public void setSerType(int serType) {
        this.serType = serType;
    }

    public int getConfigSta() {
        return configSta;
    }

    public void setConfigSta(int configSta) {
        this.configSta = configSta;
    }
}
