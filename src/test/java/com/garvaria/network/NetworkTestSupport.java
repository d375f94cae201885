/*
 * Helpers each network test calls in a fixed order: startApp before the first request and stopApp
 * in tearDown, since both reset the static singletons and the server property. Listener keeps
 * every FBBaseEvent the bus delivers to it, in arrival order, for the tests to count and inspect.
 */
package com.garvaria.network;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.manage.login.FBLoginManager;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;

import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


/**
 * Shared set-up for the network tests: the app context the toasts and preferences use, a current
 * activity for broadcasts and page changes, fresh singletons, and a bus listener that records what
 * HttpCallbackHandler posts. The server setting points every request (the app's hosts too, e.g.
 * the push unbinding that clearSession sends) at the test's own server, so none leaves the machine.
 */
public final class NetworkTestSupport {

    private NetworkTestSupport() {
    }

    public static class Listener implements BaseEventProvider {
        final List<FBBaseEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(FBBaseEvent event) {
            events.add(event);
        }

        @Override
        public FBBaseEvent getBaseEvent(String key) {
            // Provides no event of its own; the listener only records.
            return null;
        }
    }

    static Activity startApp(String serverUrl) {
        // Gives the app's utilities the application context before anything reads preferences or
        // shows a toast.
        com.utils.AppConfig.init(RuntimeEnvironment.getApplication());
        com.garvaria.utils.AppConfig.versionFlag = 2;
        System.setProperty(ServerSetting.PROPERTY, serverUrl);
        // Cleared so the client and login manager of an earlier test are not reused with a
        // different server setting.
        NetworkClient.instance = null;
        FBLoginManager.instance = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.getInstance().pushActivity(activity);
        return activity;
    }

    /** Leaves no server setting or client of this test behind for the next one. */
    static void stopApp() {
        System.clearProperty(ServerSetting.PROPERTY);
        NetworkClient.instance = null;
        FBLoginManager.instance = null;
    }

    /** Runs the main looper (where HttpCallbackHandler handles OkHttp's answers) until done. */
    static void idleUntil(Callable<Boolean> done) throws Exception {
        // Up to 500 rounds with a 10 ms sleep, about five seconds of waiting plus the idling,
        // before the test fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for the network answer");
    }
}
