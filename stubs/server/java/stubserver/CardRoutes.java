/*
 * The server replacement's ID-card calls (stubs/server/java/stubserver/StubServer.java): a user's ID
 * cards and, for one card, the stations where it can be used, grouped by province, city and district.
 * Each answer is computed from the request and ServerState.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CardRoutes
{
	private CardRoutes()
	{
	}

	static void install(StubServer server, final ServerState state)
	{
		// the signed-in user's ID cards
		server.route("cardListForAndroid", call -> {
			int userId = state.userIdByToken(call.token);
			JsonArray cards = new JsonArray();
			for (JsonObject card : state.idCards)
			{
				if (card.get("userId").getAsInt() == userId)
				{
					JsonObject row = card.deepCopy();
					row.remove("userId");
					row.remove("nodeIds");
					cards.add(row);
				}
			}
			JsonObject result = new JsonObject();
			result.add("userCardList", cards);
			return result;
		});

		// one of the user's cards: the stations it works at, as provinces > cities > districts > stations
		server.route("cardInfoForAndroid", call -> {
			JsonObject card = card(state, state.userIdByToken(call.token), call.string("cardSerialNo"));
			JsonArray provinces = new JsonArray();
			for (JsonElement nodeId : card.getAsJsonArray("nodeIds"))
			{
				JsonObject station = station(state, nodeId.getAsInt());
				JsonObject area = area(state, nodeId.getAsInt());
				JsonObject province = child(provinces, "provName", area.get("provName").getAsString(), "cardInfoCities");
				JsonObject city = child(province.getAsJsonArray("cardInfoCities"), "cityName",
						state.city(station.get("cityId").getAsInt()).get("cityName").getAsString(), "cardInfoDists");
				JsonObject district = child(city.getAsJsonArray("cardInfoDists"), "distName", area.get("distName").getAsString(), "cardInfoNodes");
				JsonObject node = new JsonObject();
				node.add("nodeName", station.get("nodeName"));
				district.getAsJsonArray("cardInfoNodes").add(node);
			}
			return provinces;
		});
	}

	private static JsonObject card(ServerState state, int userId, String serialNo) throws StubServer.ApiError
	{
		for (JsonObject card : state.idCards)
		{
			if (card.get("userId").getAsInt() == userId && card.get("cardSerialNo").getAsString().equals(serialNo))
			{
				return card;
			}
		}
		throw new StubServer.ApiError(StubServer.FAILED, "ID卡不存在");
	}

	private static JsonObject station(ServerState state, int nodeId)
	{
		for (JsonObject station : state.stations)
		{
			if (station.get("nodeId").getAsInt() == nodeId)
			{
				return station;
			}
		}
		throw new IllegalStateException("no station " + nodeId);
	}

	private static JsonObject area(ServerState state, int nodeId)
	{
		for (JsonObject area : state.stationAreas)
		{
			if (area.get("nodeId").getAsInt() == nodeId)
			{
				return area;
			}
		}
		throw new IllegalStateException("no area for station " + nodeId);
	}

	/** The entry of a list whose key has that name, added (with an empty list under children) if missing. */
	private static JsonObject child(JsonArray list, String key, String name, String children)
	{
		for (JsonElement e : list)
		{
			if (e.getAsJsonObject().get(key).getAsString().equals(name))
			{
				return e.getAsJsonObject();
			}
		}
		JsonObject entry = new JsonObject();
		entry.addProperty(key, name);
		entry.add(children, new JsonArray());
		list.add(entry);
		return entry;
	}
}
