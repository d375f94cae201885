package com.garvaria.network.netdata.idcard;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 可用网点数据
 */
public class FBCardNodeDataInfo extends FBBaseResponseModel {
    /**
     * Leaf of the province, city, area tree, with no further children. Both fields stay null until
     * set.
     */
    private String nodeName;
    private String shortNums;

    /**
     * 设置网点名称
     * @param nodeName 网点名称
     */
    public void setNodeName(String nodeName){
        this.nodeName=nodeName;
    }

    /**
     * 获取网点名称
     * @return 网点名称
     */
    public String getNodeName(){
        return this.nodeName;
    }

    /**
     * 设置地址
     * @param shortNum 地址
     */
    public void setShortNums(String shortNum){
        // Stores any value, null included.
        this.shortNums=shortNum;
    }

    /**
     * 获取地址
     * @return 地址
     */
    public String getShortNums(){
        return this.shortNums;
    }

}
