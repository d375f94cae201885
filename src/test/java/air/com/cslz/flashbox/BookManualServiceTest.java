/*
 * A Robolectric test that runs the app against a StubServer. It seeds two other drivers' bookings
 * for the target morning and starts the app with a stored token. It then follows the station
 * list's paid-booking banner to its details and attaches a camera photo there. Finally it books
 * the first package on a station's reserve tab, checks that the morning is then full, and checks
 * that a second booking on the same date is refused. Server-side results are read straight from
 * server.state().
 */
package air.com.cslz.flashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvaria.account.login.FBLoginType;
import com.garvaria.module.homepage.activity.FBHomePageActivity;
import com.garvaria.module.homepage.activity.FBHomePageListActivity;
import com.garvaria.module.networkdetails.activity.FBNetworkDetailsActivity;
import com.garvaria.module.scan.activity.FBArtificialOrderActivtiy;
import com.garvaria.module.scan.activity.FBArtificialPaySuccessActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.utils.AppConfig;
import com.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.AppHost;
import stubserver.StubServer;

/** Job: book a manual service on a station's reserve tab; a paid booking's banner opens its details. */
@RunWith(RobolectricTestRunner.class)
public class BookManualServiceTest
{
	/**
	 * The server whose state() the test both seeds and reads back.
	 */
	@Rule
	public final StubServer server = new StubServer();

	@Before
	public void setUp() throws Exception
	{
		// beside the Nanshan station (2): the first row of the station list
		System.setProperty("flashbox.location.latitude", "22.5405");
		System.setProperty("flashbox.location.longitude", "113.9345");
	}

	@After
	public void tearDown()
	{
		// The properties are cleared so later tests do not inherit a fixed location.
		System.clearProperty("flashbox.location.latitude");
		System.clearProperty("flashbox.location.longitude");
	}

	@Test
	public void aBookedSlotIsNoLongerOfferedAndAPaidBookingsBannerOpensItsDetails() throws Exception
	{
		// the station rests on Sundays: the booking is for tomorrow, or the day after when tomorrow is one;
		// two other drivers hold two of the morning's three places
		int day = LocalDate.now().plusDays(1).getDayOfWeek() == DayOfWeek.SUNDAY ? 2 : 1;
		// The ISO form yyyy-MM-dd, the same form the server stores as appointDate.
		String date = LocalDate.now().plusDays(day).toString();
		// Two of the morning's three places at station 2 are taken here, so the user's own booking
		// fills the morning, which the later "已满" check relies on.
		for (int userId : new int[]{2001, 2002})
		{
			JsonObject other = new JsonObject();
			other.addProperty("userId", userId);
			other.addProperty("nodeId", 2);
			other.addProperty("appointDate", date);
			other.addProperty("half", "am");
			server.state().appointments.add(other);
		}
		// this user owes no price difference: the banner shows the paid booking
		server.state().spreadOrders.removeIf(order -> order.get("diffSta").getAsInt() == 1);
		AppHost.laterLaunch();
		// The token is stored before launch, so the app starts already logged in.
		PreferenceUtils.saveLogin("seed-token-1001", null, FBLoginType.SERVER);
		// the phone has its storage in (the camera saves its photo there)
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppHost host = new AppHost(System.out, false).launch();
		// Waits up to 30 seconds for the home screen to appear.
		FBHomePageActivity home = host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(30));
		assertNotNull(home);

		// the station list's banner: the paid booking, opening its details
		home.findViewById(R.id.home_page_map_fragmen_people_buttom).performClick();
		FBHomePageListActivity list = FindStationsTest.reach(host, FBHomePageListActivity.class);
		View banner = list.findViewById(R.id.id_nearby_network_fragment_message_linearlayout);
		// The banner's date comes from the stub's seeded booking, not from the date computed
		// above.
		assertEquals("[您预约的精致洗车已支付，预约时间：2024-06-03 10:00]", AppHost.texts(banner).toString());
		banner.performClick();
		FBArtificialPaySuccessActivity paid = FindStationsTest.reach(host, FBArtificialPaySuccessActivity.class);
		List<String> texts = AppHost.texts(paid.getWindow().getDecorView());
		// Passing texts.toString() as the message shows every text on the screen if the assertion
		// fails.
		assertTrue(texts.toString(), texts.contains("已预约"));
		assertTrue(texts.toString(), texts.contains("您的预约服务已成功 预约时间：2024-06-03 10:00 本次消费：28.00元,优惠：2.00元"));

		// a photo of where the car stands: taken, uploaded and kept on the booking
		paid.findViewById(R.id.artificial_pay_success_activity_relativelayout).performClick();
		// One step lets the photo-source dialog appear before its "拍照" choice is looked up.
		host.step();
		ArrayList<View> choices = new ArrayList<>();
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(choices, "拍照", View.FIND_VIEWS_WITH_TEXT);
		choices.get(0).performClick();
		// The camera is never really started: the test reads the output Uri from the intent and
		// writes a 64×48 JPEG at the external storage root under that file name.
		Intent camera = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg",
				new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()));
		// The result comes back with null data, so the app has to read the photo from its own
		// output Uri.
		shadowOf(paid).receiveResult(camera, Activity.RESULT_OK, null);
		host.step();
		// Confirming uploads the photo and saves it on the booking; the app then returns to the
		// home screen.
		paid.findViewById(R.id.artificial_pay_success_activity_ensure_button).performClick();
		home = host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(20));
		assertNotNull(home);
		host.waitFor(() -> ShadowToast.showedToast("保存成功"));
		// The first booking is the seeded paid one; its single picture must name a file the stub
		// received, with the name taken after the last slash.
		JsonArray pics = server.state().bookings.get(0).getAsJsonArray("userSaveCarPics");
		assertEquals(1, pics.size());
		String pic = pics.get(0).getAsString();
		assertTrue(server.state().files.containsKey(pic.substring(pic.lastIndexOf('/') + 1)));

		// a station's reserve tab: the date's morning is free; its first package is booked
		home.findViewById(R.id.home_page_map_fragmen_people_buttom).performClick();
		list = FindStationsTest.reach(host, FBHomePageListActivity.class);
		FBNetworkDetailsActivity details = openReserveTab(host, list);
		// Two of three morning places are taken, so the morning still shows as free.
		assertEquals("[上午：可约, 下午：可约]", slot(details, day).toString());
		book(host, details, day);
		// the order screen opens with the booking and stops where it draws its pay accounts (their
		// colours are strings the first commit hides)
		assertEquals("Stopped: " + FBArtificialOrderActivtiy.class.getName(), host.screens().get(host.screens().size() - 1));
		// The newest booking is the one just made; package 201 is the first package and the half
		// is the morning.
		JsonObject booking = server.state().bookings.get(server.state().bookings.size() - 1);
		assertEquals(1001, booking.get("userId").getAsInt());
		assertEquals(201, booking.get("packageId").getAsInt());
		assertEquals(date, booking.get("appointDate").getAsString());
		assertEquals("am", booking.get("half").getAsString());

		// the station again: the morning is full now, and the same date is not booked twice
		details.finish();
		host.step();
		details = openReserveTab(host, host.runUntil(FBHomePageListActivity.class, Duration.ofSeconds(20)));
		assertEquals("[上午：已满, 下午：可约]", slot(details, day).toString());
		// The count is taken before the second attempt; if it is unchanged after the toast, the
		// server refused the repeat.
		int bookings = server.state().bookings.size();
		book(host, details, day);
		host.waitFor(() -> ShadowToast.showedToast("您已预约该网点当天的服务"));
		assertEquals(bookings, server.state().bookings.size());
	}

	/** The station list's first station, and that station's reserve tab. */
	private static FBNetworkDetailsActivity openReserveTab(AppHost host, FBHomePageListActivity list) throws InterruptedException
	{
		// The first row of the station list.
		list.findViewById(R.id.id_car_wash_point_item_linearlayout).performClick();
		FBNetworkDetailsActivity details = FindStationsTest.reach(host, FBNetworkDetailsActivity.class);
		FindStationsTest.tap(details, "预约养护");
		// A fixed 20 steps let the tab's requests finish and its views lay out.
		for (int i = 0; i < 20; i++)
		{
			host.step();
		}
		return details;
	}

	/** Picks the date in the strip and taps the first package's booking button. */
	private static void book(AppHost host, FBNetworkDetailsActivity details, int day) throws InterruptedException
	{
		// The date item's click area selects that date in the strip.
		dateItem(details, day).findViewById(R.id.date_apm_details_item_clicklayout).performClick();
		host.step();
		// findViewById returns the first matching button, which belongs to the first package.
		details.findViewById(R.id.reserve_state_item_car_wash_buttom).performClick();
		for (int i = 0; i < 20; i++)
		{
			host.step();
		}
	}

	/** The morning and afternoon of a date in the strip (0: today). */
	private static List<String> slot(FBNetworkDetailsActivity details, int day)
	{
		View item = dateItem(details, day);
		List<String> texts = new ArrayList<>();
		texts.add(((TextView) item.findViewById(R.id.date_apm_details_item_am_data_text)).getText().toString());
		texts.add(((TextView) item.findViewById(R.id.date_apm_details_item_pm_data_text)).getText().toString());
		return texts;
	}

	private static View dateItem(FBNetworkDetailsActivity details, int day)
	{
		RecyclerView strip = details.findViewById(R.id.date_selection_control_recyclerview);
		// findViewHolderForAdapterPosition returns null for an item that is not laid out, so day
		// must be a position visible in the strip.
		return strip.findViewHolderForAdapterPosition(day).itemView;
	}
}
