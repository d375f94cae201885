/*
 * Holds a node's detail page data: name, ad picture, machine list, closing flag and times, and
 * charge type. dataConversionVariable fills only the name, picture and machine list from the
 * same-named netdata_old reply. It converts each machine record through
 * FBNetworkDetailsDataInfo.dataConversionVariable. No method here assigns the closing and charge
 * fields except their setters.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;
import java.util.List;

/** * 节点详情-基本用户信息 数据 */
public class FBNetworkDetailsResponseModel extends FBBaseResponseModel {

    private String nodeName = ""; // 节点名称
    private String picUrl = ""; // 节点广告图
    private List<FBNetworkDetailsDataInfo> respRecords = null; // 机器列表
    private int closeFlag = 1; // 打烊标志
    private String closeStaTime = ""; // 节点打烊开始时间
    private String closeEndTime = ""; // 节点打烊结束时间
    private int chargeFlag = 1; // 收费类型

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public List<FBNetworkDetailsDataInfo> getRespRecords() {
        return respRecords;
    }

    public void setRespRecords(List<FBNetworkDetailsDataInfo> respRecords) {
        this.respRecords = respRecords;
    }

    public int getCloseFlag() {
        return closeFlag;
    }

    public void setCloseFlag(int closeFlag) {
        this.closeFlag = closeFlag;
    }

    public String getCloseStaTime() {
        return closeStaTime;
    }

    public void setCloseStaTime(String closeStaTime) {
        this.closeStaTime = closeStaTime;
    }

    public String getCloseEndTime() {
        return closeEndTime;
    }

    public void setCloseEndTime(String closeEndTime) {
        this.closeEndTime = closeEndTime;
    }

    public int getChargeFlag() {
        return chargeFlag;
    }

    public void setChargeFlag(int chargeFlag) {
        this.chargeFlag = chargeFlag;
    }

    @Override
    public void dataConversionVariable(FBBaseResponseModel baseResponseModel) {
        // A null argument casts to null and returns below; any other type throws
        // ClassCastException here.
        com.garvaria.network.netdata_old.homepage.FBNetworkDetailsResponseModel model =
                (com.garvaria.network.netdata_old.homepage.FBNetworkDetailsResponseModel)
                        baseResponseModel;
        // Null input returns before respRecords is created, so every field keeps its current
        // value.
        if (model == null) {
            return;
        } else {
            // Created before the source list is checked, so after any non-null conversion
            // respRecords is a list, and a null source list gives an empty one.
            respRecords = new ArrayList<FBNetworkDetailsDataInfo>();
            this.nodeName = model.getNodeName();
            this.picUrl = model.getPicURL();
            List<com.garvaria.network.netdata_old.homepage.FBNetworkDetailsDataInfo> modelList =
                    model.getRespRecords();
            if (modelList == null) {
                return;
            } else {
                for (com.garvaria.network.netdata_old.homepage.FBNetworkDetailsDataInfo oldInfo :
                        modelList) {
                    // Each record becomes a new instance, kept in source order. A null record
                    // still converts, into a default machine entry with empty ids and status 0.
                    FBNetworkDetailsDataInfo info = new FBNetworkDetailsDataInfo();
                    info.dataConversionVariable(oldInfo);
                    respRecords.add(info);
                }
            }
        }
    }
}
