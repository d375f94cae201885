package com.garvaria.module.mine.data;

/**
 * One row of the message type list: the icon is a drawable resource id, the unread number drives
 * the badge, and the texts default to empty strings.
 */
public class FBTypeMessageDataInfo {

    private int iconId = 0;
    private int unreadNum = 0;
    private String titleText = "";
    private String dateText = "";
    private String newsText = "";

    public FBTypeMessageDataInfo(int iconId, String titleText) {
        this.iconId = iconId;
        this.titleText = titleText;
    }

    public int getIconId() {
        return iconId;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getDateText() {
        return dateText;
    }

    public String getNewsText() {
        return newsText;
    }
}
