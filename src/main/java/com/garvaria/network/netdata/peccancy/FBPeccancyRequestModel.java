package com.garvaria.network.netdata.peccancy;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述 请求参数
 */
public class FBPeccancyRequestModel extends FBBaseRequestModel {


}
