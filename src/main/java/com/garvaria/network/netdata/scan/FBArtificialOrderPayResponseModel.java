/*
 * Response model for the manual-wash order call that adds no fields to its base class.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBArtificialOrderPayResponseModel extends FBBaseResponseModel {
}
