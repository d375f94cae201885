package com.garvaria.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FBStartBroadcastReceiver extends BroadcastReceiver {
    public FBStartBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The explicit class picks the target, so any broadcast received here starts
        // FBRealTimeLocationService.
        Intent intent1 = new Intent("android.intent.action.RUN");
        intent1.setClass(context, FBRealTimeLocationService.class);
        context.startService(intent1);
    }
}
