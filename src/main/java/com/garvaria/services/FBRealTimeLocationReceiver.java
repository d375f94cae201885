package com.garvaria.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FBRealTimeLocationReceiver extends BroadcastReceiver {
    public FBRealTimeLocationReceiver() {
    }

    /**
     * Broadcasts delivered here are received and ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
