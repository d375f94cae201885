/*
 * Tests the user's cars, each test starting signed in on the home page through the @Before method.
 * One adds a car with a brand and series picked from lists and then deletes it, one has an empty
 * plate refused by the app and a taken plate refused by the server, and one has a user with no car
 * asked to bind one when starting a wash. Results are checked both on screen and in the stub
 * server's cars list. The private helpers find lists and rows by walking view trees, because the
 * lists sit inside wrapper layouts without ids of their own.
 */
package com.garvaria.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static stubserver.AppHost.text;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import air.com.cslz.flashbox.R;

import com.garvaria.account.login.FBLoginType;
import com.garvaria.base.dialog.HtmlPromptDialog;
import com.garvaria.module.homepage.activity.FBHomePageActivity;
import com.garvaria.module.mine.activity.FBCarBrandActivtiy;
import com.garvaria.module.mine.activity.FBMyCarsActivity;
import com.garvaria.module.mine.activity.FBVehicleInformationActivity;
import com.google.gson.JsonObject;
import com.utils.AppConfig;
import com.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.AppHost;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyCarsTest
{
	/**
	 * Provides the file that pointCamera uses in the wash test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	@Rule
	public final StubServer server = new StubServer();
	private AppHost host;

	@Before
	public void startFromTheHomePage() throws Exception
	{
		AppHost.laterLaunch();
		PreferenceUtils.saveLogin("seed-token-1001", null, FBLoginType.SERVER);
		host = new AppHost(System.out, false).launch();
		assertNotNull(host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(30)));
	}

	@Test
	public void addACarWithBrandAndSeriesThenRemoveIt() throws Exception
	{
		FBMyCarsActivity cars = openMyCars();
		// The stub server starts with one car for this user.
		assertEquals(1, listOf(cars).getAdapter().getCount());

		cars.findViewById(R.id.id_my_cars_title_adjunction_button).performClick();
		FBVehicleInformationActivity vehicle = host.runUntil(FBVehicleInformationActivity.class, Duration.ofSeconds(10));
		vehicle.findViewById(R.id.id_vehicle_information_activity_brand_button).performClick();
		FBCarBrandActivtiy brands = host.runUntil(FBCarBrandActivtiy.class, Duration.ofSeconds(10));

		// the brand rows come under their letters: tap 本田, then its series 雅阁
		ListView brandList = brands.findViewById(R.id.id_car_brand_activtiy_expandablelistview);
		brandRow(brandList, "本田").performClick();
		// Lets the brand screen run briefly so the chosen brand's series list can load.
		host.runUntil(FBCarBrandActivtiy.class, Duration.ofSeconds(2));
		ListView series = listIn(brands.findViewById(R.id.id_menu_listview_ordinarylistlayout));
		assertEquals(1, series.getAdapter().getCount());
		// Picking series 0 returns to the vehicle form with both brand and series filled in.
		series.performItemClick(null, 0, 0);
		vehicle = host.runUntil(FBVehicleInformationActivity.class, Duration.ofSeconds(10));
		assertEquals("本田", text(vehicle, R.id.id_vehicle_information_activity_brand_text));
		assertEquals("雅阁", text(vehicle, R.id.id_vehicle_information_activity_car_line_text));

		((TextView) vehicle.findViewById(R.id.id_vehicle_information_activity_license_plate_text)).setText("粤B66666");
		((TextView) vehicle.findViewById(R.id.id_vehicle_information_activity_carriage_text)).setText("LVHCV1234");
		vehicle.findViewById(R.id.id_vehicle_information_activity_engine_keep_button).performClick();
		cars = host.runUntil(FBMyCarsActivity.class, Duration.ofSeconds(10));
		assertEquals(2, listOf(cars).getAdapter().getCount());
		// The added car is the second stored entry.
		JsonObject added = server.state().cars.get(1);
		assertEquals("粤B66666", added.get("carNo").getAsString());
		assertEquals("本田", added.get("carBrand").getAsString());
		assertEquals("雅阁", added.get("carModel").getAsString());
		assertEquals("LVHCV1234", added.get("carRackNo").getAsString());

		// Item 1 is the car just added; deleting it leaves only the seeded car, on screen and on
		// the server.
		listOf(cars).performItemClick(null, 1, 1);
		vehicle = host.runUntil(FBVehicleInformationActivity.class, Duration.ofSeconds(10));
		vehicle.findViewById(R.id.id_vehicle_information_activity_engine_delete_button).performClick();
		cars = host.runUntil(FBMyCarsActivity.class, Duration.ofSeconds(10));
		assertEquals(1, listOf(cars).getAdapter().getCount());
		assertEquals(1, server.state().cars.size());
	}

	@Test
	public void anEmptyPlateIsRefusedByTheAppAndATakenOneByTheServer() throws Exception
	{
		openMyCars().findViewById(R.id.id_my_cars_title_adjunction_button).performClick();
		FBVehicleInformationActivity vehicle = host.runUntil(FBVehicleInformationActivity.class, Duration.ofSeconds(10));
		// The call count taken before saving lets the test prove the empty plate never reached the
		// server.
		int calls = server.calls().size();

		vehicle.findViewById(R.id.id_vehicle_information_activity_engine_keep_button).performClick();
		host.step();
		host.waitFor(() -> ShadowToast.showedToast(vehicle.getString(R.string.marked_words116)));
		assertEquals(calls, server.calls().size());

		((TextView) vehicle.findViewById(R.id.id_vehicle_information_activity_license_plate_text)).setText("粤B12345");
		vehicle.findViewById(R.id.id_vehicle_information_activity_engine_keep_button).performClick();
		host.runUntil(FBVehicleInformationActivity.class, Duration.ofSeconds(3));
		host.waitFor(() -> ShadowToast.showedToast("该车牌已添加"));
		assertTrue(host.current() instanceof FBVehicleInformationActivity);
		assertEquals(1, server.state().cars.size());
	}

	@Test
	public void aUserWithNoCarIsAskedToBindOneBeforeAWash() throws Exception
	{
		// With no cars stored, starting a wash has to stop at the bind prompt.
		server.state().cars.clear();
		AppHost.pointCamera("http://wx.flashbox.example/wash?mid=M1001", folder.newFile());
		host.current().findViewById(R.id.home_page_activit_wash_car_buttom).performClick();
		// Steps until the latest dialog is a showing HtmlPromptDialog; stepUntil's result is
		// asserted true.
		assertTrue(host.stepUntil(() -> ShadowDialog.getLatestDialog() instanceof HtmlPromptDialog
				&& ShadowDialog.getLatestDialog().isShowing()));
		Dialog prompt = ShadowDialog.getLatestDialog();
		// The cancel button is labelled 去绑定车牌 and leads to the empty car list.
		assertEquals("去绑定车牌", text(prompt, R.id.id_general_prompt_dialog_cancel_button));
		prompt.findViewById(R.id.id_general_prompt_dialog_cancel_button).performClick();
		FBMyCarsActivity cars = host.runUntil(FBMyCarsActivity.class, Duration.ofSeconds(10));
		assertNotNull(cars);
		assertEquals(0, listOf(cars).getAdapter().getCount());
		// No scanMachineInfo request appears, so the wash went no further than the prompt.
		assertFalse(server.calls().toString().contains("scanMachineInfo"));
	}

	private FBMyCarsActivity openMyCars() throws InterruptedException
	{
		host.current().findViewById(R.id.home_page_activit_mine_tab_button).performClick();
		// One step lets the user centre attach its grid; item 4 opens the car list.
		host.step();
		AdapterView<?> menu = host.current().findViewById(R.id.user_center_activity_othergridview);
		menu.performItemClick(null, 4, 4);
		FBMyCarsActivity cars = host.runUntil(FBMyCarsActivity.class, Duration.ofSeconds(10));
		assertNotNull(cars);
		return cars;
	}

	private static ListView listOf(FBMyCarsActivity cars)
	{
		// The car ListView sits somewhere inside the ordinary list layout, so listIn searches for
		// it.
		return listIn(cars.findViewById(R.id.id_my_cars_activity_ordinarylistlayout));
	}

	private static View brandRow(ListView list, String name)
	{
		// Starts at index 1, so row 0 is never checked; a row matches only if one of its texts
		// equals the name and it carries a tag, which passes over untagged rows holding the same
		// text. No match fails the test with an AssertionError.
		for (int i = 1; i < list.getAdapter().getCount(); i++)
		{
			View row = list.getAdapter().getView(i, null, list);
			List<String> texts = new ArrayList<>();
			collect(row, texts);
			if (texts.contains(name) && row.getTag() != null)
			{
				return row;
			}
		}
		throw new AssertionError("no brand row " + name);
	}

	private static void collect(View view, List<String> texts)
	{
		// Adds texts depth-first in child order; the TextView and ViewGroup checks are separate,
		// so a view that is both adds its own text and its children's.
		if (view instanceof TextView)
		{
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	private static ListView listIn(View view)
	{
		// Returns the first ListView found depth-first, the view itself if it is one, or null when
		// the tree holds none; callers use the result directly, so null ends in a
		// NullPointerException.
		if (view instanceof ListView)
		{
			return (ListView) view;
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				ListView list = listIn(((ViewGroup) view).getChildAt(i));
				if (list != null)
				{
					return list;
				}
			}
		}
		return null;
	}
}
