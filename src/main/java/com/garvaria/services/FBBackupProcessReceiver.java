package com.garvaria.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcasts delivered here are received and ignored.
 */
public class FBBackupProcessReceiver extends BroadcastReceiver {
    public FBBackupProcessReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
