/*
 * Robolectric test of buying a membership from the account balance against a stub server. The test
 * signs in as user 1001 and goes from the user centre through My VIP to the service centre. There
 * it opens a membership's web page and calls that page's registered JS bridge to pay. It checks a
 * refusal when the balance is too low, the balance on the server and in the session after a
 * purchase, and that the bought card is listed. The helpers open the page, drive the payment
 * dialog, wait for list rows, and collect visible texts.
 */
package air.com.cslz.flashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.garvaria.account.login.FBLoginType;
import com.garvaria.baseclass.FBBaseWebViewActivity;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.homepage.activity.FBHomePageActivity;
import com.garvaria.module.mine.activity.FBMyVIPServiceActivity;
import com.garvaria.module.mine.activity.FBVIPBuyActivity;
import com.garvaria.module.mine.activity.FBVIPServiceCenterActivity;
import com.utils.AppConfig;
import com.utils.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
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

/** Job: the memberships of the home page's "包月" tab, bought on the member page from the balance. */
@RunWith(RobolectricTestRunner.class)
public class VipMembershipTest
{
	@Rule
	public final StubServer server = new StubServer();

	@Test
	public void buyingWithTheBalanceListsTheMembershipUnderMyVipAndTooLittleBalanceIsRefused() throws Exception
	{
		AppHost.laterLaunch();
		PreferenceUtils.saveLogin("seed-token-1001", null, FBLoginType.SERVER);
		AppHost host = new AppHost(System.out, false).launch();
		Activity home = host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(30));
		assertNotNull(home);

		// "我的" → "VIP会员": none yet, "购卡" opens the service centre with the city's memberships
		home.findViewById(R.id.home_page_activit_mine_tab_button).performClick();
		host.step();
		AdapterView<?> grid = home.findViewById(R.id.user_center_activity_othergridview);
		// The third grid item opens My VIP.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Activity myVip = host.runUntil(FBMyVIPServiceActivity.class, Duration.ofSeconds(10));
		assertTrue(texts(myVip.getWindow().getDecorView()).contains("您暂未拥有任何会员，去购买会员服务吧>>"));
		myVip.findViewById(R.id.my_vip_service_title_purchase_card_button).performClick();
		Activity centre = host.runUntil(FBVIPServiceCenterActivity.class, Duration.ofSeconds(10));
		// The service centre lists its memberships asynchronously; at least two rows are awaited.
		ListView memberships = settledList(host, centre, 2);
		assertTrue(texts(memberships).containsAll(List.of("月卡会员", "30.00", "有效期：1个月", "季卡会员", "99.00")));

		// the quarter card costs more than the 88.50 balance
		FBBaseWebViewActivity.WebAppBridge page = openMemberPage(host, memberships, 1);
		// Member id 2, the quarter card at 99.00, is more than the 88.50 balance, so the balance
		// and the purchase list must stay unchanged.
		pay(host, page, "2");
		host.waitFor(() -> ShadowToast.showedToast("余额不足，请先充值"));
		assertEquals(88.5, server.state().user(1001).get("userBalance").getAsDouble(), 0);
		assertTrue(server.state().memberPurchases.isEmpty());

		// The month card at 30.00 leaves 88.50 − 30.00 = 58.50, on the server and in the session
		// alike.
		pay(host, page, "1");
		Activity bought = host.runUntil(FBVIPBuyActivity.class, Duration.ofSeconds(10));
		assertNotNull(bought);
		assertEquals(58.5, server.state().user(1001).get("userBalance").getAsDouble(), 0);
		assertEquals(58.5, UserSession.getInstance().getUserBalance(), 0);

		// "返回首页", the "包月" tab, then "我的会员" lists the month card
		bought.findViewById(R.id.vip_buy_activity_textview).performClick();
		home = host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(10));
		assertNotNull(home);
		home.findViewById(R.id.home_page_activit_carwash_tab_button).performClick();
		home.findViewById(R.id.home_page_root_fragment_vip_layout).performClick();
		// The home page's VIP tab reuses the same list id, so settledList works there too.
		assertTrue(texts(settledList(host, home, 2)).containsAll(List.of("月卡会员", "季卡会员")));
		home.findViewById(R.id.vip_service_center_activity_myvip_button).performClick();
		myVip = host.runUntil(FBMyVIPServiceActivity.class, Duration.ofSeconds(10));
		assertNotNull(myVip);
		List<String> mine = texts(settledList(host, myVip, 2));
		JsonObject purchase = server.state().memberPurchases.get(0);
		// The validity line is built from the stored purchase's start and end times, so the
		// assertion does not depend on the current date.
		assertTrue(mine.toString(), mine.containsAll(List.of("月卡会员", "30.00", "去购买更多会员服务>>", "有效期："
				+ purchase.get("staTime").getAsString() + "至" + purchase.get("endTime").getAsString())));
	}

	/** A row's tap on the list opens the member page; the page's JS calls reach the object it registered. */
	private static FBBaseWebViewActivity.WebAppBridge openMemberPage(AppHost host, ListView list, int row)
			throws InterruptedException
	{
		// Row n's page is expected to carry member_id = n + 1 in its URL.
		list.performItemClick(list.getChildAt(row), row, row);
		FBBaseWebViewActivity web = host.runUntil(FBBaseWebViewActivity.class, Duration.ofSeconds(10));
		assertTrue(web.getIntent().getBundleExtra("params").getString("webUrl").contains("member_id=" + (row + 1)));
		WebView view = web.findViewById(R.id.id_base_web_view_activity_webview);
		// The object the page registered under "app_js" is the target of the page's JS calls.
		return (FBBaseWebViewActivity.WebAppBridge) shadowOf(view).getJavascriptInterface("app_js");
	}

	/** The page's buy call, then "余额支付" in the payment method dialog. */
	private static void pay(AppHost host, FBBaseWebViewActivity.WebAppBridge page, String memberId) throws InterruptedException
	{
		// the WebView makes a page's JS calls on a thread of its own
		Thread bridge = new Thread(() -> page.payMentFBMember(memberId));
		bridge.start();
		// Joining before stepping ensures the bridge call has posted its work before the main
		// looper runs it.
		bridge.join();
		host.step();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// a tap on the amount "余额支付(…)" is a tap on the balance row that holds it
		((View) dialog.findViewById(R.id.id_payment_method_dialog_money_text).getParent()).performClick();
		// Ten steps let the payment call and the screens that follow it run.
		for (int i = 0; i < 10; i++)
		{
			host.step();
		}
	}

	/** The VIP list of a screen once its rows have come. */
	private static ListView settledList(AppHost host, Activity screen, int rows) throws InterruptedException
	{
		ListView list = null;
		// Polls up to 50 steps, looking the layout up again each time. It may return null or a
		// short list if the rows never come, and the caller's assertions then fail.
		for (int i = 0; i < 50 && (list == null || list.getChildCount() < rows); i++)
		{
			host.step();
			ViewGroup layout = screen.findViewById(R.id.vip_service_center_activity_listview);
			list = layout == null ? null : (ListView) layout.getChildAt(0);
		}
		return list;
	}

	private static List<String> texts(View view)
	{
		List<String> texts = new ArrayList<>();
		// Collects only text views that are shown, depth first, in child order.
		if (view instanceof TextView && view.isShown())
		{
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
