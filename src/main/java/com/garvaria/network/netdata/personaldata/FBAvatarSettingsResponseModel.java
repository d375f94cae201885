package com.garvaria.network.netdata.personaldata;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 返回数据
 */
public class FBAvatarSettingsResponseModel extends FBBaseResponseModel {


}
