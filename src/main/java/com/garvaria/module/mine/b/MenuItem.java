/*
 * Holds an icon resource id and a title for one grid entry through plain getters and setters;
 * nothing is checked, so setTitle(null) stores null and getTitle then returns it.
 */
package com.garvaria.module.mine.b;

/**
 * One entry of the "我的" grid: an icon resource id and a title. The id defaults to 0 (no icon)
 * and the title to an empty string.
 */
public class MenuItem {

    private int iconResId = 0;
    private String title = "";

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
