/*
 * Response model carrying rechlist, a list of recharge item models. The list starts null, so
 * callers must null-check getRechlist before iterating, and setRechlist keeps the very list object
 * passed in.
 */
package com.garvaria.network.netdata_old.recharge;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

public class FBRechargeDataResponseModel extends FBBaseResponseModel {
    private List<FBRechargeItemDataResponseModel> rechlist = null;

    public List<FBRechargeItemDataResponseModel> getRechlist() {
        return rechlist;
    }

    public void setRechlist(List<FBRechargeItemDataResponseModel> rechlist) {
        this.rechlist = rechlist;
    }
}
