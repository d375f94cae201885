/*
 * Tests screen construction in two ways. The first test logs in through a full AppHost launch,
 * then builds each listed activity on its own with Robolectric and gathers every failure into one
 * message. The second builds the preview alone and drives its pager and touch events by hand.
 * params builds the Bundle both tests attach as the "params" extra. Both advance the main looper
 * themselves between short real sleeps, so stub-server answers arrive in between.
 */
package com.garvaria.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import air.com.cslz.flashbox.FBMainActivity;
import air.com.cslz.flashbox.R;
import air.com.cslz.flashbox.wxapi.WXEntryActivity;
import air.com.cslz.flashbox.wxapi.WXPayEntryActivity;

import com.base.dropdownlist.PullToRefreshListView;
import com.garteTix.FBLatLng;
import com.garvaria.account.login.FBLoginType;
import com.garvaria.base.FBEditTextLayout;
import com.garvaria.base.list.FBAdaptiveListView;
import com.garvaria.base.list.FBOrdinaryListLayout;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.carwash.activity.FBCarWashDetailsActivity;
import com.garvaria.module.citychoice.FBCitySerchActivity;
import com.garvaria.module.guide.FBGuideActivity;
import com.garvaria.module.homepage.activity.FBHomePageActivity;
import com.garvaria.module.homepage.activity.FBKeyBoxListActivity;
import com.garvaria.module.homepage.activity.FBSerchActivity;
import com.garvaria.module.keybox.activity.FBAddCarInfoActivity;
import com.garvaria.module.keybox.activity.FBCarBriefListActivity;
import com.garvaria.module.keybox.activity.FBKeyBoxScanCodeActivity;
import com.garvaria.module.login.activity.FBForgetPasswordActivity;
import com.garvaria.module.login.activity.FBLoginActivity;
import com.garvaria.module.login.activity.FBRegisterActivity;
import com.garvaria.module.networkdetails.activity.FBNetworkDetailsActivity;
import com.garvaria.module.preview.FBPreviewActivity;
import com.garvaria.module.scan.activity.FBPaymentSuccessActivity;
import com.garvaria.module.scan.activity.FBSpreadOrderDetailsActivity;
import com.garvaria.module.scan.activity.FBTransferOrderActivity;
import com.garvaria.network.netdata.wallet.FBBalanceDataInfo;
import com.utils.AppConfig;
import com.utils.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.AppHost;
import stubserver.StubServer;

/** Builds each main screen of the home page, login, scan, car wash, stations, key boxes, guide, preview and city choice with its layout and checks one view it binds; a preview photo swiped back still closes the preview on a tap. */
@RunWith(RobolectricTestRunner.class)
public class HomeLoginAndScanScreensTest
{
	/**
	 * Answers the requests the screens send while being built, and the login of the first test's
	 * launch.
	 */
	@Rule
	public final StubServer server = new StubServer();

	/** Extras as the app passes them: a Bundle under "params" (ActivityStack.startActivity). */
	private static Bundle params(Object... pairs)
	{
		Bundle bundle = new Bundle();
		// Reads the arguments as key, value pairs; params("cabinet_id", "1") puts one string. An
		// odd count throws ArrayIndexOutOfBoundsException at the missing value, and a non-String
		// key throws ClassCastException.
		for (int i = 0; i < pairs.length; i += 2) {
			Object value = pairs[i + 1];
			// Strings, integers and booleans keep their own types in the bundle. Any other value
			// is cast to Serializable, and one that is not Serializable throws ClassCastException.
			if (value instanceof String) bundle.putString((String) pairs[i], (String) value);
			else if (value instanceof Integer) bundle.putInt((String) pairs[i], (Integer) value);
			else if (value instanceof Boolean) bundle.putBoolean((String) pairs[i], (Boolean) value);
			else bundle.putSerializable((String) pairs[i], (Serializable) value);
		}
		return bundle;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void eachScreenIsBuiltWithItsLayout() throws Exception
	{
		// A later launch with a stored token logs the user in: the screens that need one find one.
		AppHost.newProcess();
		AppHost.laterLaunch();
		PreferenceUtils.saveLogin("seed-token-1001", null, FBLoginType.SERVER);
		AppHost host = new AppHost(System.out, false).launch();
		host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(30));
		// Checking the session here means any later failure is not about the stored login.
		assertTrue(UserSession.getInstance().isLoggedIn());
		// A default position, passed to the search screen with a city id of 1.
		FBLatLng here = new FBLatLng();
		// A silent phone: the scan screen then plays no beep (the host has no sound to load for it).
		((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);

		// activity, extras, the id of a view it binds (0: no layout), that view's type
		// Left out: FBArtificialOrderActivtiy and FBCarWashServiceActivtiy, whose pay-account list colours are
		// strings the first commit hides ("" given to Color.parseColor), and the job-tested screens.
		Object[][] table = {
			{FBMainActivity.class, params(), android.R.id.content, View.class}, // its layout has no ids
			{WXEntryActivity.class, null, 0, null},
			{WXPayEntryActivity.class, null, 0, null},
			{FBKeyBoxListActivity.class, params("nodeName", "一号网点"), R.id.key_box_list_activity_listlayout, PullToRefreshListView.class},
			{FBSerchActivity.class, params("latlng", here, "cityID", 1), R.id.id_serch_activity_listview, ListView.class},
			{FBPaymentSuccessActivity.class, params("car_wash_orderid", "1"), R.id.payment_success_activity_monetary_textview, TextView.class},
			{FBSpreadOrderDetailsActivity.class, params("spread_order_id", "1"), R.id.spread_order_details_activity_payaccount_rootlinearlayout, LinearLayout.class},
			{FBTransferOrderActivity.class, params("transfer_order_id", "1"), R.id.transfer_order_activity_nodename_textview, TextView.class},
			{FBCarWashDetailsActivity.class, params("balance_data_info", new FBBalanceDataInfo()), R.id.car_wash_details_activity_monetary_textview, TextView.class},
			{FBGuideActivity.class, params(), R.id.id_guide_activity_experience_icon, TextView.class},
			{FBPreviewActivity.class, params("BitmapURLList", new ArrayList<>(Arrays.asList("http://127.0.0.1/1.png")), "ID", 0), R.id.viewPager, ViewPager.class},
			{FBCitySerchActivity.class, params(), R.id.id_city_serch_activity_listview, ListView.class},
			{FBAddCarInfoActivity.class, params(), R.id.id_vehicle_information_activity_brand_text, TextView.class},
			{FBCarBriefListActivity.class, params(), R.id.car_brief_list_activity_ordinarylistlayout, FBOrdinaryListLayout.class},
			{FBKeyBoxScanCodeActivity.class, params("cabinet_id", "1"), R.id.key_box_scan_code_activity_news_textview, TextView.class},
		};
		// Failures are collected instead of thrown, so every row is still built after one fails
		// and the final assertion lists them all.
		StringBuilder failed = new StringBuilder();
		for (Object[] row : table) {
			Class<? extends Activity> cls = (Class<? extends Activity>) row[0];
			try {
				Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
				// A null extras entry starts the activity with no "params" extra, as for the two
				// wxapi rows.
				if (row[1] != null) intent.putExtra("params", (Bundle) row[1]);
				// setup() takes the activity through create, start, resume and visible, so its
				// layout is inflated and its first requests are sent.
				Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
				// Ten rounds of a 20 ms real sleep plus 100 ms of looper time give each screen
				// about 200 ms of real time and one second of its own clock.
				for (int i = 0; i < 10; i++) { // its first answers arrive
					Thread.sleep(20);
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				}
				// An id of 0 skips the check; those rows only have to be built without throwing.
				if ((Integer) row[2] != 0) {
					View view = activity.findViewById((Integer) row[2]);
					// isInstance is false for null too, so a missing view and a view of the wrong
					// type are both reported as "no" plus the expected type.
					if (!((Class<?>) row[3]).isInstance(view)) failed.append(cls.getSimpleName()).append(": no ").append(((Class<?>) row[3]).getSimpleName()).append(" view\n");
				}
			} catch (Throwable e) {
				// Catching Throwable also covers errors such as a failed class initialisation, so
				// one broken screen does not stop the rest; the printed trace shows the cause.
				failed.append(cls.getSimpleName()).append(": ").append(e).append('\n');
				e.printStackTrace();
			}
		}
		// Comparing with the empty string puts the whole list of failures in the assertion
		// message.
		assertEquals("", failed.toString());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aPreviewPhotoSwipedAwayAndBackStillClosesThePreviewOnATap() throws Exception
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FBPreviewActivity.class);
		// Three URL entries give the pager three pages, one more than the swipe below needs to
		// take the first page off and back.
		intent.putExtra("params", params("BitmapURLList", new ArrayList<>(Arrays.asList("", "", "")), "ID", 0));
		FBPreviewActivity preview = Robolectric.buildActivity(FBPreviewActivity.class, intent).setup().get();
		ViewPager pager = preview.findViewById(R.id.viewPager);
		// three pages on: the first photo leaves the pager, and comes back
		pager.setCurrentItem(2, false);
		pager.setCurrentItem(0, false);
		// photoViews is private, so reflection reads the activity's page views; entry 0 is the
		// view of the first photo.
		Field photos = FBPreviewActivity.class.getDeclaredField("photoViews");
		photos.setAccessible(true);
		View first = ((List<View>) photos.get(preview)).get(0);
		// The view must be attached again after the return to page 0, so the touch below reaches
		// the view that is on screen.
		assertTrue(first.isAttachedToWindow());
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point 50 ms apart form a plain tap; obtain takes the down
		// time, event time, action, x, y and meta state.
		first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		first.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		// One second of looper time lets any delayed handling of the tap run before the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// isFinishing becomes true once finish() is called, which is how the tap has to close the
		// preview.
		assertTrue(preview.isFinishing());
	}
}
