/*
 * The calls the server replacement answers (stubs/server/java/stubserver/StubServer.java), keyed by the
 * last segment of the app's URL, each computed from the request and ServerState.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Routes
{
	private Routes()
	{
	}

	static void install(StubServer server, final ServerState state)
	{
		// start: the rollback answer (protocol version and stop-service notice)
		server.route("getRollBackInfo", call -> state.rollback);

		// accounts and tokens
		server.route("loginForAndroid", call -> {
			JsonObject user = state.userByMobile(call.string("userMobile"));
			if (user == null || !ServerState.md5(user.get("password").getAsString()).equalsIgnoreCase(call.string("userPwd")))
			{
				throw new StubServer.ApiError(StubServer.FAILED, "手机号或密码错误");
			}
			return userEntity(user, state.issueToken(user.get("userId").getAsInt()));
		});
		server.route("getUserByTokenForAndroid", call -> userEntity(state.userByToken(call.token), call.token));
		server.route("freshTokenForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			JsonObject result = new JsonObject();
			result.addProperty("userToken", state.issueToken(user.get("userId").getAsInt()));
			return result;
		});
		server.route("userLogoutForAndroid", call -> {
			state.userByToken(call.token);
			state.tokens.remove(call.token);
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

		// stations on the home page's map, nearest first
		server.route("getMapNodesForAndroid", call -> {
			final double lat = call.params.has("lat") ? call.params.get("lat").getAsDouble() : 0;
			final double lng = call.params.has("lng") ? call.params.get("lng").getAsDouble() : 0;
			int cityId = call.integer("cityId", 0);
			List<JsonObject> nodes = new ArrayList<>();
			for (JsonObject station : state.stations)
			{
				if (cityId == 0 || station.get("cityId").getAsInt() == cityId)
				{
					JsonObject node = station.deepCopy();
					node.addProperty("nodeDist", Math.round(distance(lat, lng, station) * 10) / 10.0);
					nodes.add(node);
				}
			}
			nodes.sort((a, b) -> Double.compare(a.get("nodeDist").getAsDouble(), b.get("nodeDist").getAsDouble()));
			JsonArray all = new JsonArray();
			nodes.forEach(all::add);
			JsonObject result = new JsonObject();
			result.add("allNode", all);
			if (!nodes.isEmpty())
			{
				result.add("appNode", nodes.get(0));
			}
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

		// a logged-in user's newest unread messages, and pending orders (none unless an order is open)
		server.route("findUserMsgByCacheForAndroid", call -> {
			int userId = state.userByToken(call.token).get("userId").getAsInt();
			JsonArray unread = new JsonArray();
			for (JsonObject message : state.messages)
			{
				if (message.get("userId").getAsInt() == userId && !message.get("read").getAsBoolean())
				{
					unread.add(message);
				}
			}
			JsonObject result = new JsonObject();
			result.addProperty("msgNum", unread.size());
			result.add("pushMsgFlowEnts", unread);
			return result;
		});
		server.route("noFinishFlowOrderForAndroid", call -> {
			state.userByToken(call.token);
			return new JsonObject();
		});
		server.route("checkAppiontingOrderForAndroid", call -> {
			state.userByToken(call.token);
			return new JsonObject();
		});
		server.route("userEvaluateRemindForAndroid", call -> {
			state.userByToken(call.token);
			return new JsonObject();
		});

		CardRoutes.install(server, state);
		ProfileRoutes.install(server, state);
	}

	static JsonObject userEntity(JsonObject user, String token)
	{
		JsonObject entity = user.deepCopy();
		entity.remove("password");
		entity.remove("xgToken");
		entity.addProperty("userToken", token);
		return entity;
	}

	private static Object bindPush(ServerState state, StubServer.Call call, String xgToken) throws StubServer.ApiError
	{
		state.userByToken(call.token).addProperty("xgToken", xgToken == null ? "" : xgToken);
		return new JsonObject();
	}

	/** Kilometres between a point and a station. */
	private static double distance(double lat, double lng, JsonObject station)
	{
		double dLat = Math.toRadians(station.get("lat").getAsDouble() - lat);
		double dLng = Math.toRadians(station.get("lng").getAsDouble() - lng);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
				* Math.cos(Math.toRadians(station.get("lat").getAsDouble())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
