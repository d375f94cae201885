/*
 * Tests a pay-per-use self-service wash on user 1001's balance. It starts a machine, resumes the
 * wash after a relaunch, finishes and pays, and falls back to recharge when the balance is too
 * low. Each launch is a later, logged-in launch. openMachine walks from the home page through the
 * scanner's manual button and the station details to one machine's wash button, stepping the host
 * and polling for each view. Both launches in a test share one stub server, so the order and
 * machine records made by the first are still there for the second.
 */
package air.com.cslz.flashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.garvaria.account.login.FBLoginType;
import com.garvaria.module.flowcarwash.activity.FBFlowConfirmPaymentActivity;
import com.garvaria.module.flowcarwash.activity.FBTrafficPaymentActivity;
import com.garvaria.module.flowcarwash.activity.FBTrafficPaymentSuccessActivity;
import com.garvaria.module.flowcarwash.activity.FBTrafficServiceStartActivity;
import com.garvaria.module.homepage.activity.FBHomePageActivity;
import com.garvaria.module.mine.activity.FBRechargeActivity;
import com.garvaria.module.networkdetails.activity.FBNetworkDetailsActivity;
import com.garvaria.network.netdata.homepage.FBNetworkDetailsDataInfo;
import com.google.gson.JsonObject;
import com.utils.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.util.List;

import stubserver.AppHost;
import stubserver.StubServer;

/** Job: a self-service wash, paid per use from the balance (the location is the default one, at the Futian station). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class SelfServiceWashTest
{
	@Rule
	public final StubServer server = new StubServer();

	/** A later launch of user 1001. */
	private static AppHost launch()
	{
		AppHost.laterLaunch();
		PreferenceUtils.saveLogin("seed-token-1001", null, FBLoginType.SERVER);
		// Each call builds a new host, so a second call in a test starts the app again against the
		// same server state.
		return new AppHost(System.out, false).launch();
	}

	/** The wash button, the scanner's "manual" button (the nearest station's machines), then a machine's wash button. */
	private static FBTrafficPaymentActivity openMachine(AppHost host, String machineId) throws Exception
	{
		assertNotNull(host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(30)));
		host.current().findViewById(R.id.home_page_activit_wash_car_buttom).performClick();
		View manual = null;
		// This takes up to 50 steps for the scanner's manual button and then up to 100 for the
		// wash button. If either never appears, the click below fails the test.
		for (int i = 0; i < 50 && manual == null; i++)
		{
			host.step();
			manual = host.current().findViewById(R.id.capture_crop_layout_manual_buttom);
		}
		manual.performClick();
		View wash = null;
		for (int i = 0; i < 100 && wash == null; i++)
		{
			host.step();
			// The view tree is searched only once the current screen is the station details.
			wash = host.current() instanceof FBNetworkDetailsActivity ? washButton(host.current().getWindow().getDecorView(), machineId) : null;
		}
		wash.performClick();
		return host.runUntil(FBTrafficPaymentActivity.class, Duration.ofSeconds(20));
	}

	private static View washButton(View view, String machineId)
	{
		// The search is depth-first and returns the first button with the wash id whose tag's
		// machine id matches. Any view with that id must carry an FBNetworkDetailsDataInfo tag. It
		// returns null when nothing matches.
		if (view.getId() == R.id.network_device_state_item_car_wash_buttom
				&& machineId.equals(((FBNetworkDetailsDataInfo) view.getTag()).getMachineId()))
		{
			return view;
		}
		// The instanceof check sits in the loop condition, so a leaf view ends the loop at once.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
		{
			View found = washButton(((ViewGroup) view).getChildAt(i), machineId);
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	private static List<String> texts(Activity screen)
	{
		return AppHost.texts(screen.getWindow().getDecorView());
	}

	@Test
	public void aWashStartedResumesOnTheNextStartAndIsPaidFromTheBalance() throws Exception
	{
		AppHost host = launch();
		FBTrafficPaymentActivity pay = openMachine(host, "M1001");
		assertTrue(texts(pay).toString(), texts(pay).contains("我的账户：88.5元"));

		// "start": the machine starts (its countdown asks the server) and the wash runs
		pay.findViewById(R.id.traffic_payment_activity_boot_device_button).performClick();
		assertNotNull(host.runUntil(FBTrafficServiceStartActivity.class, Duration.ofSeconds(20)));
		JsonObject order = server.state().flowOrders.get(0);
		assertEquals("M1001", order.get("machineId").getAsString());
		// Machine status 2 follows the start, and status 1 follows the finish.
		assertEquals(2, server.state().machines.get(0).get("nodeMachineSta").getAsInt());

		// the app is started again: the home page resumes the unfinished wash
		host = launch();
		FBTrafficServiceStartActivity washing = host.runUntil(FBTrafficServiceStartActivity.class, Duration.ofSeconds(30));
		assertNotNull(washing);
		// The host's screen list shows the relaunch passed through the home page before it resumed
		// the wash.
		assertTrue(host.screens().contains("Screen: " + FBHomePageActivity.class.getName()));
		assertTrue(texts(washing).toString(), texts(washing).contains("福田中心站"));

		// "finish": the machine stops and the order is priced by the time it ran at 1.50 a minute
		washing.findViewById(R.id.traffic_service_start_activity_complete_button).performClick();
		FBFlowConfirmPaymentActivity confirm = host.runUntil(FBFlowConfirmPaymentActivity.class, Duration.ofSeconds(20));
		assertNotNull(confirm);
		long seconds = order.get("serviceTime").getAsLong();
		// 1.50 a minute is 150 cents per 60 seconds, so the price in yuan is seconds × 150 / 6000,
		// rounded half up to 2 places. For example, 90 seconds gives 13500 / 6000 = 2.25.
		BigDecimal price = BigDecimal.valueOf(seconds * 150).divide(BigDecimal.valueOf(6000), 2, RoundingMode.HALF_UP);
		assertTrue(seconds > 0);
		assertTrue(texts(confirm).toString(), texts(confirm).contains(price + "元"));
		assertEquals(1, server.state().machines.get(0).get("nodeMachineSta").getAsInt());

		// "pay": paid from the balance, then the success screen shows the order
		confirm.findViewById(R.id.flow_confirm_payment_activity_login_button).performClick();
		FBTrafficPaymentSuccessActivity done = host.runUntil(FBTrafficPaymentSuccessActivity.class, Duration.ofSeconds(20));
		assertNotNull(done);
		assertTrue(texts(done).toString(), texts(done).contains(price + "元"));
		// BigDecimal keeps the subtraction exact, so a zero delta is safe here. For example, 88.5
		// minus 2.25 is 86.25.
		assertEquals(BigDecimal.valueOf(88.5).subtract(price).doubleValue(), server.state().user(1001).get("userBalance").getAsDouble(), 0);
		// Status 4 is what the order holds once it is paid.
		assertEquals(4, order.get("flowStatus").getAsInt());
	}

	@Test
	public void aBalanceBelowAMinuteOfWashingOffersARechargeInstead() throws Exception
	{
		// A balance of 1.0 is below one minute's 1.50, so the payment screen offers a recharge.
		// Starting then opens the recharge screen and creates no wash order.
		server.state().user(1001).addProperty("userBalance", 1.0);
		AppHost host = launch();
		FBTrafficPaymentActivity pay = openMachine(host, "M1001");
		assertTrue(texts(pay).toString(), texts(pay).contains("去充值"));

		pay.findViewById(R.id.traffic_payment_activity_boot_device_button).performClick();
		assertNotNull(host.runUntil(FBRechargeActivity.class, Duration.ofSeconds(20)));
		assertTrue(server.state().flowOrders.isEmpty());
	}

}
