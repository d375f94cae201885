/*
 * One points change record, filled by dataConversionVariable from the matching old-package record:
 * change date becomes createDate, remark becomes pointRemark and pointChange becomes pointsNum.
 */
package com.garvaria.network.netdata.wallet;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能：用户积分详情列表中的单个记录实体类
 */
public class FBIntegralDataInfo extends FBBaseResponseModel {

    private String createDate = "";
    private String pointRemark = "";
    /**
     * An int, so points are whole numbers; it starts at 0.
     */
    private int pointsNum = 0;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getPointRemark() {
        return pointRemark;
    }

    public void setPointRemark(String pointRemark) {
        this.pointRemark = pointRemark;
    }

    public int getPointsNum() {
        return pointsNum;
    }

    public void setPointsNum(int pointsNum) {
        this.pointsNum = pointsNum;
    }

    @Override
    public void dataConversionVariable(FBBaseResponseModel model) {
        // Null passes the cast and the check below returns with all fields unchanged; an object of
        // any other class throws ClassCastException.
        com.garvaria.network.netdata_old.wallet.FBIntegralDataInfo responseModel = (com.garvaria.network.netdata_old.wallet.FBIntegralDataInfo)model;
        if (responseModel == null) {
            return;
        }

        createDate = responseModel.getChangeDate();
        pointRemark = responseModel.getRemark();
        pointsNum = responseModel.getPointChange();
    }
}
