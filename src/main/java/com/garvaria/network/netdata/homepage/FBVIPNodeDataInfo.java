package com.garvaria.network.netdata.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBVIPNodeDataInfo extends FBBaseResponseModel {


}
