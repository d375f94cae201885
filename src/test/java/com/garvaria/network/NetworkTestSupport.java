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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Request;

/**
 * Shared set-up for the network tests: the app context the toasts and preferences use, a current
 * activity for broadcasts and page changes, fresh singletons, and a bus listener that records what
 * HttpCallbackHandler posts. Requests to any other port than the test's own server (the app's
 * hosts, e.g. the push unbinding that clearSession sends) fail at once instead of leaving the
 * machine.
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
            return null;
        }
    }

    static Activity startApp(final int localPort) {
        com.utils.AppConfig.init(RuntimeEnvironment.getApplication());
        com.garvaria.utils.AppConfig.defaultPageSize = 2;
        NetworkClient.instance = null;
        NetworkClient client = NetworkClient.getInstance();
        client.client = client.initClient().newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            if (request.url().port() != localPort) {
                throw new IOException("not the test server: " + request.url());
            }
            return chain.proceed(request);
        }).build();
        FBLoginManager.instance = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.getInstance().pushActivity(activity);
        return activity;
    }

    /** Runs the main looper (where HttpCallbackHandler handles OkHttp's answers) until done. */
    static void idleUntil(Callable<Boolean> done) throws Exception {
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
