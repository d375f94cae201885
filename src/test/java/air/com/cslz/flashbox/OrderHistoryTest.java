/*
 * End-to-end Robolectric tests of the wash record screen against a stub server. Each test starts
 * as user 1001 on the home page's user centre tab, with one extra paid wash order seeded first.
 * Tests drive the screens through AppHost taps, steps and waits. They check both what the screens
 * show and what the stub server recorded: bookings, evaluations and the endpoints called. The
 * helper row switches a ViewPager tab, lets pending calls finish, and finds a list row by its
 * texts; open item-clicks such a row; settle steps until no new server calls appear.
 */
package air.com.cslz.flashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static stubserver.AppHost.text;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.base.dropdownlist.PullToRefreshListView;
import com.garvaria.account.login.FBLoginType;
import com.garvaria.base.dialog.HtmlPromptDialog;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.carwash.activity.FBCarWashDetailsActivity;
import com.garvaria.module.flowcarwash.activity.FBTrafficPaymentSuccessActivity;
import com.garvaria.module.homepage.activity.FBHomePageActivity;
import com.garvaria.module.mine.activity.FBCarWashRecordActivity;
import com.garvaria.module.mine.activity.FBServiceCommentActivity;
import com.garvaria.module.scan.activity.FBArtificialPaySuccessActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stubserver.AppHost;
import stubserver.StubServer;

/** Job: the order history by kind, cancelling a booking and evaluating a wash. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class OrderHistoryTest
{
	/**
	 * A fresh stub server per test; its state() is seeded and inspected directly by the tests.
	 */
	@Rule
	public final StubServer server = new StubServer();
	private AppHost host;

	@Before
	public void setUp() throws Exception
	{
		// a wash paid from the balance (as the pay-per-use job leaves it)
		server.state().flowOrders.add(JsonParser.parseString("{\"orderId\": \"FO1\", \"userId\": 1001, \"machineId\": \"M1001\", \"nodeId\": 1,"
				+ " \"nodeName\": \"福田中心站\", \"modelRule\": 2, \"orderDate\": \"2024-06-02 08:30\", \"abilityName\": \"高压水枪\","
				+ " \"displayPrice\": 1.5, \"serviceTime\": 120, \"orderPrice\": 3.0, \"orderDiscount\": 0, \"orderUserPay\": 3.0,"
				+ " \"flowStatus\": 4, \"payType\": 1}").getAsJsonObject());
		host = launch();
		host.tap(host.current().findViewById(R.id.home_page_activit_mine_tab_button));
		// The user centre's grid appearing shows the tab has loaded.
		host.waitForView(R.id.user_center_activity_othergridview);
	}

	@Test
	public void eachKindIsListedABookingIsCancelledAndAWashEvaluatedRemovesTheReminder() throws Exception
	{
		// the user centre reminds of the newest finished order not evaluated: the paid wash
		View reminder = host.waitForView(R.id.user_center_activity_evaluationremindercontrol);
		// The reminder text carries the seeded order's date.
		assertEquals("您对2024-06-02 08:30的自助服务满意吗？", text(reminder, R.id.evaluation_reminder_control_textview));

		// "洗车记录": each kind in its tab
		AdapterView<?> menu = host.current().findViewById(R.id.user_center_activity_othergridview);
		// The fourth grid item opens the wash records.
		menu.performItemClick(menu.getChildAt(3), 3, 3);
		FBCarWashRecordActivity records = host.runUntil(FBCarWashRecordActivity.class, Duration.ofSeconds(10));
		assertNotNull(records);
		View wash = row(records, 0, "福田中心站");
		assertEquals("结算消费：3.00元 流量服务", text(wash, R.id.id_car_wash_record_item_cost_text) + " " + text(wash, R.id.id_car_wash_record_item_type_text));
		assertTrue(wash.findViewById(R.id.id_car_wash_record_item_evalua_button).isShown());
		// The remaining tabs show orders seeded in the stub's default state, each found by its
		// date or order number.
		assertEquals("结算消费：12.00元", text(row(records, 1, "2024-03-05 18:30"), R.id.id_car_wash_record_item_cost_text));
		assertEquals("已完成", text(row(records, 2, "2024-03-10 14:00"), R.id.reserve_orders_item_status_text));
		assertEquals("已支付", text(row(records, 3, "订单：TO1001"), R.id.transfer_orders_item_status_text));
		assertEquals("待支付", text(row(records, 4, "订单：DO1001"), R.id.spread_orders_item_status_text));

		// a long press on the booked wax service cancels it; the tab shows it cancelled when it loads again
		row(records, 2, "打蜡养护").performLongClick();
		// The session's cancel count rising to 1 marks the cancel answer as handled; the stub then
		// shows orderCase 4 on the booking with relatId 503.
		host.waitFor(() -> UserSession.getInstance().getUserEntity().getCancelNum() == 1);
		assertEquals(4, server.state().bookings.stream().filter(b -> b.get("relatId").getAsInt() == 503).findFirst().get()
				.get("orderCase").getAsInt());
		// Visiting another tab and coming back makes the booking tab load again, and it must then
		// show the row as cancelled.
		row(records, 3, "订单：TO1001");
		assertNotNull(row(records, 2, "打蜡养护", "已取消"));

		// evaluating the wash: its dialog, then "更多" for the full evaluation
		host.tap(row(records, 0, "福田中心站").findViewById(R.id.id_car_wash_record_item_evalua_button));
		host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.order_evaluation_dialog_more_layout));
		FBServiceCommentActivity comment = host.runUntil(FBServiceCommentActivity.class, Duration.ofSeconds(10));
		assertNotNull(comment);
		ListView items = comment.findViewById(R.id.service_comment_activity_scrolldisabledlistview);
		// The comment screen is ready once both evaluation items are listed.
		host.waitFor(() -> items.getChildCount() == 2);
		assertEquals("设备好用", text(items.getChildAt(0), R.id.service_comment_item_name_textview));
		// nothing chosen and nothing written is refused with the screen's message
		host.tap(comment.findViewById(R.id.service_comment_activity_define_button));
		host.waitFor(() -> ShadowToast.showedToast("请填写您的评价和建议吧"));
		// The stub starts with two evaluations, so the count stays 2 when the empty submission is
		// refused.
		assertEquals(2, server.state().evaluations.size());

		// Chooses the first option of the first item, then writes a text, so the submission is
		// accepted.
		host.tap(items.getChildAt(0).findViewById(R.id.service_comment_item_evaluate_layout_1));
		((EditText) comment.findViewById(R.id.service_comment_activity_edittext)).setText("很干净");
		host.tap(comment.findViewById(R.id.service_comment_activity_define_button));
		host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof HtmlPromptDialog && ShadowDialog.getLatestDialog().isShowing());
		// "知道了" (the prompt's only button, under its cancel id)
		host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.id_general_prompt_dialog_cancel_button));
		assertNotNull(host.runUntil(FBCarWashRecordActivity.class, Duration.ofSeconds(10)));
		// Index 2 is the one new evaluation, appended after the two seeded ones.
		JsonObject evaluation = server.state().evaluations.get(2);
		assertEquals("FO1 很干净 [{\"configId\":1,\"enableRemind\":2}]", evaluation.get("orderId").getAsString() + " "
				+ evaluation.get("evaluateCont").getAsString() + " " + evaluation.get("objList"));
		// Back on the record list, the refreshed row no longer offers evaluation.
		assertFalse(row(records, 0, "福田中心站").findViewById(R.id.id_car_wash_record_item_evalua_button).isShown());

		// the next start: no order is left to remind of
		host = launch();
		host.tap(host.current().findViewById(R.id.home_page_activit_mine_tab_button));
		host.waitFor(() -> server.calls().stream().filter(call -> call.endsWith("userEvaluateRemindForAndroid")).count() == 2);
		settle();
		assertFalse(host.current().findViewById(R.id.user_center_activity_evaluationremindercontrol).isShown());
	}

	@Test
	public void aWashEvaluatedFromItsRowIsNotEvaluatedAgainFromTheReminder() throws Exception
	{
		View reminder = host.waitForView(R.id.user_center_activity_evaluationremindercontrol);
		AdapterView<?> menu = host.current().findViewById(R.id.user_center_activity_othergridview);
		menu.performItemClick(menu.getChildAt(3), 3, 3);
		FBCarWashRecordActivity records = host.runUntil(FBCarWashRecordActivity.class, Duration.ofSeconds(10));
		host.tap(row(records, 0, "福田中心站").findViewById(R.id.id_car_wash_record_item_evalua_button));
		// Evaluates straight from the row's dialog with its "not satisfied" option, without the
		// full screen.
		host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.order_evaluation_dialog_nosatisfied_layout));
		host.waitFor(() -> server.state().evaluations.size() == 3);
		assertFalse(row(records, 0, "福田中心站").findViewById(R.id.id_car_wash_record_item_evalua_button).isShown());

		// back in the user centre the reminder it showed before is still there: "满意" is refused with the server's message
		host.tap(records.findViewById(R.id.title_return_btn));
		assertNotNull(host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(5)));
		// The user centre still shows the reminder view it had before the row was evaluated.
		assertTrue(reminder.isShown());
		host.tap(reminder.findViewById(R.id.evaluation_reminder_control_satisfied_layout));
		host.waitFor(() -> ShadowToast.showedToast("该订单已评价"));
		// The refused tap adds nothing, and the stored evaluation keeps the value the dialog
		// option set.
		assertEquals(3, server.state().evaluations.size());
		assertEquals(1, server.state().evaluations.get(2).get("enableSatisfaction").getAsInt());
	}

	@Test
	public void aManualOrderRowOpensItsBookingAndACardOrderRowItsWash() throws Exception
	{
		AdapterView<?> menu = host.current().findViewById(R.id.user_center_activity_othergridview);
		menu.performItemClick(menu.getChildAt(3), 3, 3);
		FBCarWashRecordActivity records = host.runUntil(FBCarWashRecordActivity.class, Duration.ofSeconds(10));
		assertNotNull(records);

		// the booked wax service: its booking's time, amount and state
		open(records, 2, "打蜡养护");
		FBArtificialPaySuccessActivity booking = host.runUntil(FBArtificialPaySuccessActivity.class, Duration.ofSeconds(10));
		assertNotNull(booking);
		// The booking screen fills in its texts asynchronously, so the test waits for the state
		// text first.
		host.waitFor(() -> AppHost.texts(booking.getWindow().getDecorView()).contains("已预约"));
		assertTrue(AppHost.texts(booking.getWindow().getDecorView()).contains("您的预约服务已成功 预约时间：2024-06-08 09:00 本次消费：98.00元,优惠：0.00元"));
		host.tap(booking.findViewById(R.id.title_return_btn));
		assertNotNull(host.runUntil(FBCarWashRecordActivity.class, Duration.ofSeconds(5)));

		// the card wash: its card, amount and the price of each function, from the card order's details
		open(records, 1, "2024-03-05 18:30");
		FBTrafficPaymentSuccessActivity wash = host.runUntil(FBTrafficPaymentSuccessActivity.class, Duration.ofSeconds(10));
		assertNotNull(wash);
		host.waitFor(() -> server.calls().stream().anyMatch(call -> call.endsWith("cardOrderInfoForAndroid")));
		settle();
		// After the details call and settling, the test is still on the wash screen, not sent
		// elsewhere.
		assertEquals(wash, host.current());
		List<String> texts = AppHost.texts(wash.getWindow().getDecorView());
		// The function line is 8 minutes × 1.50 per minute = 12.00, matching the total.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("卡编码：ID0001001", "12.00元", "高压水枪：8分0秒*1.50元/分钟= 12.00元")));
	}

	@Test
	public void aPackageWashShowsTheSameDiscountEachTimeItsRowIsOpened() throws Exception
	{
		// Added after setUp; the record list fetches on opening, so FO2 is included. The expected
		// discount is orderDiscount 3.0 plus memberDiscount 2.0 = 5.00.
		server.state().flowOrders.add(JsonParser.parseString("{\"orderId\": \"FO2\", \"userId\": 1001, \"machineId\": \"M2001\", \"nodeId\": 2,"
				+ " \"nodeName\": \"南山科技园站\", \"modelRule\": 1, \"orderDate\": \"2024-06-03 10:00\", \"abilityName\": \"精致洗车\","
				+ " \"orderPrice\": 35.0, \"orderDiscount\": 3.0, \"memberDiscount\": 2.0, \"orderUserPay\": 30.0,"
				+ " \"flowStatus\": 4, \"payType\": 1}").getAsJsonObject());
		AdapterView<?> menu = host.current().findViewById(R.id.user_center_activity_othergridview);
		menu.performItemClick(menu.getChildAt(3), 3, 3);
		FBCarWashRecordActivity records = host.runUntil(FBCarWashRecordActivity.class, Duration.ofSeconds(10));
		// Opening the same row twice checks the discount is recomputed each time rather than added
		// up.
		for (int i = 0; i < 2; i++)
		{
			open(records, 0, "南山科技园站");
			FBCarWashDetailsActivity details = host.runUntil(FBCarWashDetailsActivity.class, Duration.ofSeconds(10));
			// the order's discount and the member's
			assertEquals("(优惠5.00元)", text(details, R.id.car_wash_details_activity_discount_amount_textview));
			host.back(FBCarWashRecordActivity.class);
		}
	}

	@Test
	public void theWashTabShowsNoCardOrderWhenTheCardTabAnswersFirst() throws Exception
	{
		// the wash orders answer late, so the card orders answer while both tabs wait
		server.delay("orderFlowForAndroid", 1500);
		AdapterView<?> menu = host.current().findViewById(R.id.user_center_activity_othergridview);
		menu.performItemClick(menu.getChildAt(3), 3, 3);
		host.waitFor(() -> host.current() instanceof FBCarWashRecordActivity);
		ViewPager pager = host.current().findViewById(R.id.car_wash_record_activity_viewpager);
		pager.setCurrentItem(1, false);
		// Once the card tab has its one row, the wash tab must still be empty; the card answer
		// must not fill it.
		host.waitFor(() -> AppHost.tabRows(pager, 1, R.id.base_order_fragment_listlayout).getCount() == 1);
		assertEquals(0, AppHost.tabRows(pager, 0, R.id.base_order_fragment_listlayout).getCount());
	}

	/** A later launch of user 1001, up to the home page. */
	private AppHost launch() throws InterruptedException
	{
		// Saving a login token before launch makes the app start already signed in as user 1001.
		AppHost.laterLaunch();
		PreferenceUtils.saveLogin("seed-token-1001", null, FBLoginType.SERVER);
		AppHost started = new AppHost(System.out, false).launch();
		assertNotNull(started.runUntil(FBHomePageActivity.class, Duration.ofSeconds(30)));
		return started;
	}

	/** The row of a tab's list that shows all the texts, once the tab has loaded it. */
	private View row(FBCarWashRecordActivity records, int tab, String... texts) throws InterruptedException
	{
		// The tab is switched without animation and its load calls settled before the list is
		// read, so an older answer cannot replace the rows found.
		ViewPager pager = records.findViewById(R.id.car_wash_record_activity_viewpager);
		pager.setCurrentItem(tab, false);
		settle();
		View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
		ListView list = (ListView) ((PullToRefreshListView) page.findViewById(R.id.base_order_fragment_listlayout)).getRefreshableView();
		// A one-element array lets the polling lambda hand back the matched row.
		View[] found = new View[1];
		host.waitFor(() -> {
			// Only the list's current children are searched, so the row must be laid out on
			// screen.
			for (int i = 0; i < list.getChildCount(); i++)
			{
				if (AppHost.texts(list.getChildAt(i)).containsAll(Arrays.asList(texts)))
				{
					found[0] = list.getChildAt(i);
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** Opens the row of a tab's list that shows all the texts (the list's item click). */
	private void open(FBCarWashRecordActivity records, int tab, String... texts) throws InterruptedException
	{
		View row = row(records, tab, texts);
		ListView list = (ListView) row.getParent();
		// The position comes from the list so the click reaches the matching adapter item; the
		// step then lets the next screen start.
		list.performItemClick(row, list.getPositionForView(row), 0);
		host.step();
	}

	/** Steps until no more calls go out (a tab's answer could otherwise cross the next call of the same screen). */
	private void settle() throws InterruptedException
	{
		int calls;
		do
		{
			calls = server.calls().size();
			// Three steps per round give answers time to arrive. The loop repeats while a round
			// adds calls: for example, 5 calls before and 7 after means another round.
			for (int i = 0; i < 3; i++)
			{
				host.step();
			}
		}
		while (server.calls().size() != calls);
	}
}
