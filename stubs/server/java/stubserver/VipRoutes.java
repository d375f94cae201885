/*
 * The server replacement's VIP membership calls (stubs/server/java/stubserver/StubServer.java): the
 * memberships on sale in a city, a user's purchases, and buying one, paid from the user's balance
 * (payType 1) or through an order left unpaid for the WeChat/Alipay step (payType 2/3).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class VipRoutes
{
	/** A purchase's buySta while in force; 3 once its end date has passed. */
	private static final int IN_FORCE = 1;
	private static final int EXPIRED = 3;

	private VipRoutes()
	{
	}

	static void install(StubServer server, final ServerState state)
	{
		// the memberships on sale in a city (cityId 0: in every city)
		server.route("memberListForAndroid", call -> WalletRoutes.inCity(state.memberships, call));

		// the user's purchases, each with its state on today's date
		server.route("userMemberListForAndroid", call -> {
			int userId = state.userIdByToken(call.token);
			JsonArray result = new JsonArray();
			for (JsonObject purchase : state.memberPurchases)
			{
				if (purchase.get("userId").getAsInt() == userId)
				{
					boolean ended = LocalDate.parse(purchase.get("endTime").getAsString()).isBefore(LocalDate.now());
					purchase.addProperty("buySta", ended ? EXPIRED : IN_FORCE);
					result.add(purchase);
				}
			}
			return result;
		});

		// buying a membership: from the balance at once, or as an order for the payment step
		server.route("initMemberBuyForAndroid", call -> {
			JsonObject user = state.userByToken(call.token);
			JsonObject membership = membership(state, call.integer("memberId", 0));
			double price = membership.get("memberPrice").getAsDouble();
			int payType = call.integer("payType", 0);
			if (payType != 1)
			{
				JsonObject order = new JsonObject();
				order.addProperty("orderID", "M" + (state.memberOrders.size() + 1));
				order.addProperty("orderData", "member_id=" + membership.get("memberId").getAsInt() + "&total_fee=" + price);
				order.addProperty("userId", user.get("userId").getAsInt());
				order.addProperty("payType", payType);
				order.addProperty("paid", false);
				state.memberOrders.add(order);
				return order;
			}
			double balance = user.get("userBalance").getAsDouble();
			if (balance < price)
			{
				throw new StubServer.ApiError(StubServer.FAILED, "余额不足，请先充值");
			}
			user.addProperty("userBalance", Math.round((balance - price) * 100) / 100.0);
			user.addProperty("memberFlag", 2);
			LocalDate today = LocalDate.now();
			JsonObject purchase = new JsonObject();
			purchase.addProperty("userId", user.get("userId").getAsInt());
			for (String name : new String[] {"memberId", "memberName", "memberPrice", "cardPath", "expirePath"})
			{
				purchase.add(name, membership.get(name));
			}
			purchase.addProperty("staTime", today.toString());
			purchase.addProperty("endTime", today.plusMonths(membership.get("getMon").getAsInt()).toString());
			purchase.addProperty("buySta", IN_FORCE);
			state.memberPurchases.add(purchase);
			return purchase;
		});
	}

	private static JsonObject membership(ServerState state, int memberId) throws StubServer.ApiError
	{
		for (JsonObject membership : state.memberships)
		{
			if (membership.get("memberId").getAsInt() == memberId)
			{
				return membership;
			}
		}
		throw new StubServer.ApiError(StubServer.FAILED, "该会员服务不存在");
	}
}
