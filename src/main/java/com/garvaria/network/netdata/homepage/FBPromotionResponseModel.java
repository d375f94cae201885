/*
 * Holds the ad list for one ad slot. dataConversionVariable copies the slot id from the same-named
 * netdata_old reply, then converts each ad into a fresh list through
 * FBPromotionDataInfo.dataConversionVariable.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;
import java.util.List;

/** * 首页广告列表返回实体 */
public class FBPromotionResponseModel extends FBBaseResponseModel {

    private List<FBPromotionDataInfo> resultOfAdInfoEnts = null;
    private int slotId = 1; // 广告位id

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

    @Override
    public void dataConversionVariable(FBBaseResponseModel baseResponseModel) {
        com.garvaria.network.netdata_old.homepage.FBPromotionResponseModel model =
                (com.garvaria.network.netdata_old.homepage.FBPromotionResponseModel)
                        baseResponseModel;
        // The slot id is copied before the list is rebuilt, so it updates even when the source
        // list turns out to be null.
        slotId = model.getSlotId();
        // Replaced on every conversion, so a null source list leaves an empty list here rather
        // than null or the previous ads.
        resultOfAdInfoEnts = new ArrayList<FBPromotionDataInfo>();

        List<com.garvaria.network.netdata_old.homepage.FBPromotionDataInfo> modelList =
                model.getResultOfAdInfoEnts();
        if (modelList == null) {
            return;
        } else {
            for (com.garvaria.network.netdata_old.homepage.FBPromotionDataInfo info : modelList) {
                // One new instance per source ad, added in source order, so 4 source ads give 4
                // entries.
                FBPromotionDataInfo dataInfo = new FBPromotionDataInfo();
                dataInfo.dataConversionVariable(info);
                resultOfAdInfoEnts.add(dataInfo);
            }
        }
    }
}
