/*
 * Response model holding one double, userCoin, which dataConversionVariable copies from the
 * same-named class in the netdata_old package.
 */
package com.garvaria.network.netdata.paymoney;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBPayMoneyResponse extends FBBaseResponseModel {
    private double userCoin;

    public double getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(double userCoin) {
        this.userCoin = userCoin;
    }

    @Override
    public void dataConversionVariable(FBBaseResponseModel responseModel) {
        // A null argument returns before the copy and leaves userCoin as it was, which is 0.0 on a
        // new instance. A model of any other class throws ClassCastException at this cast.
        com.garvaria.network.netdata_old.paymoney.FBPayMoneyResponse response =
                (com.garvaria.network.netdata_old.paymoney.FBPayMoneyResponse) responseModel;
        if (response == null) {
            return;
        }
        userCoin = response.getUserCoin();
    }
}
