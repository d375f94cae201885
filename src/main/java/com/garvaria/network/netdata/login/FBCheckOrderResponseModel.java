package com.garvaria.network.netdata.login;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 是否是[退洗单]实体类
 */
public class FBCheckOrderResponseModel extends FBBaseResponseModel {
    /**
     * 是否是识衣1:代表是识衣，2:代表不是识衣界面
     */
    private int artStatus=1;

    /**
     * 调用柜机返回的错误消息
     */
    private String news="";

    /**
     * 转单号
     */
    private String transferOrderId="";

    /**
     * 是否是[退洗单]1:代表是转单 2:代表不是转单
     */
    private int transferStatus=1;

    /**
     * 柜机ID(如果转单不为空需要将该ID与洗衣单一起传给柜机,作为转衣结果验证)
     */
    private String washId="";

    /**
     * 判断是否可退款(1:无需退款，2:需要退款)
     */
    private int differentStatus=1; 
    /**
     * 退款单号(如果退款不为空需要将该ID与退款金额一起传给柜机，作为退费回调)
     */
    private String diffOrderId="";

    /**
     * 获取是否是识衣
     * @return 是否是识衣
     */
    public int getArtStatus(){
        // All three status fields default to 1, so an unfilled model reads as clothing
        // recognition, a transfer order and no refund.
        return this.artStatus;
    }

    /**
     * 设置是否是识衣
     * @param artStatus
     */
    public void setArtStatus( int artStatus){
        this.artStatus=artStatus;
    }
    /**
     * 获取调用柜机返回的错误消息
     * @return 错误消息
     */
    public String getNews(){
        return this.news;
    }
    /**
     * 设置调用柜机返回的错误消息
     * @param news 错误消息
     */
    public void setNews(String news){
        this.news=news;
    }
    /**
     * 获取转单号,如果该值有值则应该告诉用户要将衣物转到柜机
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
     * 获取是否退洗单
     * @return 是否是[退洗单]1:代表是转单 2:代表不是转单
     */
    public int getTransferStatus(){
        return this.transferStatus;
    }

    /**
     * 设置是否退洗单
     * @param transferStatus 是否退洗单
     */
    public void setTransferStatus(int transferStatus){
        // Nothing ties this status to transferOrderId; status 1 with an empty ID is possible.
        this.transferStatus=transferStatus;
    }

    /**
     * 获取柜机ID
     * @return 柜机ID
     */
    public String getWashId(){
        return this.washId;
    }

    /**
     * 设置柜机ID
     * @param  washId 柜机ID
     */
    public void setWashId(String washId){
        this.washId=washId;
    }

    /**
     * 获取差异状态
     * @return 差异状态
     */
    public int getDifferentStatus(){
        return differentStatus;
    }

    /**
     * 设置差异状态
     * @param differentStatus 差异状态
     */
    public void setDifferentStatus(int differentStatus){
        // Nothing here requires diffOrderId to be set when this is 2.
        this.differentStatus=differentStatus;
    }

    /**
     *  获取退款单号
     * @return 退款单号
     */
    public String getDiffOrderId(){
        return diffOrderId;
    }

    /**
     * 设置退款单号
     * @param diffOrderId 退款单号
     */
    public void setDiffOrderId(String diffOrderId){
        // Empty by default, not null.
        this.diffOrderId=diffOrderId;
    }

}
