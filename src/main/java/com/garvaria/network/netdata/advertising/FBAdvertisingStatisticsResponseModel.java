/*
 * Response type for the advertising statistics call that adds nothing to FBBaseResponseModel.
 */
package com.garvaria.network.netdata.advertising;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBAdvertisingStatisticsResponseModel extends FBBaseResponseModel {

    public FBAdvertisingStatisticsResponseModel() {
    }

}
