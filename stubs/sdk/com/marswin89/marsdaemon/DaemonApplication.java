/*
 * Stand-in for MarsDaemon's com.marswin89.marsdaemon.DaemonApplication (not served by any
 * registry). The library keeps a process alive by forking watcher processes from native code; this
 * stand-in forks nothing and loads nothing: it asks the subclass for its configuration (a()) and
 * keeps it, and hands the base context to a(Context) from attachBaseContext, as the library does.
 * Names are the ones the app's shrunk copy of the library uses: a() is getDaemonConfigurations,
 * a(Context) attachBaseContextByDaemon.
 */
package com.marswin89.marsdaemon;

import android.app.Application;
import android.content.Context;

public abstract class DaemonApplication extends Application {

    private b_2 configurations;

    /** getDaemonConfigurations */
    protected abstract b_2 a();

    @Override
    protected final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        configurations = a();
        a(base);
    }

    /** attachBaseContextByDaemon */
    public void a(Context base) {
    }
}
