/*
 * Minimal Service base whose onBind returns null, so clients cannot bind to it.
 */
package com.garvaria.baseclass;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FBBaseService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
