/*
 * The calls of the job "home page and finding stations" that the server replacement answers
 * (stubs/server/java/stubserver/StubServer.java): station lists by distance and filters, a station's
 * details, machines, photos, service types, packages and booking slots, computed from the request
 * and ServerState (stations, stationInfo, machines, serviceTypes, packages, appointments).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class StationRoutes
{
	static final int PAGE_SIZE = 10;

	private StationRoutes()
	{
	}

	static void install(StubServer server, final ServerState state)
	{
		// one station's panel on the map, with its distance from where the caller's map was asked
		server.route("getMapNodeInfoForAndroid", call -> {
			JsonObject station = station(state, call.integer("nodeId", 0));
			JsonObject info = state.stationInfo(station.get("nodeId").getAsInt());
			JsonObject result = station.deepCopy();
			copy(info, result, "closeFlag", "chargeFlag");
			double[] position = state.positions.get(call.userId);
			if (position != null)
			{
				result.addProperty("distance", Math.round(Routes.distance(position[0], position[1], station) * 1000));
			}
			result.addProperty("nodeLocation", info.get("nodeLocation").getAsString());
			result.addProperty("businessTime", info.get("businessTime").getAsString());
			result.addProperty("nodeBookStatus", info.get("bookStatus").getAsInt());
			result.addProperty("nodeAppiontNum", appointments(state, station, LocalDate.now().toString()));
			result.addProperty("serviceNums", info.getAsJsonArray("serviceIds").size());
			return result;
		});

		// the station lists: 1 all, 2 bookable, 4 key cabinets; nearest first, a page at a time
		server.route("getListNodesForAndroid", call -> {
			int type = call.integer("appmType", 1);
			int cityId = call.integer("cityId", 0);
			int serviceId = call.integer("serviceId", 0);
			String search = call.string("search") == null ? "" : call.string("search");
			String date = call.string("appiontDate") == null || call.string("appiontDate").isEmpty()
					? LocalDate.now().toString() : call.string("appiontDate");
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject station : nearestFirst(state, call, cityId))
			{
				JsonObject info = state.stationInfo(station.get("nodeId").getAsInt());
				boolean bookable = info.get("bookStatus").getAsInt() != 3;
				if ((type == 2 && !bookable) || (type == 4 && !info.has("cabinetAddr"))
						|| (serviceId != 0 && !contains(info.getAsJsonArray("serviceIds"), serviceId))
						|| !station.get("nodeName").getAsString().contains(search))
				{
					continue;
				}
				JsonObject row = station.deepCopy();
				copy(info, row, "nodeLocation", "cabinetAddr", "cabinetLat", "cabinetLng", "closeFlag", "chargeFlag");
				row.addProperty("distance", Math.round(station.get("nodeDist").getAsDouble() * 1000));
				row.addProperty("machineNums", station.get("machineNum").getAsInt());
				row.addProperty("appiontStatus", info.get("bookStatus").getAsInt());
				row.addProperty("dayAppiont", restDay(info, date) ? 4 : 1);
				row.addProperty("maxAppiontNum", info.get("maxAppiont").getAsInt());
				row.addProperty("nodeAppiontNum", appointments(state, station, date));
				rows.add(row);
			}
			int page = Math.max(1, call.integer("pageIndex", 1));
			JsonArray list = new JsonArray();
			rows.subList(Math.min(rows.size(), (page - 1) * PAGE_SIZE), Math.min(rows.size(), page * PAGE_SIZE)).forEach(list::add);
			JsonObject result = new JsonObject();
			result.addProperty("news", "");
			result.add("list", list);
			result.addProperty("pageIndex", page);
			result.addProperty("pageTotal", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
			return result;
		});

		// a station's photos
		server.route("getNodePicForAndroid", call -> {
			JsonArray pics = new JsonArray();
			for (JsonElement url : state.stationInfo(station(state, call.integer("nodeID", 0)).get("nodeId").getAsInt()).getAsJsonArray("pics"))
			{
				JsonObject pic = new JsonObject();
				pic.add("picURL", url);
				pics.add(pic);
			}
			return pics;
		});

		// the self-service machines of a station
		server.route("nodeMachineListForAndroid", call -> machineList(state, station(state, call.integer("nodeId", 0))));

		// the manual service types offered in a city
		server.route("nodeServiceTypeListForAndroid", call -> {
			int cityId = call.integer("cityId", 0);
			JsonArray types = new JsonArray();
			for (JsonObject type : state.serviceTypes)
			{
				for (JsonObject station : state.stations)
				{
					if (station.get("cityId").getAsInt() == cityId && contains(state.stationInfo(station.get("nodeId").getAsInt())
							.getAsJsonArray("serviceIds"), type.get("serviceId").getAsInt()))
					{
						types.add(type);
						break;
					}
				}
			}
			return types;
		});

		// a station's packages, of one service type or (0) of all
		server.route("nodePackageListForAndroid", call -> packageList(state, station(state, call.integer("nodeId", 0)),
				call.integer("serviceId", 0)));

		// morning and afternoon of each asked date: 2 free, 3 full, 4 the station rests
		server.route("getNodeAppointForAndroid", call -> {
			JsonObject station = station(state, call.integer("nodeId", 0));
			JsonObject info = state.stationInfo(station.get("nodeId").getAsInt());
			JsonArray days = new JsonArray();
			for (JsonElement date : call.params.getAsJsonArray("appointDates"))
			{
				JsonObject day = new JsonObject();
				day.add("appointDate", date);
				for (String half : new String[]{"am", "pm"})
				{
					day.addProperty(half + "AppointSta", restDay(info, date.getAsString()) ? 4
							: free(state, station, date.getAsString(), half) ? 2 : 3);
				}
				days.add(day);
			}
			JsonObject result = new JsonObject();
			result.add("respLit", days);
			return result;
		});
	}

	/**
	 * The stations of a city (0: all), each with its distance in km from the asked point, nearest first; the
	 * point is kept as the caller's position.
	 */
	static List<JsonObject> nearestFirst(ServerState state, StubServer.Call call, int cityId)
	{
		double lat = call.params.has("lat") ? call.params.get("lat").getAsDouble() : 0;
		double lng = call.params.has("lng") ? call.params.get("lng").getAsDouble() : 0;
		if (call.params.has("lat"))
		{
			state.positions.put(call.userId, new double[]{lat, lng});
		}
		List<JsonObject> nodes = new ArrayList<>();
		for (JsonObject station : state.stations)
		{
			if (cityId == 0 || station.get("cityId").getAsInt() == cityId)
			{
				JsonObject node = station.deepCopy();
				node.addProperty("nodeDist", Math.round(Routes.distance(lat, lng, station) * 10) / 10.0);
				nodes.add(node);
			}
		}
		nodes.sort((a, b) -> Double.compare(a.get("nodeDist").getAsDouble(), b.get("nodeDist").getAsDouble()));
		return nodes;
	}

	static JsonObject station(ServerState state, int nodeId) throws StubServer.ApiError
	{
		for (JsonObject station : state.stations)
		{
			if (station.get("nodeId").getAsInt() == nodeId)
			{
				return station;
			}
		}
		throw new StubServer.ApiError(StubServer.FAILED, "网点不存在");
	}

	/** A station's self-service machines, with its closed hours and charge notice. */
	static JsonObject machineList(ServerState state, JsonObject station)
	{
		JsonObject result = details(state, station);
		JsonArray machines = new JsonArray();
		for (JsonObject machine : state.machines)
		{
			if (machine.get("nodeId").getAsInt() == station.get("nodeId").getAsInt())
			{
				machines.add(machine);
			}
		}
		result.add("respRecords", machines);
		copy(state.stationInfo(station.get("nodeId").getAsInt()), result, "closeFlag", "closeStaTime", "closeEndTime", "chargeFlag");
		return result;
	}

	/** A station's packages, of one service type or (0) of all. */
	static JsonObject packageList(ServerState state, JsonObject station, int serviceId)
	{
		JsonArray packages = new JsonArray();
		for (JsonObject pkg : state.packages)
		{
			if (pkg.get("nodeId").getAsInt() == station.get("nodeId").getAsInt()
					&& (serviceId == 0 || pkg.get("serviceId").getAsInt() == serviceId))
			{
				packages.add(pkg);
			}
		}
		JsonObject result = details(state, station);
		result.add("packageList", packages);
		return result;
	}

	/** The keys a station's info has, copied into an answer. */
	private static void copy(JsonObject info, JsonObject into, String... keys)
	{
		for (String key : keys)
		{
			if (info.has(key))
			{
				into.add(key, info.get(key));
			}
		}
	}

	private static JsonObject details(ServerState state, JsonObject station)
	{
		JsonArray pics = state.stationInfo(station.get("nodeId").getAsInt()).getAsJsonArray("pics");
		JsonObject result = new JsonObject();
		result.add("nodeId", station.get("nodeId"));
		result.add("nodeName", station.get("nodeName"));
		result.addProperty("picUrl", pics.size() > 0 ? pics.get(0).getAsString() : "");
		return result;
	}

	private static int appointments(ServerState state, JsonObject station, String date)
	{
		int count = 0;
		for (JsonObject appointment : state.appointments)
		{
			count += appointment.get("nodeId").equals(station.get("nodeId")) && appointment.get("appointDate").getAsString().equals(date) ? 1 : 0;
		}
		return count;
	}

	/** Whether the half-day ("am", "pm") of a date at a station has a place left (half of the day's bookings). */
	static boolean free(ServerState state, JsonObject station, String date, String half)
	{
		int booked = 0;
		for (JsonObject appointment : state.appointments)
		{
			booked += appointment.get("nodeId").equals(station.get("nodeId")) && appointment.get("appointDate").getAsString().equals(date)
					&& appointment.get("half").getAsString().equals(half) ? 1 : 0;
		}
		return booked < state.stationInfo(station.get("nodeId").getAsInt()).get("maxAppiont").getAsInt() / 2;
	}

	static boolean restDay(JsonObject info, String date)
	{
		return contains(info.getAsJsonArray("restWeekdays"), LocalDate.parse(date).getDayOfWeek().getValue());
	}

	private static boolean contains(JsonArray numbers, int value)
	{
		for (JsonElement e : numbers)
		{
			if (e.getAsInt() == value)
			{
				return true;
			}
		}
		return false;
	}
}
