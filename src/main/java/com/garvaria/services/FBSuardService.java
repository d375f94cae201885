package com.garvaria.services;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.garvaria.baseclass.FBBaseService;
import com.utils.LogUtils;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * FBRealTimeLocationService的守护服务
 * 创建时启动FBRealTimeLocationService
 */
public class FBSuardService extends FBBaseService {
    /**
     * Lives only until FBRealTimeLocationService is created, whose onCreate stops this service.
     */
    public FBSuardService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.info("进入了onBind()");
        return null;
    }

    /**
     * 在服务运行时调用。 每次通过StartService()方法启动Service时都会被回调。·
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.info("进入了onStartCommand()");
        // Recreated after being killed, which reruns onCreate and so restarts
        // FBRealTimeLocationService.
        return START_STICKY;
    }

    /**
     * 当用户没有关闭该服务而移除该服务的运行则调用该方法
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onCreate() {
        Intent intent = new Intent();
        intent.setClass(this, FBRealTimeLocationService.class);
        // startService returns at once; the started service's onCreate runs later on the main
        // thread and stops this service.
        this.startService(intent);
        LogUtils.info("进入了onCreate()");
        super.onCreate();
    }

    @Override
    protected void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        // This and the following overrides only log and hand on to the base class.
        LogUtils.info("进入了dump()");
        super.dump(fd, writer, args);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtils.info("进入了onConfigurationChanged()");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        LogUtils.info("进入了onLowMemory()");
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        LogUtils.info("进入了onTrimMemory()");
        super.onTrimMemory(level);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.info("进入了onUnbind()");
        return super.onUnbind(intent);
    }



    /**
     * 当该服务被关闭时调用，即调用stopService方法时
     */
    @Override
    public void onDestroy() {
        LogUtils.info("进入了onDestroy()");
        // Nothing is restarted here; restarting is left to
        // FBRealTimeLocationService.onTaskRemoved.
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        LogUtils.info("进入了onRebind()");
        super.onRebind(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        LogUtils.info("进入了onStart()");
        super.onStart(intent, startId);
    }
}
