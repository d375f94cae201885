/*
 * Runs one long user-centre journey under Robolectric against the stub server, checking each
 * change both on screen and in the server's state. Screens the app starts for a result, the
 * gallery and the crop screen, are answered by hand through Robolectric's shadow activity, and the
 * Alipay step gets a canned answer set before the tap and cleared after the test. Progress between
 * taps mostly comes from fixed counts of host.step calls, with waits on toasts or a real-time
 * bound where a fixed count is not enough.
 */
package com.garvaria.module.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppHost.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.FBAlipay;
import com.garvaria.account.login.FBLoginType;
import com.garvaria.module.cityselection.activity.FBSettingAreaActivity;
import com.garvaria.module.homepage.activity.FBHomePageActivity;
import com.garvaria.module.mine.activity.FBInstallActivity;
import com.garvaria.module.mine.activity.FBModifyNameActivity;
import com.garvaria.module.mine.activity.FBPersonalDataActivity;
import com.garvaria.module.mine.activity.FBUserSuggestActivity;
import com.solvefen.FBUpdateChecker;
import com.solvefen.ForceUpdateDialog;
import com.utils.AppConfig;
import com.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import javax.imageio.ImageIO;

import air.com.cslz.flashbox.R;
import stubserver.AppHost;
import stubserver.StubServer;

/**
 * The profile and settings job: from the user centre the user renames themselves and changes the avatar,
 * sends feedback, picks another city in the settings and takes the newer version the server offers.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest
{
	@Rule
	public final StubServer server = new StubServer();
	/**
	 * Set when the test launches the app; the helpers step this host.
	 */
	private AppHost host;

	@Before
	public void setUp() throws Exception
	{
		// a fresh process: no update checker left by an earlier test in this JVM, holding that test's screen
		Field checker = FBUpdateChecker.class.getDeclaredField("instance");
		// setAccessible allows the reflective write whatever the field's access; null works as the
		// target because the field is static.
		checker.setAccessible(true);
		checker.set(null, null);
	}

	@After
	public void tearDown()
	{
		// Clears the canned Alipay answer so it cannot reach a later test in the same JVM.
		FBAlipay.setTestAnswer(null, null);
	}

	@Test
	public void theUserChangesNameAvatarAndCitySendsFeedbackAndDownloadsTheNewerVersion() throws Exception
	{
		AppHost.laterLaunch();
		PreferenceUtils.saveLogin("seed-token-1001", null, FBLoginType.SERVER);
		// Taken before launch so the wait below measures from the start of this run.
		long launched = System.nanoTime();
		// Removing this user's withdraw accounts means the binding checked near the end can only
		// come from this run.
		server.state().withdrawAccounts.removeIf(a -> a.get("userId").getAsInt() == 1001); // none bound yet
		host = new AppHost(System.out, false).launch();
		FBHomePageActivity home = host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(30));
		// An earlier test's splash screen left in this JVM may have opened the home page before this run's
		// splash timer (4 s of real time) ran out; past it, that timer finds the home page already open.
		while (System.nanoTime() - launched < Duration.ofSeconds(5).toNanos())
		{
			host.step();
		}
		home.findViewById(R.id.home_page_activit_mine_tab_button).performClick();
		steps(10);
		// Before renaming, the user centre shows the stored name 闪洗用户.
		assertEquals("闪洗用户", text(home, R.id.user_center_activity_name_text));

		// the name
		home.findViewById(R.id.user_center_activity_name_text).performClick();
		FBPersonalDataActivity profile = host.runUntil(FBPersonalDataActivity.class, Duration.ofSeconds(10));
		profile.findViewById(R.id.id_personal_data_activity_name_button).performClick();
		FBModifyNameActivity rename = host.runUntil(FBModifyNameActivity.class, Duration.ofSeconds(10));
		((TextView) rename.findViewById(R.id.id_modify_name_activity_edittext)).setText("新名字");
		rename.findViewById(R.id.id_modify_name_title_keep_button).performClick();
		assertNotNull(host.runUntil(FBPersonalDataActivity.class, Duration.ofSeconds(10)));
		assertEquals("新名字", text(profile, R.id.id_personal_data_activity_name_text));

		// the avatar: a photo picked from the gallery, cropped by the system's crop screen, uploaded
		profile.findViewById(R.id.id_personal_data_activity_head_button).performClick();
		steps(2);
		// The choice dialog's option is found by its text after two steps let the dialog show.
		findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机上选择").performClick();
		steps(2);
		File photo = new File(Environment.getExternalStorageDirectory(), "photo.png");
		// A blank 400×300 PNG written to external storage is what the gallery answer returns.
		ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", photo);
		answer(profile, new Intent().setData(Uri.fromFile(photo)));
		// peek leaves the crop request queued for the answer call below; its EXTRA_OUTPUT Uri is
		// where the crop result has to be written.
		Uri cropped = shadowOf(profile).peekNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Copying the photo to that Uri does the crop screen's part of writing its output file.
		Files.copy(photo.toPath(), Paths.get(cropped.getPath()));
		// Clears earlier toasts so the wait below only sees the one shown after the upload.
		ShadowToast.reset();
		// The crop is answered with an empty Intent, the cropped image already sitting at the
		// output Uri.
		answer(profile, new Intent());
		host.waitFor(() -> ShadowToast.showedToast("修改成功"));
		String avatar = server.state().user(1001).get("userImgUrl").getAsString();
		// The stored image URL's last segment after '/' must be a key of the server's files; for
		// …/head.png that key is head.png.
		assertTrue(server.state().files.containsKey(avatar.substring(avatar.lastIndexOf('/') + 1)));

		profile.findViewById(R.id.title_return_btn).performClick();
		assertNotNull(host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(10)));
		assertEquals("新名字", text(home, R.id.user_center_activity_name_text));
		assertEquals("新名字", server.state().user(1001).get("userName").getAsString());

		// feedback: an empty one gets the prompt, the written one is kept
		home.findViewById(R.id.home_page_activit_service_tab_button).performClick();
		steps(10);
		GridView services = home.findViewById(R.id.homepage_service_fragment_othergridview);
		// Position 7 of the service grid opens the feedback screen.
		services.performItemClick(services.getChildAt(7), 7, 7);
		FBUserSuggestActivity feedback = host.runUntil(FBUserSuggestActivity.class, Duration.ofSeconds(10));
		// Submitting with the box empty must only show the prompt toast.
		feedback.findViewById(R.id.user_suggest_activity_define_button).performClick();
		steps(1);
		host.waitFor(() -> ShadowToast.showedToast("请填写您的评价和建议吧"));
		((TextView) feedback.findViewById(R.id.user_suggest_activity_edittext)).setText("希望多开几个网点");
		feedback.findViewById(R.id.user_suggest_activity_define_button).performClick();
		steps(10);
		assertEquals("希望多开几个网点", server.state().suggestions.get(0).get("suggestCont").getAsString());
		assertEquals(4, server.state().suggestions.get(0).get("cityId").getAsInt());
		feedback.findViewById(R.id.user_suggest_activity_cancel_button).performClick();
		assertNotNull(host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(10)));

		// the settings: another city, which the home page follows
		home.findViewById(R.id.home_page_activit_mine_tab_button).performClick();
		steps(5);
		home.findViewById(R.id.user_center_title_setting_button).performClick();
		FBInstallActivity settings = host.runUntil(FBInstallActivity.class, Duration.ofSeconds(10));
		settings.findViewById(R.id.id_install_activity_location_button).performClick();
		FBSettingAreaActivity area = host.runUntil(FBSettingAreaActivity.class, Duration.ofSeconds(10));
		ListView list = area.findViewById(R.id.id_setting_area_activity_listview);
		// The same list is clicked twice: position 2 picks the province, after which the list
		// shows that province's cities and position 0 picks the city.
		list.performItemClick(null, 2, 2); // 广东省
		list.performItemClick(null, 0, 0); // 广州市
		assertNotNull(host.runUntil(FBInstallActivity.class, Duration.ofSeconds(10)));
		assertEquals("广州市", text(settings, R.id.id_install_activity_location_text));
		// The home page's city and weather follow the new setting.
		assertEquals("广州市", text(home, R.id.home_page_map_fragment_city_textview));
		assertEquals("24℃多云", text(home, R.id.home_page_map_fragment_weather_textview));

		// the withdraw account: Alipay (a test's own answer) hands over the user's id, which the server binds
		FBAlipay.setTestAnswer(FBAlipay.RESULT_SUCCESS, "success=true&user_id=2088001&result_code=200");
		settings.findViewById(R.id.id_install_activity_alipay_button).performClick();
		steps(10);
		// After ten steps the server holds an account for user 1001 with the user_id from the
		// canned answer.
		assertTrue(server.state().withdrawAccounts.stream().anyMatch(a -> a.get("userId").getAsInt() == 1001
				&& a.get("accountType").getAsInt() == 2 && "2088001".equals(a.get("account").getAsString())));

		// a newer version is published; the user checks for it
		byte[] apk = "FlashBox 1.1".getBytes(StandardCharsets.UTF_8);
		// The apk bytes are stored under the name the version's url points at, so the download
		// fetches them.
		server.state().files.put("flashbox-1.1.apk", apk);
		server.state().appVersion.addProperty("version", "1.1");
		server.state().appVersion.addProperty("url", "flashbox-1.1.apk");
		server.state().appVersion.addProperty("isUpdate", 2);
		settings.findViewById(R.id.id_install_activity_version_detection_button).performClick();
		steps(5);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		// The offer compares the running version 1.0 with the published 1.1.
		assertEquals("当前版本:1.0, 发现新版本:1.1", shadowOf(offer).getMessage().toString());
		// Counts intents sent outside the app before accepting, so the new one is the entry at
		// index sent.
		int sent = host.outside().size();
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Steps at most 100 times, stopping as soon as a new outside intent appears.
		for (int i = 0; i < 100 && host.outside().size() == sent; i++)
		{
			host.step();
		}
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ForceUpdateDialog));
		// The new outside intent carries the apk MIME type.
		assertEquals("application/vnd.android.package-archive", host.outside().get(sent).getType());
		File[] downloaded = new File(Environment.getExternalStorageDirectory(), "AppflashBox").listFiles();
		assertEquals(1, downloaded.length);
		// Exactly one file lands in AppflashBox under external storage, holding the published
		// bytes.
		assertArrayEquals(apk, Files.readAllBytes(downloaded[0].toPath()));
	}

	/** Answers the screen the app started for a result (the gallery, the crop screen) with OK and data. */
	private void answer(Activity activity, Intent data) throws InterruptedException
	{
		// getNextStartedActivityForResult removes the request it returns, unlike the peek above,
		// so each call answers the next pending request.
		ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data);
		steps(2);
	}

	private void steps(int n) throws InterruptedException
	{
		for (int i = 0; i < n; i++)
		{
			host.step();
		}
	}

	private static TextView findText(View view, String text)
	{
		// Depth-first, returning the first TextView whose text equals the target, or null if none;
		// the loop condition skips children for views that are not ViewGroups.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
		{
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
		{
			TextView found = findText(((ViewGroup) view).getChildAt(i), text);
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}
}
