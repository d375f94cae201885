/*
 * The calls the server replacement answers (stubs/server/java/stubserver/StubServer.java), keyed by the
 * last segment of the app's URL, each computed from the request and ServerState.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class Routes
{
	private Routes()
	{
	}

	static void install(StubServer server, final ServerState state)
	{
		// start: the rollback answer (protocol version and stop-service notice)
		server.route("getRollBackInfo", call -> state.rollback);
		CarRoutes.install(server, state);

		// accounts and tokens
		server.route("loginForAndroid", call -> {
			JsonObject user = state.userByMobile(call.string("userMobile"));
			if (user == null || !user.get("password").getAsString().equalsIgnoreCase(call.string("userPwd")))
			{
				throw new StubServer.ApiError(StubServer.FAILED, "手机号或密码错误");
			}
			return userEntity(state, user, state.issueToken(user.get("userId").getAsInt()));
		});
		server.route("getUserByTokenForAndroid", call -> userEntity(state, state.userByToken(call.token), call.token));
		server.route("freshTokenForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			JsonObject result = new JsonObject();
			result.addProperty("userToken", state.issueToken(user.get("userId").getAsInt()));
			return result;
		});
		// cancelling the account: the server forgets it and its tokens
		server.route("userLogoutForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			state.users.remove(user);
			state.tokens.values().removeIf(userId -> userId == user.get("userId").getAsInt());
			return new JsonObject();
		});
		server.route("bindUtXgForAndroid", call -> bindPush(state, call, call.string("xgToken")));
		server.route("unBindUtXgForAndroid", call -> bindPush(state, call, ""));

		// version check: a "url" that names a file this server keeps is answered as that file's address
		server.route("checkUpdateForAndroid", call -> {
			JsonObject version = state.appVersion.deepCopy();
			String url = version.get("url").getAsString();
			if (state.files.containsKey(url))
			{
				version.addProperty("url", server.fileUrl(url));
			}
			return version;
		});

		// ads by slot and city, and their view counts
		server.route("getApplicationAdDataForAndroid", call -> {
			int slotId = call.integer("slotId", 0);
			JsonArray ads = new JsonArray();
			for (JsonObject ad : state.ads)
			{
				if (ad.get("slotId").getAsInt() == slotId && ad.get("cityName").getAsString().equals(call.string("cityName")))
				{
					ads.add(ad);
				}
			}
			JsonObject result = new JsonObject();
			result.addProperty("slotId", slotId);
			result.add("resultOfAdInfoEnts", ads);
			return result;
		});
		server.route("saveApplicationAdDataForAndroid", call -> {
			String adId = call.string("adId");
			state.adViews.put(adId, state.adViews.getOrDefault(adId, 0) + 1);
			return new JsonObject();
		});

		// stations on the home page's map, nearest first; the station the user booked last apart
		server.route("getMapNodesForAndroid", call -> {
			JsonObject user = state.user(call.userId);
			int booked = user != null && user.has("lastNodeId") ? user.get("lastNodeId").getAsInt() : 0;
			JsonArray all = new JsonArray();
			JsonObject result = new JsonObject();
			for (JsonObject node : StationRoutes.nearestFirst(state, call, call.integer("cityId", 0)))
			{
				node.addProperty("nodeBookStatus", state.stationInfo(node.get("nodeId").getAsInt()).get("bookStatus").getAsInt());
				if (node.get("nodeId").getAsInt() == booked)
				{
					result.add("appNode", node);
			}
				else
				{
					all.add(node);
				}
			}
			result.add("allNode", all);
			return result;
		});

		// the station the user booked last (0: none yet)
		server.route("latelyNodeForAndroid", call -> {
			JsonObject user = state.user(call.integer("userId", 0));
			JsonObject result = new JsonObject();
			result.addProperty("nodeId", user != null && user.has("lastNodeId") ? user.get("lastNodeId").getAsInt() : 0);
			return result;
		});

		// the weather of a city
		server.route("queryWeatherForAndroid", call -> {
			for (JsonObject city : state.cities)
			{
				if (city.get("cityName").getAsString().equals(call.string("cityName")))
				{
					return city;
				}
			}
			throw new StubServer.ApiError(StubServer.FAILED, "暂无天气信息");
		});

		// a logged-in user's unread count and the unread messages not handed to the poller yet (each once),
		// and pending orders (BookingRoutes.pending)
		server.route("findUserMsgByCacheForAndroid", call -> {
			int userId = state.userIdByToken(call.token);
			int unread = 0;
			JsonArray newest = new JsonArray();
			for (JsonObject message : state.messages)
			{
				if (message.get("userId").getAsInt() == userId && !message.get("read").getAsBoolean())
				{
					unread++;
					if (!message.has("pushed"))
					{
						message.addProperty("pushed", true);
						JsonObject entity = new JsonObject();
						entity.add("id", message.get("msgId"));
						entity.add("msgTitle", message.get("title"));
						entity.add("mainMsgContent", message.get("content"));
						entity.addProperty("readStatus", 0);
						newest.add(entity);
					}
				}
			}
			JsonObject result = new JsonObject();
			result.addProperty("msgNum", unread);
			result.add("pushMsgFlowEnts", newest);
			return result;
		});
		server.route("noFinishFlowOrderForAndroid", call -> {
			JsonObject order = FlowWashRoutes.unfinished(state, state.userIdByToken(call.token));
			JsonObject result = new JsonObject();
			if (order != null)
			{
				result.add("orderId", order.get("orderId"));
				result.add("nodeName", order.get("nodeName"));
			}
			return result;
		});
		server.route("checkAppiontingOrderForAndroid", call -> BookingRoutes.pending(state, state.userByToken(call.token)));
		server.route("userEvaluateRemindForAndroid", call -> OrderRoutes.reminder(state, state.userIdByToken(call.token)));

		CardRoutes.install(server, state);
		VipRoutes.install(server, state);
		NewsRoutes.install(server, state);
		WalletRoutes.install(server, state);
		ScanRoutes.install(server, state);
		StationRoutes.install(server, state);
		PromotionRoutes.install(server, state);
		FlowWashRoutes.install(server, state);
		LoginRoutes.install(server, state);
		ProfileRoutes.install(server, state);
		PointsRoutes.install(server, state);
		CouponRoutes.install(server, state);
		EnterpriseRoutes.install(server, state);
		BookingRoutes.install(server, state);
		OrderRoutes.install(server, state);
	}

	static JsonObject userEntity(ServerState state, JsonObject user, String token)
	{
		JsonObject entity = user.deepCopy();
		entity.remove("password");
		entity.remove("xgToken");
		entity.addProperty("userToken", token);
		// the seconds between the app's message polls
		for (JsonObject polling : state.messagePolling)
		{
			if (polling.get("userId").equals(user.get("userId")))
			{
				entity.add("fixedTime", polling.get("fixedTime"));
			}
		}
		WalletRoutes.addAccount(state, entity);
		return entity;
	}

	private static Object bindPush(ServerState state, StubServer.Call call, String xgToken) throws StubServer.ApiError
	{
		state.userByToken(call.token).addProperty("xgToken", xgToken == null ? "" : xgToken);
		return new JsonObject();
	}

	/** Kilometres between a point and a station. */
	static double distance(double lat, double lng, JsonObject station)
	{
		double dLat = Math.toRadians(station.get("lat").getAsDouble() - lat);
		double dLng = Math.toRadians(station.get("lng").getAsDouble() - lng);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
				* Math.cos(Math.toRadians(station.get("lat").getAsDouble())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
