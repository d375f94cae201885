package com.garvaria.network.netdata_old.personalcenter;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 个人中心配置成功响应数据
 *
 */
public class FBPersonalCenterResponse extends FBBaseResponseModel {
}
