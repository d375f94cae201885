package com.garvaria.network.netdata.login;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 验证码实体类
 */
public class FBCaptchasResponse extends FBBaseResponseModel {
}
