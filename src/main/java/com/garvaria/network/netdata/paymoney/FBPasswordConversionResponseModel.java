/*
 * Response model that adds no fields or overrides, so it carries only its base class's data.
 */
package com.garvaria.network.netdata.paymoney;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBPasswordConversionResponseModel extends FBBaseResponseModel {
}
