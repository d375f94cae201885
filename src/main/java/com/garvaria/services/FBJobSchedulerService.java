package com.garvaria.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;

import com.utils.LogUtils;
import com.utils.ServiceUtil;
import com.xinge.FBXGPushCtrl;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class FBJobSchedulerService extends JobService {
    public FBJobSchedulerService() {
    }

    /**
     * No Looper is passed, so messages run on the thread that built the service, the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //检查推送Service是否存活
            Boolean isAlive = ServiceUtil.isServiceRunning(FBJobSchedulerService.this, "com.tencent.android.tpush.service.XGPushService");
            LogUtils.info("hhhhhh", "检测推送Service是否存活" + isAlive);
            if (!isAlive) {
                // Restarts push only when its service is not running, so an alive push service is
                // left untouched.
                FBXGPushCtrl.getInstance().registerPush(getApplicationContext(), true);
            }
            //任务完成，false代表不需要重新调度
            jobFinished((JobParameters) msg.obj, false);
        }
    };

    @Override
    public boolean onStartJob(JobParameters params) {
        LogUtils.info("hhhhhh", "进入了FBJobSchedulerService");
        //在Handler中完成具体业务,完成后必须调用jobFinished()
        handler.sendMessage(Message.obtain(handler, 1, params));
        //true代表任务仍在进行，由jobFinished()结束
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // A job stopped early by the system is not retried.
        return false;
    }
}
