package com.garvaria.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.utils.ServiceUtil;
import com.xinge.FBXGPushCtrl;

public class FBRealTimeLocationService extends Service {
    public FBRealTimeLocationService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //首先将FBBackupProcessService启动起来
        Intent intent = new Intent();
        intent.setClass(this, FBBackupProcessService.class);
        // Starts the backup service first, so destroying it later restarts this service.
        this.startService(intent);
        //停止FBSuardService
        Intent intent2 = new Intent();
        intent2.setClass(this, FBSuardService.class);
        // The guard service only exists to start this one; once this is created, it is stopped.
        this.stopService(intent2);
        //启动轮询线程
        pushWatchTask = new PushServiceWatchTask();
        new Thread(pushWatchTask).start();
    }

    /**
     * Null until onCreate; onDestroy checks for that.
     */
    private PushServiceWatchTask pushWatchTask = null;

    /**
     * 每秒检查推送Service是否存活的轮询任务类
     */
    class PushServiceWatchTask implements Runnable {

        private Boolean running = true;

        //方便外部停止线程
        public void setRunning(Boolean running) {
            this.running = running;
        }

        //进入轮询
        @Override
        public void run() {
            // Only setRunning(false) ends the loop; an interrupt is logged and polling goes on.
            while (running) {
                //检查推送Service是否存活
                Boolean isAlive = ServiceUtil.isServiceRunning(FBRealTimeLocationService.this, "com.tencent.android.tpush.service.XGPushService");
                if (!isAlive) {
                    FBXGPushCtrl.getInstance().registerPush(getApplicationContext(), true);
                }

                try {
                    // One check per second; after stopping, the thread may run up to one more
                    // sleep.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 在服务运行时调用。 每次通过StartService()方法启动Service时都会被回调。
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Recreated after being killed, which reruns onCreate and starts a new polling thread.
        return START_STICKY;
    }

    /**
     * 当用户没有关闭该服务而移除该服务的运行则调用该方法
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        //启动FBSuardService
        Intent intent = new Intent();
        intent.setClass(this, FBSuardService.class);
        // FBSuardService starts this service again, and this onCreate then stops it.
        this.startService(intent);
        super.onTaskRemoved(rootIntent);
    }

    /**
     * 当该服务被关闭时调用，即调用stopService方法时
     */
    @Override
    public void onDestroy() {
        //停止轮询
        if (pushWatchTask != null) {
            pushWatchTask.setRunning(false);
        }
        super.onDestroy();
    }
}
