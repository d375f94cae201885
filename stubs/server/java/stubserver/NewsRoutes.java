/*
 * The car-news calls of the server replacement (stubs/server/java/stubserver/StubServer.java): the news
 * list with its browse counts, and each user's favourites, computed from ServerState's news and
 * newsFavourites.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class NewsRoutes
{
	private static final int PAGE_SIZE = 10;

	/** userCollectCode: the user has collected the item, or not. */
	private static final int COLLECTED = 1;
	private static final int NOT_COLLECTED = 2;

	private NewsRoutes()
	{
	}

	static void install(StubServer server, final ServerState state)
	{
		// the news list, newest first, marked with what the caller (if logged in) collected
		server.route("inforDatalistForAndroid", call -> {
			List<JsonObject> items = new ArrayList<>(state.news);
			items.sort((a, b) -> Long.compare(b.get("articleTiemStamp").getAsLong(), a.get("articleTiemStamp").getAsLong()));
			return page(state, call, call.userId, items);
		});
		server.route("inforBrowseTimesForAndroid", call -> {
			JsonObject item = item(state, call.integer("inforId", 0));
			item.addProperty("browseTimes", item.get("browseTimes").getAsInt() + 1);
			return new JsonObject();
		});

		// a user's favourites, the latest collected first
		server.route("inforUserDatalistForAndroid", call -> {
			int userId = state.userIdByToken(call.token);
			List<JsonObject> items = new ArrayList<>();
			for (int i = state.newsFavourites.size() - 1; i >= 0; i--)
			{
				JsonObject favourite = state.newsFavourites.get(i);
				if (favourite.get("userId").getAsInt() == userId)
				{
					items.add(item(state, favourite.get("inforId").getAsInt()));
				}
			}
			return page(state, call, userId, items);
		});
		server.route("inforUserCollectForAndroid", call -> {
			int userId = state.userIdByToken(call.token);
			int inforId = item(state, call.integer("inforId", 0)).get("id").getAsInt();
			if (!collected(state, userId, inforId))
			{
				JsonObject favourite = new JsonObject();
				favourite.addProperty("userId", userId);
				favourite.addProperty("inforId", inforId);
				state.newsFavourites.add(favourite);
			}
			return new JsonObject();
		});
		server.route("inforDeleteForAndroid", call -> {
			int userId = state.userIdByToken(call.token);
			List<Integer> ids = new ArrayList<>();
			if (call.params.has("inforIdToArray"))
			{
				for (JsonElement id : call.params.getAsJsonArray("inforIdToArray"))
				{
					ids.add(id.getAsInt());
				}
			}
			state.newsFavourites.removeIf(f -> f.get("userId").getAsInt() == userId && ids.contains(f.get("inforId").getAsInt()));
			return new JsonObject();
		});
		server.route("inforEmptyForAndroid", call -> {
			int userId = state.userIdByToken(call.token);
			state.newsFavourites.removeIf(f -> f.get("userId").getAsInt() == userId);
			return new JsonObject();
		});
	}

	private static JsonObject item(ServerState state, int id) throws StubServer.ApiError
	{
		for (JsonObject item : state.news)
		{
			if (item.get("id").getAsInt() == id)
			{
				return item;
			}
		}
		throw new StubServer.ApiError(StubServer.FAILED, "资讯不存在");
	}

	private static boolean collected(ServerState state, int userId, int inforId)
	{
		for (JsonObject favourite : state.newsFavourites)
		{
			if (favourite.get("userId").getAsInt() == userId && favourite.get("inforId").getAsInt() == inforId)
			{
				return true;
			}
		}
		return false;
	}

	/** One page (pageIndex from 1) of items, each marked with the user's collect code. */
	private static JsonObject page(ServerState state, StubServer.Call call, int userId, List<JsonObject> items)
	{
		int pageIndex = Math.max(1, call.integer("pageIndex", 1));
		JsonArray list = new JsonArray();
		for (int i = (pageIndex - 1) * PAGE_SIZE; i < Math.min(items.size(), pageIndex * PAGE_SIZE); i++)
		{
			JsonObject item = items.get(i).deepCopy();
			item.addProperty("userCollectCode", collected(state, userId, item.get("id").getAsInt()) ? COLLECTED : NOT_COLLECTED);
			list.add(item);
		}
		JsonObject result = new JsonObject();
		result.addProperty("pageIndex", pageIndex);
		result.addProperty("pageTotal", (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		result.add("list", list);
		return result;
	}
}
