/*
 * The wallet's calls of the server replacement (stubs/server/java/stubserver/StubServer.java): recharge
 * items, recharge orders and their records, recharge cards, the balance flow (the balance itself is the
 * user's userBalance), rewards, withdrawals and the withdraw accounts, each computed from ServerState.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class WalletRoutes
{
	private static final int PAGE_SIZE = 10;
	static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

	/** Recharge record states (RechargeRecordAdapter): 1 waiting for payment, 2 paid. */
	private static final int UNPAID = 1;
	private static final int PAID = 2;
	/** Pay types (rechType): 2 Alipay, 4 recharge card. */
	private static final int CARD = 4;

	private WalletRoutes()
	{
	}

	static void install(StubServer server, final ServerState state)
	{
		// recharge items of the user's city, and orders paid by Alipay (WeChat's pay ends in the app: no WeChat here)
		server.route("rechargeListForAndroid", call -> {
			state.userByToken(call.token);
			return inCity(state.rechargeItems, call);
		});
		server.route("aliInitForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			JsonObject order = rechargeOrder(state, call.string("rechargeId"), call.integer("rechType", 0));
			order.addProperty("userId", user.get("userId").getAsInt());
			order.addProperty("recommendCode", call.string("recommendCode"));
			state.rechargeOrders.add(order);
			return aliOrder(order);
		});
		server.route("againRechargeForAndroid", call -> {
			JsonObject order = find(ofUser(state, state.rechargeOrders, call), "rechargeOrderId", call.string("rechargeOrderId"));
			if (order == null || order.get("rechargeStatus").getAsInt() != UNPAID)
			{
				throw new StubServer.ApiError(StubServer.FAILED, "订单已失效");
			}
			order.addProperty("rechType", call.integer("rechType", 0));
			return aliOrder(order);
		});
		server.route("rechargeFlowForAndroid", call -> page(ofUser(state, state.rechargeOrders, call), call));

		// recharge cards: the check shows the value, the exchange adds it to the balance once
		server.route("checkPaycardForAndroid", call -> {
			state.userByToken(call.token);
			JsonObject result = new JsonObject();
			result.addProperty("batchValue", unusedCard(state, call.string("cardPwd")).get("batchValue").getAsDouble());
			return result;
		});
		server.route("exchangePaycardForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			JsonObject card = unusedCard(state, call.string("cardPwd"));
			int userId = user.get("userId").getAsInt();
			double value = card.get("batchValue").getAsDouble();
			String now = LocalDateTime.now().format(DATE);
			card.addProperty("usedBy", userId);
			user.addProperty("userBalance", user.get("userBalance").getAsDouble() + value);
			JsonObject order = new JsonObject();
			order.addProperty("userId", userId);
			order.addProperty("rechargeOrderId", card.get("cardPwd").getAsString());
			order.addProperty("rechargeDate", now);
			order.addProperty("rechargeStatus", PAID);
			order.addProperty("rechargeAmount", value);
			order.addProperty("rechType", CARD);
			state.rechargeOrders.add(order);
			JsonObject flow = new JsonObject();
			flow.addProperty("userId", userId);
			flow.addProperty("balanceDate", now);
			flow.addProperty("balanceRemark", "密码卡充值");
			flow.addProperty("balanceValue", value);
			state.balanceFlows.add(flow);
			return new JsonObject();
		});

		server.route("userBalanceFlowForAndroid", call -> page(ofUser(state, state.balanceFlows, call), call));

		// rewards by kind (1 order, 2 recharge, 3 recommend), withdrawals, and the withdraw accounts
		server.route("userOrderRewardForAndroid", call -> page(rewards(state, call, 1), call));
		server.route("userRechargeRewardForAndroid", call -> page(rewards(state, call, 2), call));
		server.route("userRecommendRewardForAndroid", call -> page(rewards(state, call, 3), call));
		server.route("userWithdrawRewardForAndroid", call -> page(ofUser(state, state.withdrawals, call), call));
		server.route("withdrawSubsidyForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			int userId = user.get("userId").getAsInt();
			int accountType = call.integer("accountType", 0);
			double amount = call.integer("withdrawVal", 0);
			if (bindStatus(state, userId, accountType) != 2)
			{
				throw new StubServer.ApiError(StubServer.FAILED, "请先绑定提现账户");
			}
			if (amount <= 0 || amount > income(state, userId))
			{
				throw new StubServer.ApiError(StubServer.FAILED, "可提现金额不足");
			}
			JsonObject withdrawal = new JsonObject();
			withdrawal.addProperty("userId", userId);
			withdrawal.addProperty("withdrawDate", LocalDateTime.now().format(DATE));
			withdrawal.addProperty("withdrawRemark", accountType == 2 ? "提现到支付宝" : "提现到微信");
			withdrawal.addProperty("withdrawSta", 1);
			withdrawal.addProperty("withdrawVal", amount);
			withdrawal.addProperty("accountType", accountType);
			state.withdrawals.add(withdrawal);
			return new JsonObject();
		});
		server.route("bindWithdrawAccountForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			String code = call.string("jscode");
			if (code == null || code.isEmpty())
			{
				throw new StubServer.ApiError(StubServer.FAILED, "授权失败");
			}
			int userId = user.get("userId").getAsInt();
			int accountType = call.integer("accountType", 0);
			state.withdrawAccounts.removeIf(a -> a.get("userId").getAsInt() == userId && a.get("accountType").getAsInt() == accountType);
			JsonObject account = new JsonObject();
			account.addProperty("userId", userId);
			account.addProperty("accountType", accountType);
			account.addProperty("account", code);
			state.withdrawAccounts.add(account);
			return Routes.userEntity(state, user, call.token);
		});
	}

	/** The wallet's part of the user entity: reward income and the bind states (2 bound, 1 not). */
	static void addAccount(ServerState state, JsonObject entity)
	{
		int userId = entity.get("userId").getAsInt();
		entity.addProperty("encouragIncome", income(state, userId));
		entity.addProperty("aliBindSta", bindStatus(state, userId, 2));
		entity.addProperty("wechatBindSta", bindStatus(state, userId, 1));
	}

	/** Rewards earned less the amounts withdrawn. */
	private static double income(ServerState state, int userId)
	{
		double income = 0;
		for (JsonObject reward : state.rewards)
		{
			income += reward.get("userId").getAsInt() == userId ? reward.get("subsidyVal").getAsDouble() : 0;
		}
		for (JsonObject withdrawal : state.withdrawals)
		{
			income -= withdrawal.get("userId").getAsInt() == userId ? withdrawal.get("withdrawVal").getAsDouble() : 0;
		}
		return income;
	}

	private static int bindStatus(ServerState state, int userId, int accountType)
	{
		for (JsonObject account : state.withdrawAccounts)
		{
			if (account.get("userId").getAsInt() == userId && account.get("accountType").getAsInt() == accountType)
			{
				return 2;
			}
		}
		return 1;
	}

	private static JsonObject unusedCard(ServerState state, String cardPwd) throws StubServer.ApiError
	{
		JsonObject card = find(state.payCards, "cardPwd", cardPwd);
		if (card == null)
		{
			throw new StubServer.ApiError(StubServer.FAILED, "密码卡不存在");
		}
		if (card.has("usedBy"))
		{
			throw new StubServer.ApiError(StubServer.FAILED, "该密码卡已被使用");
		}
		return card;
	}

	/** A new unpaid recharge order for one of the recharge items, refused without one. */
	static JsonObject rechargeOrder(ServerState state, String rechargeId, int rechType) throws StubServer.ApiError
	{
		JsonObject item = find(state.rechargeItems, "rechargeId", rechargeId);
		if (item == null)
		{
			throw new StubServer.ApiError(StubServer.FAILED, "请选择充值金额");
		}
		JsonObject order = new JsonObject();
		order.addProperty("rechargeOrderId", "R" + System.nanoTime());
		order.addProperty("rechargeDate", LocalDateTime.now().format(DATE));
		order.addProperty("rechargeStatus", UNPAID);
		order.addProperty("rechargeAmount", item.get("rechargeAmount").getAsDouble());
		order.addProperty("rechType", rechType);
		return order;
	}

	/** The signed order string Alipay's SDK would be handed. */
	static JsonObject aliOrder(JsonObject order)
	{
		String orderId = order.get("rechargeOrderId").getAsString();
		JsonObject result = new JsonObject();
		result.addProperty("orderID", orderId);
		result.addProperty("orderData", "out_trade_no=" + orderId + "&total_amount=" + order.get("rechargeAmount").getAsDouble()
				+ "&sign=" + ServerState.md5(orderId));
		return result;
	}

	/** The first entry whose field has the value as its text, or null. */
	static JsonObject find(List<JsonObject> list, String key, String value)
	{
		for (JsonObject entry : list)
		{
			if (entry.get(key).getAsString().equals(value))
			{
				return entry;
			}
		}
		return null;
	}

	static List<JsonObject> ofUser(ServerState state, List<JsonObject> list, StubServer.Call call) throws StubServer.ApiError
	{
		int userId = state.userIdByToken(call.token);
		List<JsonObject> mine = new ArrayList<>();
		for (JsonObject entry : list)
		{
			if (entry.get("userId").getAsInt() == userId)
			{
				mine.add(0, entry);
			}
		}
		return mine;
	}

	private static List<JsonObject> rewards(ServerState state, StubServer.Call call, int rewardType) throws StubServer.ApiError
	{
		List<JsonObject> rewards = ofUser(state, state.rewards, call);
		rewards.removeIf(r -> r.get("rewardType").getAsInt() != rewardType);
		return rewards;
	}

	/** The entries of the request's city (cityId 0: of every city). */
	static JsonArray inCity(List<JsonObject> entries, StubServer.Call call)
	{
		int cityId = call.integer("cityId", 0);
		JsonArray items = new JsonArray();
		for (JsonObject item : entries)
		{
			if (cityId == 0 || item.get("cityId").getAsInt() == cityId)
			{
				items.add(item);
			}
		}
		return items;
	}

	/** One page (newest first) of a list, with its index and the number of pages. */
	static JsonObject page(List<JsonObject> entries, StubServer.Call call)
	{
		int pageIndex = Math.max(1, call.integer("pageIndex", 1));
		JsonArray list = new JsonArray();
		for (int i = (pageIndex - 1) * PAGE_SIZE; i < Math.min(entries.size(), pageIndex * PAGE_SIZE); i++)
		{
			list.add(entries.get(i));
		}
		JsonObject result = new JsonObject();
		result.add("list", list);
		result.addProperty("pageIndex", pageIndex);
		result.addProperty("pageTotal", (entries.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		return result;
	}
}
