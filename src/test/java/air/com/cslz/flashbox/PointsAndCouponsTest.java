/*
 * Robolectric tests drive the points and coupon screens against a stub server: a daily check-in,
 * redeeming goods and the points history, then claiming a coupon and listing coupons by state.
 * setUp leaves each test logged in on the home page. The helpers tap a view and advance the host
 * one step, then poll with stepUntil until a view, dialog, toast or row count appears, and fail if
 * it never does. Assertions read both the screen text and the server's state, which the tests also
 * change directly to mimic changes made elsewhere.
 */
package air.com.cslz.flashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static stubserver.AppHost.text;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.dropdownlist.PullToRefreshListView;
import com.garvaria.module.checkin.activity.FBCheckInExchangeActivity;
import com.garvaria.module.checkin.dialog.CheckInSuccessDialog;
import com.garvaria.module.checkin.dialog.ExchangeSuccessDialog;
import com.garvaria.module.checkin.dialog.RedeemGoodsDialog;
import com.garvaria.module.homepage.activity.FBHomePageActivity;
import com.garvaria.module.mine.activity.FBCouponActivity;
import com.garvaria.module.mine.activity.FBIntegrateActivity;
import com.garvaria.module.mine.activity.FBReceiveCouponActivity;
import com.google.gson.JsonObject;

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

@RunWith(RobolectricTestRunner.class)
public class PointsAndCouponsTest
{
	/**
	 * The rule is an instance field, so JUnit gives each test method its own stub server. Its
	 * state() records are live objects, so reading them shows what the server changed and writing
	 * them changes what the server will check.
	 */
	@Rule
	public final StubServer server = new StubServer();
	private AppHost host;
	private FBHomePageActivity home;

	@Before
	public void setUp() throws Exception
	{
		// Every test and openCheckIn start by tapping views on home, so setUp must leave it set.
		host = StartTest.launchLoggedIn();
		home = host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(30));
		assertNotNull(home);
	}

	@Test
	public void aCheckInRaisesThePointsOnceADayAndRedeemingLowersThemUnlessTheServerFindsTooFew() throws Exception
	{
		JsonObject user = server.state().user(1001);
		FBCheckInExchangeActivity checkIn = openCheckIn();
		// The total comes from a server answer after the screen opens, so the test polls for it
		// rather than reading it at once. The seed is 120, and one check-in adds 5 to make 125.
		waitFor(() -> "120".equals(text(checkIn, R.id.checkin_exchange_activity_total_number_text)));
		assertEquals("签到领积分", text(checkIn, R.id.checkin_exchange_activity_checkin_button));
		tap(checkIn.findViewById(R.id.checkin_exchange_activity_checkin_button));
		Dialog success = waitForDialog(CheckInSuccessDialog.class);
		assertEquals("获得5积分哦", text(success, R.id.checkin_success_dialog_integral_textview));
		assertEquals("125", text(checkIn, R.id.checkin_exchange_activity_total_number_text));
		assertEquals(125, user.get("userPoint").getAsInt());
		tap(success.findViewById(R.id.checkin_success_dialog_popup_button));
		back(FBHomePageActivity.class);

		// the same day again: the server reports the check-in done, and a tap asks nothing
		FBCheckInExchangeActivity again = openCheckIn();
		waitFor(() -> "已签到".equals(text(again, R.id.checkin_exchange_activity_checkin_button)));
		tap(again.findViewById(R.id.checkin_exchange_activity_checkin_button));
		// The sign-in endpoint was called once in all, which proves the second tap on a done
		// check-in sent no request.
		assertEquals(1, server.calls().stream().filter(call -> call.endsWith("userSignGetInteForAndroid")).count());
		assertEquals(125, user.get("userPoint").getAsInt());

		// the goods on offer (the past season's box is not): the sponge costs 50
		AdapterView<?> goods = again.findViewById(R.id.checkin_exchange_activity_othergridview);
		// Two goods remain once the past season's box is left out, and position 0 is the sponge.
		assertEquals(2, goods.getAdapter().getCount());
		Dialog redeem = openGoods(goods, "奖品名称：洗车海绵");
		tap(redeem.findViewById(R.id.redeem_goods_dialog_convert_button));
		tap(waitForDialog(ExchangeSuccessDialog.class).findViewById(R.id.exchange_success_dialog_closed_button));
		// 125 minus the sponge's 50 is 75, and the one redeem takes its stock down to 9.
		assertEquals("75", text(again, R.id.checkin_exchange_activity_total_number_text));
		assertEquals(75, user.get("userPoint").getAsInt());
		assertEquals(9, server.state().pointGoods.get(0).get("stock").getAsInt());

		// points spent elsewhere meanwhile: the server refuses and says why
		user.addProperty("userPoint", 40);
		tap(openGoods(goods, "奖品名称：洗车海绵").findViewById(R.id.redeem_goods_dialog_convert_button));
		waitFor(() -> ShadowToast.showedToast("积分不足，无法兑换"));
		assertEquals(40, user.get("userPoint").getAsInt());
		assertEquals(9, server.state().pointGoods.get(0).get("stock").getAsInt());
		back(FBHomePageActivity.class);

		// the points history, newest first
		tap(home.findViewById(R.id.user_center_activity_integral_button));
		assertNotNull(host.runUntil(FBIntegrateActivity.class, Duration.ofSeconds(10)));
		// Five rows in all, seeded entries included. Row 0 is the newest, the redeem, and row 1 is
		// the check-in, so the loop picks the index from the row's text.
		ListAdapter flow = rows(R.id.id_integrate_activity_listlayout, 5);
		for (String row : new String[] { "兑换洗车海绵 -50分", "签到 +5分" })
		{
			View entry = flow.getView(row.startsWith("签到") ? 1 : 0, null, null);
			assertEquals(row, text(entry, R.id.integral_item_name_text) + " " + text(entry, R.id.integral_item_number_text));
		}
	}

	@Test
	public void aCouponClaimedInTheCentreShowsUnderUnusedOnceAndExpiredOnesUnderExpired() throws Exception
	{
		tap(home.findViewById(R.id.home_page_activit_service_tab_button));
		AdapterView<?> services = waitForView(R.id.homepage_service_fragment_othergridview);
		// Position 5 of the service grid opens the coupon centre.
		services.performItemClick(null, 5, 5);
		assertNotNull(host.runUntil(FBReceiveCouponActivity.class, Duration.ofSeconds(10)));
		ListAdapter offers = rows(R.id.receive_coupon_activity_pulltorefreshlistview, 2);
		// The second offer is already gone. Only the first can be claimed, and claiming it raises
		// the user's coupons to 3.
		assertEquals("已领完", text(offers.getView(1, null, null), R.id.receive_coupon_item_receivebutton));
		TextView claim = offers.getView(0, null, null).findViewById(R.id.receive_coupon_item_receivebutton);
		assertEquals("领取", claim.getText().toString());
		tap(claim);
		waitFor(() -> ShadowToast.showedToast("领取成功"));
		assertEquals("已领取", text(offers.getView(0, null, null), R.id.receive_coupon_item_receivebutton));
		assertEquals(3, server.state().user(1001).get("coupons").getAsInt());

		// The same button is tapped again. The server refuses a duplicate, so userCoupons stays at
		// 5.
		tap(claim);
		waitFor(() -> ShadowToast.showedToast("您已领取过该优惠券"));
		assertEquals(5, server.state().userCoupons.size());
		back(FBHomePageActivity.class);

		tap(home.findViewById(R.id.home_page_activit_mine_tab_button));
		tap(waitForView(R.id.user_center_activity_coupon_button));
		FBCouponActivity coupons = host.runUntil(FBCouponActivity.class, Duration.ofSeconds(10));
		ListAdapter unused = couponRows(coupons, 1, 3);
		assertEquals("领券中心洗车券", text(unused.getView(0, null, null), R.id.id_peck_branch_item_name_text_view));
		assertEquals("未使用", text(unused.getView(0, null, null), R.id.id_peck_branch_item_use_rule_button));

		((ViewPager) coupons.findViewById(R.id.id_peck_fragment_viewpager)).setCurrentItem(2);
		ListAdapter expired = couponRows(coupons, 3, 1);
		assertEquals("春节洗车券", text(expired.getView(0, null, null), R.id.id_peck_branch_item_name_text_view));
		assertEquals("已过期", text(expired.getView(0, null, null), R.id.id_peck_branch_item_use_rule_button));
	}

	/** "我的" → "积分兑换". */
	private FBCheckInExchangeActivity openCheckIn() throws Exception
	{
		tap(home.findViewById(R.id.home_page_activit_mine_tab_button));
		AdapterView<?> menu = waitForView(R.id.user_center_activity_othergridview);
		// Position 8 of the user-centre menu opens the check-in screen.
		menu.performItemClick(null, 8, 8);
		return host.runUntil(FBCheckInExchangeActivity.class, Duration.ofSeconds(10));
	}

	/** Taps the first goods and returns its redeem dialog, which shows the goods' name and "兑换". */
	private Dialog openGoods(AdapterView<?> goods, String name) throws InterruptedException
	{
		goods.performItemClick(null, 0, 0);
		Dialog redeem = waitForDialog(RedeemGoodsDialog.class);
		assertEquals(name, text(redeem, R.id.redeem_goods_dialog_goods_name_textview));
		assertEquals("兑换", text(redeem, R.id.redeem_goods_dialog_convert_button));
		return redeem;
	}

	/** The rows of the coupon tab of the given state once it holds the given number. */
	private ListAdapter couponRows(FBCouponActivity coupons, int pecktype, int count) throws InterruptedException
	{
		// The lambda cannot assign a local, so it stores its find in this one-element array.
		// Fragments whose view is not yet created are skipped, and the last match wins.
		Fragment[] tab = new Fragment[1];
		waitFor(() -> {
			for (Fragment fragment : coupons.getSupportFragmentManager().getFragments())
			{
				if (fragment.getArguments().getInt("pecktype") == pecktype && fragment.getView() != null)
				{
					tab[0] = fragment;
				}
			}
			return tab[0] != null;
		});
		return rows(tab[0].getView().findViewById(R.id.id_branch_fragment_listlayout), count);
	}

	private ListAdapter rows(int listId, int count) throws InterruptedException
	{
		return rows(waitForView(listId), count);
	}

	private ListAdapter rows(View list, int count) throws InterruptedException
	{
		// The pull-to-refresh list wraps a ListView whose adapter is a HeaderViewListAdapter.
		// Unwrapping it makes positions and counts cover only the data rows, not headers or
		// footers.
		ListView view = (ListView) ((PullToRefreshListView) list).getRefreshableView();
		ListAdapter adapter = ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter();
		// The count must equal the expected number exactly. The same adapter object is returned,
		// so rows loaded during the wait are read through it.
		waitFor(() -> adapter.getCount() == count);
		return adapter;
	}

	private Dialog waitForDialog(Class<? extends Dialog> type) throws InterruptedException
	{
		// The dialog must be both the latest one and showing, so an earlier dialog of another
		// type, or one already dismissed, does not count.
		waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	/** The back key (the check-in screen has no title bar), then the screen below comes back. */
	private void back(Class<? extends Activity> below) throws InterruptedException
	{
		// Only a key-down is sent. One step lets it be handled, and then the screen below must
		// return within 5 seconds.
		host.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		host.step();
		assertNotNull(host.runUntil(below, Duration.ofSeconds(5)));
	}

	private void tap(View view) throws InterruptedException
	{
		view.performClick();
		// The step lets the work posted by the click run before the caller checks the result.
		host.step();
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T waitForView(int id) throws InterruptedException
	{
		// isShown needs the view and all its parents visible, so a view with this id in a hidden
		// tab is not returned.
		waitFor(() -> host.current().findViewById(id) != null && host.current().findViewById(id).isShown());
		return (T) host.current().findViewById(id);
	}

	private void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		// stepUntil returns false when the condition never holds, and the assertion turns that
		// into a test failure.
		assertTrue(host.stepUntil(condition));
	}
}
