package com.garvaria.network.netdata_old.notice.setready;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 设置就绪的响应数据
 *
 */
public class FBSettingReadyResponse extends FBBaseResponseModel {
}
