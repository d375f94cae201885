package com.garvaria.network.netdata_old.paymoney;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 密码转化数据响应数据
 *
 */
public class FBPasswordConversionResponseModel extends FBBaseResponseModel {
}
