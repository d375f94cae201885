/*
 * Drives the wallet screens against the stub server as user 1001, whose token setUp stores before
 * the launch. Each test starts from the user center's grid and taps its way to a wallet, recharge,
 * gift or withdrawal screen. It then checks both what the screens show and what the server keeps:
 * the balance, recharge orders, withdrawals and the calls it received. The host moves the main
 * looper only inside runUntil, step, tap, back, waitFor and waitForView, so every assertion on
 * async results follows one of them. The helpers enterCard and firstRow work through the same host
 * that setUp creates.
 */
package air.com.cslz.flashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static stubserver.AppHost.text;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.dropdownlist.PullToRefreshListView;
import com.garvaria.account.login.FBLoginType;
import com.garvaria.base.FBEditText;
import com.garvaria.base.dialog.HtmlPromptDialog;
import com.garvaria.module.homepage.activity.FBHomePageActivity;
import com.garvaria.module.mine.activity.FBBalanceActivity;
import com.garvaria.module.mine.activity.FBGiftDetailsActivity;
import com.garvaria.module.mine.activity.FBMyWalletActivity;
import com.garvaria.module.mine.activity.FBNewsMoneyWithdrawActivity;
import com.garvaria.module.mine.activity.FBPasswordCardRechargeActivity;
import com.garvaria.module.mine.activity.FBRechargeActivity;
import com.garvaria.module.mine.activity.FBRechargeRecordActivity;
import com.garvaria.module.mine.activity.FBWithdrawSuccessActivity;
import com.google.gson.JsonObject;
import com.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.AppHost;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WalletTest
{
	/**
	 * Both card entries in the first test type this number, so the second entry looks up a card
	 * the first one already spent.
	 */
	private static final String CARD = "A1B2C3D4E5F6";

	/**
	 * Besides the screens, the tests assert against its users, recharge orders, withdrawals and
	 * list of calls.
	 */
	@Rule
	public final StubServer server = new StubServer();
	private AppHost host;

	@Before
	public void setUp() throws Exception
	{
		// Stores the policy as agreed and the guide as seen. With actAsUser false nothing would
		// tap past those first-run screens, so the launch must skip them.
		AppHost.laterLaunch();
		// With a token stored, the launch logs in; the tests then read the server's record for
		// user 1001.
		PreferenceUtils.saveLogin("seed-token-1001", null, FBLoginType.SERVER);
		host = new AppHost(System.out, false).launch();
		// runUntil only returns after more than 20 steps on the home page with no request in
		// flight, so the launch's start-up answers are in before the first tap.
		assertNotNull(host.runUntil(FBHomePageActivity.class, Duration.ofSeconds(30)));
		// The mine tab brings up the user center, whose grid leads to the wallet and whose reward
		// amount leads to the gift details.
		host.tap(host.current().findViewById(R.id.home_page_activit_mine_tab_button));
		host.waitForView(R.id.user_center_activity_othergridview);
	}

	/**
	 * Returns null rather than throwing if the wallet is not on top within ten seconds, because
	 * runUntil returns null when its time runs out.
	 */
	private FBMyWalletActivity openWallet() throws Exception
	{
		AdapterView<?> menu = host.current().findViewById(R.id.user_center_activity_othergridview);
		// Grid position 1 is the wallet entry; performItemClick is given the child at the same
		// position so the listener sees a real row.
		menu.performItemClick(menu.getChildAt(1), 1, 1);
		return host.runUntil(FBMyWalletActivity.class, Duration.ofSeconds(10));
	}

	@Test
	public void aRechargeCardRaisesTheBalanceOnceAndShowsInTheRecordsAndTheBalanceList() throws Exception
	{
		FBMyWalletActivity wallet = openWallet();
		// 88.50 is the user's starting balance on the server; the card below adds 30.00 to it.
		assertEquals("88.50", text(wallet, R.id.my_wallet_activity_money_textview));

		FBPasswordCardRechargeActivity card = enterCard(wallet);
		assertEquals("当前密码卡面额30.00元", text(card, R.id.password_card_recharge_activity_prompt_textview));
		host.tap(card.findViewById(R.id.password_card_recharge_activity_recharge_button));
		// The recharge tap opens a confirmation dialog, and the recharge proceeds from its ensure
		// button.
		host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof HtmlPromptDialog && ShadowDialog.getLatestDialog().isShowing());
		host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.id_general_prompt_dialog_ensure_button));
		// 88.50 + 30.00 = 118.50. The wait ends only when the wallet is back on top showing the
		// new figure, and the server's balance is then compared as a double within 0.001.
		host.waitFor(() -> host.current() == wallet && "118.50".equals(text(wallet, R.id.my_wallet_activity_money_textview)));
		assertEquals(118.5, server.state().user(1001).get("userBalance").getAsDouble(), 0.001);

		// Second entry of the same card: the lookup fills the prompt with the used-card text in
		// opaque red (0xffff0000).
		card = enterCard(wallet);
		TextView prompt = card.findViewById(R.id.password_card_recharge_activity_prompt_textview);
		assertEquals("该密码卡已被使用", prompt.getText().toString());
		assertEquals(0xffff0000, prompt.getCurrentTextColor());
		host.tap(card.findViewById(R.id.password_card_recharge_activity_recharge_button));
		// The second recharge tap still reaches the server, so the wait counts exchange calls
		// until there are two. The balance staying at 118.5 then shows the card was credited once.
		host.waitFor(() -> server.calls().stream().filter(call -> call.endsWith("exchangePaycardForAndroid")).count() == 2);
		host.back(FBMyWalletActivity.class);
		assertEquals(118.5, server.state().user(1001).get("userBalance").getAsDouble(), 0.001);

		host.tap(wallet.findViewById(R.id.my_wallet_activity_recharge_record_buttom));
		assertNotNull(host.runUntil(FBRechargeRecordActivity.class, Duration.ofSeconds(10)));
		// Two recharge records are expected, with the card recharge first.
		View record = firstRow(R.id.id_recharge_record_activity_listlayout, 2);
		assertEquals("30.00元 充值成功 卡充值", text(record, R.id.recharge_record_item_name_textview) + " "
				+ text(record, R.id.recharge_record_item_number_textview) + " " + text(record, R.id.recharge_record_item_pay_type_textview));
		host.back(FBMyWalletActivity.class);

		host.tap(wallet.findViewById(R.id.my_wallet_activity_purchase_history_buttom));
		assertNotNull(host.runUntil(FBBalanceActivity.class, Duration.ofSeconds(10)));
		// The balance list is expected to hold three rows, the first being the card recharge of
		// 30.00.
		View flow = firstRow(R.id.id_balance_activity_listlayout, 3);
		assertEquals("密码卡充值 30.00元", text(flow, R.id.balance_item_name_textview) + " " + text(flow, R.id.balance_item_number_textview));
		host.back(FBMyWalletActivity.class);
	}

	@Test
	public void anAlipayRechargeTheUserDoesNotPayWaitsInTheRecordsAndPayingAgainEndsTheSame() throws Exception
	{
		host.tap(openWallet().findViewById(R.id.my_wallet_activity_recharge_button));
		FBRechargeActivity recharge = host.runUntil(FBRechargeActivity.class, Duration.ofSeconds(10));
		// The default amount of 50.0 appears after the screen loads, so the wait comes before
		// choosing a payment method.
		host.waitFor(() -> "50.0".equals(text(recharge, R.id.id_recharge_activity_money_text)));
		host.tap(recharge.findViewById(R.id.id_recharge_activity_zhifubao_button));
		host.tap(recharge.findViewById(R.id.id_recharge_activity_instant_recharge));
		// The payment does not complete in the test, so the app shows the cancel toast while the
		// order stays on the server.
		host.waitFor(() -> ShadowToast.showedToast("支付取消"));
		// The order just created is the server's last one: status 1 and amount 50 are what an
		// unpaid 50 recharge holds here.
		JsonObject order = server.state().rechargeOrders.get(server.state().rechargeOrders.size() - 1);
		assertEquals(1, order.get("rechargeStatus").getAsInt());
		assertEquals(50, order.get("rechargeAmount").getAsInt());

		host.tap(recharge.findViewById(R.id.id_recharge_activity_recharge_button));
		assertNotNull(host.runUntil(FBRechargeRecordActivity.class, Duration.ofSeconds(10)));
		// The unpaid 50.00 order is expected first among two records, marked as waiting for
		// payment.
		View record = firstRow(R.id.id_recharge_record_activity_listlayout, 2);
		assertEquals("50.00元 等待支付", text(record, R.id.recharge_record_item_name_textview) + " "
				+ text(record, R.id.recharge_record_item_number_textview));
		ListView list = (ListView) ((PullToRefreshListView) host.current().findViewById(R.id.id_recharge_record_activity_listlayout)).getRefreshableView();
		// Clicks through the list's own listener with the fresh row view from firstRow at position
		// 0; the app answers with the payment-method dialog.
		list.performItemClick(record, 0, 0);
		host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.id_payment_method_dialog_bao_pay) != null);
		// the re-pay dialog hides the balance row with its amount
		assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.id_payment_method_dialog_money_text).isShown());
		// Clears earlier toasts so the next wait can only match a cancel toast from the second
		// payment attempt.
		ShadowToast.reset();
		host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.id_payment_method_dialog_bao_pay));
		host.waitFor(() -> ShadowToast.showedToast("支付取消"));
		// The last call the server saw must be the re-pay request, and the order's status must
		// still read 1.
		assertTrue(server.calls().get(server.calls().size() - 1).endsWith("againRechargeForAndroid"));
		assertEquals(1, order.get("rechargeStatus").getAsInt());
		// Two backs: from the records to the recharge screen, then to the wallet.
		host.back(FBRechargeActivity.class);
		host.back(FBMyWalletActivity.class);
	}

	@Test
	public void rewardsShowAndAWithdrawalBelowTheCodesMinimumIsRefusedWhileTenGoesThrough() throws Exception
	{
		// 15.00 is the reward balance the user center shows on arrival.
		assertEquals("15.00", text(host.current(), R.id.user_center_activity_handsel_balance_text));
		host.tap(host.current().findViewById(R.id.user_center_activity_gift_amount_layout));
		FBGiftDetailsActivity gifts = host.runUntil(FBGiftDetailsActivity.class, Duration.ofSeconds(10));
		// One reward row is expected, built fresh through the adapter rather than taken from the
		// screen.
		View reward = firstRow(R.id.id_branch_fragment_listlayout, 1);
		assertEquals("洗车订单奖励 金额：3.00", text(reward, R.id.gift_details_item_name_textview) + " "
				+ text(reward, R.id.gift_details_item_number_textview));

		host.tap(gifts.findViewById(R.id.gift_details_title_withdraw_button));
		FBNewsMoneyWithdrawActivity withdraw = host.runUntil(FBNewsMoneyWithdrawActivity.class, Duration.ofSeconds(10));
		assertEquals("15.00", text(withdraw, R.id.news_money_withdraw_activity_handsel_money));
		((FBEditText) withdraw.findViewById(R.id.news_money_withdraw_activity_edittext)).setText("5");
		// An amount of 5 fails the screen's minimum check: the app shows the toast and the
		// server's withdrawals stay empty.
		host.tap(withdraw.findViewById(R.id.news_money_withdraw_activity_button));
		host.waitFor(() -> ShadowToast.showedToast("提现金额必须大于10"));
		assertTrue(server.state().withdrawals.isEmpty());

		((FBEditText) withdraw.findViewById(R.id.news_money_withdraw_activity_edittext)).setText("10");
		// An amount of 10 passes the check; the success screen shows 10 and the server holds one
		// withdrawal of 10.
		host.tap(withdraw.findViewById(R.id.news_money_withdraw_activity_button));
		FBWithdrawSuccessActivity success = host.runUntil(FBWithdrawSuccessActivity.class, Duration.ofSeconds(10));
		assertEquals("10元", text(success, R.id.withdraw_success_activity_handsel_money));
		assertEquals(10, server.state().withdrawals.get(0).get("withdrawVal").getAsInt());
		host.back(FBGiftDetailsActivity.class);
		// After the withdrawal the gift details read 15.00 - 10 = 5.00.
		assertEquals("5.00", text(gifts, R.id.gift_details_activity_textview));
	}

	@Test
	public void aRewardTabShowsOnlyItsOwnRecordsWhenAnotherTabAnswersFirst() throws Exception
	{
		// the order rewards answer late, so the recommendation rewards answer while both tabs wait
		server.delay("userOrderRewardForAndroid", 1500);
		host.tap(host.current().findViewById(R.id.user_center_activity_gift_amount_layout));
		host.waitFor(() -> host.current() instanceof FBGiftDetailsActivity);
		ViewPager pager = host.current().findViewById(R.id.gift_details_activity_viewpager);
		// Switching to tab 2 without animation; its list must get one row while tab 0's answer is
		// still held back.
		pager.setCurrentItem(2, false);
		host.waitFor(() -> AppHost.tabRows(pager, 2, R.id.id_branch_fragment_listlayout).getCount() == 1);
		ListAdapter orders = AppHost.tabRows(pager, 0, R.id.id_branch_fragment_listlayout);
		// Tab 0 has no rows yet: the answer tab 2 received must not have filled it.
		assertEquals(0, orders.getCount());
		// After the 1500 ms delay passes, tab 0 holds one row, and it is its own order reward.
		host.waitFor(() -> orders.getCount() == 1);
		assertEquals("洗车订单奖励", text(orders.getView(0, null, pager), R.id.gift_details_item_name_textview));
	}

	/**
	 * Opens the card recharge screen from the wallet and types the card number. The wait for a
	 * non-empty prompt lets the app's lookup of the card fill the prompt before the caller reads
	 * it.
	 */
	private FBPasswordCardRechargeActivity enterCard(FBMyWalletActivity wallet) throws Exception
	{
		host.tap(wallet.findViewById(R.id.my_wallet_activity_card_button));
		FBPasswordCardRechargeActivity card = host.runUntil(FBPasswordCardRechargeActivity.class, Duration.ofSeconds(10));
		((FBEditText) card.findViewById(R.id.password_card_recharge_activity_edittext)).setText(CARD);
		TextView prompt = card.findViewById(R.id.password_card_recharge_activity_prompt_textview);
		host.waitFor(() -> prompt.getText().length() > 0);
		return card;
	}

	/** The first row of a list once it holds the given number of rows. */
	private View firstRow(int listId, int rows) throws InterruptedException
	{
		ListView list = (ListView) ((PullToRefreshListView) host.waitForView(listId)).getRefreshableView();
		// The pull-to-refresh ListView wraps the app's adapter in a HeaderViewListAdapter, so the
		// wrapped one is used to count data rows only.
		ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// An exact count: a list still loading, or one holding more rows than expected, makes
		// waitFor throw after its 100 steps.
		host.waitFor(() -> adapter.getCount() == rows);
		// getView with no recycled view builds a new row for position 0, whether or not that row
		// is laid out on screen.
		return adapter.getView(0, null, list);
	}
}
