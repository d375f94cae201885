/*
 * The calls of the job "book a manual service; pending price-difference and transfer orders" that the
 * server replacement answers (stubs/server/java/stubserver/StubServer.java): a booking made on a
 * station's reserve tab (through the one booking call of ScanRoutes), the user's pending order, a paid
 * booking's details and its car-position photos, uploaded photos, price-difference and transfer orders,
 * computed from the request and ServerState (bookings, appointments, spreadOrders, transferOrders); the photos are uploaded through ProfileRoutes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

final class BookingRoutes
{
	private BookingRoutes()
	{
	}

	static void install(final StubServer server, final ServerState state)
	{
		// a paid booking's details, with whether the user has bound a car (1) or not (2)
		server.route("appiontingOrderForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			JsonObject result = owned(state.bookings, "washId", call.string("washId"), user).deepCopy();
			result.addProperty("nodeName", StationRoutes.station(state, result.get("nodeId").getAsInt()).get("nodeName").getAsString());
			result.addProperty("bindSta", carNo(state, user).isEmpty() ? 2 : 1);
			return result;
		});

		// what the user pays for the booking of a station's package on the order screen: its price (no
		// coupon is offered with the order; the screen itself sets the price against the balance it got)
		server.route("bookingActPayForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			JsonObject booking = null;
			for (JsonObject b : state.bookings)
			{
				if (b.get("userId").equals(user.get("userId")) && b.get("nodeId").getAsInt() == call.integer("nodeId", 0)
						&& b.get("packageId").getAsInt() == call.integer("packageId", 0))
				{
					booking = b;
				}
			}
			if (booking == null)
			{
				throw new StubServer.ApiError(StubServer.FAILED, "预约不存在");
			}
			JsonObject result = new JsonObject();
			result.add("actPayPrice", booking.get("servicePrice"));
			result.addProperty("discountPrice", 0);
			return result;
		});

		// where the user left the car: the uploaded photos, kept on the booking
		server.route("userFillCarPositionForAndroid", call -> {
			JsonObject booking = owned(state.bookings, "washId", call.string("washId"), state.userByToken(call.token));
			booking.add("userSaveCarPics", call.params.getAsJsonArray("userSaveCarPics"));
			return new JsonObject();
		});

		// what a shared package or booking shows: its station, and a link to it on this server
		server.route("getArtificialShareForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			int nodeId = call.string("washId") == null || call.string("washId").isEmpty() ? call.integer("nodeId", 0)
					: owned(state.bookings, "washId", call.string("washId"), user).get("nodeId").getAsInt();
			JsonObject station = StationRoutes.station(state, nodeId);
			JsonArray pics = state.stationInfo(nodeId).getAsJsonArray("pics");
			JsonObject result = new JsonObject();
			result.addProperty("friendShareTitle", station.get("nodeName").getAsString() + "预约养护");
			result.addProperty("friendShareContent", state.stationInfo(nodeId).get("nodeLocation").getAsString());
			result.addProperty("friendLogoURL", pics.size() > 0 ? pics.get(0).getAsString() : "");
			result.addProperty("pkgsQrcode", server.base() + "/share/node?nodeId=" + nodeId);
			return result;
		});

		// a price-difference order: 1 awaiting payment, 2 paid, 3 withdrawn
		server.route("userDifferentInfoForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			JsonObject result = owned(state.spreadOrders, "diffOrderId", call.string("diffOrderId"), user).deepCopy();
			result.addProperty("nodeName", StationRoutes.station(state, result.get("nodeId").getAsInt()).get("nodeName").getAsString());
			result.addProperty("bindCarNo", carNo(state, user));
			return result;
		});

		// a transfer order, with its station's place
		server.route("userTransferInfoForAndroid", call -> {
			JsonObject result = owned(state.transferOrders, "transferOrderId", call.string("transferOrderId"),
					state.userByToken(call.token)).deepCopy();
			int nodeId = result.get("nodeId").getAsInt();
			result.addProperty("nodeName", StationRoutes.station(state, nodeId).get("nodeName").getAsString());
			result.addProperty("nodeLocation", state.stationInfo(nodeId).get("nodeLocation").getAsString());
			return result;
		});
	}

	/**
	 * A booking made on a station's reserve tab: a package of the station on a date (today when none is
	 * given) takes the first half-day with a place left; a user books a station once a day.
	 */
	static JsonObject book(ServerState state, JsonObject user, StubServer.Call call) throws StubServer.ApiError
	{
		JsonObject station = StationRoutes.station(state, call.integer("nodeId", 0));
		JsonObject pkg = null;
		for (JsonObject p : state.packages)
		{
			if (p.get("nodeId").equals(station.get("nodeId")) && p.get("packageId").getAsInt() == call.integer("packageId", 0))
			{
				pkg = p;
			}
		}
		if (pkg == null)
		{
			throw new StubServer.ApiError(StubServer.FAILED, "套餐不存在");
		}
		String date = call.string("appiontTime") == null || call.string("appiontTime").isEmpty()
				? LocalDate.now().toString() : call.string("appiontTime");
		if (StationRoutes.restDay(state.stationInfo(station.get("nodeId").getAsInt()), date))
		{
			throw new StubServer.ApiError(StubServer.FAILED, "该网点当天休息，请选择其他日期");
		}
		for (JsonObject appointment : state.appointments)
		{
			if (user.get("userId").equals(appointment.get("userId")) && appointment.get("nodeId").equals(station.get("nodeId"))
					&& appointment.get("appointDate").getAsString().equals(date))
			{
				throw new StubServer.ApiError(StubServer.FAILED, "您已预约该网点当天的服务");
			}
		}
		String half = StationRoutes.free(state, station, date, "am") ? "am" : StationRoutes.free(state, station, date, "pm") ? "pm" : null;
		if (half == null)
		{
			throw new StubServer.ApiError(StubServer.FAILED, "该日期已约满，请选择其他日期");
		}
		int relatId = ServerState.nextId(state.bookings, "relatId", 0);
		JsonObject booking = new JsonObject();
		booking.addProperty("relatId", relatId);
		booking.add("userId", user.get("userId"));
		booking.add("nodeId", station.get("nodeId"));
		booking.add("packageId", pkg.get("packageId"));
		booking.add("packageName", pkg.get("packageName"));
		booking.add("servicePrice", pkg.get("servicePrice"));
		booking.addProperty("appiontTime", date);
		booking.addProperty("appointDate", date);
		booking.addProperty("half", half);
		booking.addProperty("washId", "AO" + relatId);
		// the booking is the user's and takes its place among the station's appointments
		state.bookings.add(booking);
		state.appointments.add(booking);
		user.add("lastNodeId", station.get("nodeId"));
		return booking;
	}

	/** A booking's order as the app shows it: its id, with its station's name, the user's balance and car. */
	static JsonObject order(ServerState state, JsonObject user, JsonObject booking) throws StubServer.ApiError
	{
		JsonObject result = booking.deepCopy();
		result.add("orderId", booking.get("washId"));
		result.addProperty("nodeName", StationRoutes.station(state, booking.get("nodeId").getAsInt()).get("nodeName").getAsString());
		result.addProperty("totalBalance", user.get("userBalance").getAsDouble());
		result.addProperty("bindCarNo", carNo(state, user));
		return result;
	}

	/**
	 * The user's pending order for the banner: an unpaid price difference first, then an unpaid transfer,
	 * then a paid booking not yet finished or cancelled (2 marks the kind found).
	 */
	static JsonObject pending(ServerState state, JsonObject user)
	{
		JsonObject result = new JsonObject();
		for (JsonObject order : state.spreadOrders)
		{
			if (order.get("userId").equals(user.get("userId")) && order.get("diffSta").getAsInt() == 1 && !result.has("news"))
			{
				result.addProperty("differentStatus", 2);
				result.add("diffOrderId", order.get("diffOrderId"));
				result.addProperty("news", "您有一笔差价单待支付：¥" + order.get("orderPrice").getAsDouble());
			}
		}
		for (JsonObject order : state.transferOrders)
		{
			if (order.get("userId").equals(user.get("userId")) && !order.get("paid").getAsBoolean() && !result.has("news"))
			{
				result.addProperty("transferStatus", 2);
				result.add("transferOrderId", order.get("transferOrderId"));
				result.addProperty("news", "您有一笔转场单待支付：¥" + order.get("orderPrice").getAsDouble());
			}
		}
		for (JsonObject booking : state.bookings)
		{
			int orderCase = booking.has("orderCase") ? booking.get("orderCase").getAsInt() : 0;
			if (booking.get("userId").equals(user.get("userId")) && orderCase != 0 && orderCase != OrderRoutes.DONE && orderCase != OrderRoutes.CANCELLED && !result.has("news"))
			{
				result.addProperty("artStatus", 2);
				result.add("washId", booking.get("washId"));
				result.addProperty("news", "您预约的" + booking.get("packageName").getAsString() + "已支付，预约时间："
						+ booking.get("appiontTime").getAsString());
			}
		}
		return result;
	}

	/** The user's entry whose field has the value, or a "no such order" answer. */
	static JsonObject owned(List<JsonObject> entries, String field, String value, JsonObject user) throws StubServer.ApiError
	{
		for (JsonObject entry : entries)
		{
			if (entry.has(field) && entry.get(field).getAsString().equals(value) && entry.get("userId").equals(user.get("userId")))
			{
				return entry;
			}
		}
		throw new StubServer.ApiError(StubServer.FAILED, "订单不存在");
	}

	/** The number of the user's default car (else of the first), "" with none. */
	private static String carNo(ServerState state, JsonObject user)
	{
		String carNo = "";
		for (JsonObject car : state.cars)
		{
			if (car.get("userId").equals(user.get("userId")) && (carNo.isEmpty() || car.get("defaultSta").getAsInt() == 2))
			{
				carNo = car.get("carNo").getAsString();
			}
		}
		return carNo;
	}
}
