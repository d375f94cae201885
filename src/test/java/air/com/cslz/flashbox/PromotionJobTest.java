/*
 * Tests the promotion banners and the recommend-code QR image on a later launch already logged in
 * as user 1001. Each test launches its own host and steps it until a screen shows. It then checks
 * the server's adViews map, which counts impressions per promotion id. The QR test points the
 * scanner at the saved image through a system property, and tearDown clears it so it does not
 * carry over to other tests in the same JVM.
 */
package air.com.cslz.flashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.banner.convenientbanner.ConvenientBanner;
import com.garvaria.account.login.FBLoginType;
import com.garvaria.base.FBOtherGridView;
import com.garvaria.baseclass.FBBaseWebViewActivity;
import com.garvaria.module.homepage.activity.FBHomePageActivity;
import com.garvaria.module.mine.activity.FBRechargeActivity;
import com.garvaria.module.mine.activity.FBRecommendCodeActivity;
import com.garvaria.module.zbar.camera.CameraManager;
import com.utils.AppConfig;
import com.utils.FileUtils;
import com.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import stubserver.AppHost;
import stubserver.StubServer;

/**
 * Promotions and the recommend code: the banners the screens request, a tap on one, the impressions
 * the server counts, and the recommend-code QR image a user saves.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobTest
{
	@Rule
	public final StubServer server = new StubServer();

	@Before
	public void setUp() throws Exception
	{
		// This marks the start as a later launch and stores user 1001's token before any test
		// launches, so each launch begins logged in.
		AppHost.laterLaunch();
		PreferenceUtils.saveLogin("seed-token-1001", null, FBLoginType.SERVER);
	}

	@After
	public void tearDown()
	{
		System.clearProperty(CameraManager.IMAGE_SETTING);
	}

	@Test
	public void theRechargeBannerOpensItsPageAndItsImpressionIsCounted() throws Exception
	{
		AppHost host = new AppHost(System.out, false).launch();
		FBHomePageActivity home = host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(30));
		// the home page's slot-2 promotion is a special one: it opens the recharge screen. That screen asks
		// for its data and its slot-19 banner at once, and the data answer takes it off the event bus (the
		// app's way with a request that shows loading), so its banner shows when the banner answer comes
		// first: here the recharge items are the slower service
		server.delay("rechargeListForAndroid", 1500);
		tapBanner(host, home, R.id.home_page_map_fragmen_small_ad_view);
		FBRechargeActivity recharge = host.runUntil(FBRechargeActivity.class, Duration.ofSeconds(10));
		assertNotNull(recharge);
		// The impression of promotion 105 is counted when the banner shows. After the tap the
		// count is still 1, so the tap itself adds no impression.
		host.waitFor(() -> server.state().adViews.containsKey("105"));

		tapBanner(host, recharge, R.id.id_recharge_activity_recharge_banner);
		// peekNextStartedActivity reads the started intent without running that screen, so the web
		// page is only inspected.
		Intent page = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		assertEquals(FBBaseWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("充值有礼", page.getBundleExtra("params").getString("title"));
		// The banner's link gets the user's mobile number added as a query parameter.
		assertEquals("about:blank?user_mobile=13800138000", page.getBundleExtra("params").getString("webUrl"));
		assertEquals(Integer.valueOf(1), server.state().adViews.get("105"));
	}

	@Test
	public void theRecommendCodeQrSavedFromTheUserCentreOpensTheRechargeScreenWhenScanned() throws Exception
	{
		AppHost host = new AppHost(System.out, false).launch();
		FBHomePageActivity home = host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(30));
		home.findViewById(R.id.home_page_activit_mine_tab_button).performClick();
		// the user centre shows its slot-23 promotion, then its fifth item opens the recharge QR code
		for (int i = 0; i < 50 && !server.state().adViews.containsKey("104"); i++)
		{
			host.step();
		}
		assertEquals(Integer.valueOf(1), server.state().adViews.get("104"));
		((FBOtherGridView) home.findViewById(R.id.user_center_activity_othergridview)).performItemClick(null, 5, 5);
		FBRecommendCodeActivity codeScreen = host.runUntil(FBRecommendCodeActivity.class, Duration.ofSeconds(10));
		assertNotNull(codeScreen);

		codeScreen.findViewById(R.id.recommend_code_activity_ensure_button).performClick();
		// The toast names the folder the image went to. The first file listed there is taken as
		// the saved QR image.
		String folder = FileUtils.getStoragePath("AppflashBox", null) + "/images/";
		host.waitFor(() -> ShadowToast.showedToast("图片已保存至" + folder));

		// the saved image, shown to the scanner, opens the recharge screen with the code
		System.setProperty(CameraManager.IMAGE_SETTING, new File(folder).listFiles()[0].getPath());
		codeScreen.onBackPressed();
		home = host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(10));
		home.findViewById(R.id.home_page_activit_wash_car_buttom).performClick();
		FBRechargeActivity recharge = host.runUntil(FBRechargeActivity.class, Duration.ofSeconds(20));
		assertNotNull(recharge);
		// The scanned code carries user 1001's recommend code into the recharge screen's params.
		assertEquals("FB1001", recharge.getIntent().getBundleExtra("params").getString("recommend_code"));
	}

	/** Taps the page a screen's banner shows, once its promotions have arrived. */
	private static void tapBanner(AppHost host, Activity screen, int bannerId) throws InterruptedException
	{
		// Each pass steps once before looking, for up to 50 steps. It ends once the banner is
		// shown and its pager has built a page.
		ConvenientBanner banner = null;
		for (int i = 0; i < 50 && !(banner != null && banner.isShown() && banner.getViewPager().getChildCount() > 0); i++)
		{
			host.step();
			banner = screen.findViewById(bannerId);
		}
		assertTrue(banner.isShown());
		ViewPager pager = banner.getViewPager();
		// Exactly one promotion page is expected, and clicking the pager's first child taps it.
		assertEquals(1, pager.getAdapter().getCount());
		pager.getChildAt(0).performClick();
	}
}
