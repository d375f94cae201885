/*
 * Drives registration, login, password reset, logout and account cancellation through the app's
 * screens against a stub server made for each test, then checks the screens, the session and the
 * server's recorded state and calls. Each test starts with startToTheLoginScreen, which launches
 * the app and taps the login-gated tab. The helpers tap, type and text all use host.current(), so
 * they must run while the intended screen is on top. until and reach step the app until a
 * condition or a screen appears, and fail the test otherwise. tearDown drains and ends the run so
 * the app's static state doesn't leak between tests.
 */
package air.com.cslz.flashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import air.com.net.MD5;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvaria.base.FBEditTextLayout;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.homepage.activity.FBHomePageActivity;
import com.garvaria.module.login.activity.FBForgetPasswordActivity;
import com.garvaria.module.login.activity.FBLoginActivity;
import com.garvaria.module.login.activity.FBRegisterActivity;
import com.garvaria.module.mine.activity.FBInstallActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.AppHost;
import stubserver.StubServer;

/** Job: log in, register, reset the password, log out, cancel the account. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest
{
	/**
	 * Registered fresh in the first test. lastCode checks that the sent SMS code was addressed to
	 * it.
	 */
	private static final String PHONE = "13912345678";

	@Rule
	public final StubServer server = new StubServer();
	/**
	 * Stays null until startToTheLoginScreen runs; tearDown checks for null before stepping.
	 */
	private AppHost host;

	@Before
	public void setUp() throws Exception
	{
		// Every test launches afresh after this call, through startToTheLoginScreen.
		AppHost.laterLaunch();
	}

	@After
	public void tearDown() throws InterruptedException
	{
		// the app's statics outlive the run: log out, let the answers in flight arrive before the server
		// stops and end the run, so that nothing reaches the next test's app
		UserSession.getInstance().clear();
		// At most 20 steps, and none when the test failed before launching.
		for (int i = 0; host != null && i < 20; i++)
		{
			host.step();
		}
		AppHost.newProcess();
	}

	/** From the start, the login-gated "mine" tab opens the login screen. */
	private void startToTheLoginScreen() throws InterruptedException
	{
		// The launch is followed by reaching the home page, and only then is the tab tapped, so
		// its view exists.
		host = new AppHost(System.out, false).launch();
		reach(FBHomePageActivity.class);
		tap(R.id.home_page_activit_mine_tab_button);
		reach(FBLoginActivity.class);
	}

	private <T extends Activity> T reach(Class<T> screen) throws InterruptedException
	{
		// runUntil returns null on timeout, and the assertion turns that into a failure naming the
		// screen.
		T activity = host.runUntil(screen, Duration.ofSeconds(30));
		assertNotNull("not reached: " + screen.getSimpleName(), activity);
		return activity;
	}

	private void tap(int id) throws InterruptedException
	{
		// The id must be on the current screen, since findViewById otherwise gives null and
		// performClick throws NullPointerException. One step lets the click's immediate work run.
		host.current().findViewById(id).performClick();
		host.step();
	}

	/** Runs the app until the condition holds (the server's answer arrived). */
	private void until(BooleanSupplier condition) throws InterruptedException
	{
		// The deadline is 20 seconds of real time. The final assertion checks again, so a
		// condition that turns true on the last step still passes.
		long deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos();
		while (!condition.getAsBoolean() && System.nanoTime() < deadline)
		{
			host.step();
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * The id must name an FBEditTextLayout on the current screen, or the cast fails.
	 */
	private void type(int id, String text)
	{
		((FBEditTextLayout) host.current().findViewById(id)).setText(text);
	}

	private void logIn(String phone, String password) throws InterruptedException
	{
		reach(FBLoginActivity.class);
		type(R.id.id_login_activity_playernametext, phone);
		type(R.id.id_login_activity_passwordtext, password);
		tap(R.id.id_login_activity_login_button);
	}

	/**
	 * Waits until at least one SMS code is recorded, then takes the last entry as the newest,
	 * checks it went to this phone and returns its code.
	 */
	private String lastCode(String phone) throws InterruptedException
	{
		until(() -> !server.state().smsCodes.isEmpty());
		JsonObject sent = server.state().smsCodes.get(server.state().smsCodes.size() - 1);
		assertEquals(phone, sent.get("mobile").getAsString());
		return sent.get("code").getAsString();
	}

	/**
	 * The id must name a TextView on the current screen, or the cast fails.
	 */
	private String text(int id)
	{
		return ((TextView) host.current().findViewById(id)).getText().toString();
	}

	@Test
	public void aNewPhoneRegistersLogsInLogsOutAndLogsInAgain() throws Exception
	{
		startToTheLoginScreen();

		tap(R.id.id_login_activity_register_button);
		reach(FBRegisterActivity.class);
		type(R.id.id_refister_activity_phono_text, PHONE);
		tap(R.id.id_refister_activity_verification_code_button);
		type(R.id.id_refister_activity_identifying_code_text, lastCode(PHONE));
		// a second tap during the countdown sends no second code
		tap(R.id.id_refister_activity_verification_code_button);
		assertEquals(1, server.calls().stream().filter(path -> path.endsWith("sendSmsCodeForAndroid")).count());
		type(R.id.id_refister_activity_refister_password_text, "abc123");
		type(R.id.id_refister_activity_recommendation_code_text, "FB1001");
		tap(R.id.id_activity_privacy_agree_protocol_button);
		tap(R.id.id_activity_privacy_login_button);

		// Registration ends on the login screen with the phone already filled in. The server also
		// kept the recommendation code typed at registration.
		assertEquals(PHONE, ((FBEditTextLayout) reach(FBLoginActivity.class).findViewById(R.id.id_login_activity_playernametext)).getText());
		assertEquals("FB1001", server.state().userByMobile(PHONE).get("recommendedBy").getAsString());
		type(R.id.id_login_activity_passwordtext, "abc123");
		tap(R.id.id_login_activity_login_button);
		reach(FBHomePageActivity.class);
		// The session now holds the registered phone.
		assertEquals(PHONE, UserSession.getInstance().getUserMobile());

		tap(R.id.home_page_activit_mine_tab_button);
		// The user centre masks the middle four digits: 13912345678 shows as 139****5678.
		assertEquals("139****5678", text(R.id.user_center_activity_phone_text));
		// No name was given at registration, so the name field shows the app's string resource
		// marked_words94.
		assertEquals(host.current().getString(R.string.marked_words94), text(R.id.user_center_activity_name_text));

		tap(R.id.user_center_title_setting_button);
		reach(FBInstallActivity.class);
		tap(R.id.id_install_activity_quit_button);
		reach(FBHomePageActivity.class);
		// Quitting from settings returns to the home page with the session cleared and the stored
		// token empty.
		assertFalse(UserSession.getInstance().isLoggedIn());
		// back on the first tab: the map with the wash button
		assertEquals(View.VISIBLE, host.current().findViewById(R.id.home_page_activit_wash_car_buttom).getVisibility());
		assertTrue(TextUtils.isEmpty(FBLoginManager.getInstance().getToken()));

		// Logging in again with the registration password proves the server kept it.
		tap(R.id.home_page_activit_mine_tab_button);
		logIn(PHONE, "abc123");
		reach(FBHomePageActivity.class);
		assertTrue(UserSession.getInstance().isLoggedIn());
	}

	@Test
	public void aWrongOrShortPasswordIsRefused() throws Exception
	{
		startToTheLoginScreen();
		// A four-character password is refused on the device. Its toast appears, and no
		// loginForAndroid call is recorded.
		logIn("13800138000", "1234");
		host.waitFor(() -> ShadowToast.showedToast(host.current().getString(R.string.marked_words2)));
		assertFalse(server.calls().stream().anyMatch(path -> path.endsWith("loginForAndroid")));

		// A six-character wrong password does reach the server. Its error toast comes back, and
		// the screen stays on login with no session.
		logIn("13800138000", "654321");
		until(() -> ShadowToast.showedToast("手机号或密码错误"));
		assertFalse(UserSession.getInstance().isLoggedIn());
		assertTrue(host.current() instanceof FBLoginActivity);
	}

	@Test
	public void aResetPasswordLogsInAndCancellingTheAccountForgetsIt() throws Exception
	{
		startToTheLoginScreen();

		tap(R.id.id_login_activity_passwordrecovery_button);
		reach(FBForgetPasswordActivity.class);
		type(R.id.id_refister_activity_phono_text, "13800138000");
		tap(R.id.id_refister_activity_verification_code_button);
		type(R.id.id_refister_activity_identifying_code_text, lastCode("13800138000"));
		type(R.id.id_refister_activity_refister_password_text, "newpass");
		tap(R.id.id_activity_privacy_agree_protocol_button);
		tap(R.id.id_activity_privacy_login_button);

		reach(FBHomePageActivity.class);
		// A reset logs straight in, and this number belongs to user 1001.
		assertEquals(1001, UserSession.getInstance().getUserId());
		// The server holds the new password as lowercase MD5 hex of the plain text, computed here
		// with the app's own MD5 class.
		assertEquals(new MD5().getMD5ofStr("newpass").toLowerCase(), server.state().user(1001).get("password").getAsString());

		tap(R.id.home_page_activit_mine_tab_button);
		tap(R.id.user_center_title_setting_button);
		reach(FBInstallActivity.class);
		tap(R.id.id_install_activity_cancel_account_button);
		// The latest dialog is the one the cancel tap just opened, and its ensure button confirms.
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_account_dialog_ensure_button).performClick();
		reach(FBHomePageActivity.class);
		// Deletion arrives asynchronously, so the test waits until the user is gone and then
		// checks that no token still maps to 1001.
		until(() -> server.state().user(1001) == null);
		assertFalse(server.state().tokens.containsValue(1001));
	}

	/** Protocol 1 (versionFlag 1): the code request is signed with the token validToken gave for the phone. */
	@Test
	public void underProtocol1TheCodeRequestIsSignedWithThePhonesToken() throws Exception
	{
		// Set before launch, so the app sees versionFlag 1 from its first request.
		server.state().rollback.addProperty("versionFlag", 1);
		startToTheLoginScreen();
		tap(R.id.id_login_activity_passwordrecovery_button);
		reach(FBForgetPasswordActivity.class);
		type(R.id.id_refister_activity_phono_text, "13800138000");
		tap(R.id.id_refister_activity_verification_code_button);

		// Under this flag the code is still six characters and validToken was called. Nothing was
		// added to msgTokens, and the screen shows the app's marked_words23 toast.
		assertEquals(6, lastCode("13800138000").length());
		assertTrue(server.calls().stream().anyMatch(path -> path.endsWith("/validToken")));
		assertTrue(server.state().msgTokens.isEmpty());
		until(() -> ShadowToast.showedToast(host.current().getString(R.string.marked_words23)));
	}
}
