package com.garvaria.network.netdata.personalcenter;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 个人中心响应类
 */
public class FBPersonalCenterResponse extends FBBaseResponseModel {

}
