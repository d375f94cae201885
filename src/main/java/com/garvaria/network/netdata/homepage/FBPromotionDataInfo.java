/*
 * One promotion item: a special flag, content type and description, ad name, slot type, ad file
 * URL, ad id and ad type. dataConversionVariable fills all of these from the netdata_old item of
 * the same name.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBPromotionDataInfo extends FBBaseResponseModel {

    private boolean special = false;
    private int contentType = 0;
    private String contentDesc = "";
    private String adName = "";
    private int slotType = 0;
    private String adFileUrl = "";
    /**
     * Held as text, unlike the int ids in the other models.
     */
    private String adId = "";
    private int adType = 0;

    /**
     * The boolean getter is named getSpecial, not isSpecial, and the code that copies the old item
     * calls it under that name.
     */
    public boolean getSpecial() {
        return special;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public int getSlotType() {
        return slotType;
    }

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public String getAdFileUrl() {
        return adFileUrl;
    }

    public void setAdFileUrl(String adFileUrl) {
        this.adFileUrl = adFileUrl;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    /**
     * Copies the protocol 1 (netdata_old) answer into this model.
     */
    @Override
    public void dataConversionVariable(FBBaseResponseModel model) {
        // In Java a null reference casts without error, so a null argument reaches the check
        // below; any model that is not the netdata_old type throws ClassCastException here
        // instead.
        com.garvaria.network.netdata_old.homepage.FBPromotionDataInfo old = (com.garvaria.network.netdata_old.homepage.FBPromotionDataInfo) model;
        // A null model returns early and leaves every field as it was.
        if (old == null) {
            return;
        }
        // All eight fields are overwritten, including with empty strings and zeros, so no value
        // set earlier on this instance survives the copy.
        this.special = old.getSpecial();
        this.contentType = old.getContentType();
        this.contentDesc = old.getContentDesc();
        this.adName = old.getAdName();
        this.slotType = old.getSlotType();
        this.adFileUrl = old.getAdFileUrl();
        this.adId = old.getAdId();
        this.adType = old.getAdType();
    }
}
