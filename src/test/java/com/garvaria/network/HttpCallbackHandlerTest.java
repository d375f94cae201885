/*
 * Tests of how HttpCallbackHandler deals with each kind of answer. It posts parsed models to the
 * bus, toasts refused statuses, clears the session on an expired login, broadcasts on an HTTP
 * error and parses the older protocol's replies. setUp starts a MockWebServer and hands its URL to
 * startApp as the server setting. send wraps the shared listener and a fresh event in a
 * ResponseConfig and posts a user-id-signed request to /api. answer queues one reply, and replies
 * are served in the order they were queued. Answers are handled on the main looper, so tests wait
 * through idleUntil, while server.takeRequest() waits for the request itself.
 */
package com.garvaria.network;

import static com.garvaria.network.NetworkTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import air.com.net.MD5;

import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.module.homepage.activity.FBHomePageActivity;
import com.garvaria.network.netdata.login.FBCaptchasTokenResponse;
import com.garvaria.network.netdata.nearbynetwork.FBNearAtlasResponseModel;
import com.garvaria.network.request.FBBaseRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.FBBaseResponseModel;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.AppConfig;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.utils.PreferenceUtils;
import com.garvaria.account.login.FBLoginType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * NetworkClient -> OkHttp -> HttpCallbackHandler against a local server speaking the
 * {status, msg, result} envelope.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpCallbackHandlerTest {

    private MockWebServer server;
    private NetworkTestSupport.Listener listener;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Started first, because the URL handed to startApp must name the port the server bound.
        server.start();
        activity = NetworkTestSupport.startApp(server.url("/").toString());
        listener = new NetworkTestSupport.Listener();
    }

    @After
    public void tearDown() throws Exception {
        // Takes the listener off the bus, so it does not stay registered when the next test posts.
        EventBusHelper.unregister(listener);
        // versionFlag is static and protocolOneParsesTheOldTwinAndConverts sets it to 1, so it
        // goes back to 2 for the tests after it.
        AppConfig.versionFlag = 2;
        server.shutdown();
        NetworkTestSupport.stopApp();
    }

    private void send(Class<? extends FBBaseResponseModel> type, boolean retryable, FBBaseRequestModel model) {
        // retryable decides what a non-success status does. True shows the message as a toast and
        // posts nothing; false posts the event to the listener, as
        // otherStatusIsPostedOnlyWhenNotRetryable checks.
        ResponseConfig config = ResponseConfig.create(listener, false, type, new FBBaseEvent(), retryable);
        NetworkClient.getInstance().sendRequest(
                SignedRequest.createUserIdSigned(server.url("/api").toString(), model), config);
    }

    private void answer(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    @Test
    public void okStatusPostsTheParsedModelOncePerRequest() throws Exception {
        // The client registers the same listener for each request: each answer still arrives once.
        answer("{\"status\":20000,\"msg\":\"ok\",\"result\":{\"msgToken\":\"abc\"}}");
        answer("{\"status\":20000,\"msg\":\"ok\",\"result\":{\"msgToken\":\"def\"}}");
        send(FBCaptchasTokenResponse.class, true, null);
        send(FBCaptchasTokenResponse.class, true, null);
        idleUntil(() -> listener.events.size() == 2);
        // A pause and one more idle give a duplicate posting from the repeated registration time
        // to show up before the count is checked.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, listener.events.size());

        // the two answers may come back in either order
        FBBaseEvent event = listener.events.get(0);
        FBCaptchasTokenResponse model = (FBCaptchasTokenResponse) event.getTarget();
        String other = ((FBCaptchasTokenResponse) listener.events.get(1).getTarget()).getMsgToken();
        // Orders the two tokens so the check holds either way: "abc".compareTo("def") is negative,
        // giving "abc def" whichever answer came first.
        assertEquals("abc def", model.getMsgToken().compareTo(other) < 0 ? model.getMsgToken() + " " + other
                : other + " " + model.getMsgToken());
        assertEquals(20000, model.getStatus());
        assertEquals("ok", model.getMsg());
        assertEquals(20000, event.getStatus());
    }

    @Test
    public void defaultProtocolSendsWrappedParamsSignedWithTheirMd5() throws Exception {
        PreferenceUtils.saveLogin("tok", "pw", FBLoginType.SERVER);
        answer("{\"status\":20000,\"msg\":\"\",\"result\":{}}");
        send(FBCaptchasTokenResponse.class, true, null);

        // takeRequest() blocks until the request reaches the server, so no looper idling is needed
        // here.
        RecordedRequest request = server.takeRequest();
        String body = request.getBody().readUtf8();
        assertEquals("POST", request.getMethod());
        // With a null model the params still go out wrapped: an "h" header object and an empty "b"
        // body object.
        assertTrue(body.contains("\"h\":{") && body.contains("\"b\":{}"));
        assertEquals("tok", request.getHeader("token"));
        // The sign header is the MD5 of the exact body text sent, so any change to the body after
        // signing would break this equality.
        assertEquals(new MD5().getMD5ofStr(body), request.getHeader("sign"));
    }

    @Test
    public void otherStatusIsPostedOnlyWhenNotRetryable() throws Exception {
        answer("{\"status\":30001,\"msg\":\"余额不足\",\"result\":null}");
        send(FBCaptchasTokenResponse.class, true, null);
        // Retryable: only the server's msg appears, as a toast, and the listener stays empty.
        idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(listener.events.isEmpty());

        answer("{\"status\":30002,\"msg\":\"次数不足\",\"result\":null}");
        send(FBCaptchasTokenResponse.class, false, null);
        idleUntil(() -> listener.events.size() == 1);
        assertEquals(30002, listener.events.get(0).getStatus());
        assertEquals("次数不足", listener.events.get(0).getMsg());
        // Not retryable: the event carries the status and msg, and its target is a model holding
        // the same status.
        assertEquals(30002, ((FBBaseResponseModel) listener.events.get(0).getTarget()).getStatus());
    }

    @Test
    public void sessionExpiredClearsTheSessionAndReturnsHome() throws Exception {
        PreferenceUtils.saveLogin("tok", "pw", FBLoginType.SERVER);
        assertEquals("tok", FBLoginManager.getInstance().getToken());

        answer("{\"status\":10002,\"msg\":\"登录失效\",\"result\":null}");
        send(FBCaptchasTokenResponse.class, false, null);
        idleUntil(() -> listener.events.size() == 1);

        // Status 10002 clears the saved token and starts the home page from the current activity
        // that startApp pushed; the listener still got its one event above.
        assertTrue(TextUtils.isEmpty(FBLoginManager.getInstance().getToken()));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FBHomePageActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void httpErrorBroadcastsRequestFailure() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        send(FBCaptchasTokenResponse.class, false, null);
        idleUntil(() -> {
            List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            // Only the latest broadcast is checked, so earlier broadcasts in the application don't
            // matter.
            return !sent.isEmpty() && "request_failure".equals(sent.get(sent.size() - 1).getAction());
        });
        // A 500 reply gives the generic failure toast and posts no event.
        assertEquals("请求失败，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(listener.events.isEmpty());
    }

    @Test
    public void protocolOneParsesTheOldTwinAndConverts() throws Exception {
        AppConfig.versionFlag = 1;
        answer("{\"status\":20000,\"msg\":\"\",\"result\":{\"piclist\":[{\"picURL\":\"a.jpg\"},{\"picURL\":\"b.jpg\"}]}}");
        send(FBNearAtlasResponseModel.class, true, null);
        idleUntil(() -> listener.events.size() == 1);

        FBNearAtlasResponseModel model = (FBNearAtlasResponseModel) listener.events.get(0).getTarget();
        // The old response's piclist arrives converted into the model's result list, in order: 2
        // items, the second being b.jpg.
        assertEquals(2, model.getResult().size());
        assertEquals("b.jpg", model.getResult().get(1).getPicURL());

        // Protocol 1 goes through send(): the bare model, no signature.
        RecordedRequest request = server.takeRequest();
        assertEquals("{}", request.getBody().readUtf8());
        assertNull(request.getHeader("sign"));
        assertFalse(request.getHeader("userId") == null);
    }
}
