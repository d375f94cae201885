/*
 * Robolectric tests that run the app, signed in as user 1001, from its home page through the QR
 * scanner against a StubServer. Each test checks where a scanned text leads and what it changes in
 * the server's state. startOnHomePage launches the app and waits for the home page. scan puts a QR
 * image of the text in front of the camera, taps the home page's scan button and steps the host
 * until the scanner shows among the screens reached. Each test then waits for the screen or toast
 * it expects, and tearDown clears the camera image setting so the next test starts without it.
 */
package com.garvaria.module.zbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static stubserver.AppHost.text;

import com.garvaria.account.login.FBLoginType;
import com.garvaria.module.flowcarwash.activity.FBTrafficPaymentActivity;
import com.garvaria.module.homepage.activity.FBHomePageActivity;
import com.garvaria.module.keybox.activity.FBKeyBoxScanCodeActivity;
import com.garvaria.module.networkdetails.activity.FBNetworkDetailsActivity;
import com.garvaria.module.scan.activity.FBTransferOrderActivity;
import com.garvaria.module.zbar.activity.FBNewsCaptureActivity;
import com.garvaria.module.zbar.camera.CameraManager;
import com.utils.AppConfig;
import com.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import air.com.cslz.flashbox.R;
import stubserver.AppHost;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ScanJobTest
{
	/**
	 * Gives each scan a new file for its QR image; the file is removed with the folder after the
	 * test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static final String SCANNER = "Screen: " + FBNewsCaptureActivity.class.getName();

	/**
	 * The server the app talks to; the coupon and cabinet tests read its state to see what a scan
	 * changed.
	 */
	@Rule
	public final StubServer server = new StubServer();

	@After
	public void tearDown()
	{
		System.clearProperty(CameraManager.IMAGE_SETTING);
	}

	/** A later launch of user 1001, run until the home page. */
	private AppHost startOnHomePage() throws Exception
	{
		AppHost.laterLaunch();
		// Saved before launch(), so the app starts signed in and reaches the home page that the
		// next lines wait for.
		PreferenceUtils.saveLogin("seed-token-1001", null, FBLoginType.SERVER);
		AppHost host = new AppHost(System.out, false).launch();
		assertNotNull(host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(30)));
		return host;
	}

	/** Points the camera at a QR code of the text and taps the home page's scan button. */
	private void scan(AppHost host, String text) throws Exception
	{
		AppHost.pointCamera(text, folder.newFile());
		// Only screens added after this count are searched, so a scanner opened by an earlier scan
		// in the same test can't satisfy the check.
		int before = host.screens().size();
		host.current().findViewById(R.id.home_page_activit_wash_car_buttom).performClick();
		// the scanner may decode and close within a few steps, so it is looked for among the screens reached
		List<String> reached = host.screens().subList(before, host.screens().size());
		// At most 50 steps; if the scanner is still not among the screens, the assertion below
		// fails with the list of screens reached as its message.
		for (int i = 0; i < 50 && !reached.contains(SCANNER); i++)
		{
			host.step();
			reached = host.screens().subList(before, host.screens().size());
		}
		assertTrue(reached.toString(), reached.contains(SCANNER));
	}

	@Test
	public void unknownTextIsRefusedAndAPayPerUseMachineOpensItsPayScreen() throws Exception
	{
		AppHost host = startOnHomePage();

		scan(host, "hello flashbox");
		// Text that is not a known code sends the app back to the home page, with a toast that
		// quotes the text.
		assertNotNull(host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(20)));
		assertTrue(ShadowToast.showedToast("二维码解析出错：hello flashbox"));

		scan(host, "http://wx.flashbox.example/wash?mid=M1001");
		FBTrafficPaymentActivity pay = host.runUntil(FBTrafficPaymentActivity.class, Duration.ofSeconds(20));
		assertNotNull(pay);
		// Collects the texts of every view on the pay screen, so each check below matches a whole
		// label: station name, account balance and the price per minute.
		List<String> texts = AppHost.texts(pay.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("福田中心站"));
		assertTrue(texts.toString(), texts.contains("我的账户：88.5元"));
		assertTrue(texts.toString(), texts.contains("高压水枪：1.50元/分钟"));
	}

	@Test
	public void aCouponCodeIsClaimedOnceAndASecondScanGetsTheServersMessage() throws Exception
	{
		AppHost host = startOnHomePage();

		scan(host, "http://wx.flashbox.example/coupon?enCouponID=CPN5YUAN");
		assertNotNull(host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(20)));
		host.waitFor(() -> ShadowToast.showedToast("领取成功"));
		// The claim shows on the server too: user 1001 holds 3 coupons afterwards, and still 3
		// after the second scan, so the same code is not counted twice.
		assertEquals(3, server.state().user(1001).get("coupons").getAsInt());

		scan(host, "http://wx.flashbox.example/coupon?enCouponID=CPN5YUAN");
		assertNotNull(host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(20)));
		host.waitFor(() -> ShadowToast.showedToast("您已领取过该优惠券"));
		assertEquals(3, server.state().user(1001).get("coupons").getAsInt());
	}

	@Test
	public void aKeyCabinetOpensTheBoxOfTheUsersTransferOrderThenAnEmptyBoxForTheKeys() throws Exception
	{
		AppHost host = startOnHomePage();

		scan(host, "http://wx.flashbox.example/Cabinet?cabinetId=KC6101");
		// the box of the transfer order's keys is emptied, and the box screen opens the order, whose screen stops
		// on the first commit's hidden colours (README, Known limits)
		host.waitFor(() -> host.screens().contains("Stopped: " + FBTransferOrderActivity.class.getName()));
		assertTrue(host.screens().contains("Screen: " + FBKeyBoxScanCodeActivity.class.getName()));
		// The first cabinet's boxes object is empty once the box with the transfer order's keys
		// has been emptied.
		assertEquals(0, server.state().cabinets.get(0).getAsJsonObject("boxes").size());
		assertNotNull(host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(20)));

		scan(host, "http://wx.flashbox.example/Cabinet?cabinetId=KC6101");
		// With that box already emptied, the second scan of the same cabinet opens box 1 empty,
		// for keys to be put in.
		FBKeyBoxScanCodeActivity empty = host.runUntil(FBKeyBoxScanCodeActivity.class, Duration.ofSeconds(20));
		assertNotNull(empty);
		assertEquals("箱号：1", text(empty, R.id.key_box_scan_code_activity_box_textview));
		assertEquals("1号箱已打开，请放入钥匙并关好箱门", text(empty, R.id.key_box_scan_code_activity_news_textview));
	}

	@Test
	public void aScannerOpenedAgainAfterTheManualChoiceClosesOnceItHasScanned() throws Exception
	{
		AppHost host = startOnHomePage();
		// Opens the scanner by hand and leaves it through the manual choice, which leads to the
		// network details screen, before scanning again.
		host.tap(host.current().findViewById(R.id.home_page_activit_wash_car_buttom));
		FBNewsCaptureActivity first = host.runUntil(FBNewsCaptureActivity.class, Duration.ofSeconds(20));
		host.tap(first.findViewById(R.id.capture_crop_layout_manual_buttom));
		assertNotNull(host.runUntil(FBNetworkDetailsActivity.class, Duration.ofSeconds(20)));
		host.back(FBHomePageActivity.class);

		scan(host, "http://wx.flashbox.example/wash?mid=M1001");
		assertNotNull(host.runUntil(FBTrafficPaymentActivity.class, Duration.ofSeconds(20)));
		// the second scanner is closed, so back leads home
		host.back(FBHomePageActivity.class);
	}
}
