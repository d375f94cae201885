/*
 * Stand-in for MarsDaemon (not served by any registry): com.marswin89.marsdaemon.b_2 is
 * DaemonConfigurations under the app's shrunk names; a_2 is DaemonConfiguration (process name,
 * service class name, receiver class name), b_3 is DaemonListener (a(Context) onPersistentStart,
 * b(Context) onDaemonAssistantStart, a() onWatchDaemonDaed). Plain holders: nothing is started.
 */
package com.marswin89.marsdaemon;

import android.content.Context;

public class b_2 {

    public final a_2 persistentConfig;
    public final a_2 daemonAssistantConfig;
    public final b_3 listener;

    public b_2(a_2 persistentConfig, a_2 daemonAssistantConfig, b_3 listener) {
        this.persistentConfig = persistentConfig;
        this.daemonAssistantConfig = daemonAssistantConfig;
        this.listener = listener;
    }

    public static class a_2 {
        public final String processName;
        public final String serviceName;
        public final String receiverName;

        public a_2(String processName, String serviceName, String receiverName) {
            this.processName = processName;
            this.serviceName = serviceName;
            this.receiverName = receiverName;
        }
    }

    public interface b_3 {
        void a(Context context);

        void b(Context context);

        void a();
    }
}
