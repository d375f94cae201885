package com.garvaria.network.netdata.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

/** * 新增预约响应结果实体 */
public class FBAddBookedResponseModel extends FBBaseResponseModel {}
