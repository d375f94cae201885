/*
 * Response model carrying one double, batchValue, which dataConversionVariable copies from the
 * same-named class in the netdata_old package.
 */
package com.garvaria.network.netdata.paymoney;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBPasswordCheckResponseModel extends FBBaseResponseModel {

    private double batchValue = 0;

    //批次面额
    public double getBatchValue() {
        return batchValue;
    }

    public void setBatchValue(double batchValue) {
        this.batchValue = batchValue;
    }

    @Override
    public void dataConversionVariable(FBBaseResponseModel responseModel) {
        // A null argument returns early and leaves batchValue as it was, which is 0 on a new
        // instance. A model of any other class throws ClassCastException at this cast.
        com.garvaria.network.netdata_old.paymoney.FBPasswordCheckResponseModel response =
                (com.garvaria.network.netdata_old.paymoney.FBPasswordCheckResponseModel) responseModel;
        if (response == null) {
            return;
        }

        batchValue = response.getBatchValue();
    }
}
