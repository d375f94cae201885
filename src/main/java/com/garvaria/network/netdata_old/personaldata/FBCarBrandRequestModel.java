package com.garvaria.network.netdata_old.personaldata;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 获取车辆品牌的请求数据
 *
 */
public class FBCarBrandRequestModel extends FBBaseRequestModel {
}
