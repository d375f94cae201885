/*
 * Request model that extends FBBaseRequestModel with one int field, city, which reads 0 until
 * setCity is called.
 */
package com.garvaria.network.netdata_old.recharge;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBRechargeDataRequestModel extends FBBaseRequestModel {
    private int city = 0;

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }
}
