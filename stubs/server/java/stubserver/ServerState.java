/*
 * The state of the server replacement (stubs/server/java/stubserver/StubServer.java): accounts, tokens,
 * stations, ads, messages…, seeded from seed.json and changed by the calls.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ServerState
{
	public final JsonObject rollback;
	public final JsonObject appVersion;
	public final List<JsonObject> users = new ArrayList<>();
	public final Map<String, Integer> tokens = new HashMap<>();
	public final List<JsonObject> cities = new ArrayList<>();
	public final List<JsonObject> stations = new ArrayList<>();
	public final List<JsonObject> ads = new ArrayList<>();
	public final List<JsonObject> messages = new ArrayList<>();
	public final List<JsonObject> idCards = new ArrayList<>();
	public final List<JsonObject> stationAreas = new ArrayList<>();
	public final List<JsonObject> messagePolling = new ArrayList<>();
	public final List<JsonObject> news = new ArrayList<>();
	public final List<JsonObject> newsFavourites = new ArrayList<>();
	public final Map<String, Integer> adViews = new HashMap<>();
	public final List<JsonObject> cars = new ArrayList<>();
	public final List<JsonObject> carBrands = new ArrayList<>();
	public final List<JsonObject> memberships = new ArrayList<>();
	public final List<JsonObject> memberPurchases = new ArrayList<>();
	public final List<JsonObject> memberOrders = new ArrayList<>();
	public final List<JsonObject> rechargeItems = new ArrayList<>();
	public final List<JsonObject> rechargeOrders = new ArrayList<>();
	public final List<JsonObject> payCards = new ArrayList<>();
	public final List<JsonObject> balanceFlows = new ArrayList<>();
	public final List<JsonObject> rewards = new ArrayList<>();
	public final List<JsonObject> withdrawals = new ArrayList<>();
	public final List<JsonObject> withdrawAccounts = new ArrayList<>();
	public final List<JsonObject> machines = new ArrayList<>();
	public final List<JsonObject> couponCodes = new ArrayList<>();
	public final List<JsonObject> bookings = new ArrayList<>();
	public final List<JsonObject> companies = new ArrayList<>();
	public final List<JsonObject> companyApplications = new ArrayList<>();
	public final List<JsonObject> companyAccounts = new ArrayList<>();
	public final List<JsonObject> companyMembers = new ArrayList<>();
	public final List<JsonObject> companyGroups = new ArrayList<>();
	public final List<JsonObject> companyFlows = new ArrayList<>();
	public final List<JsonObject> companyInvoices = new ArrayList<>();
	/** The companies' recharge orders (none at the start). */
	public final List<JsonObject> companyRecharges = new ArrayList<>();
	/** Key cabinets: a station's boxes (boxCount) and what each taken box holds (boxes: number to userId, transferOrderId). */
	public final List<JsonObject> cabinets = new ArrayList<>();
	public final List<JsonObject> stationInfo = new ArrayList<>();
	public final List<JsonObject> serviceTypes = new ArrayList<>();
	public final List<JsonObject> packages = new ArrayList<>();
	public final List<JsonObject> appointments = new ArrayList<>();
	public final List<JsonObject> flowOrders = new ArrayList<>();
	public final List<JsonObject> msgTokens = new ArrayList<>();
	public final List<JsonObject> smsCodes = new ArrayList<>();
	public final List<JsonObject> suggestions = new ArrayList<>();
	/** Files kept by name: uploaded ones and the app's update files. */
	public final Map<String, byte[]> files = new HashMap<>();
	public final List<JsonObject> pointFlows = new ArrayList<>();
	public final List<JsonObject> pointGoods = new ArrayList<>();
	public final List<JsonObject> userCoupons = new ArrayList<>();
	public final List<JsonObject> couponOffers = new ArrayList<>();
	public final List<JsonObject> spreadOrders = new ArrayList<>();
	public final List<JsonObject> transferOrders = new ArrayList<>();
	public final List<JsonObject> cardOrders = new ArrayList<>();
	public final List<JsonObject> evaluations = new ArrayList<>();
	public final List<JsonObject> evaluateConfigs = new ArrayList<>();
	/** Each caller's (userId's) position, as its last station list or map asked with one. */
	public final Map<Integer, double[]> positions = new HashMap<>();

	ServerState(JsonObject seed)
	{
		rollback = seed.getAsJsonObject("rollback");
		appVersion = seed.getAsJsonObject("appVersion");
		addAll(seed, "users", users);
		addAll(seed, "cities", cities);
		addAll(seed, "stations", stations);
		addAll(seed, "ads", ads);
		addAll(seed, "messages", messages);
		addAll(seed, "idCards", idCards);
		addAll(seed, "stationAreas", stationAreas);
		addAll(seed, "cars", cars);
		addAll(seed, "carBrands", carBrands);
		addAll(seed, "memberships", memberships);
		addAll(seed, "memberPurchases", memberPurchases);
		addAll(seed, "memberOrders", memberOrders);
		addAll(seed, "messagePolling", messagePolling);
		addAll(seed, "news", news);
		addAll(seed, "newsFavourites", newsFavourites);
		addAll(seed, "rechargeItems", rechargeItems);
		addAll(seed, "rechargeOrders", rechargeOrders);
		addAll(seed, "payCards", payCards);
		addAll(seed, "balanceFlows", balanceFlows);
		addAll(seed, "rewards", rewards);
		addAll(seed, "withdrawals", withdrawals);
		addAll(seed, "withdrawAccounts", withdrawAccounts);
		addAll(seed, "machines", machines);
		addAll(seed, "couponCodes", couponCodes);
		addAll(seed, "bookings", bookings);
		addAll(seed, "companies", companies);
		addAll(seed, "companyApplications", companyApplications);
		addAll(seed, "companyAccounts", companyAccounts);
		addAll(seed, "companyMembers", companyMembers);
		addAll(seed, "companyGroups", companyGroups);
		addAll(seed, "companyFlows", companyFlows);
		addAll(seed, "companyInvoices", companyInvoices);
		addAll(seed, "stationInfo", stationInfo);
		addAll(seed, "serviceTypes", serviceTypes);
		addAll(seed, "packages", packages);
		addAll(seed, "appointments", appointments);
		addAll(seed, "flowOrders", flowOrders);
		addAll(seed, "msgTokens", msgTokens);
		addAll(seed, "smsCodes", smsCodes);
		addAll(seed, "suggestions", suggestions);
		addAll(seed, "pointFlows", pointFlows);
		addAll(seed, "pointGoods", pointGoods);
		addAll(seed, "userCoupons", userCoupons);
		addAll(seed, "couponOffers", couponOffers);
		addAll(seed, "spreadOrders", spreadOrders);
		addAll(seed, "transferOrders", transferOrders);
		addAll(seed, "cabinets", cabinets);
		addAll(seed, "cardOrders", cardOrders);
		addAll(seed, "evaluations", evaluations);
		addAll(seed, "evaluateConfigs", evaluateConfigs);
		for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("tokens").entrySet())
		{
			tokens.put(e.getKey(), e.getValue().getAsInt());
		}
	}

	/** A fresh state from seed.json. */
	public static ServerState seeded()
	{
		try (Reader in = StubServer.resource("seed.json"))
		{
			return new ServerState(JsonParser.parseReader(in).getAsJsonObject());
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static void addAll(JsonObject seed, String name, List<JsonObject> into)
	{
		for (JsonElement e : seed.getAsJsonArray(name))
		{
			into.add(e.getAsJsonObject());
		}
	}

	/** The id after the highest that the rows hold in the field, and after the floor when none is higher. */
	static int nextId(List<JsonObject> rows, String field, int floor)
	{
		int id = floor;
		for (JsonObject row : rows)
		{
			id = Math.max(id, row.get(field).getAsInt());
		}
		return id + 1;
	}

	public JsonObject user(int userId)
	{
		for (JsonObject user : users)
		{
			if (user.get("userId").getAsInt() == userId)
			{
				return user;
			}
		}
		return null;
	}

	public JsonObject userByMobile(String mobile)
	{
		for (JsonObject user : users)
		{
			if (user.get("userMobile").getAsString().equals(mobile))
			{
				return user;
			}
		}
		return null;
	}

	/** The user a token belongs to, or a 10002 answer. */
	public JsonObject userByToken(String token) throws StubServer.ApiError
	{
		Integer userId = token == null ? null : tokens.get(token);
		JsonObject user = userId == null ? null : user(userId);
		if (user == null)
		{
			throw new StubServer.ApiError(StubServer.TOKEN_INVALID, "登录已失效，请重新登录");
		}
		return user;
	}

	/** The id of the user a token belongs to, or a 10002 answer. */
	public int userIdByToken(String token) throws StubServer.ApiError
	{
		return userByToken(token).get("userId").getAsInt();
	}

	public String issueToken(int userId)
	{
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, userId);
		return token;
	}

	public JsonObject city(int cityId)
	{
		for (JsonObject city : cities)
		{
			if (city.get("cityId").getAsInt() == cityId)
			{
				return city;
			}
		}
		return null;
	}

	/** A station's address, services, photos, opening and booking state (seed key stationInfo). */
	public JsonObject stationInfo(int nodeId)
	{
		for (JsonObject info : stationInfo)
		{
			if (info.get("nodeId").getAsInt() == nodeId)
			{
				return info;
			}
		}
		return null;
	}

	static String md5(String text)
	{
		try
		{
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		}
		catch (NoSuchAlgorithmException | IOException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
