/*
 * Carries the share data for one news item as plain fields with getters and setters. The strings
 * start empty and shareType starts at 1, so a field the parsed input lacks keeps that default.
 * Being Serializable, an instance can be placed in an Intent or Bundle as a whole.
 */
package com.garvaria.module.news.datainfo;

import java.io.Serializable;

/**
 * 资讯分享数据：由网页JS的deal_share传入的JSON解析而来
 */
public class FBShareDataInfo implements Serializable {

    private String title = "";
    private String desc = "";
    private String link = "";
    private String imgUrl = "";
    /**
     * Stays 1 unless the parsed data sets another value; no other value is checked here.
     */
    private int shareType = 1;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
