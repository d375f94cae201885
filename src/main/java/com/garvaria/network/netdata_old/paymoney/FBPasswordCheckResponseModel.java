/*
 * Response data for the password pre-check, returning a single double batchValue that defaults to
 * 0.
 */
package com.garvaria.network.netdata_old.paymoney;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 密码预支检测响应数据
 *
 */
public class FBPasswordCheckResponseModel extends FBBaseResponseModel {

    private double batchValue = 0;

    public double getBatchValue() {
        return batchValue;
    }

    public void setBatchValue(double batchValue) {
        this.batchValue = batchValue;
    }
}
