package com.garvaria.network.netdata.secondarycard;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBSecondaryCardAdInfo extends FBBaseResponseModel {


}
