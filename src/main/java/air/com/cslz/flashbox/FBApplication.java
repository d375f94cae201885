/*
 * Sets up process-wide services when the application starts, and tracks moves between background
 * and foreground. onCreate initializes AppConfig, the Baidu map SDK, the overridable module hook
 * and the X5 web core, then registers a lifecycle listener. onTrimMemory and onActivityStarted
 * share the isInBackground flag. Hiding the UI sets the flag and posts FBAppAfterRunEvent; the
 * next activity start clears it and posts FBAppBeforeRunEvent, so each return to the foreground is
 * reported once.
 */
package air.com.cslz.flashbox;

import air.com.cslz.flashbox.event.FBAppAfterRunEvent;
import air.com.cslz.flashbox.event.FBAppBeforeRunEvent;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.garvaria.activitystack.ActivityStack;
import com.project.busEvent.EventBusHelper;
import com.tencent.smtt.sdk.QbSdk;
import com.utils.AppConfig;
import com.utils.LogUtils;

public class FBApplication extends MultiDexApplication {
    /**
     * Set only by onTrimMemory and cleared only by onActivityStarted. It starts false, so the
     * first activity start after launch posts no foreground event.
     */
    private Boolean isInBackground = false;

    @Override
    public void onCreate() {
        com.utils.AppConfig.init(getApplicationContext());
        // Reads AppConfig.appContext, so it has to stay after the AppConfig.init call above.
        com.baidu.mapapi.SDKInitializer.initialize(AppConfig.appContext);
        initModules();
        initX5WebView();

        registerActivityLifecycleCallbacks(lifecycleCallbacks);

        super.onCreate();
    }

    private void initX5WebView() {
        QbSdk.setDownloadWithoutWifi(true);

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
                Log.d("app", " onViewInitFinished is " + b);
            }
        };
        // Starts X5 setup with the callback above, which only logs whether view initialization
        // succeeded.
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ActivityStack.exitProcess();
    }

    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Only a start that follows a UI-hidden trim counts as a return to the foreground.
            // Ordinary switches between activities leave the flag false and post nothing.
            if (isInBackground) {
                isInBackground = false;
                LogUtils.info("wwwwww", "app回到前台");

                EventBusHelper.post(new FBAppBeforeRunEvent());
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * TRIM_MEMORY_COMPLETE：内存不足，并且该进程在后台进程列表最后一个，马上就要被清理
     * TRIM_MEMORY_MODERATE：内存不足，并且该进程在后台进程列表的中部。
     * TRIM_MEMORY_BACKGROUND：内存不足，并且该进程是后台进程。
     * TRIM_MEMORY_UI_HIDDEN：内存不足，并且该进程的UI已经不可见了。
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Other trim levels leave the flag and the events untouched.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            //app从前台进入后台
            isInBackground = true;
            LogUtils.info("wwwwww", "app回到后台");
            EventBusHelper.post(new FBAppAfterRunEvent());
        }
    }

    /**
     * Empty hook that onCreate calls before the X5 setup; subclasses can override it to add their
     * own module setup.
     */
    protected void initModules() {

    }
}
