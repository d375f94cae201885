/*
 * Serializable holder for three strings (a display date text, a related date text and a current
 * day) plus two int statuses, amstatus and pmstatus. Every field is read and written only through
 * its getter and setter.
 */
package com.garvaria.module.homepage.data;

import java.io.Serializable;

public class FBDateDataInfo implements Serializable {
    //显示
    private String showDateText = "";
    // 相互关联的时间
    private String mutualDataText = "";
    //当前时间
    private String currentDay = "";
    /**
     * Both start at 1 under either constructor; only setAmstatus and setPmstatus change them.
     */
    private int amstatus = 1;
    private int pmstatus = 1;

    public FBDateDataInfo(String theShowDateText, String theMutualDataText) {
        showDateText = theShowDateText;
        mutualDataText = theMutualDataText;
    }

    /**
     * The only constructor that sets currentDay; the two-argument form leaves it at its
     * empty-string default.
     */
    public FBDateDataInfo(String theShowDateText, String theMutualDataText, String theCurrentDay) {
        showDateText = theShowDateText;
        mutualDataText = theMutualDataText;
        currentDay = theCurrentDay;
    }

    public String getShowDateText() {
        return showDateText;
    }

    public void setShowDateText(String showDateText) {
        this.showDateText = showDateText;
    }

    public String getMutualDataText() {
        return mutualDataText;
    }

    public void setMutualDataText(String mutualDataText) {
        this.mutualDataText = mutualDataText;
    }

    public String getCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(String currentDay) {
        this.currentDay = currentDay;
    }

    public int getAmstatus() {
        return amstatus;
    }

    public void setAmstatus(int amstatus) {
        this.amstatus = amstatus;
    }

    public int getPmstatus() {
        return pmstatus;
    }

    public void setPmstatus(int pmstatus) {
        this.pmstatus = pmstatus;
    }
}
