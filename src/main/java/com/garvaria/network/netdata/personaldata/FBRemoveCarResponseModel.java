package com.garvaria.network.netdata.personaldata;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 删除车辆信息响应对象
 */
public class FBRemoveCarResponseModel extends FBBaseResponseModel {

}
