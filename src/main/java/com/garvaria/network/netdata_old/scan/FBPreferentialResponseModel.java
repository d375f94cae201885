/*
 * Response model holding a single float promValue, which reads 0.0 until setPromValue is called.
 */
package com.garvaria.network.netdata_old.scan;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBPreferentialResponseModel extends FBBaseResponseModel {
    private float promValue = 0.0f;

    public float getPromValue() {
        return promValue;
    }

    public void setPromValue(float promValue) {
        this.promValue = promValue;
    }
}
