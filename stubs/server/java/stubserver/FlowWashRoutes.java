/*
 * The server replacement's calls of the self-service (pay-per-use) wash (stubs/server/java/stubserver/StubServer.java):
 * a flow order is opened on a machine, the machine is started, timed while it runs and stopped when the user
 * finishes, the order is priced from the machine's flow price and the time the wash ran, and paid from the
 * user's balance (userBalance); also the machines of the nearest station for a wash without a code. Flow orders
 * (ServerState.flowOrders) carry the fields the app's order models read (orderId, nodeName, orderDate,
 * orderPrice, orderUserPay, modelRule, machineFlowPriceList…), so the order lists can answer from them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.List;

final class FlowWashRoutes
{
	/** The seconds the app waits for a machine to start (its countdown). */
	static final int START_WAIT_SECONDS = 30;

	/** Flow order states (flowStatus): opened, machine running, wash ended and unpaid, paid, machine did not start. */
	static final int OPENED = 1;
	static final int WASHING = 2;
	static final int UNPAID = 3;
	static final int PAID = 4;
	static final int NOT_STARTED = 5;

	/** Machine states (nodeMachineSta): 1 free, 2 busy, 3 offline. */
	private static final int FREE = 1;
	private static final int BUSY = 2;
	private static final int OFFLINE = 3;

	/** Start answers (FBEquipmentStartupResponseModel.sta) as FBDeviceStartupActivity reads them: 2 started, -1 failed. */
	private static final int STARTED = 2;
	private static final int START_FAILED = -1;

	private FlowWashRoutes()
	{
	}

	static void install(StubServer server, final ServerState state)
	{
		// a flow order on a pay-per-use machine; refused when the balance does not cover a minute of its price
		server.route("initFlowOrderPayForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			JsonObject machine = ScanRoutes.machine(state, call.string("machineId"));
			if (!machine.has("flowResp"))
			{
				throw new StubServer.ApiError(StubServer.FAILED, "该设备不支持按时计费");
			}
			// nothing switches the machine's functions here: it runs on its first one
			JsonObject function = machine.getAsJsonObject("flowResp").getAsJsonArray("flowPriceList").get(0).getAsJsonObject();
			if (user.get("userBalance").getAsDouble() < function.get("chargePrice").getAsDouble())
			{
				throw new StubServer.ApiError(StubServer.FAILED, "余额不足，请先充值");
			}
			JsonObject order = new JsonObject();
			order.addProperty("orderId", "FO" + (state.flowOrders.size() + 1));
			order.add("userId", user.get("userId"));
			order.add("machineId", machine.get("machineId"));
			order.add("nodeId", machine.get("nodeId"));
			order.add("nodeName", StationRoutes.station(state, machine.get("nodeId").getAsInt()).get("nodeName"));
			order.add("modelRule", machine.get("modelRule"));
			order.addProperty("orderDate", LocalDateTime.now().format(WalletRoutes.DATE));
			order.add("abilityName", function.get("abilityName"));
			order.add("displayPrice", function.get("chargePrice"));
			order.addProperty("flowStatus", OPENED);
			state.flowOrders.add(order);
			JsonObject result = new JsonObject();
			result.add("orderId", order.get("orderId"));
			result.addProperty("waitTime", START_WAIT_SECONDS);
			return result;
		});

		// whether the order's machine started: an offline machine does not; a started one runs (busy) from now on
		server.route("startUpNoticeForAndroid", call -> {
			JsonObject order = order(state, call);
			int status = order.get("flowStatus").getAsInt();
			if (status == OPENED)
			{
				JsonObject machine = ScanRoutes.machine(state, order.get("machineId").getAsString());
				status = machine.get("nodeMachineSta").getAsInt() == OFFLINE ? NOT_STARTED : WASHING;
				order.addProperty("flowStatus", status);
				if (status == WASHING)
				{
					order.addProperty("startTime", System.currentTimeMillis());
					machine.addProperty("nodeMachineSta", BUSY);
				}
			}
			JsonObject result = new JsonObject();
			result.addProperty("sta", status == NOT_STARTED ? START_FAILED : STARTED);
			return result;
		});

		// the user finished: the machine stops and the order is priced
		server.route("orderPayDetailsForAndroid", call -> priced(state, order(state, call)));

		// paying the order from the balance
		server.route("payCompleteForAndroid", call -> {
			JsonObject order = priced(state, order(state, call));
			if (order.get("flowStatus").getAsInt() == PAID)
			{
				throw new StubServer.ApiError(StubServer.FAILED, "订单已支付");
			}
			JsonObject user = state.user(order.get("userId").getAsInt());
			BigDecimal balance = BigDecimal.valueOf(user.get("userBalance").getAsDouble());
			BigDecimal pay = order.get("orderUserPay").getAsBigDecimal();
			if (balance.compareTo(pay) < 0)
			{
				throw new StubServer.ApiError(StubServer.FAILED, "余额不足，请充值后支付");
			}
			user.addProperty("userBalance", balance.subtract(pay).doubleValue());
			order.addProperty("flowStatus", PAID);
			order.addProperty("payType", 1);
			JsonObject flow = new JsonObject();
			flow.add("userId", order.get("userId"));
			flow.addProperty("balanceDate", LocalDateTime.now().format(WalletRoutes.DATE));
			flow.addProperty("balanceRemark", "自助洗车");
			flow.addProperty("balanceValue", pay.negate());
			state.balanceFlows.add(flow);
			return new JsonObject();
		});

		// a paid order (until it is paid the app asks again)
		server.route("orderFlowInfoForAndroid", call -> {
			JsonObject order = order(state, call);
			if (order.get("flowStatus").getAsInt() != PAID)
			{
				throw new StubServer.ApiError(StubServer.FAILED, "订单未支付");
			}
			return order;
		});

		// a wash without a code at the nearest station of the user's city: its packages of the asked service
		// (serviceType 1, the reserve tab), else its machines
		server.route("noCodeWashForAndroid", call -> {
			List<JsonObject> nodes = StationRoutes.nearestFirst(state, call, call.integer("cityId", 0));
			if (nodes.isEmpty())
			{
				throw new StubServer.ApiError(StubServer.FAILED, "附近暂无网点");
			}
			return call.integer("serviceType", 0) == 1 ? StationRoutes.packageList(state, nodes.get(0), call.integer("serviceId", 0))
					: StationRoutes.machineList(state, nodes.get(0));
		});
	}

	/** The user's flow order whose wash runs or is not paid yet, or null. */
	static JsonObject unfinished(ServerState state, int userId)
	{
		for (JsonObject order : state.flowOrders)
		{
			int status = order.get("flowStatus").getAsInt();
			if (order.get("userId").getAsInt() == userId && (status == WASHING || status == UNPAID))
			{
				return order;
			}
		}
		return null;
	}

	/** The caller's flow order named by the request's orderId. */
	private static JsonObject order(ServerState state, StubServer.Call call) throws StubServer.ApiError
	{
		JsonObject user = state.userByToken(call.token);
		for (JsonObject order : state.flowOrders)
		{
			if (order.get("orderId").getAsString().equals(call.string("orderId")) && order.get("userId").equals(user.get("userId")))
			{
				return order;
			}
		}
		throw new StubServer.ApiError(StubServer.FAILED, "订单不存在");
	}

	/**
	 * The order priced: a running wash stops now (its machine is free again) and costs the seconds it ran
	 * at the machine's price per minute; an order whose machine never ran has no price.
	 */
	private static JsonObject priced(ServerState state, JsonObject order) throws StubServer.ApiError
	{
		int status = order.get("flowStatus").getAsInt();
		if (status == OPENED || status == NOT_STARTED)
		{
			throw new StubServer.ApiError(StubServer.FAILED, "设备未启动");
		}
		if (status == WASHING)
		{
			long seconds = (System.currentTimeMillis() - order.get("startTime").getAsLong() + 999) / 1000;
			BigDecimal price = BigDecimal.valueOf(seconds).multiply(order.get("displayPrice").getAsBigDecimal())
					.divide(BigDecimal.valueOf(60), 2, RoundingMode.HALF_UP);
			JsonObject item = new JsonObject();
			item.add("abilityName", order.get("abilityName"));
			item.addProperty("serviceTime", seconds);
			item.add("displayPrice", order.get("displayPrice"));
			item.addProperty("servicePrice", price);
			JsonArray items = new JsonArray();
			items.add(item);
			order.addProperty("serviceTime", seconds);
			order.add("machineFlowPriceList", items);
			order.addProperty("orderPrice", price);
			order.addProperty("orderDiscount", 0);
			order.addProperty("orderUserPay", price);
			order.addProperty("userPay", price);
			order.addProperty("bindSta", CarRoutes.userCars(state, order.get("userId").getAsInt()).isEmpty() ? 2 : 1);
			order.addProperty("flowStatus", UNPAID);
			ScanRoutes.machine(state, order.get("machineId").getAsString()).addProperty("nodeMachineSta", FREE);
		}
		return order;
	}
}
