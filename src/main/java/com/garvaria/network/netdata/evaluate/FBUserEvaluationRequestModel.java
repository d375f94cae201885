/*
 * Request body for submitting a user's evaluation of an order: a satisfaction flag, free text, an
 * untyped list of reaction items, the order number and the service type. It is a plain holder that
 * the caller fills before sending.
 */
package com.garvaria.network.netdata.evaluate;

import com.garvaria.network.request.FBBaseRequestModel;

import java.util.List;

/** 用户评价提交请求参数实体 */
public class FBUserEvaluationRequestModel extends FBBaseRequestModel {

    /**
     * Starts at 1, as serType does, so a request left unchanged carries 1 for both.
     */
    private int enableSatisfaction = 1; // 是否满意
    private String evaluateCont = ""; // 评价内容
    /**
     * Null by default, unlike the string fields, which start empty; assign an empty list
     * explicitly if one is wanted.
     */
    private List<Object> objList = null; // 评论表情列表
    private String orderId = ""; // 订单号
    private int serType = 1; // 服务类型

    public int getEnableSatisfaction() {
        return enableSatisfaction;
    }

    public void setEnableSatisfaction(int enableSatisfaction) {
        this.enableSatisfaction = enableSatisfaction;
    }

    public String getEvaluateCont() {
        return evaluateCont;
    }

    public void setEvaluateCont(String evaluateCont) {
        this.evaluateCont = evaluateCont;
    }

    public List<Object> getObjList() {
        return objList;
    }

    public void setObjList(List<Object> objList) {
        this.objList = objList;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getSerType() {
        return serType;
    }

    public void setSerType(int serType) {
        this.serType = serType;
    }
}
