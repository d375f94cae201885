/*
 * The server replacement's calls of the order history and its evaluation (stubs/server/java/stubserver/StubServer.java):
 * a user's orders by kind, a page at a time (paid self-service washes from ServerState.flowOrders, ID-card washes
 * from cardOrders, manual orders from bookings, transfer and price-difference orders from transferOrders and
 * spreadOrders), a card order's details, cancelling a booking, the evaluation items of a service type
 * (evaluateConfigs), evaluating a finished order once (evaluations) and the reminder of the newest finished order
 * not evaluated yet.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

final class OrderRoutes
{
	/** Service types (serType) of an evaluation: self-service (flow and ID-card washes) or manual (bookings). */
	private static final int SELF_SERVICE = 1;
	private static final int MANUAL = 2;

	/** Booking states (orderCase) as the app reads them: 1 booked, 2 done, 4 cancelled. */
	private static final int BOOKED = 1;
	static final int DONE = 2;
	static final int CANCELLED = 4;

	/** evaEnable as the order lists read it: 2 the order may be evaluated, 1 it may not. */
	private static final int EVALUABLE = 2;
	private static final int NOT_EVALUABLE = 1;

	private OrderRoutes()
	{
	}

	static void install(StubServer server, final ServerState state)
	{
		// the self-service (1), manual (2) or transfer (3) orders of the user
		server.route("orderFlowForAndroid", call -> {
			int flowType = call.integer("flowType", 0);
			if (flowType == 1)
			{
				return WalletRoutes.page(selfService(state, WalletRoutes.ofUser(state, state.flowOrders, call)), call);
			}
			if (flowType == 2)
			{
				List<JsonObject> rows = new ArrayList<>();
				for (JsonObject booking : WalletRoutes.ofUser(state, state.bookings, call))
				{
					rows.add(manualOrder(state, booking));
				}
				return WalletRoutes.page(rows, call);
			}
			if (flowType == 3)
			{
				return WalletRoutes.page(WalletRoutes.ofUser(state, state.transferOrders, call), call);
			}
			throw new StubServer.ApiError(StubServer.FAILED, "订单类型错误");
		});
		server.route("cardOrderForAndroid", call -> WalletRoutes.page(selfService(state, WalletRoutes.ofUser(state, state.cardOrders, call)), call));
		// a card order's details, with whether the user has bound a car (1) or not (2)
		server.route("cardOrderInfoForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			JsonObject result = BookingRoutes.owned(state.cardOrders, "orderId", call.string("orderId"), user).deepCopy();
			result.addProperty("bindSta", CarRoutes.userCars(state, user.get("userId").getAsInt()).isEmpty() ? 2 : 1);
			return result;
		});
		server.route("userDifferentListForAndroid", call -> WalletRoutes.page(WalletRoutes.ofUser(state, state.spreadOrders, call), call));

		// cancelling a booking not served yet; the answer counts the user's cancellations this month
		server.route("cancelBookingForAndroid", call -> {
			JsonObject booking = booking(state, call, call.string("washId"));
			if (orderCase(booking) != BOOKED)
			{
				throw new StubServer.ApiError(StubServer.FAILED, "该预约已无法取消");
			}
			String now = LocalDateTime.now().format(WalletRoutes.DATE);
			booking.addProperty("orderCase", CANCELLED);
			booking.addProperty("cancelDate", now);
			int cancelNum = 0;
			for (JsonObject b : WalletRoutes.ofUser(state, state.bookings, call))
			{
				if (b.has("cancelDate") && b.get("cancelDate").getAsString().startsWith(now.substring(0, 7)))
				{
					cancelNum++;
				}
			}
			JsonObject result = new JsonObject();
			result.addProperty("cancelNum", cancelNum);
			return result;
		});

		// the evaluation items of a service type
		server.route("evaluateConfigConstantForAndroid", call -> {
			state.userByToken(call.token);
			List<JsonObject> configs = new ArrayList<>();
			for (JsonObject config : state.evaluateConfigs)
			{
				if (config.get("serType").getAsInt() == call.integer("serType", SELF_SERVICE))
				{
					configs.add(config);
				}
			}
			return configs;
		});

		// an evaluation of one of the user's finished orders, once
		server.route("evaluateAddForAndroid", call -> {
			int userId = state.userIdByToken(call.token);
			String orderId = call.string("orderId");
			int serType = call.integer("serType", SELF_SERVICE);
			JsonObject order = null;
			for (JsonObject o : finished(state, userId))
			{
				if (orderId(o).equals(orderId) && serType(o) == serType)
				{
					order = o;
				}
			}
			if (order == null)
			{
				throw new StubServer.ApiError(StubServer.FAILED, "订单未完成，暂不能评价");
			}
			if (evaluated(state, orderId, serType))
			{
				throw new StubServer.ApiError(StubServer.FAILED, "该订单已评价");
			}
			JsonObject evaluation = call.params.deepCopy();
			evaluation.addProperty("userId", userId);
			evaluation.addProperty("evaluateDate", LocalDateTime.now().format(WalletRoutes.DATE));
			state.evaluations.add(evaluation);
			return new JsonObject();
		});
	}

	/** The reminder of the user's newest finished order that is not evaluated (remindCode 1), or none (0). */
	static JsonObject reminder(ServerState state, int userId)
	{
		JsonObject newest = null;
		for (JsonObject order : finished(state, userId))
		{
			if (!evaluated(state, orderId(order), serType(order))
					&& (newest == null || date(order).compareTo(date(newest)) > 0))
			{
				newest = order;
			}
		}
		JsonObject result = new JsonObject();
		result.addProperty("remindCode", newest == null ? 0 : 1);
		if (newest != null)
		{
			JsonObject entity = new JsonObject();
			entity.addProperty("orderId", orderId(newest));
			entity.addProperty("serType", serType(newest));
			entity.addProperty("createDate", date(newest));
			result.add("remindEntity", entity);
		}
		return result;
	}

	/** The user's orders that can be evaluated once: paid flow washes, ID-card washes and bookings served. */
	private static List<JsonObject> finished(ServerState state, int userId)
	{
		List<JsonObject> orders = new ArrayList<>();
		for (JsonObject order : state.flowOrders)
		{
			if (order.get("userId").getAsInt() == userId && order.get("flowStatus").getAsInt() == FlowWashRoutes.PAID)
			{
				orders.add(order);
			}
		}
		for (JsonObject order : state.cardOrders)
		{
			if (order.get("userId").getAsInt() == userId)
			{
				orders.add(order);
			}
		}
		for (JsonObject booking : state.bookings)
		{
			if (booking.get("userId").getAsInt() == userId && orderCase(booking) == DONE)
			{
				orders.add(booking);
			}
		}
		return orders;
	}

	/** Self-service rows: the paid washes, each marked whether it may still be evaluated. */
	private static List<JsonObject> selfService(ServerState state, List<JsonObject> orders)
	{
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject order : orders)
		{
			if (!order.has("flowStatus") || order.get("flowStatus").getAsInt() == FlowWashRoutes.PAID)
			{
				JsonObject row = order.deepCopy();
				if (order.has("abilityName"))
				{
					row.add("serviceName", order.get("abilityName"));
				}
				row.addProperty("evaEnable", evaluated(state, orderId(order), SELF_SERVICE) ? NOT_EVALUABLE : EVALUABLE);
				rows.add(row);
			}
		}
		return rows;
	}

	/** A booking as a row of the manual orders. */
	private static JsonObject manualOrder(ServerState state, JsonObject booking) throws StubServer.ApiError
	{
		JsonObject row = new JsonObject();
		row.addProperty("washId", orderId(booking));
		row.add("nodeName", StationRoutes.station(state, booking.get("nodeId").getAsInt()).get("nodeName"));
		row.add("orderDate", booking.get("appiontTime"));
		row.add("packageName", booking.get("packageName"));
		row.add("packagePrice", booking.get("servicePrice"));
		row.add("orderUserPay", booking.has("orderUserPay") ? booking.get("orderUserPay") : booking.get("servicePrice"));
		row.addProperty("orderCase", orderCase(booking));
		row.addProperty("payType", booking.has("payType") ? booking.get("payType").getAsInt() : 1);
		row.add("memberFlag", state.user(booking.get("userId").getAsInt()).get("memberFlag"));
		row.addProperty("evaEnable", orderCase(booking) == DONE && !evaluated(state, orderId(booking), MANUAL) ? EVALUABLE : NOT_EVALUABLE);
		return row;
	}

	/** The caller's booking with the given order id. */
	private static JsonObject booking(ServerState state, StubServer.Call call, String washId) throws StubServer.ApiError
	{
		for (JsonObject booking : WalletRoutes.ofUser(state, state.bookings, call))
		{
			if (orderId(booking).equals(washId))
			{
				return booking;
			}
		}
		throw new StubServer.ApiError(StubServer.FAILED, "预约不存在");
	}

	private static boolean evaluated(ServerState state, String orderId, int serType)
	{
		for (JsonObject evaluation : state.evaluations)
		{
			if (evaluation.get("orderId").getAsString().equals(orderId) && evaluation.get("serType").getAsInt() == serType)
			{
				return true;
			}
		}
		return false;
	}

	/** An order's id; a booking's is its washId, the one id its details (BookingRoutes) are asked by. */
	private static String orderId(JsonObject order)
	{
		return (order.has("relatId") ? order.get("washId") : order.get("orderId")).getAsString();
	}

	private static int serType(JsonObject order)
	{
		return order.has("relatId") ? MANUAL : SELF_SERVICE;
	}

	private static String date(JsonObject order)
	{
		return (order.has("relatId") ? order.get("appiontTime") : order.get("orderDate")).getAsString();
	}

	private static int orderCase(JsonObject booking)
	{
		return booking.has("orderCase") ? booking.get("orderCase").getAsInt() : BOOKED;
	}
}
