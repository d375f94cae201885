/*
 * Request model that extends FBBaseRequestModel with a single int relatId, which starts at 0.
 */
package com.garvaria.network.netdata_old.scan;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBArtificialOrderRequestModel extends FBBaseRequestModel {

    private int relatId = 0;

    public int getRelatId() {
        return relatId;
    }

    public void setRelatId(int relatId) {
        this.relatId = relatId;
    }
}
