/*
 * Drives the app's start path end to end under Robolectric. Each test prepares AppHost as a first
 * or later launch, and may also store a login or change the server rule's state. It then launches
 * the app, runs until a target screen appears, and checks the recorded taps, the screen log,
 * preferences or the user session. The StubServer rule supplies every answer the app receives. The
 * tests change its state before launch so that the app reads the changed values.
 */
package air.com.cslz.flashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garvaria.account.login.FBLoginType;
import com.garvaria.baseclass.FBBaseWebViewActivity;
import com.garvaria.base.dialog.PolicyDialog;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.guide.FBGuideActivity;
import com.garvaria.module.homepage.activity.FBHomePageActivity;
import com.utils.AppConfig;
import com.utils.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import stubserver.AppHost;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Rule
	public final StubServer server = new StubServer();

	/** A later launch with the seeded user's stored token. */
	static AppHost launchLoggedIn()
	{
		AppHost.laterLaunch();
		PreferenceUtils.saveLogin("seed-token-1001", null, FBLoginType.SERVER);
		return new AppHost(System.out, false).launch();
	}

	@Test
	public void firstLaunchGoesFromThePolicyThroughTheGuideToTheHomePage() throws Exception
	{
		// The true flag gives a first launch. host.taps() afterwards returns, in order, the ids of
		// the buttons pressed on the way to the home page.
		AppHost host = new AppHost(System.out, true).launch();

		assertNotNull(host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(30)));
		assertEquals(Arrays.asList(R.id.app_policy_dialog_ensure_button, R.id.features_caption_dialog_ensure_button,
				R.id.id_guide_activity_experience_icon), host.taps());
		// The second PolicyDialog entry is the dialog closed by the features caption button, which
		// is logged under the same class. subList(0, 5) checks only the first five entries, so
		// screens the home page opens later don't matter.
		assertEquals(Arrays.asList(
				"Screen: " + FBMainActivity.class.getName(),
				"Dialog: " + PolicyDialog.class.getName(),
				"Dialog: " + PolicyDialog.class.getName(),
				"Screen: " + FBGuideActivity.class.getName(),
				"Screen: " + FBHomePageActivity.class.getName()), host.screens().subList(0, 5));
		// Accepting the policy leaves the string "true" under "policy_status".
		assertEquals("true", PreferenceUtils.getString("policy_status"));
	}

	@Test
	public void laterLaunchWithAStoredTokenLogsInOnTheHomePage() throws Exception
	{
		AppHost.laterLaunch();
		PreferenceUtils.saveLogin("seed-token-1001", null, FBLoginType.SERVER);

		AppHost host = new AppHost(System.out, false).launch();

		// With false and a stored login the app reaches the home page on its own, and the guide
		// never appears in the log.
		assertNotNull(host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(30)));
		assertFalse(host.screens().contains("Screen: " + FBGuideActivity.class.getName()));
		assertTrue(UserSession.getInstance().isLoggedIn());
		// The stored token resolves to user 1001 once the session has loaded.
		assertEquals(1001, UserSession.getInstance().getUserId());
	}

	@Test
	public void stopServiceAnswerOpensTheNoticeAndGoesNoFurther() throws Exception
	{
		AppHost.laterLaunch();
		// Adding stopServiceFlag 2 to the rollback answer sends the app to the notice web page.
		server.state().rollback.addProperty("stopServiceFlag", 2);

		AppHost host = new AppHost(System.out, false).launch();

		assertNotNull(host.runUntil(FBBaseWebViewActivity.class, Duration.ofSeconds(20)));
		assertEquals("停服公告", host.current().getIntent().getBundleExtra("params").getString("title"));
		// Running for four more seconds gives the home page a chance to appear. The log must still
		// hold exactly two entries, so nothing opened after the notice.
		host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(4));
		assertEquals(2, host.screens().size());
	}
}
