package com.garvaria.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.utils.LogUtils;

/**
 * 被销毁时重新启动FBRealTimeLocationService
 */
public class FBBackupProcessService extends Service {
    /**
     * Started by FBRealTimeLocationService.onCreate; its only job is to restart that service on
     * destroy.
     */
    public FBBackupProcessService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 在服务运行时调用。 每次通过StartService()方法启动Service时都会被回调。
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not recreated after being killed; it comes back only when FBRealTimeLocationService is
        // created again.
        return START_NOT_STICKY;
    }

    /**
     * 当用户没有关闭该服务而移除该服务的运行则调用该方法
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        LogUtils.info("进入了onTaskRemoved()");
        super.onTaskRemoved(rootIntent);
    }

    /**
     * 当该服务被关闭时调用，即调用stopService方法时
     */
    @Override
    public void onDestroy() {
        //自动重走
        Intent intent = new Intent();
        // Stopping this service brings FBRealTimeLocationService back up.
        intent.setClass(this, FBRealTimeLocationService.class);
        this.startService(intent);
        LogUtils.info("进入了FBService1onDestroy()");
        super.onDestroy();
    }
}
