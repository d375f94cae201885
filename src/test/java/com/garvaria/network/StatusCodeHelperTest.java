/*
 * Checks StatusCodeHelper.checkStatus directly: its return value, whether a toast appears, and
 * what happens to the login. startApp gives it an app context and a current activity for any toast
 * or page change.
 */
package com.garvaria.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.TextUtils;

import com.garvaria.manage.login.FBLoginManager;
import com.utils.PreferenceUtils;
import com.garvaria.account.login.FBLoginType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StatusCodeHelperTest {

    private Activity activity;

    @Before
    public void setUp() {
        // nothing listens on the discard port: every request fails at once
        activity = NetworkTestSupport.startApp("http://127.0.0.1:9");
    }

    @After
    public void tearDown() {
        NetworkTestSupport.stopApp();
    }

    @Test
    public void successCodesPassQuietly() {
        // Each of these counts as success: true, with no toast.
        for (int status : new int[] {20000, 200000, 20018}) {
            assertTrue(StatusCodeHelper.checkStatus(status, "x", true, true));
        }
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherCodesFailWithoutAToastWhenToldOrForNoShare() {
        // With the third argument false, the message is not toasted.
        assertFalse(StatusCodeHelper.checkStatus(30001, "余额不足", false, true));
        assertNull(ShadowToast.getTextOfLatestToast());

        // Even with toasts allowed, this message text is not toasted.
        assertFalse(StatusCodeHelper.checkStatus(30001, "暂无分享", true, true));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sessionCodesClearTheSessionAndLeaveSilentLoginInPlace() {
        PreferenceUtils.saveLogin("tok", "pw", FBLoginType.SERVER);
        FBLoginManager.getInstance().setSilentLogin(true);
        // A session code returns false and clears the token, but with silent login set it starts
        // no home page and shows no toast.
        assertFalse(StatusCodeHelper.checkStatus(2000006, "", true, true));
        assertTrue(TextUtils.isEmpty(FBLoginManager.getInstance().getToken()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
