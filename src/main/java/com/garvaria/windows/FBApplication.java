/*
 * Application subclass that sets up the shared AppContext at start-up. It also hands its daemon
 * superclass a configuration built from two service/receiver pairs and a listener whose callbacks
 * do nothing.
 */
package com.garvaria.windows;

import android.app.Activity;
import android.content.Context;

import com.marswin89.marsdaemon.DaemonApplication;
import com.marswin89.marsdaemon.b_2;
import com.garvaria.services.FBBackupProcessReceiver;
import com.garvaria.services.FBBackupProcessService;
import com.garvaria.services.FBRealTimeLocationReceiver;
import com.garvaria.services.FBRealTimeLocationService;
import com.garvaria.utils.AppContext;

import java.util.ArrayList;

public class FBApplication extends DaemonApplication {
    ArrayList<Activity> activities = new ArrayList<Activity>();

    @Override
    protected b_2 a() {
        // 增加守护进程
        b_2.a_2 daemonConfig = new b_2.a_2(
                "air.com.cslz.flashbox:process1",
                FBRealTimeLocationService.class.getCanonicalName(),
                FBRealTimeLocationReceiver.class.getCanonicalName());

        // Pairs a second process-name string with the backup service and receiver, each given as
        // its fully qualified class name from getCanonicalName.
        b_2.a_2 configBackupProcess = new b_2.a_2(
                "air.com.cslz.flashbox:process2",
                FBBackupProcessService.class.getCanonicalName(),
                FBBackupProcessReceiver.class.getCanonicalName());

        DaemonListener listener = new DaemonListener();
        return new b_2(daemonConfig,configBackupProcess, listener);
    }

    @Override
    public void onCreate() {
        // AppContext is set before initialize() and super.onCreate() run, so an override of
        // initialize() can already use it.
        AppContext.init(getApplicationContext());
        initialize();
        super.onCreate();
    }

    /**
     * Empty hook for subclasses, called from onCreate after AppContext is set.
     */
    protected void initialize() {
    }

    @Override
    public void a(Context base) {
        super.a(base);
    }

    class DaemonListener implements b_2.b_3 {
        @Override
        public void a(Context context) {

        }

        @Override
        public void b(Context context) {

        }

        @Override
        public void a() {

        }
    }
}
