/*
 * The points job's calls of the server replacement (stubs/server/java/stubserver/StubServer.java): the
 * goods to redeem with the user's points and check-in state, one check-in a day, redeeming goods (price
 * and stock), the points flow and points for a share, each computed from the request and ServerState
 * (the balance itself is the user's userPoint).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;

final class PointsRoutes
{
	/** Kinds of a points flow entry (flowType). */
	private static final int CHECK_IN = 1;
	private static final int REDEEM = 2;
	private static final int SHARE = 3;

	/** A check-in's points: the base, one more for each day of an unbroken run before today, up to the cap. */
	private static final int CHECK_IN_POINTS = 5;
	private static final int RUN_BONUS_CAP = 5;
	private static final int SHARE_POINTS = 5;

	private PointsRoutes()
	{
	}

	static void install(StubServer server, final ServerState state)
	{
		// the goods on offer now (in their time window and in stock), with the user's points and check-in state
		server.route("convTradeDatalistForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			int points = user.get("userPoint").getAsInt();
			String now = LocalDateTime.now().format(WalletRoutes.DATE);
			JsonArray goods = new JsonArray();
			for (JsonObject item : state.pointGoods)
			{
				if (item.get("stock").getAsInt() > 0 && item.get("startTime").getAsString().compareTo(now) <= 0
						&& item.get("endTime").getAsString().compareTo(now) >= 0)
				{
					JsonObject entry = item.deepCopy();
					entry.addProperty("exchangeSta", 1);
					entry.addProperty("exchangeType", points >= item.get("pointsNum").getAsInt() ? 1 : 2);
					goods.add(entry);
				}
			}
			JsonObject result = new JsonObject();
			result.add("convTradeList", goods);
			result.addProperty("userSumPoints", points);
			result.addProperty("userSignSta", checkedIn(state, user, LocalDate.now()) ? 1 : 0);
			result.addProperty("acqPoint", checkInPoints(state, user));
			return result;
		});

		// one check-in a day
		server.route("userSignGetInteForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			if (checkedIn(state, user, LocalDate.now()))
			{
				throw new StubServer.ApiError(StubServer.FAILED, "今天已签到，明天再来吧");
			}
			int points = checkInPoints(state, user);
			addFlow(state, user, CHECK_IN, "签到", points);
			JsonObject result = new JsonObject();
			result.addProperty("acqPoint", points);
			return result;
		});

		// redeeming goods: its price comes off the points, one piece off its stock
		server.route("inteConvForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			JsonObject goods = ScanRoutes.find(state.pointGoods, "exchangeId", call.integer("exchange_id", 0));
			if (goods == null)
			{
				throw new StubServer.ApiError(StubServer.FAILED, "该商品不存在");
			}
			if (goods.get("stock").getAsInt() <= 0)
			{
				throw new StubServer.ApiError(StubServer.FAILED, "该商品已兑换完");
			}
			int price = goods.get("pointsNum").getAsInt();
			if (user.get("userPoint").getAsInt() < price)
			{
				throw new StubServer.ApiError(StubServer.FAILED, "积分不足，无法兑换");
			}
			goods.addProperty("stock", goods.get("stock").getAsInt() - 1);
			JsonObject flow = addFlow(state, user, REDEEM, "兑换" + goods.get("skuName").getAsString(), -price);
			flow.add("exchangeId", goods.get("exchangeId"));
			flow.addProperty("exchangePhone", call.string("exchange_phone"));
			JsonObject result = new JsonObject();
			result.add("userNowPoints", user.get("userPoint"));
			return result;
		});

		server.route("userInteFlowForAndroid", call -> WalletRoutes.page(WalletRoutes.ofUser(state, state.pointFlows, call), call));

		// points for sharing (or reading) a thing, once for each thing and kind
		server.route("shareGetPointsForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			String objNo = call.string("objNo") + "/" + call.integer("shareType", 0);
			for (JsonObject flow : state.pointFlows)
			{
				if (flow.get("userId").equals(user.get("userId")) && flow.has("objNo") && flow.get("objNo").getAsString().equals(objNo))
				{
					throw new StubServer.ApiError(StubServer.FAILED, "已获得过该分享的积分");
				}
			}
			addFlow(state, user, SHARE, "分享", SHARE_POINTS).addProperty("objNo", objNo);
			JsonObject result = new JsonObject();
			result.addProperty("pointsNum", SHARE_POINTS);
			return result;
		});
	}

	/** Adds the points to the user's and records them in the flow. */
	private static JsonObject addFlow(ServerState state, JsonObject user, int flowType, String remark, int points)
	{
		user.addProperty("userPoint", user.get("userPoint").getAsInt() + points);
		JsonObject flow = new JsonObject();
		flow.add("userId", user.get("userId"));
		flow.addProperty("createDate", LocalDateTime.now().format(WalletRoutes.DATE));
		flow.addProperty("pointRemark", remark);
		flow.addProperty("pointsNum", points);
		flow.addProperty("flowType", flowType);
		state.pointFlows.add(flow);
		return flow;
	}

	private static boolean checkedIn(ServerState state, JsonObject user, LocalDate day)
	{
		for (JsonObject flow : state.pointFlows)
		{
			if (flow.get("userId").equals(user.get("userId")) && flow.get("flowType").getAsInt() == CHECK_IN
					&& flow.get("createDate").getAsString().startsWith(day.toString()))
			{
				return true;
			}
		}
		return false;
	}

	/** The points today's check-in gives (or gave). */
	private static int checkInPoints(ServerState state, JsonObject user)
	{
		int run = 0;
		while (run < RUN_BONUS_CAP && checkedIn(state, user, LocalDate.now().minusDays(run + 1)))
		{
			run++;
		}
		return CHECK_IN_POINTS + run;
	}
}
