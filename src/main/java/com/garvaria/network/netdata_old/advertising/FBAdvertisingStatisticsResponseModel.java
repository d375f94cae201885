/*
 * Response type for ad statistics reports that declares no fields of its own.
 */
package com.garvaria.network.netdata_old.advertising;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBAdvertisingStatisticsResponseModel extends FBBaseResponseModel {


}
