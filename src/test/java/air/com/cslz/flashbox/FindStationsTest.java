/*
 * Drives the launched app under Robolectric from its home-page map to the station list and then to
 * a station's details, against a stub server that the JUnit rule provides for each test. The fake
 * location comes from system properties that setUp writes before the test body launches the app.
 * Each test calls AppHost.laterLaunch, saves a login, launches and runs until the home page is on
 * top. After that it alternates clicks with host.step() calls, which let queued work and server
 * answers arrive. The package-visible helpers reach and tap, and the private texts/collect pair,
 * read and act on whatever screen is current.
 */
package air.com.cslz.flashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.garvaria.account.login.FBLoginType;
import com.garvaria.module.homepage.activity.FBHomePageActivity;
import com.garvaria.module.homepage.activity.FBHomePageListActivity;
import com.garvaria.module.networkdetails.activity.FBNetworkDetailsActivity;
import com.garvaria.network.netdata.homepage.FBMapNodesInfoResponseModel;
import com.garvaria.network.netdata.homepage.FBNodeServiceTypeDataInfo;
import com.utils.AppConfig;
import com.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import stubserver.AppHost;
import stubserver.StubServer;

/** Job: from the home page's map to the station list and a station's details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class FindStationsTest
{
	/**
	 * JUnit builds a new server around each test, so stations and service types start from the
	 * same recorded state every time.
	 */
	@Rule
	public final StubServer server = new StubServer();

	/**
	 * The properties are written before the test body launches the app, and tearDown clears them
	 * so later tests in this JVM don't inherit the position.
	 */
	@Before
	public void setUp() throws Exception
	{
		// beside the Nanshan station (2): Bao'an (3) is nearer than Futian (1), Luohu (4) is farthest
		System.setProperty("flashbox.location.latitude", "22.5405");
		System.setProperty("flashbox.location.longitude", "113.9345");
	}

	@After
	public void tearDown()
	{
		System.clearProperty("flashbox.location.latitude");
		System.clearProperty("flashbox.location.longitude");
	}

	@Test
	public void stationsNearTheLocationNearestFirstOpenTheirDetails() throws Exception
	{
		// The order is laterLaunch, then saveLogin, then launch, as in every test here, so the app
		// starts already logged in.
		AppHost.laterLaunch();
		PreferenceUtils.saveLogin("seed-token-1001", null, FBLoginType.SERVER);
		AppHost host = new AppHost(System.out, false).launch();
		FBHomePageActivity home = host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(30));
		assertNotNull(home);

		// the map: a marker for each of the city's stations and the one the user booked last (1); the list
		// below shows their order
		MapView map = home.findViewById(R.id.home_page_activity_mapView);
		List<Integer> markers = new ArrayList<>();
		// Markers appear asynchronously, so this loop steps the app up to 100 times. Each time it
		// collects again every marker inside world-wide bounds, and it stops once four are
		// present. If fewer ever appear, the assertions below fail.
		for (int i = 0; i < 100 && markers.size() < 4; i++)
		{
			host.step();
			markers.clear();
			for (Marker marker : map.getMap().getMarkersInBounds(new LatLngBounds.Builder()
					.include(new LatLng(-90, -180)).include(new LatLng(90, 180)).build()))
			{
				// Each marker carries its station model under the "info" key, and only the node id
				// is kept for comparison.
				markers.add(((FBMapNodesInfoResponseModel) marker.getExtraInfo().getSerializable("info")).getNodeId());
			}
		}
		// The set check proves which stations appear, and the size check then rules out repeats.
		// For example, ids [1,2,2,3,4] would pass the set check but fail the count of 4.
		assertEquals(new HashSet<>(Arrays.asList(1, 2, 3, 4)), new HashSet<>(markers));
		assertEquals(4, markers.size());

		// "网点列表": the city's stations nearest first, with their distances
		home.findViewById(R.id.home_page_map_fragmen_people_buttom).performClick();
		// reach returns only after 20 extra steps, so the list's distances have loaded before the
		// rows are read.
		FBHomePageListActivity list = reach(host, FBHomePageListActivity.class);
		assertEquals(Arrays.asList("南山科技园站", "宝安西乡站", "福田中心站", "罗湖东门站"), texts(list, R.id.id_car_wash_point_item_textview));
		// texts walks the view tree depth-first, so these lists keep screen order. The first
		// distance is 0m because setUp places the location at that station.
		assertEquals(Arrays.asList("0m", "8.5km", "12.7km", "19.4km"), texts(list, R.id.id_car_wash_point_item_distance));

		// a row opens the station's details: its name, its machines, and the city's service types
		list.findViewById(R.id.id_car_wash_point_item_linearlayout).performClick();
		// The findViewById before this returned the first matching row, the nearest station, so
		// these details are that station's.
		FBNetworkDetailsActivity details = reach(host, FBNetworkDetailsActivity.class);
		assertNotNull(details);
		// Id 0 makes texts gather every visible text view, so the name only has to appear
		// somewhere on the screen.
		assertTrue(texts(details, 0).contains("南山科技园站"));
		assertEquals(Arrays.asList("编码：2001", "编码：2002"), texts(details, R.id.network_device_state_item_code_textview));

		// the booking tab: the service types of the city, the first row meaning all
		tap(details, "预约养护");
		// Twenty fixed steps let the tab's service-type answer arrive before the adapter is read.
		// There is no wait condition here.
		for (int i = 0; i < 20; i++)
		{
			host.step();
		}
		ListView types = details.findViewById(R.id.network_reserve_fragment_service_listview);
		List<String> names = new ArrayList<>();
		// Reading adapter items rather than row views checks the data even for rows not laid out
		// on screen.
		for (int i = 0; i < types.getAdapter().getCount(); i++)
		{
			names.add(((FBNodeServiceTypeDataInfo) types.getAdapter().getItem(i)).getServiceName());
		}
		assertEquals(Arrays.asList("全部", "精致洗车", "打蜡养护", "内饰清洁"), names);
	}

	@Test
	public void theHomePageOffersTheLocatedCityAndItsSwitchButtonTakesIt() throws Exception
	{
		AppHost.laterLaunch();
		PreferenceUtils.saveLogin("seed-token-1001", null, FBLoginType.SERVER);
		// A saved city that differs from the located one is what makes the home page prompt to
		// switch.
		PreferenceUtils.saveString("city_choice_name", "广州市");
		AppHost host = new AppHost(System.out, false).launch();
		FBHomePageActivity home = host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(30));
		assertNotNull(home);

		// the city chosen before is not the located one: the prompt's 切换 switches to it
		ArrayList<View> switchButton = new ArrayList<>();
		// Each round steps once and inspects the newest dialog. findViewsWithText matches text
		// containing the label, ignoring case, so removeIf keeps only views whose text is exactly
		// the label. If no prompt shows within 100 steps, get(0) below throws.
		for (int i = 0; i < 100 && switchButton.isEmpty(); i++)
		{
			host.step();
			Dialog prompt = ShadowDialog.getLatestDialog();
			if (prompt != null && prompt.isShowing())
			{
				prompt.getWindow().getDecorView().findViewsWithText(switchButton, "切换", View.FIND_VIEWS_WITH_TEXT);
				switchButton.removeIf(view -> !"切换".equals(((TextView) view).getText().toString()));
			}
		}
		switchButton.get(0).performClick();
		// One step lets the click's work run before the preference and the label are read.
		host.step();
		assertEquals("深圳市", PreferenceUtils.getString("city_choice_name"));
		assertEquals("深圳市", ((TextView) home.findViewById(R.id.home_page_map_fragment_city_textview)).getText().toString());
	}

	/**
	 * The screen the last tap started, once its answers are in. (A splash timer left by an earlier
	 * test of this JVM may start another home page on top meanwhile: the screen is kept anyway.)
	 */
	static <T extends Activity> T reach(AppHost host, Class<T> screen) throws InterruptedException
	{
		T reached = null;
		// Up to 100 steps until the current screen is of the requested class. The first match is
		// kept even if a later step puts another screen on top.
		for (int i = 0; i < 100 && reached == null; i++)
		{
			host.step();
			reached = screen.isInstance(host.current()) ? screen.cast(host.current()) : null;
		}
		// Twenty more steps let the reached screen's requests answer before the caller reads its
		// views. The assertion fails the test when no match came within the first loop.
		for (int i = 0; i < 20; i++)
		{
			host.step();
		}
		assertNotNull(reached);
		return reached;
	}

	static void tap(Activity screen, String text)
	{
		// Clicks the first view whose text contains the given text, ignoring case. It throws
		// IndexOutOfBoundsException when nothing matches and does not step the app.
		ArrayList<View> found = new ArrayList<>();
		screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	/** The shown texts of the views with this id (0: of every text view) on the screen. */
	private static List<String> texts(Activity screen, int id)
	{
		List<String> texts = new ArrayList<>();
		collect(screen.getWindow().getDecorView(), id, texts);
		return texts;
	}

	private static void collect(View view, int id, List<String> texts)
	{
		// A hidden or gone view prunes its whole subtree, so text views inside an invisible
		// container are skipped even when they are VISIBLE themselves.
		if (view.getVisibility() != View.VISIBLE)
		{
			return;
		}
		// Id 0 matches any TextView. The depth-first recursion below yields texts in layout order,
		// which the ordered assertions rely on.
		if (view instanceof TextView && (id == 0 || view.getId() == id))
		{
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				collect(((ViewGroup) view).getChildAt(i), id, texts);
			}
		}
	}
}
