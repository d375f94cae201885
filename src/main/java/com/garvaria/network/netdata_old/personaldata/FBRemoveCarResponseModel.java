package com.garvaria.network.netdata_old.personaldata;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 车辆移除的响应数据
 *
 */
public class FBRemoveCarResponseModel extends FBBaseResponseModel {
}
