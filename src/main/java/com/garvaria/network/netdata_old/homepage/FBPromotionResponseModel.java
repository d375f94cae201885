/*
 * Promotion response holding a list of FBPromotionDataInfo entries and a slot id. The list starts
 * null and the slot starts at 1.
 */
package com.garvaria.network.netdata_old.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

public class FBPromotionResponseModel extends FBBaseResponseModel{
    /**
     * Stays null until it is filled, so readers need a null check before they iterate.
     */
    private List<FBPromotionDataInfo> resultOfAdInfoEnts = null;
    private int slotId = 1;
    public List<FBPromotionDataInfo> getResultOfAdInfoEnts() {
        return resultOfAdInfoEnts;
    }

    public void setResultOfAdInfoEnts(List<FBPromotionDataInfo> resultOfAdInfoEnts) {
        this.resultOfAdInfoEnts = resultOfAdInfoEnts;
    }

    public int getSlotId() {
        return slotId;
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }
}
