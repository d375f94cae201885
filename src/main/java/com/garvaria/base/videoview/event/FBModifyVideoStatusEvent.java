/*
 * Bus message that tells carousel video pages to play or pause. The constructor sets the type and
 * URL, and the sender sets adId afterwards. Receivers match on adId, and the default empty adId
 * matches only a page whose videoId is also empty.
 */
package com.garvaria.base.videoview.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 轮播视频的状态变化：type 1 页面被浏览，3 页面被离开。adId 为 "placeId_adId_position"
 */
public class FBModifyVideoStatusEvent extends FBBaseEvent {

    private int type = 0;
    private String videoUrl = "";
    private String adId = "";
    /**
     * Stays -1 until setItemIndex is called.
     */
    private int itemIndex = -1;

    public FBModifyVideoStatusEvent(int type, String videoUrl) {
        this.type = type;
        this.videoUrl = videoUrl;
    }

    public int getType() {
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }
}
