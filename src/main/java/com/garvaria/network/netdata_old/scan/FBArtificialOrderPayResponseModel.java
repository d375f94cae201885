/*
 * Response model that adds nothing to FBBaseResponseModel and only gives that base its own type.
 */
package com.garvaria.network.netdata_old.scan;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBArtificialOrderPayResponseModel extends FBBaseResponseModel {
}
