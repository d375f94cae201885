/*
 * Response model that adds no fields or overrides, so it carries only its base class's data.
 */
package com.garvaria.network.netdata.notice.setready;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBSettingReadyResponse extends FBBaseResponseModel {
}
