package com.garvaria.network.netdata_old.peccancy;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * Title: FBPeccancyRequestModel
 * Description:
 * 用于获取车辆违章的请求数据
 *
 */
public class FBPeccancyRequestModel extends FBBaseRequestModel {
}
