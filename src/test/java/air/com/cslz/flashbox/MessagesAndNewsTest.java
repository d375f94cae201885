/*
 * Runs one long scenario through the message poller, the message centre, car news and news
 * favourites, checking screens, toasts and the stub server's recorded state and calls. Waits here
 * run on real time: waitFor steps the app against System.nanoTime because the poller runs on
 * timers. polls() counts poller requests in server.calls(). collect opens a news page, starts it
 * by hand and calls its JavaScript bridge directly, then goes back to the home page. titles and
 * toastText read only what is actually shown, and host is set by the test before any helper runs.
 */
package air.com.cslz.flashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.dropdownlist.PullToRefreshListView;
import com.garvaria.account.login.FBLoginType;
import com.garvaria.base.FBBaseWebView;
import com.garvaria.module.homepage.activity.FBHomePageActivity;
import com.garvaria.module.mine.activity.FBConsumeNoticeActivity;
import com.garvaria.module.mine.activity.FBCouponNoticeActivity;
import com.garvaria.module.mine.activity.FBEventOfferActivity;
import com.garvaria.module.mine.activity.FBMessageCenterActivity;
import com.garvaria.module.mine.activity.FBPointNoticeActivity;
import com.garvaria.module.mine.activity.FBSystemMessageActivity;
import com.garvaria.module.news.activity.FBNewsCollectionActivity;
import com.garvaria.module.news.activity.FBNewsDetailsWebActivity;
import com.garvaria.utils.AppConfig;
import com.google.gson.JsonObject;
import com.utils.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.AppHost;
import stubserver.StubServer;

/** Job: message centre, message polling and push; car news and favourites. */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndNewsTest
{
	/**
	 * A new server for the test, holding the messages, news and favourites asserted below.
	 */
	@Rule
	public final StubServer server = new StubServer();
	private AppHost host;

	@Test
	public void newMessageReachesThePollerAndCollectedNewsFillTheFavourites() throws Exception
	{
		// laterLaunch, then the saved login, then launch, so the app starts logged in as user
		// 1001.
		AppHost.laterLaunch();
		PreferenceUtils.saveLogin("seed-token-1001", null, FBLoginType.SERVER);
		// Adds fixedTime 1 to the first message-polling entry on the server before launch.
		server.state().messagePolling.get(0).addProperty("fixedTime", 1);
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		host = new AppHost(System.out, false).launch();
		FBHomePageActivity home = host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(30));
		assertNotNull(home);
		// The first poll's message shows in the custom toast and sets the app-wide message count
		// to 1.
		assertTrue(waitFor(() -> "注册成功，送您两张洗车券".equals(toastText()) && AppConfig.messageNum == 1));
		assertEquals("device-1", server.state().user(1001).get("xgToken").getAsString());

		// the app goes to the background: no polling; a message comes meanwhile
		RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
		// Snapshot of the poll count. A new message is added, the app runs three seconds, and an
		// unchanged count proves nothing polled while hidden.
		int polls = polls();
		server.state().messages.add(message(2, "您的洗车订单已完成"));
		// With a condition that is always false, waitFor is simply a three-second run of the app.
		waitFor(() -> false, 3);
		assertEquals(polls, polls());

		// back in the app, the user opens the message centre: the new message arrives
		home.findViewById(R.id.home_page_root_fragment_message_image).performClick();
		FBMessageCenterActivity centre = screen(FBMessageCenterActivity.class);
		// Once back in the app the poller resumes, so the added message toasts and the count
		// becomes 2.
		assertTrue(waitFor(() -> "您的洗车订单已完成".equals(toastText()) && AppConfig.messageNum == 2));
		// rows and kinds must stay in matching order with the centre's list.
		List<Class<? extends Activity>> rows = Arrays.asList(FBEventOfferActivity.class, FBCouponNoticeActivity.class,
				FBConsumeNoticeActivity.class, FBSystemMessageActivity.class, FBPointNoticeActivity.class);
		List<String> kinds = Arrays.asList("赠送优惠活动", "优惠券通知", "消费通知", "系统消息", "积分通知");
		ListView list = centre.findViewById(R.id.message_center_activity_listview);
		// For each kind, getView builds row i afresh to read its title, and the item click opens
		// that kind's screen. The return button comes back, and screen() waits for the centre
		// before the next row.
		for (int i = 0; i < rows.size(); i++)
		{
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(kinds.get(i), ((TextView) row.findViewById(R.id.type_message_item_title_textview)).getText().toString());
			list.performItemClick(list.getChildAt(i), i, i);
			screen(rows.get(i)).findViewById(R.id.title_return_btn).performClick();
			screen(FBMessageCenterActivity.class);
		}
		centre.findViewById(R.id.title_return_btn).performClick();
		screen(FBHomePageActivity.class);

		// car news: reading an item raises its browse count; the page collects it
		home.findViewById(R.id.home_page_activit_head_strip_tab_button).performClick();
		host.step();
		ListView news = listIn(home, R.id.car_news_activity_listview);
		assertTrue(waitFor(() -> titles(news).size() == 3));
		// Reads row 0 (news id 1). Its server browse count is 16 afterwards.
		collect(news, 0, 1);
		assertEquals(16, server.state().news.get(0).get("browseTimes").getAsInt());
		collect(news, 1, 2);
		assertEquals(2, server.state().newsFavourites.size());

		// favourites: both listed; the user removes one, then empties them
		home.findViewById(R.id.home_page_activit_mine_tab_button).performClick();
		host.step();
		AdapterView<?> grid = home.findViewById(R.id.user_center_activity_othergridview);
		// Grid item 7 of the user centre opens the favourites screen.
		grid.performItemClick(grid.getChildAt(7), 7, 7);
		FBNewsCollectionActivity favourites = screen(FBNewsCollectionActivity.class);
		ListView saved = listIn(favourites, R.id.news_collection_activity_listview);
		assertTrue(waitFor(() -> titles(saved).size() == 2));
		assertEquals("自助洗车机使用指南", titles(saved).get(0));
		// Edit mode is entered, row 1 is selected and deleted, and the other favourite remains on
		// screen and on the server.
		favourites.findViewById(R.id.news_collection_title_edit_button).performClick();
		host.step();
		saved.performItemClick(saved.getChildAt(1), 1, 1);
		host.step();
		favourites.findViewById(R.id.news_collection_activity_delete_button).performClick();
		assertTrue(waitFor(() -> titles(saved).size() == 1));
		assertEquals("自助洗车机使用指南", titles(saved).get(0));
		assertEquals(1, server.state().newsFavourites.size());
		// A step before emptying lets the deletion's answer settle.
		host.step();
		favourites.findViewById(R.id.news_collection_activity_empty_button).performClick();
		// Emptying clears both the list and the server's favourites, and with nothing left the
		// edit button is hidden.
		assertTrue(waitFor(() -> titles(saved).isEmpty() && server.state().newsFavourites.isEmpty()));
		assertEquals(View.GONE, favourites.findViewById(R.id.news_collection_title_edit_button).getVisibility());
	}

	/** Taps a news row, then the page (loaded) calls deal_collect and the user goes back. */
	private void collect(ListView news, int row, int id) throws Exception
	{
		// The row click opens the details screen, and screen() waits until it is on top.
		news.performItemClick(news.getChildAt(row), row, row);
		FBNewsDetailsWebActivity details = screen(FBNewsDetailsWebActivity.class);
		FBBaseWebView page = details.findViewById(R.id.news_details_web_activity_webview);
		String url = shadowOf(page).getLastLoadedUrl();
		// The URL carries the id, is_collect=1 and the browse count before this read. The server
		// has already raised its count, so one less is expected. For example, 16 on the server
		// means browse_times=15.
		assertTrue(url.endsWith("?id=" + id + "&is_collect=1&browse_times=" + (server.state().news.get(row).get("browseTimes").getAsInt() - 1)));
		// The shadow WebView runs no page, so the test fires the page-start callback itself and
		// then calls the bridge as the page would.
		shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
		((FBNewsDetailsWebActivity.JsBridge) shadowOf(page).getJavascriptInterface("app_js")).deal_collect(id, 2);
		// Counted right after the bridge call; the wait then expects exactly one new favourite.
		int before = server.state().newsFavourites.size();
		assertTrue(waitFor(() -> server.state().newsFavourites.size() == before + 1));
		details.findViewById(R.id.title_return_btn).performClick();
		screen(FBHomePageActivity.class);
	}

	/**
	 * Builds an unread message for user 1001 under the title that the centre's consumption row
	 * uses.
	 */
	private static JsonObject message(int id, String content)
	{
		JsonObject message = new JsonObject();
		message.addProperty("userId", 1001);
		message.addProperty("msgId", id);
		message.addProperty("title", "消费通知");
		message.addProperty("content", content);
		message.addProperty("read", false);
		return message;
	}

	private int polls()
	{
		int n = 0;
		// Iterates a copy, so calls recorded while counting don't disturb the loop.
		for (String path : new ArrayList<>(server.calls()))
		{
			n += path.endsWith("/findUserMsgByCacheForAndroid") ? 1 : 0;
		}
		return n;
	}

	/** The text of the latest top toast (the poller's). */
	private static String toastText()
	{
		// Walks every shown toast and keeps the text of the last one with the custom message view.
		// Toasts without that view are skipped, and the result is null when none has it.
		String text = null;
		for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
		{
			View view = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_view_message_textview);
			text = view == null ? text : ((TextView) view).getText().toString();
		}
		return text;
	}

	/** The list inside a pull-to-refresh view. */
	private static ListView listIn(Activity activity, int id)
	{
		return (ListView) ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
	}

	private static List<String> titles(ListView list)
	{
		List<String> titles = new ArrayList<>();
		// getChildCount covers only laid-out rows. Rows without a title view, or not shown, are
		// left out, so headers and hidden rows don't count.
		for (int i = 0; i < list.getChildCount(); i++)
		{
			TextView title = list.getChildAt(i).findViewById(R.id.car_news_item_news_title_textview);
			if (title != null && list.getChildAt(i).isShown())
			{
				titles.add(title.getText().toString());
			}
		}
		return titles;
	}

	/** Runs the app until the given screen is on top. */
	private <T extends Activity> T screen(Class<T> type) throws InterruptedException
	{
		// Fails with the screen's class name when it doesn't come on top within 15 seconds.
		assertTrue(type.getSimpleName(), waitFor(() -> type.isInstance(host.current())));
		return type.cast(host.current());
	}

	/** Runs the app until the condition holds or the seconds (real time: the app's timers) run out. */
	private boolean waitFor(BooleanSupplier condition) throws InterruptedException
	{
		return waitFor(condition, 15);
	}

	private boolean waitFor(BooleanSupplier condition, int seconds) throws InterruptedException
	{
		// Multiplying by a long keeps the nanoseconds from overflowing int: 15 seconds is
		// 15_000_000_000, beyond int's range.
		long deadline = System.nanoTime() + seconds * 1_000_000_000L;
		while (System.nanoTime() < deadline && !condition.getAsBoolean())
		{
			host.step();
		}
		// Checked once more, so a condition met on the last step counts.
		return condition.getAsBoolean();
	}
}
