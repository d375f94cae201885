/*
 * Wraps a server reply whose payload is a list of red envelope entries, stored and returned by
 * reference with no checks.
 */
package com.garvaria.network.netdata.secondarycard;

import com.garvaria.network.netdata.personaldata.FBRedEnvelopeDataInfo;
import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

public class FBAvailableCouponListResponseModel extends FBBaseResponseModel{
    private List<FBRedEnvelopeDataInfo> result = null;

    public List<FBRedEnvelopeDataInfo> getResult() {
        // Null until setResult runs.
        return result;
    }

    public void setResult(List<FBRedEnvelopeDataInfo> result) {
        this.result = result;
    }
}
