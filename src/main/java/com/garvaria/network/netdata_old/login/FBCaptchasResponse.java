/*
 * Verification code response that declares no fields of its own.
 */
package com.garvaria.network.netdata_old.login;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBCaptchasResponse extends FBBaseResponseModel{
}
