package com.garvaria.network.netdata.keybox;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 二维码开箱响应Model
 */
public class FBScanCodeOpenerResponseModel extends FBBaseResponseModel {

    /**
     * Message text; empty by default, not null.
     */
    private String news="";

    /**
     * 箱号
     */
    private int nodeId=0;
    /**
     * 转单号
     */
    private String transferOrderId="";
    /**
     * 是否是无上门服务开箱(1.是无上门服务,2.不是)
     */
    private int noAppiont=1;

    /**
     * 获取 消息提示
     * @return 消息提示
     */
    public String getNews(){
        return this.news;
    }

    /**
     * 设置 消息提示
     * @param news 消息提示
     */
    public void setNews(String news){
        this.news=news;
    }

    /**
     * 获取箱号
     * @return nodeId 箱号
     */
    public int getNodeId(){
        return this.nodeId;
    }

    /**
     * 设置箱号
     * @param nodeId 箱号
     */
    public void setNodeId(int nodeId){
        // 0 until set.
        this.nodeId=nodeId;
    }

    /**
     * 获取转单号
     * @return 转单号
     */
    public String getTransferOrderId(){
        return this.transferOrderId;
    }

    /**
     * 设置转单号
     * @param transferOrderId 转单号
     */
    public void setTransferOrderId(String transferOrderId){
        this.transferOrderId=transferOrderId;
    }

    /**
     *  获取是否开箱（1:无上门服务预约 2:其他 ）
     * @return 是否开箱
     */
    public int getNoAppiont(){
        return this.noAppiont;
    }

    /**
     *  设置是否开箱（1:无上门服务预约 2:其他 ）
     * @param  noAppiont 是否开箱
     */
    public void setNoAppiont(int noAppiont){
        // Any int is stored unchecked; only 1 and 2 have a stated meaning. Default is 1.
        this.noAppiont=noAppiont;
    }
}
