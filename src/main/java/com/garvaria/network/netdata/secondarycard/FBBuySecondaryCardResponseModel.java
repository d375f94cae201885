package com.garvaria.network.netdata.secondarycard;

import com.garvaria.network.response.FBBaseResponseModel;

/** 服务端回包：购买二次开卡卡券 */
public class FBBuySecondaryCardResponseModel extends FBBaseResponseModel
{

}
