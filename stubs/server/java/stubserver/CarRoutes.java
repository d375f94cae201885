/*
 * The server replacement's calls for a user's cars (stubs/server/java/stubserver/StubServer.java): the car
 * list, adding, editing and removing a car, the car brands and their series, and the bind-car check, each
 * computed from ServerState's cars and brands.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

final class CarRoutes
{
	private CarRoutes()
	{
	}

	static void install(StubServer server, final ServerState state)
	{
		server.route("userCarListForAndroid", call -> {
			JsonArray cars = new JsonArray();
			userCars(state, state.userIdByToken(call.token)).forEach(cars::add);
			return cars;
		});
		server.route("saveUserCarForAndroid", call -> {
			int userId = state.userIdByToken(call.token);
			JsonObject car = new JsonObject();
			int id = state.cars.stream().mapToInt(c -> c.get("id").getAsInt()).max().orElse(0) + 1;
			car.addProperty("id", id);
			car.addProperty("carId", id);
			car.addProperty("userId", userId);
			fill(state, call, car);
			state.cars.add(car);
			return car;
		});
		server.route("updateUserCarForAndroid", call -> fill(state, call, ownCar(state, call)));
		server.route("deleteUserCarForAndroid", call -> {
			state.cars.remove(ownCar(state, call));
			return new JsonObject();
		});

		// brands: hot ones, then every brand under its first letter, filtered by the name asked for
		server.route("carBrandListForAndroid", call -> {
			String match = call.string("brandName") == null ? "" : call.string("brandName");
			TreeMap<String, List<JsonObject>> byLetter = new TreeMap<>();
			JsonArray hot = new JsonArray();
			for (JsonObject brand : state.carBrands)
			{
				if (!brand.get("carBrand").getAsString().contains(match))
				{
					continue;
				}
				byLetter.computeIfAbsent(brand.get("fistPinyin").getAsString(), k -> new ArrayList<>()).add(brandItem(brand));
				if (brand.get("hot").getAsBoolean())
				{
					hot.add(brandItem(brand));
				}
			}
			JsonArray list = new JsonArray();
			JsonArray letters = new JsonArray();
			for (String letter : byLetter.keySet())
			{
				JsonObject divider = new JsonObject();
				divider.addProperty("fistPinyin", letter);
				list.add(divider);
				byLetter.get(letter).forEach(list::add);
				JsonObject first = new JsonObject();
				first.addProperty("fristPinyin", letter);
				letters.add(first);
			}
			JsonObject result = new JsonObject();
			result.add("carBrandlist", list);
			result.add("hotCarBrandList", hot);
			result.add("fristPinyinlist", letters);
			return result;
		});
		server.route("getCarBrandModelForAndroid", call -> brand(state, call.integer("carId", 0)).getAsJsonArray("series"));

		// 2: the user has no car yet, 1: a car is bound
		server.route("userBindCarForAndroid", call -> {
			JsonObject result = new JsonObject();
			result.addProperty("bindSta", userCars(state, state.userIdByToken(call.token)).isEmpty() ? 2 : 1);
			return result;
		});
	}

	static List<JsonObject> userCars(ServerState state, int userId)
	{
		List<JsonObject> cars = new ArrayList<>();
		for (JsonObject car : state.cars)
		{
			if (car.get("userId").getAsInt() == userId)
			{
				cars.add(car);
			}
		}
		return cars;
	}

	private static JsonObject ownCar(ServerState state, StubServer.Call call) throws StubServer.ApiError
	{
		int id = call.integer("id", 0);
		for (JsonObject car : userCars(state, state.userIdByToken(call.token)))
		{
			if (car.get("id").getAsInt() == id)
			{
				return car;
			}
		}
		throw new StubServer.ApiError(StubServer.FAILED, "车辆不存在");
	}

	/** Sets a car's plate, brand, series and default flag from the request; a plate is the user's once. */
	private static JsonObject fill(ServerState state, StubServer.Call call, JsonObject car) throws StubServer.ApiError
	{
		String carNo = call.string("carNo");
		for (JsonObject other : userCars(state, car.get("userId").getAsInt()))
		{
			if (other != car && other.get("carNo").getAsString().equalsIgnoreCase(carNo))
			{
				throw new StubServer.ApiError(StubServer.FAILED, "该车牌已添加");
			}
		}
		// the brand and series may be left unpicked (0)
		int brandId = call.integer("carBrandId", 0);
		JsonObject brand = brandId == 0 ? null : brand(state, brandId);
		JsonObject serie = null;
		for (JsonElement e : brand == null ? new JsonArray() : brand.getAsJsonArray("series"))
		{
			if (e.getAsJsonObject().get("id").getAsInt() == call.integer("carModelId", 0))
			{
				serie = e.getAsJsonObject();
			}
		}
		car.addProperty("carNo", carNo);
		car.addProperty("carBrandId", brandId);
		car.addProperty("carBrand", brand == null ? "" : brand.get("carBrand").getAsString());
		car.addProperty("carUrl", brand == null ? "" : brand.get("carUrl").getAsString());
		car.addProperty("carModelId", serie == null ? 0 : serie.get("id").getAsLong());
		car.addProperty("carModel", serie == null ? "" : serie.get("carName").getAsString());
		car.addProperty("carRackNo", call.string("carRackNo") == null ? "" : call.string("carRackNo"));
		car.addProperty("carEngineNo", call.string("carEngineNo") == null ? "" : call.string("carEngineNo"));
		int defaultSta = call.integer("defaultSta", 1);
		if (defaultSta == 2)
		{
			for (JsonObject other : userCars(state, car.get("userId").getAsInt()))
			{
				other.addProperty("defaultSta", 1);
			}
		}
		car.addProperty("defaultSta", defaultSta);
		return car;
	}

	private static JsonObject brand(ServerState state, int carId) throws StubServer.ApiError
	{
		for (JsonObject brand : state.carBrands)
		{
			if (brand.get("carId").getAsInt() == carId)
			{
				return brand;
			}
		}
		throw new StubServer.ApiError(StubServer.FAILED, "汽车品牌不存在");
	}

	private static JsonObject brandItem(JsonObject brand)
	{
		JsonObject item = brand.deepCopy();
		item.remove("series");
		item.remove("hot");
		item.addProperty("id", brand.get("carId").getAsLong());
		return item;
	}
}
