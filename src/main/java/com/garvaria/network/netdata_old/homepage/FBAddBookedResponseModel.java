/*
 * Booking response that declares no fields of its own.
 */
package com.garvaria.network.netdata_old.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBAddBookedResponseModel extends FBBaseResponseModel {
}
