/*
 * Pairs an Activity with a time in milliseconds, set at creation; ActivityStack refreshes it
 * through setTimestamp when the same instance is pushed again.
 */
package com.garvaria.activitystack;

import android.app.Activity;

/**
 * 类功能：  保存Activity创建记录
 */
public class ActivityRecord {
    private Activity activity = null;
    private long timestamp = 0;
    public ActivityRecord(Activity activity){
        this.activity = activity;
        this.timestamp = System.currentTimeMillis();
    }

    public Activity getActivity(){
        return activity;
    }

    public long getTimestamp(){
        return timestamp;
    }

    public void setTimestamp(long timestamp){
        this.timestamp = timestamp;
    }
}
